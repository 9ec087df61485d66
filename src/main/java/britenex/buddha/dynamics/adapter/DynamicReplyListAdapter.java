package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under a dynamic or a comment, one "name: text" line each. Unless showAll is set only
 * the first MAX_SHOWN are listed, followed by a line telling how many there are in all.
 */
public class DynamicReplyListAdapter extends RecyclerView.Adapter<DynamicReplyListAdapter.ReplyHolder> {
    private static final int MAX_SHOWN = 3;

    public interface OnItemClickListenerInterface {
        /**
         * position is the tapped reply, or the count of shown replies for the "all" line.
         */
        void onItemClick(int position);
    }

    private final Context context;
    private final List<DynamicReplyItemModel> replies;
    private final int total;
    private final boolean showAll;
    private OnItemClickListenerInterface listener;
    /** Told about a long press on a reply; the comment list uses it to delete the user's own. */
    OnItemClickListenerInterface longClickListener;

    public DynamicReplyListAdapter(Context context, List<DynamicReplyItemModel> replies, int total, boolean showAll) {
        this.context = context;
        this.replies = replies == null ? new ArrayList<DynamicReplyItemModel>() : replies;
        this.total = total;
        this.showAll = showAll;
    }

    public void setOnItemClickListener(OnItemClickListenerInterface listener) {
        this.listener = listener;
    }

    private int shownCount() {
        return showAll ? replies.size() : Math.min(MAX_SHOWN, replies.size());
    }

    private boolean hasAllLine() {
        return !showAll && total > shownCount();
    }

    @Override
    public int getItemCount() {
        return shownCount() + (hasAllLine() ? 1 : 0);
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_reply_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, final int position) {
        if (position < shownCount()) {
            DynamicReplyItemModel reply = replies.get(position);
            holder.text.setText(Utils.convertChinese(reply.getUserName()) + ": " + Utils.convertChinese(reply.getContents()));
        } else {
            holder.text.setText(String.format(context.getString(R.string.dynamic_reply_all), total));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener == null || position >= shownCount()) {
                    return false;
                }
                longClickListener.onItemClick(position);
                return true;
            }
        });
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReplyHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_dynamic_reply_text);
        }
    }
}
