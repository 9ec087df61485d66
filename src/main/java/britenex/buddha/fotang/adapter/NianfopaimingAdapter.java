/*
 * Shows a ranking of users from DtoChantBuddhaTop entries through the SuperBaseAdapter base, which
 * calls convert and getItemViewLayoutId for each entry. bindItem fills each row with the name, a
 * sex icon, a formatted total count and an avatar, marks the rank by list position, and opens the
 * user's page on tap. Any exception while binding goes to ExCatch.handleException instead of
 * reaching the list.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DtoChantBuddhaTop;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class NianfopaimingAdapter extends SuperBaseAdapter {
    Context context;

    public NianfopaimingAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (DtoChantBuddhaTop) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (DtoChantBuddhaTop) item);
    }


    /**
     * Every row uses the same layout.
     */
    protected int resolveLayoutId(int position, DtoChantBuddhaTop gift) {
        return R.layout.item_gx_gift;
    }

    protected void bindItem(BaseViewHolder holder, final DtoChantBuddhaTop top, final int position) {
        // The try covers all of the binding, so a failure leaves the row partly filled instead of
        // crashing the list.
        try {
            holder.setText(R.id.gx_eventname, top.getName());
            holder.setImageResource(R.id.gx_site_icon, R.drawable.nianfo_ranking);
            holder.setImageResource(R.id.gx_gift_sex, SexUtil.getSexIcon(top.getSex()));
            // Total times go through Utils.formatCountWan with the adapter's context before they
            // are shown.
            holder.setText(R.id.gx_site, "" + Utils.formatCountWan(context, top.getTotalTimes()));
            Log.d("devtester", "position" + position);
            // Loads the avatar from the user's image code into this row's image view, replacing
            // whatever a recycled row showed before.
            ImageLoadingManage.loadUrlImage(top.getFaceImageCode(), (ImageView) holder.getView(R.id.gift_user_icon));

            // Rank comes from list position, so the list must already be in rank order. Positions
            // 0 to 2 show medal images; later rows show position + 1 as text, so position 3 shows
            // "4". Each branch sets the visibility of both views because rows are reused.
            if (position == 0) {
                holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no1)
                        .setVisible(R.id.gx_gift_lingtou, true)
                        .setVisible(R.id.gx_gift_paiming, false);
            } else if (position == 1) {
                holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no2)
                        .setVisible(R.id.gx_gift_lingtou, true)
                        .setVisible(R.id.gx_gift_paiming, false);
            } else if (position == 2) {
                holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no3)
                        .setVisible(R.id.gx_gift_lingtou, true)
                        .setVisible(R.id.gx_gift_paiming, false);
            } else {
                holder.setText(R.id.gx_gift_paiming, "" + (position + 1))
                        .setVisible(R.id.gx_gift_paiming, true)
                        .setVisible(R.id.gx_gift_lingtou, false);
            }


            // Opens OtherUserCenterActivity for the tapped user, passing the user's code under the
            // "user_code" extra.
            holder.setOnClickListener(R.id.gx_gift_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", top.getCode()));
                }
            });
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }
}
