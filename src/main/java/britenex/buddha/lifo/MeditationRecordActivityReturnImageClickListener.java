/*
 * Forwards clicks on the return image to MeditationRecordActivity.onViewClicked, which shares a
 * finish case with return_btn.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeditationRecordActivityReturnImageClickListener extends DebouncingOnClickListener {
  final MeditationRecordActivity$$ViewBinder binder;

  final MeditationRecordActivity target;

  MeditationRecordActivityReturnImageClickListener(MeditationRecordActivity$$ViewBinder binder, MeditationRecordActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed through so the switch in onViewClicked matches its return_image
    // id.
    this.target.onViewClicked(view);
  }
}
