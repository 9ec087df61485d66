/*
 * Debounced click listener for the phone field's clear icon, created by
 * CelebrityActivity$$ViewBinder; doClick forwards the view to onViewClicked, which empties the
 * phone field.
 */
package britenex.buddha.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CelebrityActivityClearClickListener extends DebouncingOnClickListener {
  final CelebrityActivity$$ViewBinder binder;
  final CelebrityActivity target;

  CelebrityActivityClearClickListener(CelebrityActivity$$ViewBinder celebrityActivity$$ViewBinder, CelebrityActivity celebrityActivity) {
    this.binder = celebrityActivity$$ViewBinder;
    this.target = celebrityActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
