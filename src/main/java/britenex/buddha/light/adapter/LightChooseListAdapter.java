/*
 * Binds light items into rows of image, name and tags, and lets the user mark one as selected
 * through each bean's selected flag in the shared data list. A tap clears the flag on every item,
 * refreshes the row of the previous selection, then flags the tapped item and restyles its row in
 * place. The choice lives on the beans, so code that reads the list afterwards sees it.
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

public class LightChooseListAdapter extends SuperBaseAdapter<LightItemInfoBean> {
    /**
     * Data index of the selected item found by the most recent tap; it starts at 0 and keeps its
     * old value when a tap finds no flagged item.
     */
    int selectedPosition = 0;
   Context context;

    public LightChooseListAdapter(Context context, List<LightItemInfoBean> data) {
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
        // Both branches set background and name colour, so a recycled row never keeps the other
        // state's look.
        if (item.isSelected()){
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context,R.color.color_ffccad52));
        }else {
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
            holder.setTextColor(R.id.item_light_name,ContextCompat.getColor(context,R.color.color_ffc4c2be));
        }

        // An empty title or tags clears the view, so a recycled row shows nothing left over.
        if (!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.item_light_name,item.getTitle());
        } else {
            holder.setText(R.id.item_light_name,"");
        }
        if (!TextUtils.isEmpty(item.getTags())){
            holder.setText(R.id.item_light_des,item.getTags());
        } else {
            holder.setText(R.id.item_light_des,"");
        }
        holder.getView(R.id.item_light_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If several items were flagged, all are cleared and selectedPosition ends on the
                // last one found.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelected()){
                        selectedPosition=i;
                        mData.get(i).setSelected(false);
                    }
                }
                // The refreshed adapter position is the data index plus one; e.g. a previous
                // selection at index 2 refreshes position 3, where convert now draws it
                // unselected.
                notifyItemChanged(selectedPosition+1);
                item.setSelected(true);
                // The tapped row is restyled directly instead of being notified, and matches what
                // convert draws for a selected item.
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                holder.setTextColor(R.id.item_light_name,ContextCompat.getColor(context,R.color.color_ffccad52));

            }
        });
    }
}
