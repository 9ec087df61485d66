/*
 * Passes a tapped mixed-result row to the adapter's ItemClickListener. It sends the position
 * captured at bind time and the JSON string found at that position in the adapter's list when
 * clicked.
 */
package britenex.buddha.search.adapter;

import android.view.View;

class SearchAllAdapterItemClickListener implements View.OnClickListener {
    final SearchAllAdapter adapter;
    final int position;


    SearchAllAdapterItemClickListener(SearchAllAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(this.position, this.adapter.items.get(this.position));
    }
}
