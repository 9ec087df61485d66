/*
 * Sends taps on tip_close_btn to TempleMapFragment.onViewClicked, which hides the error banner.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TempleMapFragmentTipCloseBtnClickListener extends DebouncingOnClickListener {
    final TempleMapFragment$$ViewBinder binder;
    final TempleMapFragment fragment;

    TempleMapFragmentTipCloseBtnClickListener(TempleMapFragment$$ViewBinder binder, TempleMapFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * The debouncing base class passes only the first of a quick series of taps on to
     * onViewClicked.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
