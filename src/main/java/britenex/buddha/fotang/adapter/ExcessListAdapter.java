/*
 * Binds ExcessItemBean rows into item_excess_list, showing the to-user name, the from-user name
 * and the creation time formatted by RelativeDateFormat. It uses the usual convert-to-bindItem and
 * layout-hook hand-off.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ExcessListAdapter extends SuperBaseAdapter<ExcessItemBean>{
    private Context context;

    public ExcessListAdapter(Context context, List<ExcessItemBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ExcessItemBean item, int position) {
        bindItem(viewHolder,item,position);
    }

    @Override
    protected int getItemViewLayoutId(int position, ExcessItemBean item) {
        return getItemLayout(position,item);
    }

    protected void bindItem(final BaseViewHolder holder,ExcessItemBean item,int position) {
         try {
             holder.setText(R.id.item_excess_person_name,item.getToUserName());
             holder.setText(R.id.item_excesser_name,item.getFromUserName());
             // A null or empty create time shows an empty string and never reaches
             // RelativeDateFormat.format.
             holder.setText(R.id.item_content_time,!TextUtils.isEmpty(item.getCreateTime())?RelativeDateFormat.format(context,item.getCreateTime()):"");
         }catch (Exception ex){
             // Exceptions thrown while binding are caught and handed to ExCatch.handle instead of
             // propagating out of bindItem.
             ExCatch.handle(ex);
         }
    }

    protected int getItemLayout(int position, ExcessItemBean item) {
        return R.layout.item_excess_list;
    }
}
