/*
 * Binds each comment row of a SuperBaseAdapter list and gives each comment a nested
 * DynamicReplyListAdapter for its replies. Taps on the text, the thumb and a reply go to one
 * CommentApterLisenter set by the owner. Long presses for deletion are posted on EventBus instead,
 * so only a subscribed screen receives them. Every callback carries the position that convert was
 * given when the row was bound. All binding runs inside a try, so a failing row is reported
 * through ExCatch instead of crashing the list.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a dynamic's detail page, each with its replies. Tapping a comment replies to it,
 * tapping a reply replies to that reply, the thumb likes the comment. A long press on the user's
 * own comment or reply asks to delete it (EventBus 115 with [commentId, commentPos], 114 with
 * [commentId, commentPos, replyId, replyPos]).
 */
public class DynamicCommentListAdapter extends SuperBaseAdapter<DynamicCommentItemModel> {

    /**
     * Callbacks the owning screen implements. Each one is skipped while no listener is set.
     */
    public interface CommentApterLisenter {
        /**
         * Tap on a comment's text; pos is the row's adapter position at bind time.
         */
        void onCommentReply(DynamicCommentItemModel comment, int pos);

        /**
         * Thumb tap. The adapter changes nothing itself; the icon state is read from getIsThumb
         * only when the row is bound again.
         */
        void onCommentThumb(DynamicCommentItemModel comment, int pos);

        /**
         * Tap on a reply; replyPos indexes the comment's reply list, since all replies are shown.
         */
        void onReplyClick(int commentPos, int replyPos);
    }

    /**
     * Kept for the nested reply lists, which need a context for their adapter and layout manager.
     */
    private final Context context;
    /**
     * May be null; every forwarding click checks it first.
     */
    private CommentApterLisenter listener;

    public DynamicCommentListAdapter(Context context, List<DynamicCommentItemModel> comments) {
        super(context, comments);
        this.context = context;
    }

    public void setListener(CommentApterLisenter listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, DynamicCommentItemModel item) {
        return R.layout.item_dynamic_comment_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DynamicCommentItemModel comment, final int position) {
        try {
            TextView title = holder.getView(R.id.item_dynamic_comment_title);
            // The title line is hidden when empty, so a plain comment shows no gap above it.
            title.setVisibility(TextUtils.isEmpty(comment.title) ? View.GONE : View.VISIBLE);
            title.setText(comment.title);
            ImageLoadingManage.loadUrlImage(comment.getFaceImageCode(), (ImageView) holder.getView(R.id.item_dynamic_comment_face));
            holder.setText(R.id.item_dynamic_comment_name, Utils.convertChinese(comment.getName()));
            holder.setText(R.id.item_dynamic_comment_time, comment.getCreateTime());
            holder.setText(R.id.item_dynamic_comment_content, Utils.convertChinese(comment.getContents()));
            holder.setText(R.id.item_dynamic_comment_thumb_num, String.valueOf(comment.getTotalThumbs()));
            // The thumb icon is selected only when getIsThumb is exactly 1.
            holder.getView(R.id.item_dynamic_comment_thumb_icon).setSelected(comment.getIsThumb() == 1);
            // The "more" marker follows the model's showMoreHotComment flag.
            holder.setVisible(R.id.item_dynamic_comment_more, comment.showMoreHotComment);

            holder.getView(R.id.item_dynamic_comment_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentReply(comment, position);
                    }
                }
            });
            holder.getView(R.id.item_dynamic_comment_thumb_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentThumb(comment, position);
                    }
                }
            });
            // The long press is set on the whole row. It returns false for other users' comments
            // so the press is not consumed, and it posts nothing for them.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (comment.getIsMy() != 1) {
                        return false;
                    }
                    // Payload order is [commentId, position]. The receiver has to read the entries
                    // by index.
                    List<Integer> target = new ArrayList<>();
                    target.add(comment.getId());
                    target.add(position);
                    EventBus.getDefault().post(new EventBusMessage(115, target));
                    return true;
                }
            });
            // Replies are bound last into the row's own nested list.
            bindReplys(holder, comment, position);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Hides the nested list and returns for a null or empty reply list. Otherwise it builds a
     * fresh adapter and layout manager on every bind, so a recycled row never keeps another
     * comment's replies.
     */
    private void bindReplys(BaseViewHolder holder, final DynamicCommentItemModel comment, final int commentPos) {
        RecyclerView replyList = holder.getView(R.id.item_dynamic_comment_replys);
        final List<DynamicReplyItemModel> replys = comment.getReplys();
        if (replys == null || replys.size() == 0) {
            replyList.setVisibility(View.GONE);
            return;
        }
        replyList.setVisibility(View.VISIBLE);
        // Total equals the list size and showAll is true, so every reply is listed and the reply
        // adapter adds no "all" line.
        DynamicReplyListAdapter replyAdapter = new DynamicReplyListAdapter(context, replys, replys.size(), true);
        replyAdapter.setOnItemClickListener(new DynamicReplyListAdapter.OnItemClickListenerInterface() {
            @Override
            public void onItemClick(int replyPos) {
                if (listener != null) {
                    listener.onReplyClick(commentPos, replyPos);
                }
            }
        });
        // Set through the package-visible field because the reply adapter has no setter for it.
        // The reply adapter calls it only for shown reply positions, so replyPos safely indexes
        // replys.
        replyAdapter.longClickListener = new DynamicReplyListAdapter.OnItemClickListenerInterface() {
            @Override
            public void onItemClick(int replyPos) {
                DynamicReplyItemModel reply = replys.get(replyPos);
                // Only the user's own replies, getIsMy == 1, produce a delete request.
                if (reply.getIsMy() == 1) {
                    List<Integer> target = new ArrayList<>();
                    target.add(comment.getId());
                    target.add(commentPos);
                    target.add(reply.getId());
                    target.add(replyPos);
                    // Payload order is [commentId, commentPos, replyId, replyPos]; a comment with
                    // id 7 at row 2 and a reply with id 40 at index 0 posts [7, 2, 40, 0].
                    EventBus.getDefault().post(new EventBusMessage(114, target));
                }
            }
        };
        replyList.setLayoutManager(new LinearLayoutManager(context));
        replyList.setAdapter(replyAdapter);
    }
}
