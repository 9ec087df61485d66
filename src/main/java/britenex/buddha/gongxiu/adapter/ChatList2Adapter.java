/*
 * Turns live chat messages into rows of one text view each. The list calls getItemViewLayoutId and
 * convert, which forward to resolveLayoutId and bindMessage so a subclass can override either.
 * bindMessage builds the text from the message type and the sender's user class, and for chat text
 * it colours the part up to the first colon. Any exception while binding is passed to
 * ExCatch.handle instead of being thrown.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 联网修-聊天列表 adapter
 */

public class ChatList2Adapter extends SuperBaseAdapter<DtoGetLiveMsg> {

    private Context context;
    /**
     * Set from the row at the start of each bind, so it only holds the user class of the row bound
     * last.
     */
    private int userClassId;

    public ChatList2Adapter(Context context, List<DtoGetLiveMsg> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGetLiveMsg item) {
        return resolveLayoutId(position, item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoGetLiveMsg data, final int position) {
        bindMessage(holder, data, position);
    }

    protected void bindMessage(BaseViewHolder holder, DtoGetLiveMsg data, final int position) {
        try {
            userClassId = data.getUserClassId();
            ForegroundColorSpan span = null;
            // Only type 1 (chat text) and type 6 (gift notice) are drawn; any other type sets
            // nothing on the row.
            switch (data.getMsgTypeId()) {
                case 1:
                    TextView chatlist2Text = (TextView) holder.getView(R.id.chatlist2_text);
                    // Classes -1 and 1 put a fixed string before the message, 0 puts the sender
                    // name and a colon, and 2 puts a fixed string and a dash before that. Any
                    // other class sets no text and leaves span null.
                    switch (userClassId) {
                        case -1:
                            chatlist2Text.setText(context.getString(R.string.youke) + data.getMsg());
                            span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_99));
                            break;
                        case 0:
                            chatlist2Text.setText(data.getSendName() + ":" + data.getMsg());
                            span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff510b03));
                            break;
                        case 1:
                            chatlist2Text.setText(context.getString(R.string.zhuchiren) + data.getMsg());
                            span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ffccad52));
                            break;
                        case 2:
                            chatlist2Text.setText(context.getString(R.string.net_chat_group_admin)+"-"+ data.getSendName() + ":" + data.getMsg());
                            span = new ForegroundColorSpan(context.getResources().getColor(R.color.rosepink));
                            break;
                    }
                    // The whole line is made black, then the span recolours index 0 through the
                    // first colon. For "abc:hello" the colon is at 3, so the span runs 0 to 4 and
                    // colours "abc:". With no colon, indexOf gives -1 and the span is empty.
                    if (span!=null){
                        holder.setTextColorRes(R.id.chatlist2_text, R.color.black);
                        String text = chatlist2Text.getText().toString();
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        style.setSpan(span, 0,text.indexOf(":")+1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        chatlist2Text.setText(style);
                    }
                    break;
                case 6:
                    // Only the second comma-separated field is shown. A message with no comma
                    // makes msgs[1] throw, which lands in the catch and leaves this row's text
                    // unset.
                    String[] msgs = data.getMsg().split(",");
                    // Same four user classes as chat text; only classes 0 and 2 insert the sender
                    // name.
                    switch (userClassId) {
                        case -1:
                            holder.setText(R.id.chatlist2_text, context.getString(R.string.youke_songle)+msgs[1]);
                            break;
                        case 0:
                            holder.setText(R.id.chatlist2_text, data.getSendName()+ context.getString(R.string.songle)+msgs[1]);
                            break;
                        case 1:
                            holder.setText(R.id.chatlist2_text,  context.getString(R.string.zhuchiren_songle)+msgs[1]);
                            break;
                        case 2:
                            holder.setText(R.id.chatlist2_text,  context.getString(R.string.guanliyuan_songle) + data.getSendName()+ context.getString(R.string.songle)+msgs[1]);
                            break;
                    }
                    // Gift lines use one colour whatever the user class, the same resource as the
                    // class 1 prefix.
                    holder.setTextColorRes(R.id.chatlist2_text, R.color.color_ffccad52);
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    protected int resolveLayoutId(int position, DtoGetLiveMsg dto) {
        return R.layout.adapter_chatlist2;
    }

}
