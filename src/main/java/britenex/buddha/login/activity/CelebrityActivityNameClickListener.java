/*
 * Debounced click listener for the name field, created by CelebrityActivity$$ViewBinder; it calls
 * the activity's no-argument onViewClicked, whose body is empty.
 */
package britenex.buddha.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CelebrityActivityNameClickListener extends DebouncingOnClickListener {
  final CelebrityActivity$$ViewBinder binder;
  final CelebrityActivity target;

  CelebrityActivityNameClickListener(CelebrityActivity$$ViewBinder celebrityActivity$$ViewBinder, CelebrityActivity celebrityActivity) {
    this.binder = celebrityActivity$$ViewBinder;
    this.target = celebrityActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked();
  }
}
