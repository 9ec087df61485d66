/*
 * Shows TributeBean lamps in a RecyclerView, each with a rounded image and its name, and tracks
 * one selected row. setData replaces the items and clears the selection. A tap stores the row's
 * position, redraws every row so only that row keeps the highlight, then hands the position and
 * the bean to the ItemClickListener.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块:灵堂点灯 lamps to light in a memorial hall. The tapped lamp is marked and reported
 * with its position.
 */
public class SelectHallLightAdapter extends RecyclerView.Adapter<SelectHallLightAdapter.MyViewHolder> {

    private final Context context;
    private final ItemClickListener itemClickListener;
    private final List<TributeBean> beans = new ArrayList<>();
    /**
     * -1 means nothing is selected; it matches no adapter position, so no row is highlighted until
     * the first tap.
     */
    private int selectedPosition = -1;

    public SelectHallLightAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the given items into the adapter's own list, and null leaves it empty. The selection
     * is reset because an old position would otherwise mark whichever lamp now sits at that index.
     */
    public void setData(List<TributeBean> data) {
        beans.clear();
        if (data != null) {
            beans.addAll(data);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_hall_light, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TributeBean bean = beans.get(position);
        ImageLoadingManage.loadWithDefaultTransform(context, bean.getImgUrl(), holder.image, new GlideRoundTransform(context, 4));
        holder.name.setText(bean.getName());
        // Both branches set background and text colour, because a recycled holder keeps the
        // colours of the row it showed before.
        boolean selected = position == selectedPosition;
        holder.itemView.setBackgroundColor(selected ? Color.parseColor("#33CCAD52") : Color.TRANSPARENT);
        holder.name.setTextColor(selected ? Color.parseColor("#8B5A2B") : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh rather than one item, so the row that was selected before also
                // loses its highlight.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.select_light_image);
            name = (TextView) itemView.findViewById(R.id.select_light_name);
        }
    }
}
