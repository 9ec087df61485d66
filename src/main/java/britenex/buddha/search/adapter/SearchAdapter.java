/*
 * Shows hot-search entries as keyword rows, with each DtoHotSearchSimple giving its text through
 * getKeyWords. A tap passes the position and the entry object itself to the ItemClickListener. It
 * uses the same item_search row layout and the same inflate and bind handoff as the history list,
 * but holds typed objects instead of strings.
 */
package britenex.buddha.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter{
    private List<DtoHotSearchSimple> simples=new ArrayList<>();
    private Context context;
    ItemClickListener itemClickListener;
    public SearchAdapter(Context context, ItemClickListener itemClickListener){
        this.context=context;
        this.itemClickListener=itemClickListener;

    }

    /**
     * Replaces all entries with a copy of the given list and redraws every row; an empty list
     * clears the view.
     */
    public void setItems(List<DtoHotSearchSimple> items){
        this.simples.clear();
        this.simples.addAll(items);
        notifyDataSetChanged();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view=LayoutInflater.from(context).inflate(R.layout.item_search,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    public void bindItem(final MyViewHolder holder, final int position){
        final DtoHotSearchSimple item=simples.get(position);
        holder.keyWords.setText(item.getKeyWords());
        // Unlike the history list, the entry is captured here at bind time. The click reports this
        // object even if the list is replaced before the tap.
        holder.keyWords.setOnClickListener(new SearchAdapterKeywordClickListener(this, position, item));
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
        return simples.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView keyWords;
        public MyViewHolder(View itemView) {
            super(itemView);
            keyWords= (TextView) itemView.findViewById(R.id.key_words);
        }
    }
}
