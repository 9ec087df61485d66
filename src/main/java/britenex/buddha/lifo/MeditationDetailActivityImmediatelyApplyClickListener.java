/*
 * Forwards clicks on the immediate-apply button to MeditationDetailActivity.onViewClicked. It
 * passes the clicked view along so the switch there picks the apply branch by its id.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeditationDetailActivityImmediatelyApplyClickListener extends DebouncingOnClickListener {
  final MeditationDetailActivity$$ViewBinder binder;

  final MeditationDetailActivity target;

  MeditationDetailActivityImmediatelyApplyClickListener(MeditationDetailActivity$$ViewBinder binder, MeditationDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so a
    // double tap starts the apply screen once.
    this.target.onViewClicked(view);
  }
}
