/*
 * Shows a strip of DonateDetailListBean thumbnails. Beans with consume type 308 load their image
 * from the memo string; all others show a fixed drawable. Taps pass the position and bean to the
 * OnItemClickListen. A long press on a type-308 bean passes the bean's id to onItemLongClick and
 * switches the cell to a different background drawable. setItems replaces the held list and
 * redraws all cells.
 */
package britenex.buddha.donate.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class GoodDeedsPicAdapter extends RecyclerView.Adapter<GoodDeedsPicAdapter.MyViewHolder> {
    OnItemClickListen listener;
    /**
     * Package-visible and refilled by setItems. The tap listener reads this list by position at
     * tap time, not at bind time.
     */
    List<DonateDetailListBean> items = new ArrayList<>();
    private Activity activity;

    public GoodDeedsPicAdapter(Activity activity, OnItemClickListen listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setItems(List<DonateDetailListBean> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_good_deeds_pic, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The position is copied into a final local so the anonymous listeners below can capture
        // it.
        final int p = position;
        final DonateDetailListBean bean = items.get(position);
        // Type 308 is the only case whose memo is passed to the loader as the image address.
        if (bean.getConsumeTypeId() == 308) {
            ImageLoadingManage.loadWithDefaultTransform(activity, bean.getMemo(), holder.image, new GlideRoundTransform(activity, 4));
        } else {
            ImageLoadingManage.loadResourceTransformed(activity, R.drawable.my_xingshan, holder.image, new GlideRoundTransform(activity, 4));
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(p, items.get(p));
            }
        });
        // The white background is reset on every bind so a recycled holder does not keep the
        // background set by an earlier long press.
        holder.layout.setBackgroundResource(R.drawable.shape_good_deeds_pic_white);
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For type 308 the listener is notified and false is returned, leaving the event
                // unconsumed. Any other type returns true, consuming the long press with no
                // action.
                boolean isClick = true;
                if (bean.getConsumeTypeId() == 308) {
                    isClick = false;
                    listener.onItemLongClick(p, bean.getId());
                    holder.layout.setBackgroundResource(R.drawable.shape_good_deeds_pic);
                } else {
                    isClick = true;
                }
                return isClick;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_view);
            layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }
}
