/*
 * Shows a blessing-card web page in a WebView under a title bar, and lets that page hand share
 * data back to the app. onCreate binds the views, fills in the title, configures the WebView and
 * loads a page whose uid parameter carries the logged-in user's code. Page script calls JSObject,
 * which posts the share details to the UI thread. The back key, the back icon and the title name
 * all close the page, or show a give-up dialog first when shareUrl is not empty. onDestroy clears
 * cookies and tears the WebView down.
 */
package britenex.buddha.card.activity;

import britenex.buddha.config.Config;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;

/**
 * 祝福卡
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class BlessingCardWeb extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.web_error)
    ImageView webError;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;

    // Holds the dialog most recently built by showGiveUpDialog.
    private DialogUtil dialogUtil;
    private String url = "";
    String tag = "BlessingCardWeb";
    // A non-empty value makes back navigation show the give-up dialog instead of finishing. It is
    // compared with "", so it must not be null.
    String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blessing_card_web);
        // Binding must happen before initTitle and initWebView, because both use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initWebView();
    }

    public void  initTitle(){
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setText(getString(R.string.my_blessing_card));
        titleName.setText(getString(R.string.blessing_card));
    }

    //初始化web
    public void initWebView() {
        try {
            // The network check only chooses which view starts visible; loadPage still runs either
            // way.
            if (Common.isNetworkAvailable(this)) {
                webError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                webError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            // 设置软键盘模式
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // 执行JavaScript脚本
            webView.getSettings().setJavaScriptEnabled(true);
            // 开启localStorage
            webView.getSettings().setDomStorageEnabled(true);
            // 设置缓存模式:
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 支持缩放，默认为true
            webView.getSettings().setSupportZoom(true);
            // 页面缩放至适合webview的宽度
            webView.getSettings().setLoadWithOverviewMode(true);
            //是否阻塞网络图像
            webView.getSettings().setBlockNetworkImage(false);
            // 多窗口分离(拒绝)
            webView.getSettings().setSupportMultipleWindows(false);
            // 允许 Https 页面混合加载 Http 的内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The version check is needed because this setter exists only from API 21.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // The clients and the bridge are attached before loadPage, so even the first load goes
            // through them.
            webView.setWebViewClient(new BlessingCardWebPageClient(this));
            // 与Js交互的方法名 JSObject
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            //覆盖WebChromeClient对象中的onProgressChanged方法
            webView.setWebChromeClient(new BlessingCardWebProgressClient(this));
            loadPage();
        } catch (Exception e) {
            // An exception here goes to ExCatch, and the page stays unloaded if it is thrown
            // before loadPage.
            ExCatch.handle(e);
        }
    }

    private void loadPage() {
        // The uid value sits after the '#', so the page's own script reads it; it is not part of
        // the request path.
        url = "https://m.cards.example/h5/bless/send/index.html#/?uid=";
        // When the user is not logged in, uid stays empty. Otherwise the code is URL-encoded, so
        // "a b" becomes "a+b".
        if (UserInfo.isLogin())
            url += URLEncoder.encode(MainApplication.userInfo.getCode());
        // The built address passes through Config.url before it is loaded.
        webView.loadUrl(Config.url(url));
    }


    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                // The back icon and the title name share this branch with the back key in
                // onKeyDown.
                if (!"".equals(shareUrl)) {
                    showGiveUpDialog();
                } else {
                    finish();
                }
                break;
            case R.id.title_text1://我的祝福卡
                startActivity(new Intent(this,MyBlessingCardWeb.class));
                break;
        }
    }

    // Builds a DialogUtil with the give-up prompt, the cancel and confirm labels, and a listener
    // bound to this activity.
    public void showGiveUpDialog() {
        dialogUtil = new DialogUtil(this, getString(R.string.give_up_share), getString(R.string.cancel),
                getString(R.string.submit_create_group), new BlessingCardWebGiveUpDialogListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because webView is set to null afterwards, this teardown runs at most once.
        if (webView != null) {
            // CookieManager is app-wide, so these calls clear cookies for every WebView in the
            // app, not only this page.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // The clients are detached before destroy so that no callback reaches the finishing
            // activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：有待分享的内容时确认是否放弃，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"".equals(shareUrl)) {
                showGiveUpDialog();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * WebView calls bridge methods on a background thread, so the work is handed to postToWeb,
         * which moves it to the UI thread.
         */
        @JavascriptInterface
        public void GetCardAndShatrUrlAndBlessContensAndPicUrl(int code, String url, String blessContens, String picUrl) {
            try {
                postToWeb(code, url, blessContens, picUrl);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void postToWeb(int code, String url, String blessContens, String picUrl) {
        // post runs the runnable on the UI thread. The runnable receives picUrl, blessContens and
        // url in that order.
        webView.post(new BlessingCardWebShowShareRunnable(this, picUrl, blessContens, url));
    }

    //分享弹框
    void showShareDialog(final String url, final String title, final String text, final String url_pic) {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialog(this, new BlessingCardWebShareListener(this, url, title, text, url_pic), true);
    }


}
