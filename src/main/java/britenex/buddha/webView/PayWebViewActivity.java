/*
 * Runs a payment for an order passed in the launching Intent, either by launching a WeChat mini
 * program or by loading the order's post URL in a WebView and redirecting that page's navigations
 * to WeChat or Alipay. onCreate reads the extras and starts GetPrimevalId on a background
 * executor. When that task ends, onPostExecute stores the mini-program id and product name and
 * calls startPay; within this class that is the only call to startPay. startPay configures the
 * WebView and then picks the route from the post URL and payType. The WebViewClient and startPay
 * read the same order, payType, payGdrsId and productName fields, and onDestroy cancels the task
 * and tears down the WebView and cookies.
 */
package britenex.buddha.webView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.OrderCreateBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ChannelUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

public class PayWebViewActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;

    /**
     * Read from the "data" extra; when it is null, startPay returns right after configuring the
     * WebView.
     */
    OrderCreateBean order;
    /**
     * Created in onCreate and used to send every mini-program launch request in this class.
     */
    IWXAPI wxApi;
    /**
     * Kept so onDestroy can cancel the lookup; a cancelled AsyncTask does not run onPostExecute,
     * so startPay is not called after the WebView has been destroyed and set to null.
     */
    private AsyncTask primevalTask;
    /**
     * Stays empty when the lookup returns null, and the mini-program request is then sent with an
     * empty user name.
     */
    String payGdrsId = "";//原始ID
    private int templeId = 0;//对应功德人生的寺院id

    int payType = 0;//1:微信 2.支付宝

    /**
     * Set to a fixed string in onPostExecute just before startPay, then URL-encoded into the fname
     * parameter.
     */
    String productName = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        ButterKnife.bind(this);
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        readIntentExtras();
        // A new cached thread pool runs this task alone; its result comes back on the main thread
        // through onPostExecute.
        primevalTask = new  GetPrimevalId().executeOnExecutor(Executors.newCachedThreadPool());

    }


    public void startPay(){
        try {
            // Runs before the null check, so the WebView gets its settings, bridge and client even
            // when there is no order.
            configureWebView();

            if (order == null) {
                return;
            }

            // A missing or empty post URL means the mini-program route; with any payType other
            // than 1 nothing is launched or loaded.
            if (order.getPostUrl() == null || "".equals(order.getPostUrl())) {
                if (payType == 1) {
                    try {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = payGdrsId; // 填小程序原始id
                        // The trade number is followed by a literal 0 and the fee is divided by
                        // 100.0, so a total_fee of 1234 gives fmoney=12.34 and 100 gives 1.0. Name
                        // and notify URL are URL-encoded, which turns their spaces into +, and
                        // replaceAll then strips spaces left in the unencoded fields such as the
                        // merchant key.
                        req.path = ("pages/index/index?fkey=" + order.getMch_key() + "&fno=" + order.getMch_id() + "&fapino=" + order.getOut_trade_no() + "0&fmoney=" + String.valueOf(order.getTotal_fee() / 100.0) + "&fname=" + URLEncoder.encode(productName, "utf-8") + "&furl=" + URLEncoder.encode(order.getNotify_url(), "utf-8")).replaceAll(" ", "");                        //拉起小程序页面的带参路径
                        req.miniprogramType = 0;// 正式版
                        wxApi.sendReq(req);
                    } catch (Exception e) {

                    }

                }
            } else {
                // Navigations from this page are then routed by the WebViewClient set in
                // configureWebView.
                webView.loadUrl(order.getPostUrl());
            }

        }catch (Exception e){
            ExCatch.handle(e);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (primevalTask!= null){
            // Passing true also interrupts the background thread if the request is still running.
            primevalTask.cancel(true);
            primevalTask= null;
        }
        if (webView != null) {
            // The shared CookieManager clears cookies for every WebView in the process, not only
            // this one.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // Clients are detached and JavaScript is turned off before destroy so no callback
            // reaches the finishing activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public class app {
        private Context context;
        public   app(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void wechat(String partnerId,String prepayId,String sign){
            long currentTime = System.currentTimeMillis();
            try {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "pages/index/index?fkey=$fkey&fno=$fzgyno&fapino=$apino&fmoney=$money&furl="+URLEncoder.encode("http://www.baidu.com", "utf-8");//拉起小程序页面的带参路径
                req.miniprogramType= 0;// 正式版
                wxApi.sendReq(req);
                Log.e("path",req.path);
            } catch (Exception e) {

            }

        }
        @JavascriptInterface
        public void alipay(String data){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String qrcode = null;
            try {
                qrcode = URLEncoder.encode(data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=";
            intent.setData(Uri.parse(alipayqr+qrcode));
            startActivity(intent);
        }


    }
    /**
     * Missing extras leave templeId and payType at 0, and payType 0 matches neither payment branch
     * in startPay or shouldOverrideUrlLoading.
     */
    public void readIntentExtras(){
        Intent intent = getIntent();
        if (intent != null){
            order  = (OrderCreateBean)intent.getSerializableExtra("data");
            templeId= intent.getIntExtra("templeId",0);//对应功德人生平台的寺院id
            payType= intent.getIntExtra("pay_type",0);

        }
    }

    /**
     * Called from startPay; each call adds the bridge and sets a new WebViewClient.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void configureWebView(){
        try {
            // JavaScript must be on for the page to call the app bridge; file access is off and
            // LOAD_NO_CACHE makes every load skip the cache.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some insecure subresources instead of
                // blocking all of them.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of page content is on only when the app is built debuggable.
                WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            webView.addJavascriptInterface(new app(this), "app");


            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Reaching a page under either listed URL prefix closes this screen.
                    if (url.startsWith("https://open.weixin.qq.com/connect")){
                        finish();
                    }else if (url.startsWith("http://pay.gateway.example/api/auth.html")){
                        finish();
                    }
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showSslErrorDialog(PayWebViewActivity.this, sslErrorHandler);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        if (payType == 1) {//微信支付
                            try {
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = payGdrsId; // 填小程序原始id
                                // Same path as in startPay; the fee example there applies here
                                // too.
                                req.path = ("pages/index/index?fkey=" + order.getMch_key() + "&fno=" + order.getMch_id() + "&fapino=" + order.getOut_trade_no() + "0&fmoney=" + String.valueOf(order.getTotal_fee() / 100.0) + "&fname=" + URLEncoder.encode(productName, "utf-8") + "&furl=" + URLEncoder.encode(order.getNotify_url(), "utf-8")).replaceAll(" ", "");                        //拉起小程序页面的带参路径
                                req.miniprogramType = 0;// 正式版
                                wxApi.sendReq(req);
                            } catch (Exception e) {

                            }
                            // Returns true even if sending failed, so the WebView never loads the
                            // intercepted URL.
                            return true;

                        } else if (payType == 2) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                String qrcode = null;
                                try {
                                    // The whole navigation URL becomes the encoded qrcode value.
                                    qrcode = URLEncoder.encode(url, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=";
                                intent.setData(Uri.parse(alipayqr + qrcode));
                                // Throws when no installed app handles the alipays scheme, and the
                                // catch below turns that into the install prompt.
                                startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                showInstallAlipayDialog(url);//无法唤醒支付宝客户端，提示安装
                                return true;
                            }
                        }
                        if (url.startsWith("alipays://platformapi/startApp")) {
                            // Every occurrence of startApp is replaced, so a link ending in
                            // /startApp?x is opened as /startapp?x.
                            url = url.replace("startApp", "startapp");
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                return true;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Returns true even when no app can open the link, so the WebView
                                // never tries to load the alipays scheme itself.
                                return true;
                            }
                        }
                    }catch (Exception e){
                        ExCatch.handle(e);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * 无法唤醒支付宝客户端，提示安装
     *
     */
    final void showInstallAlipayDialog(final String content) {
        try {
            // The positive button opens Alipay's download page in whichever app handles the view
            // intent; the negative button only dismisses the dialog.
            new AlertDialog.Builder(PayWebViewActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        // 跳转到推荐下载页面
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    })

                    .setNegativeButton("取消", null).show();
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }






    /**
     * Fetches the system switch settings for this install's channel and supplies the mini-program
     * original id used for WeChat payments.
     */
    class GetPrimevalId extends AsyncTask<Void,Void,SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {
            SystemSwitchSetBean setBean= null;
            try {
                String channelId= "";
                // The request is keyed by the channel id that ChannelUtil returns.
                channelId= ChannelUtil.getChannel(PayWebViewActivity.this,"fy100000");

                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
                Object[] url = AppCallPost.getUserSwitchSetV2(channelId);
                // TypeToken keeps the generic type at runtime so the response can be parsed into
                // SystemSwitchSetBean; any exception leaves setBean null.
                Type type = new TypeToken<SystemSwitchSetBean>(){}.getType();
                setBean = dataHandle.appCallPost(url,type).getResult();

            } catch (Exception e) {

                ExCatch.handle(e);
            }

            return setBean;

        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean setBean) {
            super.onPostExecute(setBean);
            // A null result keeps payGdrsId at its empty default; startPay is called either way.
            if (setBean != null) {
                payGdrsId = setBean.getHmtPayGdrsId();
            }
            productName = "功德人生";
            startPay();
        }
    }
}
