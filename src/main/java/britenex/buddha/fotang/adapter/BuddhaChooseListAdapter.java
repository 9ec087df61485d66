/*
 * Binds GDBuddhaBean items into the item_buddha_choose_list layout and highlights the one row
 * whose position equals the selected index given to the constructor. The SuperBaseAdapter hooks
 * convert and getItemViewLayoutId hand off to the protected bindItem and getItemLayout, so a
 * subclass can change the binding or the layout on its own. The selected index is set only in the
 * constructor, so changing the highlight means building a new adapter.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class BuddhaChooseListAdapter extends SuperBaseAdapter<GDBuddhaBean>{

    private Context context;
    /**
     * Compared with the adapter position, so 0 highlights the first row and a negative or
     * out-of-range value highlights none.
     */
    private int selectedPosition = 0;


    public BuddhaChooseListAdapter(Context context, List<GDBuddhaBean> data,int selectedPosition) {
        super(context, data);
        this.context = context;
        this.selectedPosition=selectedPosition;
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, GDBuddhaBean item, int position) {
        bindItem(viewHolder,item,position);
    }
    @Override
    protected int getItemViewLayoutId(int position,GDBuddhaBean item) {
        return getItemLayout(position,item);
    }
    protected void bindItem(final BaseViewHolder holder,GDBuddhaBean item,int position) {
        try {
            ImageView imageView = holder.getView(R.id.item_light_pic);
            // The buddha type argument is fixed at 0 here, while BuddhaSelectGDAdapter passes the
            // item's own type.
            Utils.setFoxiangImage(context, item.getBuddhaId(), 0, imageView);
            if (selectedPosition == position) {
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context,R.color.color_ffccad52));
            } else {
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
                holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context,R.color.color_ffc4c2be));
            }
            // A null or empty name leaves whatever text the recycled view already shows, and the
            // colour has already been set above.
            if (!TextUtils.isEmpty(item.getName()))
                holder.setText(R.id.item_light_name, item.getName());
        } catch (Exception ex) {
            // Any exception while binding is printed and swallowed, so a failing row is left
            // partly bound instead of breaking the list.
            ex.printStackTrace();
        }
    }

    protected int getItemLayout(int position,GDBuddhaBean item) {
        return R.layout.item_buddha_choose_list;
    }
}
