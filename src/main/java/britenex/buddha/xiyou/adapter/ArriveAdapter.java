/*
 * RecyclerView adapter that shows each DtoQujingAreaUserBean as a round avatar with a name.
 * setItems replaces the adapter's own list with the given entries and redraws every row. Each row
 * loads the face image code through Picasso with CircleTransform, and uses the bundled ic_share
 * icon when the code is null or empty.
 */
package britenex.buddha.xiyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoQujingAreaUserBean;
import britenex.buddha.utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ArriveAdapter extends RecyclerView.Adapter<ArriveAdapter.MyViewHolder> {
    private Context context;
    private List<DtoQujingAreaUserBean> items = new ArrayList<>();

    public ArriveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after another setItems call; a null argument makes addAll throw.
     */
    public void setItems(List<DtoQujingAreaUserBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_arrive, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindItem(MyViewHolder holder, int position) {
        // Null and empty codes both take the bundled-icon branch, and any other value is passed to
        // Picasso as the image path.
        if (items.get(position).getFaceImageCode() == null
                || items.get(position).getFaceImageCode().equals("")) {
            Picasso.with(context).
                    load(R.mipmap.ic_share).
                    transform(new CircleTransform()).
                    into(holder.image);
        } else {
            Picasso.with(context).
                    load(items.get(position).getFaceImageCode()).
                    transform(new CircleTransform()).
                    into(holder.image);
        }
        holder.name.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The item_arrive layout needs views with ids image_view and name; otherwise these
            // fields stay null and bindItem fails.
            image = (ImageView) itemView.findViewById(R.id.image_view);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
