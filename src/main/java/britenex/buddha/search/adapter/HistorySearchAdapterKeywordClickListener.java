/*
 * Reports a tap on a keyword row to the adapter's ItemClickListener. It looks up the string at
 * click time in the adapter's current items, using the position captured when the row was bound.
 */
package britenex.buddha.search.adapter;

import android.view.View;

class HistorySearchAdapterKeywordClickListener implements View.OnClickListener {
    final HistorySearchAdapter adapter;
    final int position;


    HistorySearchAdapterKeywordClickListener(HistorySearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(this.position, this.adapter.items.get(this.position));
    }
}
