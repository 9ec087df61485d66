package britenex.buddha.search.adapter;

import android.view.View;

class HistorySearchAdapter$1 implements View.OnClickListener {
    final HistorySearchAdapter adapter;
    final int position;


    HistorySearchAdapter$1(HistorySearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The keyword is read at click time, so it reflects the list after any later setItems.
        this.adapter.itemClickListener.onItemClick(this.position, this.adapter.items.get(this.position));
    }
}
