/*
 * Shows each ready-made wish as a title-only simple row and reports taps, with the row position,
 * to an optional listener. getDatas exposes the base adapter's list so a caller can read the wish
 * at that position.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.base.BaseRecyclerAdapter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * Ready-made wish texts to pick from; a tap hands the row's position to the listener.
 */
public class DonattionWishAdapter extends SuperBaseAdapter<String> {

    /**
     * Adds nothing to BaseRecyclerAdapter.OnItemClickListener; setOnItemClickListener takes the
     * base type, so either kind of listener works.
     */
    public interface OnItemClickListener extends BaseRecyclerAdapter.OnItemClickListener {
    }

    private BaseRecyclerAdapter.OnItemClickListener listener;

    public DonattionWishAdapter(Context context, List<String> wishes) {
        super(context, wishes);
    }

    public List<String> getDatas() {
        return getData();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        return R.layout.item_simple_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, String wish, final int position) {
        holder.setText(R.id.simple_item_title, wish);
        // The subtitle and image are hidden because the shared row layout contains both.
        holder.setVisible(R.id.simple_item_subtitle, false);
        holder.setVisible(R.id.simple_item_image, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }
}
