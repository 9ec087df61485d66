/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to the
 * CalendarDiaryEditActivity passed in, calling its onViewClicked with the same view that was
 * clicked.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CalendarDiaryEditActivityTitleBackClickListener extends DebouncingOnClickListener {
    final CalendarDiaryEditActivity$$ViewBinder binder;
    final CalendarDiaryEditActivity target;

    CalendarDiaryEditActivityTitleBackClickListener(CalendarDiaryEditActivity$$ViewBinder binder, CalendarDiaryEditActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The handler receives the clicked view as is.
        this.target.onViewClicked(view);
    }
}
