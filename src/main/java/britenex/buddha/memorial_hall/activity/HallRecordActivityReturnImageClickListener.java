/*
 * Passes clicks on the return image to the activity's onViewClicked, which finishes the screen.
 * The debouncing base class suppresses rapid repeated clicks before they reach doClick.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HallRecordActivityReturnImageClickListener extends DebouncingOnClickListener {
  final HallRecordActivity$$ViewBinder binder;
  final HallRecordActivity target;

  HallRecordActivityReturnImageClickListener(HallRecordActivity$$ViewBinder binder, HallRecordActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
