/*
 * Forwards a click on the title back view to the activity's onViewClicked, passing the view so the
 * activity can branch on its id.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends title_back clicks to onViewClicked. DebouncingOnClickListener filters rapid repeated
 * clicks.
 */
class LocalWorkActivityTitleBackClickListener extends DebouncingOnClickListener {
	final LocalWorkActivity$$ViewBinder binder;
	final LocalWorkActivity activity;

	LocalWorkActivityTitleBackClickListener(LocalWorkActivity$$ViewBinder binder, LocalWorkActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// Called by the debouncing base only for clicks it lets through.
		this.activity.onViewClicked(view);
	}
}
