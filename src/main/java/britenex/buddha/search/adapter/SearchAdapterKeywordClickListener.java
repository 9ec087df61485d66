/*
 * Passes a tap on a hot-search row to the adapter's ItemClickListener. It sends the position and
 * the DtoHotSearchSimple captured at bind time, so the reported object does not depend on the
 * adapter's list at click time.
 */
package britenex.buddha.search.adapter;

import android.view.View;

import britenex.buddha.entity.DtoHotSearchSimple;

class SearchAdapterKeywordClickListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final DtoHotSearchSimple item;
    final int position;

    SearchAdapterKeywordClickListener(SearchAdapter adapter, int position, DtoHotSearchSimple item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(this.position, this.item);
    }
}
