/*
 * Shows a list of practice items in a RecyclerView, each row with a background image, a title and
 * a clickable frame. setItems replaces the whole backing list and redraws every row.
 * onCreateViewHolder and onBindViewHolder hand off to the public createHolder and bindHolder,
 * which inflate the row layout and fill it from the bean at the given position. Clicks on a row's
 * frame go to the listener passed to the constructor.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.interf.ItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PracticeProjectAdapter
        extends RecyclerView.Adapter<PracticeProjectAdapter.MyViewHolder> {

    private Context context;
    /**
     * The adapter keeps its own list: setItems copies into it instead of keeping the caller's
     * list, so later changes to that list only show after another setItems call.
     */
    private List<MyPracticeBean> beans = new ArrayList<>();
    ItemClickListener itemClickListener;

    public PracticeProjectAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<MyPracticeBean> items) {
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_practice_project, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(MyViewHolder holder, final int position) {
        final MyPracticeBean bean = beans.get(position);
        // A null or empty URL falls back to the bundled default drawable, so a recycled row does
        // not keep the picture of the item it showed before.
        if (bean.getBgUrl() != null && !bean.getBgUrl().equals("")) {
            Picasso.with(context)
                    .load(bean.getBgUrl())
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.default_image);
        }
        holder.name.setText(bean.getTitle());
        // A new listener is set on each bind and reports the position and bean captured at that
        // bind.
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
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
        ImageView image;
        TextView name;
        FrameLayout frameLayout;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.practice_image);
            name = (TextView) view.findViewById(R.id.practice_name);
            frameLayout = (FrameLayout)view.findViewById(R.id.frame_layout);
        }
    }
}
