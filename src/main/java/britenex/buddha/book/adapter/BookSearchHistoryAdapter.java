/*
 * Binds each saved search keyword to a history row and wires two click targets per row. A tap on
 * the row goes to the listener set through setOnItemClickListener. The delete button bypasses that
 * listener and goes out on the default EventBus instead. The adapter never changes its own data;
 * removal depends on whoever receives the event.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.interf.RecyclerViewListener;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The book search history, newest first. A tap on a row reports its position; the delete button
 * posts event 268 with the position, which the search screen handles.
 */
public class BookSearchHistoryAdapter extends SuperBaseAdapter<SearchBookHistoryBean> {

    /**
     * Stays null until a screen sets it; row taps are then dropped.
     */
    private RecyclerViewListener.OnItemClickListener itemClickListener;

    public BookSearchHistoryAdapter(Context context, List<SearchBookHistoryBean> data) {
        super(context, data);
    }

    public void setOnItemClickListener(RecyclerViewListener.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, SearchBookHistoryBean item) {
        return R.layout.item_book_search_history;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBookHistoryBean item, final int position) {
        holder.setText(R.id.item_book_history_keyword, item.getKeyWords());
        // The position of this bind is captured, and the listener is replaced each time the row is
        // bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.setOnClickListener(R.id.item_book_history_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove the row itself; the list changes only if the
                // receiver drops the entry and refreshes.
                EventBus.getDefault().post(new EventBusMessage(268, position));
            }
        });
    }
}
