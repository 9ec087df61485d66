/*
 * Binds LightRankBean items into item_light_rank rows for a SuperBaseAdapter list, using one
 * layout for every row. The place shown comes from the row position. The face is loaded from the
 * item's image code, or from a default drawable when there is none, both with the same
 * rounded-corner transform.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.LightRankBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * Lamp ranking rows: place, face, name and number of lamps lit.
 */
public class LightRankAdapter extends SuperBaseAdapter<LightRankBean> {
    private Context context;

    public LightRankAdapter(Context context, List<LightRankBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, LightRankBean item) {
        return R.layout.item_light_rank;
    }

    @Override
    protected void convert(BaseViewHolder holder, LightRankBean item, int position) {
        try {
            // The place is position plus one, so the list order decides it: position 0 shows 1,
            // position 9 shows 10.
            holder.setText(R.id.item_rank_num, String.valueOf(position + 1));
            holder.setText(R.id.item_rank_name, item.getName() == null ? "" : item.getName());
            // The light_rank_count string is filled with the lamp count through String.format.
            holder.setText(R.id.item_rank_count, String.format(context.getString(R.string.light_rank_count), item.getLightNums()));
            ImageView face = holder.getView(R.id.item_rank_face);
            // A null or empty face code falls back to the default face drawable, with the same
            // radius 5 rounding.
            if (!TextUtils.isEmpty(item.getFaceImageCode())) {
                ImageLoadingManage.loadWithDefaultTransform(context, item.getFaceImageCode(), face, new GlideRoundTransform(context, 5));
            } else {
                ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_face_image, face, new GlideRoundTransform(context, 5));
            }
        } catch (Exception e) {
            // Any failure while binding is reported, and the row keeps whatever was set before the
            // failure.
            ExCatch.handle(e);
        }
    }
}
