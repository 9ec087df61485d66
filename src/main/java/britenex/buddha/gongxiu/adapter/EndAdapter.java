/*
 * Binds meditation sessions to list rows that show a background image, a name and a type label.
 * getItemViewLayoutId and convert forward to resolveLayoutId and bindMeditation, which a subclass
 * may override.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class EndAdapter extends SuperBaseAdapter<DtoMeditation> {

    private Context context;

    public EndAdapter(Context context, List<DtoMeditation> data) {
        super(context,data);
        this.context = context;

    }

    @Override
    protected int getItemViewLayoutId(int position, DtoMeditation item) {
        return resolveLayoutId(position,item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoMeditation data, final int position) {
        bindMeditation(holder,data,position);
    }

    protected void bindMeditation( BaseViewHolder holder,DtoMeditation data,int position){
        // An exception at any step stops binding for this row, so later fields stay unset, and it
        // is handed to ExCatch.handle.
        try {
            ImageLoadingManage.loadWithPlaceholder(context,data.getBgUrl(),(ImageView) holder.getView(R.id.gxlist_bg),R.drawable.default_image);
            holder.setText(R.id.gxlist_name,data.getName());
            // Type 1 gets the dynamic_share_type_master_nianfo string; every other type id,
            // including 0 and negatives, gets the dynamic_share_type_master_zuochan string.
            if (data.getTypeId()==1){
                holder.setText(R.id.gxlist_type,context.getResources().getString(R.string.dynamic_share_type_master_nianfo));
            }else {
                holder.setText(R.id.gxlist_type,context.getResources().getString(R.string.dynamic_share_type_master_zuochan));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Every row uses the same layout whatever the position or item.
     */
    protected int resolveLayoutId(int position,DtoMeditation dto){
        return R.layout.adapter_end;
    }


}
