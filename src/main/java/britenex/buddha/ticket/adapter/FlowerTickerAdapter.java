/*
 * RecyclerView adapter that shows ticket records, one row per GiveMoneyBean. setData replaces the
 * whole list and redraws. Each row shows the amount divided by 100, a date range from the create
 * time to the expire time, and a status label. The label's text and color depend on the status
 * code and, for usable tickets, on how close the expiry is.
 */
package britenex.buddha.ticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowerTickerAdapter extends RecyclerView.Adapter {

    private List<GiveMoneyBean> items = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public FlowerTickerAdapter(ItemClickListener itemClickListener, Context context) {
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setData is called again. A null list throws from addAll.
     */
    public void setData(List<GiveMoneyBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_give_money, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(final MyViewHolder holder, final int position) {

        final GiveMoneyBean model = items.get(position);

        holder.giveMoneyView.setText("香花券：" + model.getTotalMoney()/100 + "券");
        holder.expireTimeView.setText("有效期：" + TimeUtil.toDotDate(model.getCreateTime()) + "- " + TimeUtil.toDotDate(model.getExpireTime()));

        // Codes 1, 2 and 3 give usable, used and expired. Any other code sets neither text nor
        // color on the status view.
        switch (model.getStatus()) {
            case 1:
                holder.statusView.setText("可使用");
                holder.statusView.setTextColor(Color.parseColor("#ccad52"));
                long startLongDate = TimeUtil.currentTimeMillis();
                long expiredLongDate = TimeUtil.parseTimeMillis(model.getExpireTime());
                // 七天内过期
                if (startLongDate < expiredLongDate && expiredLongDate - startLongDate < (long) (7 * 24 * 60 * 60 * 1000)) {
                    holder.statusView.setText("即将过期");
                    holder.statusView.setTextColor(Color.parseColor("#d0021b"));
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
        return items.size();
    }

    /**
     * Looks up the three text views once per row view, so binding only sets text and color.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView giveMoneyView;
        TextView expireTimeView;
        TextView statusView;

        public MyViewHolder(View itemView) {
            super(itemView);
            giveMoneyView = (TextView) itemView.findViewById(R.id.give_money);
            expireTimeView = (TextView) itemView.findViewById(R.id.expire_time);
            statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }
}
