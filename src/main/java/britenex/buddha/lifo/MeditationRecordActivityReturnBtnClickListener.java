/*
 * Forwards clicks on the text return button to MeditationRecordActivity.onViewClicked, which
 * finishes the record screen.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeditationRecordActivityReturnBtnClickListener extends DebouncingOnClickListener {
  final MeditationRecordActivity$$ViewBinder binder;

  final MeditationRecordActivity target;

  MeditationRecordActivityReturnBtnClickListener(MeditationRecordActivity$$ViewBinder binder, MeditationRecordActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Repeat taps are debounced by the base class, so only the first tap reaches finish.
    this.target.onViewClicked(view);
  }
}
