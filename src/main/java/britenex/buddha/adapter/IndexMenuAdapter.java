/*
 * RecyclerView adapter for the index menu grid. Each MenuListBean becomes an icon and title, and
 * clicks are forwarded with the position and bean to the ItemClickListener supplied in the
 * constructor. The menu with id 17 can show a caller-supplied icon in place of its own.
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

public class IndexMenuAdapter extends RecyclerView.Adapter<IndexMenuAdapter.MyViewHolder> {
    private Context context;
    private List<MenuListBean> menus = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * An icon resource for the id-17 menu; 0 means none was given, and the bean's own image is
     * used.
     */
    private int defaultIconId;

    public IndexMenuAdapter(Context context, int defaultIconId, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.defaultIconId = defaultIconId;
    }

    public void setMenus(List<MenuListBean> menus) {
        // Copies the given menus into the adapter's own list and redraws all rows.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_menu, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    public void bindHolder(final MyViewHolder holder, final int position){
        final MenuListBean bean = menus.get(position);
        holder.title.setText(bean.getMenu_name());
        // Only id 17 checks defaultIconId. For example, with defaultIconId 0 it falls back to
        // getImage_id() like every other menu.
        if (bean.getId() == 17) {
            if (defaultIconId != 0) {
                holder.icon.setImageResource(defaultIconId);
            } else {
                holder.icon.setImageResource(bean.getImage_id());
            }
        } else {
            holder.icon.setImageResource(bean.getImage_id());
        }
        // The listener captures the position and bean at bind time, so the listener must be
        // rebound whenever a row's position changes.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position,bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
       ImageView icon;
        TextView title;
        RelativeLayout container;
        public MyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.study_icon);
            title = (TextView) itemView.findViewById(R.id.study_tv);
            container = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

}
