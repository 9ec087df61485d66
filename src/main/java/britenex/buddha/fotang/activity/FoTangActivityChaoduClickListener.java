/*
 * A click relay for one tab. DebouncingOnClickListener drops rapid repeat clicks, and only the
 * clicks it lets through reach doClick, which passes the clicked view on unchanged.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the fotang_chaodu tab, attached in FoTangActivity$$ViewBinder.bind, to
 * FoTangActivity.onClick.
 */
class FoTangActivityChaoduClickListener extends DebouncingOnClickListener {
	final FoTangActivity$$ViewBinder binder;
	final FoTangActivity target;

	FoTangActivityChaoduClickListener(FoTangActivity$$ViewBinder binder, FoTangActivity target) {
		this.binder = binder;
		this.target = target;
	}

	/**
	 * Called by DebouncingOnClickListener.onClick after its debounce check passes; target receives
	 * the original view object.
	 */
	@Override
	public void doClick(View view) {
		this.target.onClick(view);
	}
}
