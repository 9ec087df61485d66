package britenex.buddha.light.activity;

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
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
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
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 点灯购买页->微信或者支付宝客户端的H5页面
 */

@SuppressLint("SetJavaScriptEnabled")
public class LightPayWebActivity extends BaseActivity {
    /**
     * Replaced in loadPayPage. onPageFinished compares against it to decide whether the close
     * button shows, and canGoBackInPage searches it for the light page path.
     */
    String payUrl = "";
    /**
     * The field default of 1 is kept only when the intent has no extras at all; with extras but no
     * key, loadPayPage falls back to 320. finishWithResult posts 320 when this is 320 and 311 for
     * any other value.
     */
    int callbackEventType = 1;

    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_about)
    WebView mWebView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;


    /**
     * Field names mapped to values that loadPayPage sends as the POST body, not as HTTP headers. A
     * null or empty map means a plain GET.
     */
    private HashMap<String, String> payHeaders = new HashMap<>();
    /**
     * Set in onPageFinished to the lamp view page's URL and used as the shared link. The value
     * passed to start is not read back.
     */
    String shareUrl = "";
    /**
     * When false, the lamp view page still posts event 320 but the share button stays hidden.
     */
    boolean needShare = true;

    /**
     * The keys written here must match the ones read in loadPayPage. A null payHeaders reads back
     * as null, which makes loadPayPage use a GET.
     */
    public static void start(Context context, String payUrl, int callbackEventType
            , HashMap<String, String> payHeaders, String shareUrl, boolean needShare) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_url", payUrl);
        bundle.putInt("pay_callback_eventbus", callbackEventType);
        bundle.putSerializable("pay_header_map", payHeaders);
        bundle.putString("web_share_url", shareUrl);
        bundle.putBoolean("web_need_share", needShare);
        Intent intent = new Intent(context, LightPayWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_web, true);
        initStateBar();
        // Binding must come before initViews and loadPayPage, because both use the bound fields.
        ButterKnife.bind(this);

        // initViews runs initWebView, so the clients and the script bridge are attached before
        // loadPayPage starts the first load.
        initViews();
        loadPayPage();
        initListeners();
    }

    private void initViews() {
        mTitleName.setText(getString(R.string.recharge_result_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);
        initWebView();

        // Connectivity is checked once, at creation. Offline, the error image replaces the
        // WebView, but loadPayPage still issues the load.
        if (!Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            mWebError.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }

    }

    private void loadPayPage() {
        try {
            // This default is used when the intent carries no extras.
            payUrl = "https://app.example/temple/AppToPay.aspx";
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                payUrl = bundle.getString("pay_url", "https://app.example/temple/AppToPay.aspx");
                callbackEventType = bundle.getInt("pay_callback_eventbus", 320);
                payHeaders = (HashMap<String, String>) bundle.getSerializable("pay_header_map");
                needShare = bundle.getBoolean("web_need_share", true);
            }
            //拼接post的body
            String bodyStr = "";
            if (payHeaders != null) {
                Set<Map.Entry<String, String>> entries = payHeaders.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    // Joins the entries as key=value pairs separated by &. For example, {a=1, b=2}
                    // gives "a=1&b=2", though HashMap iteration order decides which pair comes
                    // first.
                    bodyStr = TextUtils.isEmpty(bodyStr) ?
                            entry.getKey() + "=" + entry.getValue()
                            : bodyStr + "&" + entry.getKey() + "=" + entry.getValue();
                }
            }

            // An empty map would give an empty body, so it is loaded by GET like a null map.
            if (payHeaders == null || payHeaders.isEmpty()) {
                mWebView.loadUrl(payUrl);
            } else {
                // Sends the joined string's bytes as the body of a POST to payUrl.
                mWebView.postUrl(payUrl, bodyStr.getBytes());
            }
        } catch (Exception e) {
            // Any failure in reading extras or building the body goes to ExCatch, and no load is
            // started.
            ExCatch.handle(e);
        }

    }

    private void initListeners() {

    }

    private void showAlipayInstallDialog(final String newUrl) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(LightPayWebActivity.this);//用一个对话框提示是否安装支付宝客户端
            dialog.setMessage("未检测到支付宝客户端，请安装后重试。")//设置显示的内容
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {//设置确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    })
                    .setNegativeButton("取消", null).show();//在按键响应事件中显示此对话框
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        try {
            // JavaScript must be on for the page to reach the JSObject bridge added below.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            // Exposed to page script as window.JSObject, so the page reports a result by calling
            // JSObject.onPayResult(code, text).
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");//给页面增加一个可供js调用的native方法
            // setMixedContentMode exists only from API 21; older versions keep their built-in
            // mixed content behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            //设置WebViewClient   处理支付宝或者微信启动，加载页面
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // On a lamp view URL, event 320 is posted whether or not the share button
                        // is shown. For example, finishing ".../temple/lampview?id=5" with
                        // needShare true stores that URL in shareUrl and shows the button.
                        if (url != null && url.contains("app.example/temple/lampview") && mTitleImg1 != null) {
                            if (needShare) {//先做判断，需要分享的时候再显示
                                shareUrl = url;
                                mTitleImg1.setVisibility(View.VISIBLE);
                            }
                            EventBus.getDefault().post(new EventBusMessage(320));
                        } else {
                            mTitleImg1.setVisibility(View.GONE);
                        }
                        // Any page other than the initial payUrl shows the close button, which
                        // finishes the screen in one tap. Returning to payUrl hides it again.
                        if (!TextUtils.isEmpty(url) && !url.equals(payUrl)) {
                            mTitleClose.setVisibility(View.VISIBLE);
                        } else {
                            mTitleClose.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Each branch returns true, so the WebView never loads these schemes
                        // itself. The link goes to an external app via ACTION_VIEW, or a toast is
                        // shown when no com.tencent.mm package is installed.
                        if (url.startsWith("weixin://wap/pay?")) {//此方法为了打开微信客户端，微信H5支付方式
                            try {
                                if (isWeChatInstalled(LightPayWebActivity.this)) {
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } else {
                                    Toast.makeText(LightPayWebActivity.this, "未安装微信客户端", Toast.LENGTH_LONG).show();
                                }
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return true;
                            }

                        } else if (url.startsWith("alipays://platformapi/startapp")) {
                            // startActivity throws when no app handles the intent, and that case
                            // opens the install dialog.
                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                showAlipayInstallDialog(url);
                                return true;
                            }
                        } else if (url.startsWith("alipays://platformapi/startApp")) {
                            url = url.replace("startApp", "startapp");
                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    // All other URLs, and any URL whose handling above threw, fall through to the
                    // base implementation, which lets the WebView load them.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                //support ssl https
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The handler is passed to the dialog, so proceeding with or cancelling the
                    // load is left to DialogManage.
                    new DialogManage().showSslErrorDialog(LightPayWebActivity.this, handler);
                }

            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        if (null == mProgressBar)
                            return;
                        // Progress 100 hides the bar; any lower value shows it and sets its level,
                        // so the bar reappears on each new load.
                        if (newProgress == 100) {
                            // 网页加载完成
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            // 加载中
                            mProgressBar.setVisibility(View.VISIBLE);
                            mProgressBar.setProgress(newProgress);
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }

                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    try {
                        // An empty title shows the search_loading text instead.
                        if (!TextUtils.isEmpty(title) && mTitleName != null) {
                            mTitleName.setText(title);
                        } else {
                            mTitleName.setText(getString(R.string.search_loading));
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 判断微信是否安装
     *
     * @return 已安装返回 true
     */
    public static boolean isWeChatInstalled(Context mContext) {
        // Scans every installed package and returns true at the first com.tencent.mm match;
        // otherwise it returns false.
        boolean isInstalled = false;
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return isInstalled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Destroys the WebView and drops the reference; unbind then clears the remaining bound
            // fields.
            if (mWebView != null) {
                mWebView.reload();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_close, R.id.title_img1, R.id.title_img2})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    // The title back arrow steps back through web history only when
                    // canGoBackInPage allows it; otherwise it finishes the activity.
                    if (canGoBackInPage()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.title_close:
                    finish();
                    break;
                case R.id.title_img2:

                    break;
                // The share text is the logged-in user's name plus the whos_light string when a
                // name exists, else light_detail. The link is the shareUrl captured in
                // onPageFinished.
                case R.id.title_img1:
                    String contents = (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.userInfo.getName())) ?
                            MainApplication.userInfo.getName() + getString(R.string.whos_light) : getString(R.string.light_detail);
                    ShareManage shareManage = new ShareManage();
                    shareManage.showShareWithThreeTexts(LightPayWebActivity.this, shareUrl, contents,
                            getString(R.string.share_light_contents),
                            22, 0, new ShareManageAbstr() {
                            });
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private boolean canGoBackInPage() {
        try {
            WebBackForwardList copyBackForwardList = mWebView.copyBackForwardList();
            String lightPagePath = "https://app.example/bmfh5/light.html?p=&uc=&id=";
            lightPagePath = lightPagePath.substring(0, lightPagePath.indexOf("?"));
            // When payUrl contains that path, going back is allowed only from history index 2
            // onward. At index 1 this returns false, so the activity finishes instead of returning
            // to entry 0.
            if (payUrl.contains(lightPagePath)) {
                if (mWebView.canGoBack() && copyBackForwardList.getCurrentIndex() > 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // For any other pay URL, every available history step is used.
                if (mWebView.canGoBack()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
            // Any failure counts as no history, so the caller finishes the activity.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
            ;
        } catch (Exception e) {
            ExCatch.handle(e);
        }

        super.onBackPressed();
        finish();
    }


    /**
     * Script calls these methods on a thread other than the UI thread, which is why results are
     * posted to the WebView before touching the activity.
     */
    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void onPayResult(final int resultCode, final String contents) {
            try {
                LogUtil.getInstance().logDebug("GetPayResult", "支付结果: " + resultCode);
                finishWithResult(resultCode, contents);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Posting to the WebView runs the body on the UI thread. finish only requests the close, so
     * the event below is still posted in the same run.
     */
    private void finishWithResult(final int resultCode, final String contents) {


        mWebView.post(new Runnable() {
            @Override
            public void run() {
                finish();
                // For example, starting with callbackEventType 320 posts 320, and starting with
                // any other value, such as 1, posts 311.
                if (320 == callbackEventType) {
                    EventBus.getDefault().post(new EventBusMessage(320));
                } else {
                    EventBus.getDefault().post(new EventBusMessage(311));
                }
                if (resultCode == 1) {
                }
            }
        });
    }


}
