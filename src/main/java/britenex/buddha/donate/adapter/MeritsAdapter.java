/*
 * Shows each DonateDetailListBean as a row with a rounded face image, wish text, a display name
 * and a creation time formatted by RelativeDateFormat. setItems copies the given list into the
 * adapter's own list and redraws all rows.
 */
package britenex.buddha.donate.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 功德本
 */
public class MeritsAdapter extends RecyclerView.Adapter<MeritsAdapter.MyViewHolder> {
    /**
     * This list is owned by the adapter and refilled by setItems; binding reads it by position,
     * and its size is the row count.
     */
    private List<DonateDetailListBean> items = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public MeritsAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<DonateDetailListBean> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_merits, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DonateDetailListBean bean = items.get(position);
        // The face image code is used as the image source only when it is non-null and non-empty.
        // Otherwise the bundled default face is loaded. Both branches load an image, so a recycled
        // row never keeps an earlier user's face.
        if (bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
            ImageLoadingManage.loadWithDefaultTransform(context, bean.getFaceImageCode(), holder.faceImage,
                    new GlideRoundTransform(context, 5));
        } else {
            ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_face_image, holder.faceImage,
                    new GlideRoundTransform(context, 5));
        }
        holder.wish.setText(bean.getWishContent());
        // Only the value 1 marks an entry as anonymous; it then shows a fixed string resource in
        // place of the name. Any other value, including 0, shows getName().
        if (bean.getIsAnonymous() == 1) {
            holder.userName.setText(context.getString(R.string.ni_min));
        } else {
            holder.userName.setText(bean.getName());
        }
        holder.time.setText(RelativeDateFormat.format(context, bean.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView faceImage;
        TextView userName;
        TextView wish;
        TextView time;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            faceImage = (ImageView) itemView.findViewById(R.id.face_img);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            wish = (TextView) itemView.findViewById(R.id.wish);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
