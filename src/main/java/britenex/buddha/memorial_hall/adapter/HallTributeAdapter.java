/*
 * Lists tributes that can be offered in a memorial hall, each with an image, name, duration, price
 * and a submit view. setItems replaces the held list and refreshes the view. bindViewHolder turns
 * the raw duration and price into display text and sends taps on submit to the ItemClickListener
 * with the row position and bean.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
 * 功能模块:灵堂供品列表
 */
public class HallTributeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TributeBean> beans = new ArrayList<>();
    ItemClickListener itemClickListener;

    public HallTributeAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<TributeBean> beans) {

        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    public MyViewHolder newViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_hall_tribute, parent, false);
        return new MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        final TributeBean bean = beans.get(position);
        ImageLoadingManage.loadWithDefaultTransform(context, bean.getImgUrl(), holder.imageView, new GlideRoundTransform(context, 4));
        // The label is fixed text; only tributePriceNumber changes from row to row.
        holder.tributePrice.setText("价格:");
        // INVISIBLE rather than GONE keeps the time view's space so the row layout does not shift.
        // The else branch restores visibility on recycled rows.
        if (bean.getTributeTypeId() == 13) {// 类型13不显示时长
            holder.tributeTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tributeTime.setVisibility(View.VISIBLE);
        }
        // The duration is shown divided by 60 with an hours suffix. The text is set even for type
        // 13, where the view is hidden but still takes up space.
        holder.tributeTime.setText(bean.getDuration() / 60 + "小时");
        // When the price divided by 100 is zero, the row shows 免费 (free) instead of an amount;
        // otherwise that quotient is shown with the 券 suffix.
        if (bean.getPrice() / 100 == 0) {
            holder.tributePriceNumber.setText("免费");
        } else {
            holder.tributePriceNumber.setText((bean.getPrice() / 100)  + "券");
        }
        holder.tributeName.setText(bean.getName());
        // Only the submit view is clickable, not the whole row. The listener gets the TributeBean
        // so the caller knows which tribute was chosen.
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tributeName, tributePrice, tributePriceNumber, tributeTime, submit;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            tributeName = itemView.findViewById(R.id.tribute_name);
            tributePrice = itemView.findViewById(R.id.tribute_price);
            tributeTime = itemView.findViewById(R.id.tribute_time);
            tributePriceNumber = itemView.findViewById(R.id.tribute_price_number);
            submit = itemView.findViewById(R.id.submit);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder = newViewHolder(viewGroup, i);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The SuppressLint here matches the one on bindViewHolder, where the concatenated texts
        // are set.
        bindViewHolder((MyViewHolder) holder, position);
    }
}
