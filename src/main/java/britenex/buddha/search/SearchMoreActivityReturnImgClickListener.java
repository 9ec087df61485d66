/*
 * Sends taps on the return image to SearchMoreActivity.onViewClicked. The debouncing base class
 * filters out rapid repeat clicks before doClick runs, so a double tap does not call finish twice.
 */
package britenex.buddha.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchMoreActivityReturnImgClickListener extends DebouncingOnClickListener {
    final SearchMoreActivity$$ViewBinder binder;
    final SearchMoreActivity target;

    SearchMoreActivityReturnImgClickListener(SearchMoreActivity$$ViewBinder binder, SearchMoreActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
