/*
 * Binds each system message to one row of item_system_notice and turns the row's taps into
 * EventBus posts, so the screen that holds the list does the deleting and answering, not the
 * adapter. convert fills the three text views and shows or hides three marks from the message's
 * flags. It then attaches click and long-press handlers that capture the message and its position
 * at bind time. A receiver of these events therefore gets the row index as it was when the row was
 * last bound.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages: title, text, time and an unread mark. In edit mode (isShowEdit) a row's delete
 * mark asks the list to delete it (EventBus 54 with the row). A long press asks the same
 * (EventBus 330 with [type, row, message id]); an invitation waiting for an answer has an agree
 * button (EventBus 331 with [invitation id, row, message id]).
 */
public class SystemNoticeAdapter extends SuperBaseAdapter<DtoSysMessage> {

    public SystemNoticeAdapter(Context context, List<DtoSysMessage> messages) {
        super(context, messages);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSysMessage item) {
        // Every row uses this one layout, whatever its position or message.
        return R.layout.item_system_notice;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoSysMessage message, final int position) {
        try {
            // The title falls back to the name when the title is null or empty. If both are null,
            // the next line shows "" so setText is never given null.
            String title = !TextUtils.isEmpty(message.getTitle()) ? message.getTitle() : message.getName();
            holder.setText(R.id.system_notice_title, title == null ? "" : title);
            holder.setText(R.id.system_notice_content, message.getContents() == null ? "" : message.getContents());
            holder.setText(R.id.system_notice_time, message.getCreateTime() == null ? "" : message.getCreateTime());
            // Only an isRead of 0 shows the unread mark; any other value hides it.
            holder.setVisible(R.id.system_notice_unread, message.getIsRead() == 0);
            holder.setVisible(R.id.system_notice_delete, message.isShowEdit());
            // The agree button needs both an operation flag of 1 and a non-empty invitation id,
            // because its click parses that id as an integer.
            holder.setVisible(R.id.system_notice_agree, message.getIsOperation() == 1 && !TextUtils.isEmpty(message.getRId()));
            holder.setOnClickListener(R.id.system_notice_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventBusMessage(54, position));
                }
            });
            holder.setOnClickListener(R.id.system_notice_agree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        List<Integer> target = new ArrayList<>();
                        // Integer.parseInt throws on an id that is not a number. The catch below
                        // then handles it, and nothing is posted.
                        target.add(Integer.parseInt(message.getRId()));
                        // position is the value captured when convert ran, not looked up at click
                        // time.
                        target.add(position);
                        target.add(message.getId());
                        EventBus.getDefault().post(new EventBusMessage(331, target));
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<Integer> target = new ArrayList<>();
                    target.add(message.getTypeId());
                    target.add(position);
                    target.add(message.getId());
                    EventBus.getDefault().post(new EventBusMessage(330, target));
                    // Returning true consumes the long press, so no ordinary click on the row
                    // follows it.
                    return true;
                }
            });
        } catch (Exception e) {
            // Any exception while binding goes to ExCatch, and the row may then be left partly
            // bound.
            ExCatch.handle(e);
        }
    }
}
