/*
 * Passes clicks on the title back image to FoTangActivity.onClick, which finishes the activity;
 * DebouncingOnClickListener calls doClick and suppresses a rapid second click.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FoTangActivityTitleBackClickListener extends DebouncingOnClickListener {
	final FoTangActivity$$ViewBinder binder;
	final FoTangActivity target;

	FoTangActivityTitleBackClickListener(FoTangActivity$$ViewBinder binder, FoTangActivity target) {
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.onClick(view);
	}
}
