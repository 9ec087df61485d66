/*
 * Binds coupon records into rows with start and end time text, a description built from the
 * coupon's day count, and a status button whose text, background and colour depend on the status
 * code. Only status 0 gets a tap action, which posts an EventBusMessage with code 323 carrying the
 * coupon for whatever subscriber handles it. The whole bind runs inside one try block, so an
 * exception goes to ExCatch.handle and the row keeps whatever was set before the failure.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LightCouponAdapter extends SuperBaseAdapter<LightCouponBean> {
    private GCDialogNew gcDialog;
   private Context context;

    public LightCouponAdapter(Context context, List<LightCouponBean> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int position,LightCouponBean item) {
        return R.layout.item_light_coupon;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightCouponBean item, int  position) {
       try {
           if (!TextUtils.isEmpty(item.getGetTime())) {
               holder.setText(R.id.item_coupon_starttime, item.getGetTime());
           } else {
               holder.setText(R.id.item_coupon_starttime, "");

           }
           if (!TextUtils.isEmpty(item.getExpireTime())) {
               holder.setText(R.id.item_coupon_endtime, item.getExpireTime());
           } else {
               holder.setText(R.id.item_coupon_endtime, "");
           }
           // The day count is inserted into the light_coupon_desc format string; if the specifier
           // doesn't fit the value, String.format throws and the catch below takes over.
           holder.setText(R.id.item_coupon_name, String.format(context.getString(R.string.light_coupon_desc),item.getDays()));
           // Clears any old listener first, because a recycled holder may carry the status-0
           // listener from another coupon and only that branch sets a new one.
           holder.setOnClickListener(R.id.item_coupon_staus, (View.OnClickListener) null);
           // Status 0 and 1 get their own branches; any other value falls through to the last
           // style.
           if (item.getStatus()==0) {
               //未使用
               holder.setText(R.id.item_coupon_staus, context.getString(R.string.light_coupon_used_now));
               holder.setBackgroundRes(R.id.item_coupon_staus,R.drawable.shape_ffccad52_4444);
               holder.setTextColor(R.id.item_coupon_staus, ContextCompat.getColor(context,R.color.white));
               holder.setOnClickListener(R.id.item_coupon_staus, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       EventBus.getDefault().post(new EventBusMessage(323, item));
                   }
               });

           } else if (item.getStatus()==1) {
               //已使用
               holder.setBackgroundRes(R.id.item_coupon_staus,R.drawable.shape_ffc4c2be_4444o);
               holder.setTextColor(R.id.item_coupon_staus, ContextCompat.getColor(context,R.color.color_ffc4c2be));
               holder.setText(R.id.item_coupon_staus, context.getString(R.string.light_coupon_used_arealdy));
           } else {
               //过期
               holder.setBackgroundRes(R.id.item_coupon_staus,R.drawable.shape_ffc4c2be_4444o);
               holder.setTextColor(R.id.item_coupon_staus, ContextCompat.getColor(context,R.color.color_ffc4c2be));

               holder.setText(R.id.item_coupon_staus, context.getString(R.string.light_coupon_expire));

           }
           //隐藏最后一条的分割线
           if (position == mData.size() - 1) {
               holder.setVisible(R.id.item_bottom_line_match, false);
           } else {
               // Rows other than the last show the divider again, which a recycled holder needs if
               // it had it hidden; e.g. with 5 coupons only position 4 hides it.
               holder.setVisible(R.id.item_bottom_line_match, true);
           }
       }catch (Exception e){
          ExCatch.handle(e);
       }
    }

}
