/*
 * Shows a list of Fans with avatar, name, sex icon and signature, plus a check image that toggles
 * each fan's selection. A toggle updates both the fan's own select flag and the selectedUsers
 * collection of the host GongXiuFocusFansActivity, so the context must be that activity. It then
 * posts EventBus message 76 so listeners can react to the new selection. In selectMode 1 at most
 * five fans can be selected.
 */
package britenex.buddha.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitationAdapter extends SuperBaseAdapter {
    final Context context;
    /**
     * With 1, a new selection is refused once five users are selected; any other value puts no
     * limit on the count.
     */
    int selectMode;
    public InvitationAdapter(Context context, List<Fans> datas,int selectMode) {
        super(context, datas);
        this.context = context;
        this.selectMode=selectMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindView(holder, (Fans) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (Fans) item);
    }

    protected void bindView(final BaseViewHolder holder,final Fans fans, int position) {
        try {
            // The check image is reset from the fan's flag on every bind, so recycled rows show
            // the correct state.
            if (fans.isSelect()){
                holder.setImageResource(R.id.item_image_delete,R.drawable.gx_add_gou2);
            }else {
                holder.setImageResource(R.id.item_image_delete,R.drawable.gx_add_gou1);
            }
            ImageLoadingManage.loadUrlImage(fans.getFaceImageCode(),(ImageView)holder.getView(R.id.img_user_photo));
            holder.setText(R.id.item_user_name,fans.getName())
                    .setBackgroundRes(R.id.item_user_sex, SexUtil.getSexIcon(fans.getSex()))
                    .setText(R.id.item_user_merit,fans.getSignFaith())
                    .setOnClickListener(R.id.item_image_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cast happens at click time; a different context type throws
                            // ClassCastException here, outside the try in bindView.
                            GongXiuFocusFansActivity activity= (GongXiuFocusFansActivity) context;

                            // Deselecting clears the flag and removes the code together, keeping
                            // the fan and selectedUsers in step.
                            if (fans.isSelect()){
                                holder.setImageResource(R.id.item_image_delete,R.drawable.gx_add_gou1);
                                fans.setSelect(false);
                                activity.selectedUsers.remove(fans.getCode());
                            }else {
                                // This is an exact equality check, so a tap on a sixth fan returns
                                // silently. The icon does not change and no event is posted.
                                if (activity.selectedUsers.size()==5 && selectMode==1){
                                    return;
                                }
                                holder.setImageResource(R.id.item_image_delete,R.drawable.gx_add_gou2);
                                fans.setSelect(true);

                                activity.selectedUsers.add(fans.getCode());
                            }
                            // Posted after both select and deselect, but not when the limit check
                            // returned early.
                            EventBus.getDefault().post(new EventBusMessage(76));
                        }
                    });

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    protected int getLayoutId(int position, Fans obj) {
        return R.layout.adapter_invitation;
    }
}
