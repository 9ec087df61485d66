/*
 * Shows books in a RecyclerView, one row per BookBean with its title and an add control, and
 * passes taps on that control to the ItemClickListener given at construction. setBooks replaces
 * the held list and refreshes every row. The RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which hand off to buildViewHolder to inflate item_homework_library and to
 * bindItem to fill the row from the list.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeworkLibraryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned by the adapter: setBooks copies entries in rather than keeping the caller's list, so
     * later changes to that list do not reach the rows until setBooks runs again.
     */
    private List<BookBean> books = new ArrayList();
     ItemClickListener itemClickListener;


    public HomeworkLibraryAdapter(Context context, ItemClickListener itemClickListener) {
        super();
        this.context = context;
        this.itemClickListener = itemClickListener;

    }
    /**
     * Clears before adding, so calling it twice with the same list does not double the rows.
     * notifyDataSetChanged rebinds every visible row. An empty list leaves zero rows, and a null
     * list throws from addAll after the old rows are already cleared.
     */
    public void setBooks(List<BookBean> items) {
       books.clear();
       books.addAll(items);
       notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because buildViewHolder is the only place holders are made.
        bindItem((MyViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public MyViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.item_homework_library,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * The listener captures position and item from this bind, so it reports the index the row had
     * when it was last bound.
     */
    public void bindItem(MyViewHolder holder, final int position){
       final BookBean item =books.get(position);
       holder.bookName.setText(item.getTitle());
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, item);
            }
        });


    }


    /**
     * Looks up the two views by id once per inflated row, so rebinding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bookName;
        TextView addButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            bookName = (TextView) itemView.findViewById(R.id.book_name);
            addButton = (TextView) itemView.findViewById(R.id.add);

        }
    }


}
