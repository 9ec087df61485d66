/*
 * Shows light houses as a plain RecyclerView list of title, tags, optional contents text and
 * image, and hands taps to an ItemClickListener supplied by the caller. The adapter owns its list:
 * replaceItems copies the given beans into it and redraws every row, and onBindViewHolder reads
 * from that copy by position. Views are looked up once per holder in MyViewHolder, and
 * bindItemView fills them each time a row is bound.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.interf.ItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LightHouseAdapter extends RecyclerView.Adapter<LightHouseAdapter.MyViewHolder> {
    ItemClickListener listener;
    List<LightHouseBean> items = new ArrayList<>();
    private Context context;

    public LightHouseAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Copies the references into the internal list, so later changes to the caller's list have no
     * effect until the next call; a null argument makes addAll throw.
     */
    public void replaceItems(List<LightHouseBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LightHouseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final LightHouseAdapter.MyViewHolder holder, final int position) {
        bindItemView(holder, position);
    }

    public MyViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        View view;

        view = LayoutInflater.from(context).inflate(R.layout.item_light_home, viewGroup, false);

        return new MyViewHolder(view);
    }


    public void bindItemView(final MyViewHolder holder, final int position) {
        LightHouseBean bean = items.get(position);
        holder.titleView.setText(bean.getTitle());
        holder.tagsView.setText(bean.getTags());
        // INVISIBLE rather than GONE keeps the contents view's space, so rows with and without
        // contents keep the same layout.
        if (!"".equals(bean.getContents()) && bean.getContents() != null) {
            holder.zodiacView.setVisibility(View.VISIBLE);
            holder.zodiacView.setText(bean.getContents());
        }else {
            holder.zodiacView.setVisibility(View.INVISIBLE);
        }
        // An image is requested only for a non-empty URL; Picasso loads it asynchronously into the
        // holder's ImageView.
        if (bean.getPicUrl1() != null && !bean.getPicUrl1().equals(""))
            Picasso.with(context).load(bean.getPicUrl1()).into(holder.imageView);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes items again at tap time; replaceItems
                // notifies the whole set, so every row is rebound with current positions after a
                // replace.
                listener.onItemClick(position, items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;
        TextView tagsView;
        LinearLayout linearLayout;
        TextView zodiacView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            tagsView = (TextView) view.findViewById(R.id.tags);
            linearLayout = (LinearLayout) view.findViewById(R.id.linear);
            zodiacView = (TextView) view.findViewById(R.id.chinese_zodiac);
        }
    }

}
