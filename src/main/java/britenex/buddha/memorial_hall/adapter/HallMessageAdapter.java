/*
 * Shows memorial messages, one row per DtoMemorialNoteLogBean, each with the author's face, name,
 * creation time and text. setItems replaces the held list and refreshes the view. The view-holder
 * callbacks pass their work to newViewHolder and bindViewHolder, and rows have no click handling.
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
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块:留言适配器
 */
public class HallMessageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own copy of the rows, replaced as a whole by setItems.
     */
    private List<DtoMemorialNoteLogBean> beans = new ArrayList<>();

    public HallMessageAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DtoMemorialNoteLogBean> beans) {

        // Clearing first makes a new call replace the rows rather than append to them; a null list
        // makes addAll throw.
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    public MyViewHolder newViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_hall_message, parent, false);
        return new MyViewHolder(view);
    }


    public void bindViewHolder(final MyViewHolder holder, final int position) {
        DtoMemorialNoteLogBean bean = beans.get(position);
        // A face code that is null or empty falls back to the default_face_image drawable, so a
        // recycled row never keeps an earlier author's face.
        if (bean.getFaceImageCode()!=null&&!TextUtils.isEmpty(bean.getFaceImageCode())){
            // Both branches use GlideRoundTransform with the radius argument 4, so real faces and
            // the default face get the same corners.
            ImageLoadingManage.loadWithDefaultTransform(context, bean.getFaceImageCode(), holder.faceImage, new GlideRoundTransform(context,4));
        }else {
            ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_face_image, holder.faceImage, new GlideRoundTransform(context,4));
        }
        // The texts are set on every bind, which replaces whatever a recycled holder showed
        // before.
        holder.userName.setText(bean.getName());
        holder.createTime.setText(bean.getCreateTime());
        holder.messageContent.setText(bean.getContents());
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView userName, createTime, messageContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            createTime = itemView.findViewById(R.id.create_time);
            messageContent = itemView.findViewById(R.id.message_content);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder = newViewHolder(viewGroup, i);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }
}
