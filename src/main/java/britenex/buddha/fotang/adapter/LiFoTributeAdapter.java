/*
 * Shows tribute items through the SuperBaseAdapter base, which calls convert and
 * getItemViewLayoutId for each entry; both cast the entry to TributeList and pass it on.
 * bindHolder shows the merit value and name and picks an image by the item's id. It switches
 * between two merit views depending on whether merit is zero, and forwards taps on the image to
 * the listener set by setItemClickListener.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.TributeList;
import britenex.buddha.fotang.constants.FoTangConstants;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class LiFoTributeAdapter extends SuperBaseAdapter {


    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Null until setItemClickListener is called. The click handler in bindHolder calls it
     * directly, so it has to be set before a tribute image can be tapped.
     */
    ItemClickListener itemClickListener;

    public LiFoTributeAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindHolder(holder, (TributeList) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (TributeList) item);
    }

    protected void bindHolder(final BaseViewHolder holder, TributeList tributeList, final int position) {
        // Appending an empty string turns the numeric merit value into text for the label.
        holder.setText(R.id.lifotribute_merit_tv, tributeList.getMeritValue() + "");
        holder.setText(R.id.lifotribute_name, tributeList.getName());

        // getId is used as an index into the offering image array, so it must lie between 0 and
        // the array length minus one, or this throws ArrayIndexOutOfBoundsException.
        holder.setImageResource(R.id.lifotribute_tribute, FoTangConstants.xiuxingOfferingImageIds[tributeList.getId()]);
        // Non-zero merit shows the layout that holds the number and hides the lone merit image;
        // zero merit does the reverse. Both branches set both views because a reused row may still
        // show the other state.
        if (tributeList.getMeritValue() != 0) {
            holder.setVisible(R.id.lifotribute_merit_iv, false);
            holder.setVisible(R.id.lifotribute_merit_ll, true);
        } else {
            holder.setVisible(R.id.lifotribute_merit_ll, false);
            holder.setVisible(R.id.lifotribute_merit_iv, true);
        }


        holder.getView(R.id.lifotribute_tribute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(holder.getView(R.id.lifotribute_tribute),position);
            }
        });

    }

    /**
     * Every item uses the same layout, whatever its position.
     */
    protected int resolveLayoutId(int position, TributeList tributeList) {
        return R.layout.item_lifotribute;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
