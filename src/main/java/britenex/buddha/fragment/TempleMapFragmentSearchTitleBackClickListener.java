/*
 * Sends taps on search_title_back to TempleMapFragment.onViewClicked, whose case for this id
 * currently has no body.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TempleMapFragmentSearchTitleBackClickListener extends DebouncingOnClickListener {
    final TempleMapFragment$$ViewBinder binder;
    final TempleMapFragment fragment;

    TempleMapFragmentSearchTitleBackClickListener(TempleMapFragment$$ViewBinder binder, TempleMapFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * The tapped view is passed on unchanged, so onViewClicked can choose its case by the view's
     * id.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
