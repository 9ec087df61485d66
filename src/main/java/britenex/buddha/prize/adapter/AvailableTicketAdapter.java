/*
 * Lists lottery tickets in a RecyclerView using the item_raffle_ticket row, showing each ticket's
 * validity range and a fixed usable label whatever the ticket's own status is. setTickets replaces
 * the adapter's copy of the data and triggers a full redraw. RecyclerView then inflates rows in
 * onCreateViewHolder and fills them by position in onBindViewHolder.
 */
package britenex.buddha.prize.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LotteryTicketBean;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AvailableTicketAdapter extends RecyclerView.Adapter<AvailableTicketAdapter.MyViewHolder> {

    private Context                 context;
    private List<LotteryTicketBean> tickets = new ArrayList<>();

    public AvailableTicketAdapter(Context context) {
        this.context = context;
    }

    public void setTickets(List<LotteryTicketBean> tickets) {
        // Replaces rather than appends: the old contents are dropped before the new ones are
        // copied in.
        this.tickets.clear();
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_raffle_ticket, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.expireTimeView.setText("有效期：" + TimeUtil.toDotDate(tickets.get(position).getCreateTime()) + "- " + TimeUtil.toDotDate(tickets.get(position).getExpireTime()));
        // Only the text is set here, so the status color is whatever the row layout gives it.
        holder.statusView.setText("可使用");
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView expireTimeView;
        TextView statusView;

        public MyViewHolder(View itemView) {
            super(itemView);

            expireTimeView = itemView.findViewById(R.id.expire_time);
            statusView = itemView.findViewById(R.id.status);
        }
    }
}
