/*
 * Forwards each click that the debouncing base lets through to LocalWorkActivity.onViewClicked
 * with the clicked view itself, so the activity decides what to do by looking at that view.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends work_btn clicks to onViewClicked. DebouncingOnClickListener filters rapid repeated clicks.
 */
class LocalWorkActivityWorkBtnClickListener extends DebouncingOnClickListener {
	/**
	 * Kept from construction; doClick reads only the activity.
	 */
	final LocalWorkActivity$$ViewBinder binder;
	final LocalWorkActivity activity;

	LocalWorkActivityWorkBtnClickListener(LocalWorkActivity$$ViewBinder binder, LocalWorkActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked(view);
	}
}
