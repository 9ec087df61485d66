/*
 * Shows a list of drawable resource ids, each as an image. A tap passes that id straight to
 * OnSkinSelectListener. The adapter keeps no selection state, so nothing is highlighted after a
 * choice.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 换皮肤: the backgrounds a memorial hall can take. A tap reports the background's drawable id.
 */
public class SkinPeelerAdapter extends RecyclerView.Adapter<SkinPeelerAdapter.MyViewHolder> {

    private final Context context;
    private final OnSkinSelectListener listener;
    private final List<Integer> skins = new ArrayList<>();

    public SkinPeelerAdapter(Context context, OnSkinSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the ids with a copy of the given list; null empties it.
     */
    public void setData(List<Integer> data) {
        skins.clear();
        if (data != null) {
            skins.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skin_peeler, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind installs a new listener with this row's id, so a recycled image always reports
        // the drawable it currently shows.
        final int resId = skins.get(position);
        holder.image.setImageResource(resId);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSkinSelected(resId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.skin_peeler_image);
        }
    }

    /**
     * Receives the drawable resource id itself rather than a position, so the receiver needs no
     * access to the adapter's list.
     */
    public interface OnSkinSelectListener {
        void onSkinSelected(int resId);
    }
}
