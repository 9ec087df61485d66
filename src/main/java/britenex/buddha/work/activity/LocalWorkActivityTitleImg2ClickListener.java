/*
 * Forwards a click on the second title image to the activity's onViewClicked, passing the view so
 * the activity can branch on its id.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends title_img2 clicks to onViewClicked. DebouncingOnClickListener filters rapid repeated
 * clicks.
 */
class LocalWorkActivityTitleImg2ClickListener extends DebouncingOnClickListener {
	final LocalWorkActivity$$ViewBinder binder;
	final LocalWorkActivity activity;

	LocalWorkActivityTitleImg2ClickListener(LocalWorkActivity$$ViewBinder binder, LocalWorkActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// Called by the debouncing base only for clicks it lets through.
		this.activity.onViewClicked(view);
	}
}
