/*
 * Lists group members on a management screen. For each row it chooses which of avatar, name,
 * promote button and delete button are visible, based on the screen mode and the member's manager
 * type, and colours the name by group class. Tapping the avatar opens GxManageUserActivity with
 * the member and the group id. Tapping promote or delete calls the single EndListener without
 * saying which row was tapped. getItemViewLayoutId and convert forward to resolveLayoutId and
 * bindUser, and binding errors go to ExCatch.handle.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * desc：  社群管理 adapter
 */

public class GongXiuManageAdapter extends SuperBaseAdapter<DtoGroupUser> {

    Context context;

    /**
     * mode and gongxiuId are fixed for the adapter's life: mode picks the visibility rules, and
     * gongxiuId is sent with every avatar click.
     */
    public GongXiuManageAdapter(Context context, List<DtoGroupUser> data, int mode, int gongxiuId) {
        super(context,data);
        this.context = context;
        this.mode = mode;
        this.gongxiuId =  gongxiuId;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupUser item) {
        return resolveLayoutId(position,item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoGroupUser data, final int position) {
        bindUser(holder, data, position);
    }

    protected void bindUser(BaseViewHolder holder, final DtoGroupUser user, final int position){
        try {
            // In modes 1 and 2, manager type 0 shows avatar and name only, type 2 shows only
            // delete, and type 3 shows only promote. Example: mode 2 with type 3 makes
            // gx_manager_up the only visible control.
            if (mode==1||mode==2){
                // Manager types other than 0, 2 and 3 get no visibility calls, so those views keep
                // whatever visibility they already had.
                if (user.getManagerType()==0){
                    holder.setVisible(R.id.gx_manager_icon,true);
                    holder.setVisible(R.id.gx_manager_name,true);
                    holder.setVisible(R.id.gx_manager_up,false);
                    holder.setVisible(R.id.gx_manager_delete,false);
                }else if (user.getManagerType()==2){
                    holder.setVisible(R.id.gx_manager_icon,false);
                    holder.setVisible(R.id.gx_manager_name,false);
                    holder.setVisible(R.id.gx_manager_up,false);
                    holder.setVisible(R.id.gx_manager_delete,true);
                }else if (user.getManagerType()==3){
                    holder.setVisible(R.id.gx_manager_icon,false);
                    holder.setVisible(R.id.gx_manager_name,false);
                    holder.setVisible(R.id.gx_manager_up,true);
                    holder.setVisible(R.id.gx_manager_delete,false);
                }
            }else {
                // In any other mode, type 0 shows avatar and name, and types 2 and 3 hide all four
                // views, so no action is offered.
                if (user.getManagerType()==0){
                    holder.setVisible(R.id.gx_manager_icon,true);
                    holder.setVisible(R.id.gx_manager_name,true);
                    holder.setVisible(R.id.gx_manager_up,false);
                    holder.setVisible(R.id.gx_manager_delete,false);
                }else if (user.getManagerType()==2){
                    holder.setVisible(R.id.gx_manager_icon,false);
                    holder.setVisible(R.id.gx_manager_name,false);
                    holder.setVisible(R.id.gx_manager_up,false);
                    holder.setVisible(R.id.gx_manager_delete,false);
                }else if (user.getManagerType()==3){
                    holder.setVisible(R.id.gx_manager_icon,false);
                    holder.setVisible(R.id.gx_manager_name,false);
                    holder.setVisible(R.id.gx_manager_up,false);
                    holder.setVisible(R.id.gx_manager_delete,false);
                }
            }

            ImageLoadingManage.loadUrlImage(user.getFaceImageCode(),
                    (ImageView) holder.getView(R.id.gx_manager_icon));
            // Group class 100 gets a red name and every other class gets dim gray; the name text
            // is the same in both branches.
            if (user.getGroupClassId()==100){
                holder.setTextColor(R.id.gx_manager_name, context.getResources().getColor(R.color.red));
                holder.setText(R.id.gx_manager_name,user.getName());
            }else {
                holder.setTextColor(R.id.gx_manager_name, context.getResources().getColor(R.color.dimgray));
                holder.setText(R.id.gx_manager_name,user.getName());
            }
            holder.setOnClickListener(R.id.gx_manager_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The member is put in the Intent as an extra, so DtoGroupUser must be
                    // Serializable or Parcelable. The keys are "GongXiuManage_GxManageUser" for
                    // the member and "gongxiuid" for the group id.
                    context.startActivity(new Intent(context, GxManageUserActivity.class)
                            .putExtra("GongXiuManage_GxManageUser", user)
                            .putExtra("gongxiuid", gongxiuId));
                }
            });
            holder.setOnClickListener(R.id.gx_manager_up, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the tap is ignored.
                    if (listener!=null  ) listener.onUp();
                }
            });
            holder.setOnClickListener(R.id.gx_manager_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null) listener.onDelete();
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    protected int resolveLayoutId(int position,DtoGroupUser dto){
        return R.layout.item_gx_manage;
    }

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    public interface EndListener{
        void onUp();
        void onDelete();
    }


    private int mode;

    EndListener listener;

    int gongxiuId ;
}
