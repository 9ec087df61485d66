/*
 * Feeds a ranked list of peifu top entries to a RecyclerView, one row per entry in list order.
 * setItems replaces the held list and redraws the list. RecyclerView's create and bind calls
 * delegate to inflateHolder and bindHolder. Rank comes only from the row's position, so entries
 * must already be in rank order. The first three rows get medal icons and the rest get a number.
 */
package britenex.buddha.peifu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuTopBean;
import britenex.buddha.utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<DtoPeifuTopBean> items = new ArrayList<>();


    public OrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after setItems is called again. A null list would throw in addAll.
     */
    public void setItems(List<DtoPeifuTopBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyHolderView) holder, position);
    }

    public MyHolderView inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyHolderView(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(MyHolderView holder, int position) {
        DtoPeifuTopBean dto = items.get(position);
        // Every branch sets the visibility of both rankView and orderIconView because holders are
        // recycled. A row that showed a medal may be reused at position 10 and must hide the medal
        // again.
        switch (position) {
            case 0:
                holder.rankView.setVisibility(View.GONE);
                holder.orderIconView.setVisibility(View.VISIBLE);
                holder.orderIconView.setImageResource(R.drawable.one_rank);
                break;
            case 1:
                holder.rankView.setVisibility(View.GONE);
                holder.orderIconView.setVisibility(View.VISIBLE);
                holder.orderIconView.setImageResource(R.drawable.two_rank);
                break;
            case 2:
                holder.rankView.setVisibility(View.GONE);
                holder.orderIconView.setVisibility(View.VISIBLE);
                holder.orderIconView.setImageResource(R.drawable.three_rank);
                break;
            default:
                holder.rankView.setVisibility(View.VISIBLE);
                holder.orderIconView.setVisibility(View.GONE);
                // position + 1 is computed before the empty string is appended, so position 3
                // shows "4".
                holder.rankView.setText(position + 1 +"");
                break;
        }
        //加载头像 默认头像设置
        if (!dto.getFaceImageCode().equals("")) {
            // Both branches apply CircleTransform, so avatars are cropped to a circle either way.
            Picasso.with(context).load(dto.getFaceImageCode())
                    .transform(new CircleTransform())
                    .into(holder.avatarView);
        }else {
            Picasso.with(context).load(R.mipmap.ic_share)
                    .transform(new CircleTransform())
                    .into(holder.avatarView);
        }
        holder.nameView.setText(dto.getName());
        // The finish count is formatted into the peifu_num string resource.
        holder.timesView.setText(String.format(context.getString(R.string.peifu_num), dto.getFinishTotalTimes()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the row's child views once, when the row is inflated, so binding does not search the
     * view tree each time.
     */
    public class MyHolderView extends RecyclerView.ViewHolder{
        TextView rankView;
        ImageView avatarView;
        TextView nameView;
        TextView timesView;
        ImageView orderIconView;
        public MyHolderView(View itemView) {
            super(itemView);
            rankView =  itemView.findViewById(R.id.rank);
            nameView =  itemView.findViewById(R.id.name);
            avatarView =  itemView.findViewById(R.id.image_view);
            timesView = itemView.findViewById(R.id.times);
            orderIconView = itemView.findViewById(R.id.order_icon);
        }
    }
}
