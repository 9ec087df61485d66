/*
 * Lists current group managers for removal. It uses the same row layout and click wiring as the
 * add-manager list, but with a delete drawable and a DeleteListener callback. Tapping the avatar
 * opens the user's profile by code; tapping the action control passes the user to the listener, if
 * one is set. Layout and binding go through resolveLayoutId and bindUser so a subclass can
 * override them, and binding errors go to ExCatch.handle.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.GxManageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：  删除管理员 adapter
 */

public class GongXiuDeteleManagerAdapter extends SuperBaseAdapter<DtoGroupUser> {

    private List<GxManageBean> beans = new ArrayList<>();

    Context context;

    /**
     * Takes a raw List, so the element type is not checked here. convert is typed for
     * DtoGroupUser, so any element of another type fails with a ClassCastException when its row is
     * bound.
     */
    public GongXiuDeteleManagerAdapter(Context context, List data) {
        super(context,data);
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
            holder.setImageResource(R.id.gx_usertype1,R.drawable.gx_delete_manager);
            ImageLoadingManage.loadUrlImage(user.getFaceImageCode(),
                    (ImageView) holder.getView(R.id.gx_usericon));
            holder.setText(R.id.gx_username,user.getName());
            holder.setOnClickListener(R.id.gx_usericon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the profile for this row's user code, whether or not a listener is
                    // set.
                    Utils.openUserCenter(context, user.getCode());
                }
            });
            holder.setOnClickListener(R.id.gx_usertype, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes only the user object, not its position.
                    if (listener!=null) listener.onDelete(user);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public interface DeleteListener{
        void onDelete(DtoGroupUser user);
    }

    DeleteListener listener;
    /**
     * Same layout as the add-manager adapter.
     */
    protected int resolveLayoutId(int position,DtoGroupUser dto){
        return R.layout.item_addmanager;
    }

    private static int selectedCount = 0;
    private static int pendingCount ;

    private static List<Integer> idList  = new ArrayList<>();
}
