/*
 * Binds the same item_light_choose_list rows as LightChooseListAdapter, with image, name, tags and
 * a selected style driven by each bean's selected flag in the shared data list. A tap clears every
 * flag, refreshes the previous selection's row, then flags the tapped item and restyles its row
 * directly. Title and tags are written only when non-empty, so an empty value leaves the text
 * already in the view.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class LightPriceListAdapter extends SuperBaseAdapter<LightItemInfoBean> {
    /**
     * Data index of the last selected item found by a tap; it starts at 0 and keeps its value when
     * no item is flagged.
     */
    int selectedPosition = 0;
   Context context;

    public LightPriceListAdapter(Context context, List<LightItemInfoBean> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int position,LightItemInfoBean item) {
        return R.layout.item_light_choose_list;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LightItemInfoBean item, int  position) {

        ImageLoadingManage.loadWithFallback(context,item.getPicUrl1(), (ImageView) holder.getView(R.id.item_light_pic), R.drawable.default_image);
        // Both branches set background and name colour, so a recycled row matches its item's flag.
        if (item.isSelected()){
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context,R.color.color_ffccad52));
        }else {
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
            holder.setTextColor(R.id.item_light_name,ContextCompat.getColor(context,R.color.color_ffc4c2be));
        }

        if (!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.item_light_name,item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getTags())){
            holder.setText(R.id.item_light_des,item.getTags());
        }
        holder.getView(R.id.item_light_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelected()){
                        selectedPosition=i;
                        mData.get(i).setSelected(false);
                    }
                }
                // The refreshed adapter position is the data index plus one; e.g. a previous
                // selection at index 0 refreshes position 1.
                notifyItemChanged(selectedPosition+1);
                item.setSelected(true);
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                holder.setTextColor(R.id.item_light_name,ContextCompat.getColor(context,R.color.color_ffccad52));

            }
        });
    }
}
