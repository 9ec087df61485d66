/*
 * Binds each WorkDetails entry into an adapter_continued row. The item name goes in the first text
 * view. The second shows a not-complete label in red when getIsFinish() is 0, or an
 * already-complete label in color_99 otherwise. The base class calls getItemViewLayoutId and
 * convert, which cast the raw item and pass it on to getLayoutId and bindView.
 */
package britenex.buddha.work.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.WorkDetails;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ContinuedAdapter extends SuperBaseAdapter {

    private Context context;


    public ContinuedAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindView(holder, (WorkDetails) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (WorkDetails) item);
    }

    protected void bindView(BaseViewHolder holder, WorkDetails workDetails, int position) {
        holder.setText(R.id.adapter_continue_text1,workDetails.getItemName());
        // Only exactly 0 counts as unfinished; any other value, including negatives, takes the
        // complete branch.
        if (workDetails.getIsFinish()==0){
            holder.setText(R.id.adapter_continue_text2,context.getString(R.string.common_not_complete));
            holder.setTextColorRes(R.id.adapter_continue_text2,R.color.red);
        }else {
            holder.setText(R.id.adapter_continue_text2,context.getString(R.string.common_already_complete));
            holder.setTextColorRes(R.id.adapter_continue_text2,R.color.color_99);
        }
    }

    protected int getLayoutId(int position, WorkDetails obj) {
        return R.layout.adapter_continued;
    }
}
