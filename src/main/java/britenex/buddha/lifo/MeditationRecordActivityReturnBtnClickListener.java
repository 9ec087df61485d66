package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on return_btn to onViewClicked. The debouncing base drops a repeat click that
 * arrives before the previous one is released.
 */
class MeditationRecordActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final MeditationRecordActivity$$ViewBinder this$0;

  final MeditationRecordActivity val$target;

  MeditationRecordActivity$$ViewBinder$2(MeditationRecordActivity$$ViewBinder this$0, MeditationRecordActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
    this.val$target.onViewClicked(view);
  }
}
