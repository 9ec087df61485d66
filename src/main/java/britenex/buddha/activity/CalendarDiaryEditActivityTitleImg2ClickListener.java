/*
 * Passes clicks that survive ButterKnife's DebouncingOnClickListener filtering to the
 * CalendarDiaryEditActivity held in target, by calling its onViewClicked with the clicked view.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CalendarDiaryEditActivityTitleImg2ClickListener extends DebouncingOnClickListener {
    final CalendarDiaryEditActivity$$ViewBinder binder;
    final CalendarDiaryEditActivity target;

    CalendarDiaryEditActivityTitleImg2ClickListener(CalendarDiaryEditActivity$$ViewBinder binder, CalendarDiaryEditActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The same view object reaches the activity's handler.
        this.target.onViewClicked(view);
    }
}
