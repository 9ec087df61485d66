/*
 * Empty subclass, so all WeChat callback handling comes from WXCallbackActivity.
 */
package aofo.wnl.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
