/*
 * Renders the conversation list. Each row shows an avatar, a name, a preview of the last message,
 * a send time, an unread count and a sex badge. convert and getItemViewLayoutId cast each item to
 * ChatMessageBean and forward to bindMessage and getLayoutId. A row tap goes to the listener set
 * through setOnItemClickListener and hides that row's unread badge. setContentText is a static
 * helper that applies the same preview rule to any TextView.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ChatObjectListAdapter extends SuperBaseAdapter {

    private static final String TAG = "ChatObjectListAdapter";
    Context context;
    /**
     * messages is the same list reference handed to the superclass.
     */
    List<ChatMessageBean> messages;
    OnItemClickListener itemClickListener;
    private NineGridImageViewAdapter<ChatMessageBean> nineGridAdapter;

    public ChatObjectListAdapter(Context context, List messages) {
        super(context, messages);
        this.messages = messages;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindMessage(holder, (ChatMessageBean) item, position);
    }


    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (ChatMessageBean) item);
    }

    /**
     * 设置会话列表条目显示的内容，图片和语音消息显示为对应的占位文字。
     */
    public static void setContentText(Context context, ChatMessageBean temp, TextView contentTxt) {
        String content = temp.getContent();

        // Message type 2 gets the picture placeholder and type 3 the voice placeholder. The
        // content checks below can still replace the text.
        if (temp.MsgTypeId == 2) {
            content = "[" + context.getString(R.string.net_picture) + "]";
        } else if (temp.MsgTypeId == 3) {
            content = "[" + context.getString(R.string.net_voice) + "]";
        }
        // Content that mentions a .jpg or .amr file is also replaced, so a text message whose body
        // holds such a name shows as a picture or voice placeholder. .jpg is tested first.
        if (!TextUtils.isEmpty(content)) {
            if (content.contains(".jpg")) {
                content = "[" + context.getString(R.string.net_picture) + "]";
            } else if (content.contains(".amr")) {
                content = "[" + context.getString(R.string.net_voice) + "]";
            }
        }

        TextViewUtil.setText(contentTxt, content, context);
    }

    protected void bindMessage(BaseViewHolder holder, ChatMessageBean temp, int i) {
        try{
            // GroupId 0 shows the sender's face image and name. Any other value uses a drawable
            // chosen by group type, together with the group name.
            if (temp.GroupId == 0) {
                ImageView imageView = (ImageView) holder.getView(R.id.chat_object_face_url);
                ImageLoadingManage.loadUrlImage(temp.getFaceImageCode(), imageView);
                holder.setText(R.id.chat_object_name, temp.getSendName());
            } else {
                ImageView imageView = (ImageView) holder.getView(R.id.chat_object_face_url);
                // Group types 2000, 1002 and 1001 each have their own drawable, and any other type
                // falls back to the same drawable as 1001.
                if (temp.getGroupTypeId() == 2000) {
                    ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.gongxiu_group, imageView, new GlideRoundTransform(context, 6));
                } else if(temp.getGroupTypeId() == 1002){
                    ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.householder_group, imageView, new GlideRoundTransform(context, 6));

                } else if(temp.getGroupTypeId() == 1001){
                    ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.master_group, imageView, new GlideRoundTransform(context, 6));

                } else {
                    ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.master_group, imageView, new GlideRoundTransform(context, 6));

                }
                holder.setText(R.id.chat_object_name, temp.getGroupName());
            }
            // Applies the same placeholder rule as setContentText, written inline here.
            String content = temp.getContent();

            if (temp.MsgTypeId == 2) {
                content = "[" + context.getString(R.string.net_picture) + "]";
            } else if (temp.MsgTypeId == 3) {
                content = "[" + context.getString(R.string.net_voice) + "]";
            }
            if (!TextUtils.isEmpty(content)) {
                if (content.contains(".jpg")) {
                    content = "[" + context.getString(R.string.net_picture) + "]";
                } else if (content.contains(".amr")) {
                    content = "[" + context.getString(R.string.net_voice) + "]";
                }
            }
            TextView contentTxt = (TextView) holder.getView(R.id.chat_object_content);
            TextViewUtil.setText(contentTxt, content, context);
            holder.getView(R.id.chat_object)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, a tap does nothing and the badge stays. With
                            // one set, the badge is hidden at once, but the count in temp is
                            // unchanged, so a later bind shows it again unless the data is
                            // updated.
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(temp);
                                ((TextView) holder.getView(R
                                        .id.tv_unRead_numbers)).setVisibility(View.INVISIBLE);
                            }
                        }
                    });

            String sendTimeTxt = temp.getSendTime();
            holder.setText(R.id.time,
                    RelativeDateFormat.format(context, sendTimeTxt));

            // A zero count hides the badge with INVISIBLE, which keeps its layout space. Any other
            // count is shown as its decimal text.
            if (temp.getUnReadNums() == 0) {
                holder.getView(R.id.tv_unRead_numbers).setVisibility(View
                        .INVISIBLE);
            } else {
                holder.getView(R.id.tv_unRead_numbers).setVisibility(View
                        .VISIBLE);
                holder.setText(R.id.tv_unRead_numbers,
                        temp.getUnReadNums() + "");
            }
            holder.getView(R.id.chat_object).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so releasing it does not also fire
                    // the row's tap, and nothing else happens.
                    return true;
                }
            });

            holder.setBackgroundRes(R.id.sex_bg, SexUtil.getSexIcon(temp.isSex()));
        } catch (Exception e) {
            // Any failure while binding goes to ExCatch, and the steps after the failing one are
            // skipped for that row.
            ExCatch.handle(e);
        }


    }

    protected int getLayoutId(int position, ChatMessageBean item) {
        return R.layout.chat_object_list;
    }

    public interface OnItemClickListener {
        void onItemClick(ChatMessageBean message);
    }

}
