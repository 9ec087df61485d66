/*
 * Lists group users as candidates to become managers, each row with an avatar, a name and an
 * action control. Tapping the avatar opens that user's profile through Utils.openUserCenter with
 * the user's code. Tapping the action control hands the user to the registered AddListener.
 * getItemViewLayoutId and convert forward to resolveLayoutId and bindUser so a subclass can change
 * layout or binding, and binding errors go to ExCatch.handle.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：  添加管理员 adapter
 */

public class GongXiuAddManagerAdapter extends SuperBaseAdapter<DtoGroupUser> {

    private List<DtoGroupUser> users = new ArrayList<>();

    Context context;

    public GongXiuAddManagerAdapter(Context context, List<DtoGroupUser> data, int mode) {
        super(context,data);
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupUser item) {
        return resolveLayoutId(position,item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoGroupUser data, final int position) {
        bindUser(holder,data,position);
    }

    protected void bindUser(BaseViewHolder holder, final DtoGroupUser user, final int position){
        try {
            // The item_addmanager layout is also used by the delete-manager adapter; this drawable
            // is what differs between them.
            holder.setImageResource(R.id.gx_usertype1,R.drawable.gx_manager_yaoqing);
            ImageLoadingManage.loadUrlImage(user.getFaceImageCode(),
                    (ImageView) holder.getView(R.id.gx_usericon));
            holder.setText(R.id.gx_username,user.getName());
            holder.setOnClickListener(R.id.gx_usericon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUserCenter(context, user.getCode());
                }
            });
            // The click is attached to gx_usertype, while the image is set on gx_usertype1. With
            // no listener set, the tap does nothing.
            holder.setOnClickListener(R.id.gx_usertype, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null) listener.onAdd(user);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void setListener(AddListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only the user object, not the row position.
     */
    public interface AddListener{
        void onAdd(DtoGroupUser user);
    }


    AddListener listener;

    protected int resolveLayoutId(int position,DtoGroupUser dto){
        return R.layout.item_addmanager;
    }

    private  int limit = 5;

    private int mode;

    private static List<Integer> idList  = new ArrayList<>();
}
