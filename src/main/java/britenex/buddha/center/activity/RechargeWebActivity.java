package britenex.buddha.center.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetJavaScriptEnabled")
public class RechargeWebActivity extends BaseActivity {

    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_about)
    WebView mWebView;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.web_error)
    ImageView mWebError;
    /**
     * Rebuilt from the fixed template on each loadPayUrl call and then passed to loadUrl.
     */
    private String payUrl = "";
    /**
     * Read from the pay_numbers extra and sent multiplied by 100 as the m parameter.
     */
    private int payNumbers = 0;
    /**
     * Read from the pay_type extra and sent as the r parameter; stays 1 when there are no extras.
     */
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_web, true);
        initStateBar();
        // Must run before initViews and loadPayUrl, because both use the bound fields, which are
        // null until binding.
        ButterKnife.bind(this);
        // 初始化视图基础
        initViews();
        // 加载支付URL
        loadPayUrl();

        setupListeners();
    }


    private void initViews() {
        mTitleName.setText(getString(R.string.recharge_result_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);

        initWebView();

        // This is only the starting state; onProgressChanged repeats the same check on every
        // progress update while loading.
        if(Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }else{
            mWebError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }

    private void loadPayUrl() {
        payUrl = "https://pay.example/Sy/ToPay.aspx?u=&uc=&r=&m=";

        // With no extras the field defaults stay, so m becomes 0. With extras but no pay_numbers
        // key the value falls back to 100, which gives m=10000.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payType = extras.getInt("pay_type", 1);
            payNumbers = extras.getInt("pay_numbers", 100);
        }

        String base64SessionId = "";
        // u stays empty unless a user is logged in and a session id is present. It is then the
        // URL-encoded Base64 of the first 20 characters of the session id followed by the user code.
        if(UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.sessionId)) {
            String sessionId = MainApplication.sessionId.substring(0, 20);
            base64SessionId = Uri.encode(Base64.encodeToString((sessionId + MainApplication.userInfo.getCode()).getBytes(),Base64.NO_WRAP));
        }
        // Each replace fills in the value after its key. Uri.encode escapes any '=' in the Base64
        // text, so the later r= and m= replaces cannot match inside the inserted value.
        payUrl = payUrl.replace("u=", "u=" + base64SessionId);
        payUrl = payUrl.replace("r=", "r=" + String.valueOf(payType));
        // Sends the amount times 100: pay_numbers 100 with pay_type 1 gives ...&r=1&m=10000.
        payUrl = payUrl.replace("m=", "m=" + String.valueOf(payNumbers * 100));
        mWebView.loadUrl(payUrl);
    }

    private void setupListeners() {

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);//启用js
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            // 是否支持多窗口
            mWebView.getSettings().setSupportMultipleWindows(false);
            // Makes the JSObject instance callable from page scripts under the name JSObject; this
            // depends on JavaScript being enabled above.
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");

            // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page
            // load some HTTP subresources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                // Returning true means the URL was handled here and the page does not navigate.
                // Only the three app-link branches return true; any other URL, or an exception
                // during the checks, gets the default handling.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // When the package check fails the page stays put and only a toast is
                        // shown.
                        if (url.startsWith("weixin://wap/pay?")) { // 如果是跳转微信支付
                            try {
                                // 如果安装了微信客户端，拉起微信继续交易
                                if (isWeChatInstalled(RechargeWebActivity.this)) {
                                    RechargeWebActivity.this.startActivity(new Intent(
                                            Intent.ACTION_VIEW, Uri.parse(url)));
                                } else {
                                    Toast.makeText(RechargeWebActivity.this, "未安装微信客户端",
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.startsWith("alipays://platformapi/startapp")) {
                            try {
                                RechargeWebActivity.this.startActivity(new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url)));
                            }catch (Exception e){
                                e.printStackTrace();
                                showAlipayInstallDialog(url);
                            }
                        } else if (url.startsWith("alipays://platformapi/startApp")) {//将 startApp 改为 startapp 后唤起支付宝
                            url = url.replace("startApp", "startapp");
                            try {
                                RechargeWebActivity.this.startActivity(new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        return true;
                    }catch (Exception e){
                        ExCatch.handle(e);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The superclass is not called; the SslErrorHandler is passed to the dialog
                    // built by DialogManage.
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showSslErrorDialog(RechargeWebActivity.this, handler);
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // While offline this hides the WebView and returns before the progress bar is
                    // touched.
                    if(!Common.isNetworkAvailable(RechargeWebActivity.this)) {
                        mWebError.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                        return;
                    }else{
                        mWebError.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                    }
                    // 100 means the load has finished; any lower value shows the bar at that
                    // percentage.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        mProgressBar.setProgress(newProgress);//设置进度值
                    }
                }
            });
        }catch (Exception e)
        {
            ExCatch.handle(e);
        }
    }

    /**
     * Scans every installed package for the exact name com.tencent.mm. Returns false when the list
     * is null or nothing matches.
     */
    public static boolean isWeChatInstalled(Context ctx) {
        boolean isWeChatInstalled = false;
        final PackageManager packageManager = ctx.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    isWeChatInstalled = true;
                    break;
                }
            }
        }
        return isWeChatInstalled;
    }

    private void showAlipayInstallDialog(final String url) {
        try {
            new AlertDialog.Builder(this).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton(
                    "立即安装", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0,
                                            int arg1) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            RechargeWebActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
        }catch (Exception e)
        {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // CookieManager is a process-wide singleton, so this clears cookies for every WebView
            // in the app. The clients are detached and JavaScript is disabled before destroy, so
            // the WebView no longer calls back into this activity.
            if (mWebView!= null) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearCache(true);
                mWebView.removeAllViews();
                mWebView.destroy();
                // Once the field is null, the check above skips the teardown if this code runs
                // again.
                mWebView = null;
            }
            ButterKnife.unbind(this);
        }catch (Exception e)
        {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_close})
    public void onViewClicked(View view) {
        // title_img1 and title_img2 are hidden in initViews and fall through to default; back and
        // close both just finish.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void onPayResult(final int isPay,final String payMessage){
        // @JavascriptInterface methods run on a WebView background thread, so post moves finish
        // and the EventBus post onto the UI thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                finish();
                // Posts an EventBusMessage of type 311 after finish has been requested.
                EventBus.getDefault().post(new EventBusMessage(311));
                if (isPay ==  1) {
                }
            }
        });
    }

    public class JSObject {
        private Context context;
        public JSObject(Context context) {
            this.context = context;
        }
        /**
         * Called by page script with a result code and a message string. It logs the code and
         * forwards both to onPayResult; ExCatch handles any exception so it stays out of the
         * bridge thread.
         */
        @JavascriptInterface
        public void GetPayResultAndStrMessage(int intResult, String strJson){
            try {
                LogUtil.getInstance().logDebug("GetPayResult", "支付结果: " + intResult);
                onPayResult(intResult, strJson);
            }catch (Exception e)
            {
                ExCatch.handle(e);
            }
        }
    }
}
