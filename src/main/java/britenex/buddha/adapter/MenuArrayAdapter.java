/*
 * RecyclerView adapter for an editable menu list. Rows show an icon, a title, a framed background
 * and a close icon. Clicks report the bound position and bean to the ItemClickListener. moveItem
 * reorders the backing list and refreshes the affected rows, so drag reordering stays in step with
 * the data.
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

public class MenuArrayAdapter extends RecyclerView.Adapter<MenuArrayAdapter.MyViewHolder> {
    private Context context;
    private List<MenuListBean> menus = new ArrayList<>();
    ItemClickListener itemClickListener;

    public MenuArrayAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the adapter's own copy of the menus and redraws every row.
     */
    public void setMenus(List<MenuListBean> menus) {
        this.menus.clear();
        this.menus.addAll(menus);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_array, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    public void bindHolder(final MyViewHolder holder, final int position){
        final MenuListBean bean = menus.get(position);
        holder.title.setText(bean.getMenu_name());
        holder.icon.setImageResource(bean.getImage_id());
        // The captured position goes stale after a move unless the row is rebound, which moveItem
        // handles.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position,bean);
            }
        });
        // Every row gets the same framed background and close icon, whatever the bean holds.
        holder.container.setBackgroundResource(R.drawable.shape_menu);
        holder.closeIcon.setImageResource(R.drawable.close_icon);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // For [A,B,C,D,E], moveItem(1,4) removes B to give [A,C,D,E], then inserts it at 4, giving
        // [A,C,D,E,B]. Both positions must be valid indexes.
        menus.add(toPosition, menus.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        // Rebinds every row between the two positions, for example start 1 and count 4 for a move
        // from 1 to 4. Without this, the click listeners of the shifted rows would still report
        // their old positions.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
       ImageView icon;
        TextView title;
        RelativeLayout container;
        ImageView closeIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.study_icon);
            title = (TextView) itemView.findViewById(R.id.study_tv);
            container = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            closeIcon = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }
}
