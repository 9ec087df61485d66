/*
 * Binds the user's light records into rows with image, names, blessing, dates, price and three
 * actions: renew, view details and view certificate. The renew button appears only when the
 * adapter-wide payEnabled flag is on, the record's status is 1, and its end time passes two
 * DateUtil checks against now. The finished or unfinished marker follows the first of those
 * checks. Renew taps post an EventBusMessage with code 326 for a subscriber, while the two view
 * actions open web pages keyed by the record id.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.light.widget.LightRenewDialog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TimeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LightMyRecordAdapter extends SuperBaseAdapter<LightRecordBean> {
    private GCDialogNew gcDialog;
   private   SystemSwitchSetPresenter  switchPresenter;
    /**
     * Read during convert, so after changing it the caller must have rows rebound for the renew
     * button to follow.
     */
    private boolean payEnabled=false;
    private LightRenewDialog renewDialog;
    Context context;

    public boolean getPayEnabled() {
        return payEnabled;
    }

    public void setPayEnabled(boolean payEnabled) {
        this.payEnabled = payEnabled;
    }

    public LightMyRecordAdapter(Context context, List<LightRecordBean> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int position,LightRecordBean item) {
        return R.layout.item_light_my_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightRecordBean item, int  position) {

       try {
           ImageLoadingManage.loadWithFallback(context, item.getPicUrl1(), (ImageView) holder.getView(R.id.light_record_buddha),R.drawable.default_image);
           if (!TextUtils.isEmpty(item.getBuddha())) {
               holder.setText(R.id.item_light_owner, item.getBuddha());
           } else {
               holder.setText(R.id.item_light_owner, "");
           }
           if (!TextUtils.isEmpty(item.getBlessContents())) {
               holder.setText(R.id.item_light_bless, item.getBlessContents());
           } else {
               holder.setText(R.id.item_light_bless, "");

           }
           if (!TextUtils.isEmpty(item.getToUserName())) {
               holder.setText(R.id.merit_host, item.getToUserName());
           } else {
               holder.setText(R.id.merit_host, "");

           }
           if (!TextUtils.isEmpty(item.getStartTime())) {
               holder.setText(R.id.item_light_starttime, TimeUtil.toDotDate(item.getStartTime()));
           } else {
               holder.setText(R.id.item_light_starttime, "");
           }
           //后台配置开放续费，开放续费且时间在当前日期和到期日一周内的订单才有续费按钮
           if (!TextUtils.isEmpty(item.getEndTime())) {
               holder.setText(R.id.item_light_endtime, TimeUtil.toDotDate(item.getEndTime()));
               //是否未结束
               boolean end;
               // end is true when DateUtil.isDiffAtLeast finds at least 1 unit between now and the
               // end time; now is formatted with the same dateTimeFormat that is passed in.
               if (DateUtil.isDiffAtLeast(DateUtil.formatNow(DateUtil.dateTimeFormat), item.getEndTime(), 1, DateUtil.dateTimeFormat, 1)) {
                   //未结束
                   end = true;

               } else {
                   //已结束
                   end = false;
               }
               //一周内即将结束，且开放续费，且状态为1
               if (!DateUtil.isDiffAtLeast(DateUtil.formatNow(DateUtil.dateTimeFormat), item.getEndTime(), 10080, DateUtil.dateTimeFormat, 1)&&end
                       &&payEnabled&&item.getStatus()==1) {
                   // Reached when the 10080 check above fails while end is true, payEnabled is on
                   // and status is 1; 10080 is 7 × 24 × 60, matching the one-week window in the
                   // comment if the unit is minutes.
                   holder.getView(R.id.item_light_pay).setVisibility(View.VISIBLE);
               } else {
                   holder.getView(R.id.item_light_pay).setVisibility(View.INVISIBLE);
               }
               if (!end) {
                   holder.setVisible(R.id.gongdeng_finish,true);
                   holder.setVisible(R.id.gongdeng_unfinish,false);
               } else {
                   holder.setVisible(R.id.gongdeng_finish,false);
                   holder.setVisible(R.id.gongdeng_unfinish,true);
               }
           } else {
               holder.setText(R.id.item_light_endtime, "");
               holder.getView(R.id.item_light_pay).setVisibility(View.INVISIBLE);
           }
           // The stored cost is divided by 100 before the yuan string is appended; e.g. a cost of
           // 1800 shows as 18 followed by that string when costMoney is an integer.
           holder.setText(R.id.item_light_price, item.getCostMoney() / 100 + context.getString(R.string.yuan));
           // The listener is set on every row, but the button is only visible, and so tappable,
           // when the renew conditions above held.
           holder.setOnClickListener(R.id.item_light_pay, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   EventBus.getDefault().post(new EventBusMessage(326, item));
               }
           });

           holder.setOnClickListener(R.id.item_light_check_detail, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The click runs long after convert's try block has returned, so it needs its
                   // own catch for failures while building the URL or starting the activity.
                   try {
                       String url = "https://wx.lamp-service.example/temple/lampview.html?lid=" + item.getId();
                       url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context));
                       WebCommonActivity.start(context, context.getString(R.string.my_light), url, true, false);
                   } catch (Exception e) {
                       ExCatch.handle(e);
                   }
               }
           });
           holder.setOnClickListener(R.id.item_light_check_certificate, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       String url = "https://wx.lamp-service.example/temple/gdzs.html?lid=" + item.getId();
                       url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context));
                       // The same URL is passed for both of the activity's URL arguments.
                       PayCertificateWebActivity.start(context, context.getString(R.string.certificate), url, url, false, true);
                   } catch (Exception e) {
                       ExCatch.handle(e);
                   }
               }
           });

           //隐藏最后一条的分割线
           if (position == mData.size() - 1) {
               holder.setVisible(R.id.item_bottom_line_match, false);
           } else {
               // Every other row shows the divider again, so a recycled holder doesn't keep it
               // hidden.
               holder.setVisible(R.id.item_bottom_line_match, true);
           }
       }catch (Exception e){
         ExCatch.handle(e);
       }

    }


}
