/*
 * Turns a list of NewsBean items into rows showing a rounded logo, a title and a publish time. Row
 * taps go to the ItemClickListener supplied by the owner. setItems copies the given list into the
 * adapter's own list and redraws every row.
 */
package britenex.buddha.donate.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class GoodDeedsAdapter extends RecyclerView.Adapter<GoodDeedsAdapter.MyViewHolder> {
    /**
     * This is the adapter's own copy of the data; setItems clears and refills it, so later changes
     * to the caller's list do not show until setItems is called again.
     */
    private List<NewsBean> items = new ArrayList<>();
    private Context context;
    ItemClickListener itemClickListener;

    public GoodDeedsAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<NewsBean> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goog_deeds, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final NewsBean newsBean = items.get(position);
        // The logo is loaded only when its URL is non-null and non-empty; otherwise the image view
        // is left as it is.
        if (newsBean.getLogoUrl() != null && !"".equals(newsBean.getLogoUrl())) {
            ImageLoadingManage.loadWithDefaultTransform(context, newsBean.getLogoUrl(), holder.image,
                    new GlideRoundTransform(context, 4));
        }
        holder.title.setText(newsBean.getTitle());
        holder.time.setText(newsBean.getPubTime());
        // A new listener is set on each bind, so a recycled holder reports the position and item
        // it was last bound to.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position, newsBean);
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
        LinearLayout linearLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.good_deeds_img);
            time = (TextView) itemView.findViewById(R.id.good_deeds_time);
            title = (TextView) itemView.findViewById(R.id.good_deeds_title);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }
}
