package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to title_img2 by the view binder and forwards to CalendarActivity.onClick. The debouncing
 * base drops repeat taps until the main thread posts again.
 */
class CalendarActivityTitleImg2ClickListener extends DebouncingOnClickListener {
  final CalendarActivity$$ViewBinder binder;
  final CalendarActivity target;

  CalendarActivityTitleImg2ClickListener(CalendarActivity$$ViewBinder binder, CalendarActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
