/*
 * Lists group members with face, name, relation memo, click total and creation time, and gives
 * each row one action label whose meaning depends on mode. In mode 100 the label follows each
 * member's group class id. In any other mode only the row whose member code matches
 * MainApplication.userInfo shows the exit label. setMode only stores the value, so the caller must
 * set it before setItems, or refresh afterwards, for the labels to follow. Taps on the label go to
 * the ItemClickListener with the row position and bean.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class ClubManagementAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * As an int field it starts at 0, so until setMode(100) is called every row takes the
     * current-user branch.
     */
    private int mode;
    private List<DtoMemorialGroupUserBean> beans = new ArrayList<>();
    ItemClickListener itemClickListener;

    public ClubManagementAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not call notifyDataSetChanged, so rows that are already bound keep their old label
     * until they are rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setItems(List<DtoMemorialGroupUserBean> beans) {

        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_club_managent, parent, false);
        return new MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        final DtoMemorialGroupUserBean bean = beans.get(position);
        ImageLoadingManage.loadWithDefaultTransform(context, bean.getFaceImageCode(), holder.faceImage, new GlideCircleTransform(context));
        holder.userName.setText(bean.getName());
        holder.relationship.setText(bean.getRelationMemo());
        // The empty-string prefix makes the number reach setText as text; an int passed alone
        // would be read as a string resource id.
        holder.clickNum.setText("" + bean.getTotalClick());
        holder.createTime.setText(bean.getCreateTime());

        // 100: 管理者模式，按成员身份显示解散或移除
        if (mode == 100) {
            // Group class 100 gets the dissolve label and 900 the remove label. For other class
            // ids the status is hidden.
            switch (bean.getGroupClassId()) {
                case 100:
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(context.getString(R.string.dissolve_group));
                    break;

                case 900:
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(context.getString(R.string.remove_group));
                    break;

                default:
                    holder.status.setVisibility(View.GONE);
                    break;
            }
        } else if (bean.getCode().equals(MainApplication.userInfo.getCode())) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(context.getString(R.string.exit_group));
        } else {
            // Set explicitly because holders are recycled and could still show a label from an
            // earlier row.
            holder.status.setVisibility(View.GONE);
        }

        // Every row gets the listener, but a GONE status view takes no taps, so only rows with a
        // visible label reach the callback. The callback gets the position and bean, not the
        // action, so it decides the action itself.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, bean);
            }
        });

    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView userName, relationship, clickNum, status,createTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            relationship = itemView.findViewById(R.id.relationship);
            clickNum = itemView.findViewById(R.id.click_num);
            status = itemView.findViewById(R.id.status);
            createTime = itemView.findViewById(R.id.create_time);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder = newViewHolder(viewGroup, i);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }
}
