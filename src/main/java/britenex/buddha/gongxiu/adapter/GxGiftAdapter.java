/*
 * Renders a gift ranking list. Each row shows the giver's name, sex icon, face image and gift
 * count, plus a rank marker taken only from the row's position. Positions 0 to 2 get a medal
 * image, and every later row shows its one-based rank number. The rank comes from list order
 * alone, so callers must supply items already sorted.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGiftTop;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 礼物排行列表的适配器
 */
public class GxGiftAdapter extends SuperBaseAdapter<DtoGiftTop> {
    @Override
    protected void convert(BaseViewHolder holder, DtoGiftTop item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGiftTop item) {
        return getLayoutId(position, item);
    }

    public GxGiftAdapter(Context context, List<DtoGiftTop> data) {
        super(context, data);
    }

    protected void bindItem(BaseViewHolder holder, DtoGiftTop item, int pos) {
        // The site icon is always the same gift drawable; only the sex icon varies per item.
        holder.setText(R.id.gx_eventname, item.getName())
                .setImageResource(R.id.gx_gift_sex, SexUtil.getSexIcon(item.getSex()))
                .setImageResource(R.id.gx_site_icon, R.drawable.gongxiu_gift);
        ImageLoadingManage.loadUrlImage(item.getFaceImageCode(), (ImageView) holder.getView(R.id.gift_user_icon));
        // Joining with an empty string turns the numeric count into display text.
        holder.setText(R.id.gx_site, "" + item.getNums());
        // Both rank markers are hidden first because a recycled row may still show one from an
        // earlier position. Exactly one of them is then made visible below.
        holder.setVisible(R.id.gx_gift_lingtou, false);
        holder.setVisible(R.id.gx_gift_paiming, false);
        if (pos == 0) {
            holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no1);
            holder.setVisible(R.id.gx_gift_lingtou, true);
        } else if (pos == 1) {
            holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no2);
            holder.setVisible(R.id.gx_gift_lingtou, true);
        } else if (pos == 2) {
            holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no3);
            holder.setVisible(R.id.gx_gift_lingtou, true);
        } else {
            // Positions are zero-based, so position 3 shows "4" and position 10 shows "11".
            holder.setText(R.id.gx_gift_paiming, "" + (pos + 1));
            holder.setVisible(R.id.gx_gift_paiming, true);
        }
    }

    protected int getLayoutId(int position, DtoGiftTop item) {
        return R.layout.item_gx_gift;
    }
}
