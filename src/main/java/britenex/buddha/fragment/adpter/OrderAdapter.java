/*
 * Lists temple activities in a RecyclerView. Each row shows the converted title, the sign-up
 * count, a start-end time range, the button text and an optional rounded image, and a tap on the
 * row goes to the ItemClickListener given at construction. Rows come from updateActives, which
 * replaces the held list and redraws. The RecyclerView callbacks delegate to createHolder and
 * bindHolder.
 */
package britenex.buddha.fragment.adpter;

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
import britenex.buddha.entity.TempleActive;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Adapter-owned row list, refilled in place by updateActives. Both bindHolder and the click
     * handler read from it.
     */
    List<TempleActive> actives = new ArrayList<>();
    ItemClickListener itemClickListener;


    public OrderAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears, copies every item of list and redraws all rows. A null list throws from addAll after
     * the clear has already emptied the rows.
     */
    public void updateActives(List<TempleActive> list) {
        actives.clear();
        actives.addAll(list);
        notifyDataSetChanged();
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(MyViewHolder holder, final int position) {
        final TempleActive active = actives.get(position);
        holder.title.setText(Utils.convertChinese(active.getTitle()));
        // The count is concatenated directly with the participation string, with no separator
        // added between them.
        holder.signUpNum.setText(active.getSignUpNums() + context.getString(R.string.participation));
        String start_time = TimeUtil.toShortDateTime(active.getBeginTime());
        String end_time = TimeUtil.toShortDateTime(active.getEndTime());
        // Both ends go through TimeUtil.toShortDateTime and are joined by a single hyphen.
        holder.time.setText(start_time + "-" + end_time);
        holder.orderText.setText(active.getButtonTxt());
        // Loading is skipped for a null or empty URL; a non-empty one is cropped through
        // GlideRoundTransform by ImageLoadingManage.
        if (active.getPicUrl() != null && !active.getPicUrl().equals("")) {
            ImageLoadingManage.loadUrlCropped(context, active.getPicUrl(), holder.pic, new GlideRoundTransform(context, 4));
        }
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched again at tap time by the bound position, so it reflects the
                // list's contents when tapped rather than when bound.
                itemClickListener.onItemClick(position, actives.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return actives.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView time;
        TextView signUpNum;
        TextView orderText;
        LinearLayout linear;

        public MyViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.image_view);
            title =  view.findViewById(R.id.active_title);
            time =  view.findViewById(R.id.active_time);
            signUpNum = view.findViewById(R.id.sign_up_num);
            linear =  view.findViewById(R.id.linear);
            orderText = view.findViewById(R.id.order_tv);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
