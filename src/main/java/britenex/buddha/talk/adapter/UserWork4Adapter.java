/*
 * Lists MyWork lessons in item_user_workitem3 with a tick icon per row, whose image follows each
 * item's addswitch flag, and forwards icon taps to an EndListener. The adapter never changes the
 * flag, so the icon only changes after the item is updated and the row is bound again.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.MyWork;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserWork4Adapter extends SuperBaseAdapter {
    EndListener listener;

    public void setEndListener(EndListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertWork(holder, (MyWork) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutFor(position, (MyWork) item);
    }

    public UserWork4Adapter(Context context, List data) {
        super(context, data);
    }

    protected void convertWork(BaseViewHolder holder, final MyWork item, final int pos) {
        // Both branches set an image, so a recycled row never keeps the previous item's tick
        // state: gx_add_gou2 when addswitch is true, gx_add_gou1 otherwise.
        if (item.getAddswitch()) {
            holder.setImageResource(R.id.user_work_icon, R.drawable.gx_add_gou2);
        } else {
            holder.setImageResource(R.id.user_work_icon, R.drawable.gx_add_gou1);
        }
        holder.setText(R.id.user_work,
                item.getLessonName());
        holder.setOnClickListener(R.id.user_work_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The first argument is the row position captured at bind time, and the second
                    // is the work's id.
                    listener.onEnd(pos, item.getId());
                }
            }
        });
    }

    protected int layoutFor(int position, MyWork item) {
        return R.layout.item_user_workitem3;
    }

    public interface EndListener {

        void onEnd(int itemId, int workId);
    }
}
