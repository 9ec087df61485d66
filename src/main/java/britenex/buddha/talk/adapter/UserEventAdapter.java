/*
 * Binds each DtoMeditation in a SuperBaseAdapter list to item_gx_manage, loading its background
 * URL into the icon and its title into the name text. convert and getItemViewLayoutId cast every
 * item to DtoMeditation, so any other item type fails with a ClassCastException.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserEventAdapter extends SuperBaseAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertMeditation(holder, (DtoMeditation) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutFor(position, (DtoMeditation) item);
    }

    public UserEventAdapter(Context context, List data) {
        super(context, data);
    }

    protected void convertMeditation(BaseViewHolder holder, DtoMeditation item, int position) {
        ImageView pillarImage = (ImageView) holder.getView(R.id.gx_manager_icon);
        ImageLoadingManage.loadUrlImage(item.getBgUrl(),
                pillarImage);
        holder.setText(R.id.gx_manager_name,
                item.getTitle());
    }

    /**
     * Returns the same layout for every position; it is protected so subclasses can choose a
     * layout by item.
     */
    protected int layoutFor(int position, DtoMeditation item) {
        return R.layout.item_gx_manage;
    }
}
