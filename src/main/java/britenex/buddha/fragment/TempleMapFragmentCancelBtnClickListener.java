/*
 * Sends taps on cancel_btn to TempleMapFragment.onViewClicked, which hides the button and redraws
 * the list markers.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TempleMapFragmentCancelBtnClickListener extends DebouncingOnClickListener {
    final TempleMapFragment$$ViewBinder binder;
    final TempleMapFragment fragment;

    TempleMapFragmentCancelBtnClickListener(TempleMapFragment$$ViewBinder binder, TempleMapFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * The debouncing base class drops a tap that follows another before its re-enable runs, so
     * onViewClicked is not run twice in a row.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
