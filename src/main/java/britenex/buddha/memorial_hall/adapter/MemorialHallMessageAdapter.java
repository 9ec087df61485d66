/*
 * Shows memorial-note log entries in a RecyclerView, one row per entry with an avatar, a name, a
 * short timestamp and the message text. The owner replaces the whole list through setMessages.
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which forward to
 * createMyViewHolder and bindViewHolder. An exception while binding goes to ExCatch instead of
 * propagating, so a bad entry leaves its row partly filled.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialNoteLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MemorialHallMessageAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list, separate from the caller's. Adding to or removing from the caller's
     * list has no effect on the rows until setMessages is called again.
     */
    private List<DtoMemorialNoteLogBean> messages = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public MemorialHallMessageAdapter(Context context,ItemClickListener itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clearing first makes this a replace, not an append. notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void setMessages(List<DtoMemorialNoteLogBean> messages){
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType){
        //这里根据自己定义的布局设置（包括MyViewHolder中的控件）
        View view = LayoutInflater.from(context).inflate(R.layout.item_memorial_hall_message, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(MyViewHolder holder, int position){
        try {
            DtoMemorialNoteLogBean message = messages.get(position);
            // Both branches set the image, so a recycled row never keeps an earlier entry's
            // avatar. An empty code falls back to the bundled default face, with the same
            // GlideRoundTransform(context, 4).
            if(message.getFaceImageCode()!=null&&!TextUtils.isEmpty(message.getFaceImageCode())){
                ImageLoadingManage.loadWithDefaultTransform(context, message.getFaceImageCode(),
                        holder.faceImage, new GlideRoundTransform(context, 4));
            }else{
                ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_face_image, holder.faceImage, new GlideRoundTransform(context,4));
            }
            holder.userName.setText(message.getName());
            // The display format comes from TimeUtil.toShortDateTime.
            holder.createTime.setText(TimeUtil.toShortDateTime(message.getCreateTime()));
            holder.message.setText(message.getContents());
        }catch (Exception e){
            // Any failure in this bind, such as an out-of-range position, is passed to ExCatch.
            // Fields set before the failure keep their new values.
            ExCatch.handle(e);
        }

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent,viewType);
    }

    /**
     * Looks up the row's four views once per inflated layout, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView faceImage;
        TextView userName;
        TextView createTime;
        TextView message;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            createTime = itemView.findViewById(R.id.create_time);
            message = itemView.findViewById(R.id.message);
        }
    }
}
