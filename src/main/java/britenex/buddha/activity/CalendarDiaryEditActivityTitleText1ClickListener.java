/*
 * Delivers each click accepted by ButterKnife's DebouncingOnClickListener to the stored
 * CalendarDiaryEditActivity through its onViewClicked, with the clicked view as the argument.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CalendarDiaryEditActivityTitleText1ClickListener extends DebouncingOnClickListener {
    final CalendarDiaryEditActivity$$ViewBinder binder;
    final CalendarDiaryEditActivity target;

    CalendarDiaryEditActivityTitleText1ClickListener(CalendarDiaryEditActivity$$ViewBinder binder, CalendarDiaryEditActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded without change.
        this.target.onViewClicked(view);
    }
}
