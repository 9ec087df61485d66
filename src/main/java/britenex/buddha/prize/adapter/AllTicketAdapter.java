/*
 * Lists lottery tickets in a RecyclerView, one item_raffle_ticket row per ticket, with the status
 * label and its color picked from each ticket's status code. setTickets copies the caller's data
 * into the adapter's own list and asks for a full redraw. RecyclerView then inflates rows in
 * onCreateViewHolder and fills them by position in onBindViewHolder.
 */
package britenex.buddha.prize.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

public class AllTicketAdapter extends RecyclerView.Adapter<AllTicketAdapter.MyViewHolder> {

    private Context                context;
    /**
     * Adapter-owned copy of the tickets. It starts empty, so getItemCount returns 0 until the
     * first setTickets call.
     */
    private List<LotteryTicketBean> tickets = new ArrayList<>();


    public AllTicketAdapter(Context context) {
        this.context = context;
    }

    public void setTickets(List<LotteryTicketBean> tickets) {
        // Clearing first makes each call a full replacement rather than an append. A null argument
        // makes addAll throw.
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

        // Status 1 shows as usable, 2 as used and 3 as expired. Any other code leaves the status
        // view's text and color as they were.
        switch (tickets.get(position).getStatus()){
            case 1:
                holder.statusView.setText("可使用");
                holder.statusView.setTextColor(Color.parseColor("#ccad52"));

                //可使用但临近过期（不足7天）时显示红色提示
                long nowTime=TimeUtil.currentTimeMillis();
                long expireTime=TimeUtil.parseTimeMillis(tickets.get(position).getExpireTime());
                if(nowTime<expireTime) {
                    // Seven days in milliseconds is 604,800,000, which fits in int before it is
                    // widened to long. A ticket three days from expiry has 259,200,000 ms left,
                    // which is below this, so it is relabelled red as about to expire. A ticket
                    // already past its expiry time skips this check and stays labelled usable.
                    long triggerTime = 3600000 * 24 * 7;
                    long remainTime = expireTime - nowTime;
                    if (remainTime < triggerTime) {
                        holder.statusView.setText("即将过期");
                        holder.statusView.setTextColor(Color.parseColor("#d0021b"));
                    }
                }
                break;
            case 2:
                holder.statusView.setText("已使用");
                holder.statusView.setTextColor(Color.parseColor("#c8c8c8"));
                break;
            case 3:
                holder.statusView.setText("已过期");
                holder.statusView.setTextColor(Color.parseColor("#c8c8c8"));
                break;
        }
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
