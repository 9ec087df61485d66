/*
 * Binds selectable duration-and-price rows, keeping the choice in each bean's selected flag and
 * showing it through the row layout's selected state. Tapping the duration text clears every flag,
 * refreshes the previous selection's row, flags the tapped item and posts an EventBusMessage with
 * code 324 carrying it.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightItemPriceBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LightDurationAdapter extends SuperBaseAdapter<LightItemPriceBean> {
    private Context context;
   int selectedPosition = 0;

    public LightDurationAdapter(Context context, List<LightItemPriceBean> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int position,LightItemPriceBean item) {
        return R.layout.item_light_duration_list;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LightItemPriceBean item, int  position) {

        holder.getView(R.id.item_light_duration_layout).setSelected(item.isSelected());
        // Duration and price both go through the same light_price_type_format string.
        holder.setText(R.id.item_light_duration,String.format(context.getString(R.string.light_price_type_format),item.getLightTime()));
        holder.setText(R.id.item_light_price,String.format(context.getString(R.string.light_price_type_format),item.getPrice()));
        // Only the duration view takes taps, not the whole row layout.
        holder.getView(R.id.item_light_duration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelected()){
                        selectedPosition=i;
                        mData.get(i).setSelected(false);
                    }
                }

                // The refreshed adapter position is the data index plus one; with no flagged item
                // it reuses the last value, so position 1 at first.
                notifyItemChanged(selectedPosition+1);
                item.setSelected(true);
                holder.getView(R.id.item_light_duration_layout).setSelected(item.isSelected());
                //点击选择记录
                EventBus.getDefault().post(new EventBusMessage(324, item));
            }
        });
    }
}
