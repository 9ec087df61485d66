package britenex.buddha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.constant.UrlSet;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first: the partner's on the left with the partner's
 * picture, the user's own on the right. A text shows as text, a picture (type 2 or 4) as the
 * picture, a voice (type 1 or 3) as its length with a play mark (iv_pay). Tapping a message goes
 * to the listener.
 */
public class ChatDetailAdapter extends BaseAdapter {

    public interface OnItemClickLitener {
        void onFileClick(View item, int position);
    }

    private final Context context;
    private final ChatMessageBean partner;
    private final String myFaceImageCode;
    private final List<ChatMessageBean> messages = new ArrayList<>();
    private OnItemClickLitener listener;

    /**
     * partner holds the other side's name and picture; myFaceImageCode is the user's picture,
     * null for the signed-in user's own.
     */
    public ChatDetailAdapter(Context context, ChatMessageBean partner, String myFaceImageCode) {
        this.context = context;
        this.partner = partner;
        this.myFaceImageCode = myFaceImageCode != null ? myFaceImageCode
                : UserInfo.isLogin() ? MainApplication.userInfo.getFaceImageCode() : "";
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    public List<ChatMessageBean> getList() {
        return messages;
    }

    /**
     * A message just written or received goes to the end.
     */
    public void addMessage(ChatMessageBean message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void appendMessages(List<ChatMessageBean> newMessages) {
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    /**
     * An older page read from the database goes in front.
     */
    public void insertHistory(List<ChatMessageBean> history) {
        messages.addAll(0, history);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_detail, parent, false);
        }
        final View item = convertView;
        ChatMessageBean message = messages.get(position);
        boolean mine = message.isFromMe();

        ((TextView) item.findViewById(R.id.chat_item_time)).setText(message.getSendTime());
        LinearLayout row = (LinearLayout) item.findViewById(R.id.chat_item_bubble_row);
        row.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        ImageView face = (ImageView) item.findViewById(R.id.chat_item_face);
        View bubble = item.findViewById(R.id.chat_item_bubble);
        TextView state = (TextView) item.findViewById(R.id.chat_item_state);
        // The picture stands on the outer side of the bubble, the failed mark on the inner side.
        row.removeAllViews();
        if (mine) {
            row.addView(state);
            row.addView(bubble);
            row.addView(face);
        } else {
            row.addView(face);
            row.addView(bubble);
            row.addView(state);
        }
        ImageLoadingManage.loadUrlImage(mine ? myFaceImageCode : partner == null ? "" : partner.getFaceImageCode(), face);
        state.setText(mine && message.getState() == 3 ? context.getString(R.string.chat_item_failed) : "");

        TextView content = (TextView) item.findViewById(R.id.chat_item_content);
        ImageView image = (ImageView) item.findViewById(R.id.chat_item_image);
        ImageView voice = (ImageView) item.findViewById(R.id.iv_pay);
        int type = message.getMsgTypeId();
        voice.setVisibility(View.GONE);
        if (type == 2 || type == 4) {
            content.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            String path = !TextUtils.isEmpty(message.getLocalPath()) ? message.getLocalPath()
                    : UrlSet.FILE_DOWN_PHOTO + message.getContent();
            ImageLoadingManage.loadWithGlide(context, path, image);
        } else if (type == 1 || type == 3) {
            image.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            voice.setVisibility(View.VISIBLE);
            content.setText(String.format(context.getString(R.string.chat_item_voice), message.getAmrSecond()));
        } else {
            image.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(message.getContent());
        }
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFileClick(item, position);
                }
            }
        });
        return item;
    }
}
