/*
 * Passes clicks on the title text to FoTangActivity.onClick, which finishes the activity just as
 * the back image does; DebouncingOnClickListener suppresses a rapid second click.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FoTangActivityTitleNameClickListener extends DebouncingOnClickListener {
	final FoTangActivity$$ViewBinder binder;
	final FoTangActivity target;

	FoTangActivityTitleNameClickListener(FoTangActivity$$ViewBinder binder, FoTangActivity target) {
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.onClick(view);
	}
}
