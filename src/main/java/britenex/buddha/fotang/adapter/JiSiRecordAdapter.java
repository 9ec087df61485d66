/*
 * Lists ExcessItemBean records in a RecyclerView, each row showing the two users of a record and
 * its creation time under fixed labels from string resources. setItems swaps in a new list. The
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which hand off to
 * buildViewHolder to inflate item_excess_list and to bindItem to fill the row. Both a tap and a
 * long press on the row's linear layout go to the OnItemClickListen passed at construction,
 * together with the row position and its record.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class JiSiRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own copy, filled only through setItems.
     */
    private List<ExcessItemBean> excessItems = new ArrayList();
    OnItemClickListen itemClickListener;


    public JiSiRecordAdapter(Context context, OnItemClickListen itemClickListener) {
        super();
        this.context = context;
        this.itemClickListener = itemClickListener;

    }
    /**
     * Replaces rather than appends, then rebinds every row. A null list throws from addAll after
     * the old entries are already gone.
     */
    public void setItems(List<ExcessItemBean> items) {
        excessItems.clear();
        excessItems.addAll(items);
        notifyDataSetChanged();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return excessItems.size();
    }

    public MyViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.item_excess_list,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindItem(MyViewHolder holder, final int position){
        final ExcessItemBean item =excessItems.get(position);

        // These three labels are the same on every row and come from resources, so they follow the
        // device language; only the names and the time below change per record.
        holder.excessPerson.setText(context.getString(R.string.by_the_ritualist));
        holder.excesser.setText(context.getString(R.string.ritualist));

        holder.goExcess.setText(context.getString(R.string.go_sacrifice));

        // The toUser name sits beside the by_the_ritualist label, and the fromUser name beside the
        // ritualist label.
        holder.excessPersonName.setText(item.getToUserName()
                );
        holder.excesserName.setText(item.getFromUserName());
        holder.contentTime.setText(item.getCreateTime());


        // Returning true consumes the long press, so releasing it does not also perform the
        // ordinary click.
        holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemClickListener.onItemLongClick(position,item );
                return true;
            }
        });

        // Both listeners capture position and item from this bind. Binding the row to another
        // record sets new listeners that replace these.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, item);
            }
        });
    }

    /**
     * Holds each row's views, found once by id. linearLayout is the touch target for both tap and
     * long press.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView excessPerson;
        TextView excessPersonName;
        TextView goExcess;
        TextView excesser;
        TextView excesserName;
        TextView contentTime;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            excessPerson = (TextView) itemView.findViewById(R.id.excess_person);
            excessPersonName = (TextView) itemView.findViewById(R.id.item_excess_person_name);
            goExcess = (TextView) itemView.findViewById(R.id.go_excess);
            excesser = (TextView) itemView.findViewById(R.id.excesser);
            excesserName = (TextView) itemView.findViewById(R.id.item_excesser_name);
            contentTime = (TextView) itemView.findViewById(R.id.item_content_time);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);

        }
    }


}
