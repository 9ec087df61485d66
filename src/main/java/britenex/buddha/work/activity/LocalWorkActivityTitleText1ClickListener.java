/*
 * Forwards a click on the first title text to the activity's onViewClicked, passing the view so
 * the activity can branch on its id.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends title_text1 clicks to onViewClicked. DebouncingOnClickListener filters rapid repeated
 * clicks.
 */
class LocalWorkActivityTitleText1ClickListener extends DebouncingOnClickListener {
	final LocalWorkActivity$$ViewBinder binder;
	final LocalWorkActivity activity;

	LocalWorkActivityTitleText1ClickListener(LocalWorkActivity$$ViewBinder binder, LocalWorkActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// Called by the debouncing base only for clicks it lets through.
		this.activity.onViewClicked(view);
	}
}
