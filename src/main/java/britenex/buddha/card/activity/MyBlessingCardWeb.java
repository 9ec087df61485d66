/*
 * Shows the user's blessing cards as a web page inside a WebView. onCreate binds the views and
 * initWebView configures the WebView: JavaScript, DOM storage, no cache, an SSL error dialog and a
 * progress bar. loadPage then loads the URL with the encoded user code appended when logged in.
 * The page reports back through JSObject.onResult, which reloads the page on the UI thread if the
 * user is logged in and otherwise opens LoginActivity. onDestroy clears cookies, tears down the
 * WebView and nulls it, and the posted reload checks for that null.
 */
package britenex.buddha.card.activity;

import britenex.buddha.config.Config;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

public class MyBlessingCardWeb extends BaseActivity{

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

    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_blessing_card);
        ButterKnife.bind(this);
        initTitle();
        initWebView();//加载页面
    }

    public void initTitle() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);

        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_blessing_card));


    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebView() {
        try {
            // Network availability is checked only once, here. When offline the error image
            // replaces the WebView, but the settings are still applied and the page is still
            // requested.
            if (Common.isNetworkAvailable(this)) {
                webError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                webError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            //输入法弹出时平移窗口
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            //获取WebSettings
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//设置支持js
            webView.getSettings().setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            webSettings.setSupportZoom(true);//设置可以支持缩放
            webSettings.setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
            webSettings.setBlockNetworkImage(false);//解决网页中的图片不显示的问题
            //不支持多窗口，window.open不会新开窗口
            webSettings.setSupportMultipleWindows(false);

            // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page
            // load some HTTP sub-resources.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Makes the JSObject instance reachable from page script as window.JSObject; only its
            // @JavascriptInterface method onResult is callable.
            webView.addJavascriptInterface(new JSObject(this), "JSObject"); // 传递 AndroidJS 交互对象

            //SSL证书错误时交由对话框处理
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    DialogManage dialogManage = new DialogManage();
                    // The handler is passed on so the dialog can either proceed with or cancel the
                    // load after an SSL error.
                    dialogManage.showSslErrorDialog(MyBlessingCardWeb.this, handler);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, final int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        if (progressBar1 != null) {
                            // At 100 the bar is hidden; any other value shows it at that value,
                            // for example 40 shows the bar at 40.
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

    private void loadPage() {
        //加载需要显示的网页
        url = "https://m.cards.example/h5/bless/my/index.html#/?uid=";
        // A logged-out user gets the URL ending in an empty "uid="; otherwise the user code is
        // URL-encoded with the platform default charset by the one-argument encode.
        if (UserInfo.isLogin()) {
            url += URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        // The built URL passes through Config.url before loading, so the address actually
        // requested is whatever that method returns.
        webView.loadUrl(Config.url(url));
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // CookieManager is app-wide, so these calls clear cookies for every WebView in the
            // process, not just this one.
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field lets the Runnable posted from onResult see the WebView is gone and
            // skip loadPage.
            webView = null;
        }

    }

    private void notifyResult(final int code, final String errMsg) {
        webView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void onResult(int code, String errMsg) {
            try {
                LogUtil.getInstance().logDebug("GetPayResult", "供灯跳转登录: " + code);
                notifyResult(code, errMsg);
                if (UserInfo.isLogin()) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                loadPage();
                            }
                        }
                    });
                } else {
                    // When the user is not logged in, the login screen is opened and a toast
                    // shown; the page is not reloaded here.
                    startActivity(new Intent((Context) MyBlessingCardWeb.this,LoginActivity.class));
                    showToast(getString(R.string.no_login));

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
