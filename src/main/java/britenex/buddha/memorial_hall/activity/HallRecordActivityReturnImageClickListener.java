package britenex.buddha.memorial_hall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HallRecordActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final HallRecordActivity$$ViewBinder binder;
  final HallRecordActivity target;

  HallRecordActivity$$ViewBinder$1(HallRecordActivity$$ViewBinder binder, HallRecordActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Clicks on return_image reach the activity only through this listener, which the debouncing
    // base class filters.
    target.onViewClicked(view);
  }
}
