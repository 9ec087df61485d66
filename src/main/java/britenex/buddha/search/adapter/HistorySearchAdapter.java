/*
 * Lists plain keyword strings in a RecyclerView, one item_search row per string. setItems replaces
 * the whole list and refreshes it. The holder callbacks hand off to inflateViewHolder and
 * bindItem. Each bound row gets a click listener that reports its position and its string to the
 * shared ItemClickListener.
 */
package britenex.buddha.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter extends RecyclerView.Adapter{
    /**
     * Package-visible so that the click listener can read the current string when the row is
     * tapped.
     */
    List<String> items=new ArrayList<>();
    private Context context;
    ItemClickListener itemClickListener;
    public HistorySearchAdapter(Context context, ItemClickListener itemClickListener){
        this.context=context;
        this.itemClickListener=itemClickListener;

    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen;
     * passing an empty list clears all rows.
     */
    public void setItems(List<String> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view=LayoutInflater.from(context).inflate(R.layout.item_search,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    public void bindItem(final MyViewHolder holder, final int position){
        holder.keyWords.setText(items.get(position));
        // A new listener on every bind captures the position this row was bound at.
        holder.keyWords.setOnClickListener(new HistorySearchAdapterKeywordClickListener(this, position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView keyWords;
        public MyViewHolder(View itemView) {
            super(itemView);
            keyWords= (TextView) itemView.findViewById(R.id.key_words);
        }
    }
}
