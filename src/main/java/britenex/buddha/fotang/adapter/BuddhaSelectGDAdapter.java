/*
 * Shows each GDBuddhaBean as a name and an image looked up by its id and type, in the
 * item_buddhaselect layout. It uses the same convert-to-bindItem and layout-hook hand-off as the
 * other SuperBaseAdapter subclasses here.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class BuddhaSelectGDAdapter extends SuperBaseAdapter<GDBuddhaBean> {
    private Context context;

    public BuddhaSelectGDAdapter(Context context, List<GDBuddhaBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GDBuddhaBean item, int position) {
        bindItem(viewHolder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, GDBuddhaBean item) {
        return getItemLayout(position, item);
    }

    protected void bindItem(final BaseViewHolder holder, GDBuddhaBean item, int position) {
        // Unlike BuddhaChooseListAdapter there is no try/catch, so an exception from the image
        // helper propagates out of convert, and the name is set even when null.
        holder.setText(R.id.item_buddhaselect_name, item.getName());
        Utils.setFoxiangImage(context, item.getBuddhaId(), item.getBuddhaType(), (ImageView) holder.getView(R.id.item_buddhaselect_image));
    }

    protected int getItemLayout(int position, GDBuddhaBean item) {
        return R.layout.item_buddhaselect;
    }
}
