/*
 * Routes clicks from the check button to CalendarActivity.onClick through ButterKnife's
 * DebouncingOnClickListener, which drops a click that arrives right after another.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CalendarActivityCheckBtnClickListener extends DebouncingOnClickListener {
  final CalendarActivity$$ViewBinder binder;
  final CalendarActivity target;

  CalendarActivityCheckBtnClickListener(CalendarActivity$$ViewBinder binder, CalendarActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
