/*
 * Binds each activity to a row showing its picture, title, begin-to-end time and cost, and reports
 * row taps to the ItemClickListener given by the owning screen. setData replaces the rows with a
 * copy of the supplied list. The caller may therefore keep appending to its own list and pass it
 * in again without the rows changing in between.
 */
package britenex.buddha.temple.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MyActiveBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyActiveAdapter extends RecyclerView.Adapter<MyActiveAdapter.MyViewHolder> {
    /**
     * This adapter's own copy of the rows; only setData changes it, by clearing and then refilling
     * it.
     */
    List<MyActiveBean> items = new ArrayList<>();
    ItemClickListener listener;
    private Context context;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyActiveAdapter(ItemClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setData(List<MyActiveBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_active, parent, false);
        return new MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    public void bindItem(MyViewHolder holder, final int position) {
        MyActiveBean bean = items.get(position);
        String beginTime = TimeUtil.toShortDateTime(bean.getBeginTime());
        String endTime = TimeUtil.toShortDateTime(bean.getEndTime());
        // Both ends are formatted by TimeUtil.toShortDateTime and joined by a hyphen into a single
        // line.
        holder.time.setText(beginTime + "-" + endTime);
        // The stored amount is divided by 100 before the 券 unit is appended.
        holder.consumeMoney.setText(bean.getConsumeMoney() / 100 + "券");
        holder.title.setText(bean.getTitle());
        // A null or empty picture URL skips the image load entirely.
        if (bean.getPicUrl() != null && !bean.getPicUrl().equals("")) {
            ImageLoadingManage.loadWithDefaultTransform(context, bean.getPicUrl(), holder.image, new GlideRoundTransform(context, 5));
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time goes in the type slot of onItemClick,
                // followed by the bean currently at that position.
                listener.onItemClick(position, items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView time;
        TextView title;
        TextView consumeMoney;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.active_title);
            time = itemView.findViewById(R.id.active_time);
            consumeMoney = itemView.findViewById(R.id.consumeMoney);
            linearLayout = itemView.findViewById(R.id.linear);
        }
    }
}
