/*
 * Binds each group user to a name label and a face image in a single item layout, and opens a user
 * management screen when the face is tapped. The group id given at construction is shared by all
 * rows. It is sent along with the tapped user in the launch intent.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功修管理 功修人员姓名与头像的适配器
 */
public class GongXiuPersonAdapter extends SuperBaseAdapter<DtoGroupUser> {
    /**
     * Set once in the constructor and sent unchanged with every tap, whichever row was tapped.
     */
    int gongXiuId;
    Context  context;
    @Override
    protected void convert(BaseViewHolder holder, DtoGroupUser item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupUser item) {
        return getLayoutId(position, item);
    }

    public GongXiuPersonAdapter(Context context, List<DtoGroupUser> data, int gogongXiuId) {
        super(context, data);
        this.context=context;
        gongXiuId=gogongXiuId;
    }

    /**
     * The click listener is set again on every bind and captures the final item. A recycled view
     * therefore always launches with the row it currently shows.
     */
    protected void bindItem(BaseViewHolder holder, final DtoGroupUser item, int position) {
        holder.setText(R.id.gx_manager_name, item.getName());
        String fcaeUrl = item.getFaceImageCode();
        ImageLoadingManage.loadUrlImage(fcaeUrl,(ImageView)holder.getView(R.id.gx_manager_icon));
        holder.setOnClickListener(R.id.gx_manager_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen must read the user under "GongXiuManage_GxManageUser" and the
                // group id under "gongxiuid"; these keys must match on both sides.
                context.startActivity(new Intent(context,GxManageUserActivity.class)
                        .putExtra("GongXiuManage_GxManageUser",item)
                .putExtra("gongxiuid",gongXiuId));

            }
        });
    }

    /**
     * Every row uses the same layout whatever its position or item.
     */
    protected int getLayoutId(int position, DtoGroupUser item) {
        return R.layout.item_gx_manage;
    }
}
