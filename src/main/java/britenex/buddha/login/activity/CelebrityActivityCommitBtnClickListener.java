/*
 * Debounced click listener for the commit button, created by CelebrityActivity$$ViewBinder;
 * doClick forwards the view to onViewClicked, whose case for this id calls submit.
 */
package britenex.buddha.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CelebrityActivityCommitBtnClickListener extends DebouncingOnClickListener {
  final CelebrityActivity$$ViewBinder binder;
  final CelebrityActivity target;

  CelebrityActivityCommitBtnClickListener(CelebrityActivity$$ViewBinder celebrityActivity$$ViewBinder, CelebrityActivity celebrityActivity) {
    this.binder = celebrityActivity$$ViewBinder;
    this.target = celebrityActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
