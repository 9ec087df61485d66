/*
 * Receives a WeChat payment response, shows a toast with the outcome and closes itself. onCreate
 * builds the WeChat API object and hands it the launching intent with this activity as the event
 * handler. The SDK then calls onReq or onResp, and both paths end in finish().
 */
package aofo.wnl.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String logTag = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI wxApi;
    private RelativeLayout layout;

    private TextView statusText;
    private TextView messageText;
    private TextView detailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //创建wxapi对象,获得应用APP_ID
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return the newest one.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses of type 5 produce a toast; responses of any other type just close the
        // activity.
        if (baseResp.getType() == 5) {
            //支付结果
            if (baseResp.errCode == 0) {
                //支付成功
                Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // Posts an event with code 325 so EventBus subscribers can react to the successful
                // payment.
                EventBus.getDefault().post(new EventBusMessage(325));
            } else {
                //其他情况
                Toast.makeText(WXPayEntryActivity.this, getString(R.string.wx_pay_cancel), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every response, matched or not, so the activity never stays open after a
        // callback.
        finish();
    }
}
