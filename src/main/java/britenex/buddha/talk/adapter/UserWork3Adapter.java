/*
 * Lists DtoLessonItem entries by item name in item_user_workitem2 and reports taps on each row's
 * icon to an EndListener. The adapter does no work of its own on a tap; the listener set through
 * setEndListener decides what happens.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.DtoLessonItem;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserWork3Adapter extends SuperBaseAdapter {

    /**
     * May be null; until setEndListener is called, icon taps do nothing.
     */
    EndListener listener;

    public void setEndListener(EndListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertItem(holder, (DtoLessonItem) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutFor(position, (DtoLessonItem) item);
    }

    public UserWork3Adapter(Context context, List data) {
        super(context, data);
    }

    protected void convertItem(BaseViewHolder holder, final DtoLessonItem item, int position) {
        holder.setText(R.id.user_work,
                item.getItemName());
        holder.setOnClickListener(R.id.user_work_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEnd(item.getId(), item.getLessonId());
                }
            }
        });
    }

    protected int layoutFor(int position, DtoLessonItem item) {
        return R.layout.item_user_workitem2;
    }

    public interface EndListener {

        /**
         * Called with the tapped item's own id and the id of the lesson it belongs to.
         */
        void onEnd(int itemId, int workId);
    }
}
