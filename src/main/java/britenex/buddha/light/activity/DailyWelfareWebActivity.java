/*
 * Shows a reward web page in a WebView, with a title bar, a progress bar and an error image that
 * appears when there is no network. onCreate binds the views, trims the title bar, then
 * initWebView sets up settings, a JavaScript bridge, an SSL error dialog and progress handling
 * before calling loadPage. The page reports back through JSObject.onJsResult. If the user is
 * logged in, the page is reloaded on the UI thread with the user's code, otherwise LoginActivity
 * is opened. onDestroy clears cookies, detaches the clients, destroys the WebView and sets webView
 * to null, which the posted reload checks.
 */
package britenex.buddha.light.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;

public class DailyWelfareWebActivity extends BaseActivity {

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
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;
    @Bind(R.id.web_error)
    ImageView webError;

    /**
     * Holds the last address built by loadPage; it is rebuilt from scratch on every load.
     */
    private String url = "";
    private String logTag = DailyWelfareWebActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_welfare_web);
        ButterKnife.bind(this);
        setupTitle();
        initWebView();
    }

    /**
     * Hides the two title images and the extra title text, leaving only the back button and the
     * title.
     */
    public void setupTitle() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.light_reward_everyday));
    }

    /**
     * Reached through the binder's debounced listener; only title_back is handled, and it just
     * closes the screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        try {
            // The network check only picks which view is visible at creation; loadPage is still
            // called either way.
            if (Common.isNetworkAvailable(this)) {
                webError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                webError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            // ADJUST_PAN keeps the window size fixed when the keyboard opens and pans the content
            // instead, so the page is not relaid out.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            WebSettings webSettings = webView.getSettings();

            webSettings.setJavaScriptEnabled(true); //开启JavaScript

            webSettings.setDomStorageEnabled(true);

            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            webSettings.setSupportZoom(true);//支持缩放
            webSettings.setLoadWithOverviewMode(true);//缩放值适合屏幕
            webSettings.setBlockNetworkImage(false);//设置不阻塞网络图片加载
            webSettings.setSupportMultipleWindows(false);//禁用窗口多开功能
            //设置不限制WebView加载http图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Makes JSObject visible to page script under the name "JSObject"; only its
            // @JavascriptInterface methods can be called from the page.
            webView.addJavascriptInterface(new JSObject(this), "JSObject");

            //WebView与页面交互
            webView.setWebViewClient(new WebViewClient() {

                // super is not called, so the choice to proceed or cancel is left to the dialog
                // that receives the handler.
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    new DialogManage().showSslErrorDialog(DailyWelfareWebActivity.this, sslErrorHandler);
                }

            });

            //Android与页面交互
            webView.setWebChromeClient(new WebChromeClient() {

                //加载进度发生改变
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // Progress callbacks can arrive after ButterKnife.unbind has set
                        // progressBar1 to null, hence the check.
                        if (progressBar1 != null) {
                            // At 100 the bar is hidden; at, say, 40 the bar is shown and set to
                            // 40.
                            if (newProgress == 100) {
                                progressBar1.setVisibility(View.GONE);
                            } else {
                                progressBar1.setVisibility(View.VISIBLE);
                                progressBar1.setProgress(newProgress);
                            }
                        }

                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            });

            loadPage();

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * The address is the base address ending in "id=" plus the form-encoded user code when logged
     * in (a code "a b" becomes "a+b"); when logged out, nothing follows "id=".
     */
    private void loadPage() {
        url = "https://wx.lamp-app.example/temple/reward.html?id=";
        if (UserInfo.isLogin()) {
            url = url + URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        Log.e(logTag, url);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            //删除Cookie
            CookieManager instance = CookieManager.getInstance();
            instance.removeSessionCookie();
            instance.removeAllCookie();

            // The clients are detached before destroy so that no progress or SSL callbacks reach
            // the activity afterwards.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            // Setting the field to null lets the reload posted from JSObject see that the view is
            // gone.
            webView = null;
        }
        // Sets the remaining view fields, including progressBar1, to null.
        ButterKnife.unbind(this);
    }

    private void onPayResult(int id, String message) {

        webView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * An inner class, so its bridge method can reach webView, loadPage and startActivity of the
     * enclosing activity.
     */
    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Called by page script on a WebView background thread, not the UI thread. It passes type
         * and info on to onPayResult, then either reloads the page or asks the user to log in.
         */
        @JavascriptInterface
        public void onJsResult(int type, String info) {
            try {
                LogUtil.getInstance().logDebug("GetPayResult", "供灯跳转登录: " + type);
                onPayResult(type, info);

                if (UserInfo.isLogin()) {
                    // The reload is posted because WebView methods must run on the UI thread; the
                    // null check covers the activity being destroyed between the post and the run.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                loadPage();
                            }
                        }
                    });
                } else {
                    // When the user is logged out, the page is not reloaded; the login screen
                    // opens and a toast explains why.
                    startActivity(new Intent(DailyWelfareWebActivity.this, LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
