/*
 * Shows menu entries in a RecyclerView, each as an icon, a name and an add icon on a fixed
 * background. setItems replaces the whole list and redraws it. onCreateViewHolder and
 * onBindViewHolder forward to createHolder and bindHolder. A tap on a row's container reports its
 * position and entry to the ItemClickListener given at construction.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AllMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MenuListBean> items = new ArrayList<>();
    ItemClickListener itemClickListener;

    public AllMenuAdapter(Context context, ItemClickListener itemClickListener) {
        super();
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again. A null argument throws in addAll.
     */
    public void setItems(List<MenuListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made.
        bindHolder((MyViewHolder) holder,position);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_menu_array, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindHolder(MyViewHolder holder, int itemPosition){
        int i = itemPosition;
        // The click listener captures the position at bind time, so a click reports the index the
        // item had when it was last bound.
        final MenuListBean menuListBean = items.get(i);
        holder.nameText.setText(menuListBean.getMenu_name());
        holder.icon.setImageResource(menuListBean.getImage_id());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(i, menuListBean);
            }
        });
        holder.container.setBackgroundResource(R.drawable.shape_menu_all);
        holder.addIcon.setImageResource(R.drawable.add_icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the four views looked up once from item_menu_array, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        RelativeLayout container;
        ImageView addIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.study_icon);
            nameText = itemView.findViewById(R.id.study_tv);
            container = itemView.findViewById(R.id.linear_layout);
            addIcon = itemView.findViewById(R.id.image_view);
        }
    }

}
