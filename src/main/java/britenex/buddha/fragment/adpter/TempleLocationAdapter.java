/*
 * Lists temples in a RecyclerView. Each row shows a converted title, a click count formatted by
 * Utils.formatCountWan and a logo loaded by Glide, and taps go to the ItemClickListener given at
 * construction. addTemples fills the list. The RecyclerView callbacks forward to createHolder and
 * bindHolder.
 */
package britenex.buddha.fragment.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class TempleLocationAdapter extends RecyclerView.Adapter {

    private Context context;
    List<TempleBean> temples = new ArrayList<>();
    private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)
    /**
     * Scratch value shared across binds. bindHolder overwrites it for each row before loading the
     * logo, so it holds only the last bound row's URL.
     */
    private String imageUrl;
    ItemClickListener itemClickListener;

    public TempleLocationAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    /**
     * Replaces the whole list and redraws it.
     */
    public void addTemples(List<TempleBean> list) {
        temples.clear();
        temples.addAll(list);
        notifyDataSetChanged();
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_temple_location, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(MyViewHolder holder, final int position) {
        final TempleBean bean = temples.get(position);
        holder.name.setText(Utils.convertChinese(bean.getTitle()));
        holder.follows.setText(Utils.formatCountWan(context, bean.getTotalClick()) + "");
        // Logo URLs starting with "http:" are used as given. Any other value gets the media host
        // prefixed, so a path "/a.png" becomes the host followed by "/a.png".
        if (bean.getLogoUrl() != null && bean.getLogoUrl().startsWith("http:")) {
            imageUrl = bean.getLogoUrl();
        } else {
            imageUrl = "http://mediacdn.example" + bean.getLogoUrl();
        }
        // Only a non-empty logo is loaded. It is decoded at 160 by 120 pixels with both Glide's
        // memory and disk caches bypassed, so every bind fetches the image again.
        if (bean.getLogoUrl() != null && !bean.getLogoUrl().equals("")) {
            Glide.with(context).load(imageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(160,120)
                    .into(holder.pic);
        } else {
            // A recycled row would otherwise keep the previous temple's logo.
            Glide.clear(holder.pic);
            holder.pic.setImageDrawable(null);
        }
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row from the list at tap time, using the position captured at bind.
                itemClickListener.onItemClick(position, temples.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return temples.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;
        TextView follows;
        LinearLayout linear;

        public MyViewHolder(View view) {
            super(view);
            pic =  view.findViewById(R.id.temple_image);
            name =  view.findViewById(R.id.temple_name);
            follows =  view.findViewById(R.id.temple_follows);
            linear =  view.findViewById(R.id.linear);
        }
    }

    /**
     * 角度转换成弧度
     *
     * @param d 角度数值
     **/
    private static double toRadians(double d) {
        // Multiplies degrees by π/180, so 90 gives about 1.5708.
        return d * Math.PI / 180;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
