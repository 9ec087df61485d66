package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on online_layout to onViewClicked. The debouncing base drops a repeat click that
 * arrives before the previous one is released.
 */
class MeditationDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final MeditationDetailActivity$$ViewBinder this$0;

  final MeditationDetailActivity val$target;

  MeditationDetailActivity$$ViewBinder$1(MeditationDetailActivity$$ViewBinder this$0, MeditationDetailActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
    this.val$target.onViewClicked(view);
  }
}
