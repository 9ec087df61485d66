/*
 * Shows tribute items in a RecyclerView, each row holding a Picasso-loaded image and the bean's
 * name. The image comes from a fixed media host plus the bean's image path. The caller fills the
 * rows with updateTributes and passes an ItemClickListener that receives row taps.
 * onCreateViewHolder and onBindViewHolder only forward to createHolder and bindHolder, which
 * inflate and fill each row.
 */
package britenex.buddha.fragment.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.interf.ItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ExcessTributeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Adapter-owned row list. updateTributes swaps its contents in place, so the caller's list
     * object is never held.
     */
    private List<TributeBean> tributes = new ArrayList<>();
    ItemClickListener itemClickListener;


    public ExcessTributeAdapter(Context  context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears, copies every item and redraws all rows. A null list throws from addAll after the old
     * rows are already cleared.
     */
    public void updateTributes(List<TributeBean> list) {
        tributes.clear();
        tributes.addAll(list);
        notifyDataSetChanged();
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_excess, parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, final int position) {
        final TributeBean bean = tributes.get(position);
        // getImgUrl is appended directly after a fixed host prefix, so it is used as a path under
        // that host.
        Picasso.with(context).load("http://mediacdn.example/" + bean.getImgUrl()).into(holder.pic) ;
        holder.name.setText(bean.getName());
        // The position and bean are captured when the row is bound, so a tap reports the row as it
        // was at its last bind.
        holder.frame.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tributes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;
        FrameLayout frame;

        public MyViewHolder(View view) {
            super(view);
            pic =  view.findViewById(R.id.item_animal_pic);
            name =  view.findViewById(R.id.item_animal_name);
            frame =  view.findViewById(R.id.frame_layout);
        }
    }
}
