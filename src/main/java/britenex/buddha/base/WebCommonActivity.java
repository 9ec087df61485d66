/*
 * Shows a web page in a WebView under a custom title bar, opened through start, which packs a
 * title, a url and two flags into the intent. onCreate binds the views, reads those extras into
 * fields, resets the title bar, then configures and loads the WebView; initWebView depends on the
 * flags and url that readExtras has already set. WebView callbacks update the title, share data
 * and visible buttons, hand payment-app schemes to external apps, and drive the progress bar. Back
 * navigation, from the title button or the system key, walks web history before finishing, and
 * onDestroy clears cookies and tears the WebView down.
 */
package britenex.buddha.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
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

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.light.activity.LightCouponActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

public class WebCommonActivity extends BaseActivity {
    public static final String TITLE_KEY = "web_title";
    public static final String URL_KEY = "web_url";
    public static final String BACK_KEY = "web_back";
    public static final String SHARE_KEY = "web_share";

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
    @Bind(R.id.reward_shuom)
    TextView mRewardShuom;
    @Bind(R.id.web_about)
    WebView mWebAbout;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;

    private String initialTitle;
    /**
     * Set only from extras, so it stays null when the intent carries none; canGoBackInWeb then
     * throws on it and falls back to false.
     */
    private String initialUrl;
    /**
     * Controls whether the close button shows; defaults to false when not passed.
     */
    private boolean backEnabled = false;
    /**
     * Only sets the initial share icon state; onPageFinished later shows or hides the icon by url
     * regardless of this flag.
     */
    private boolean shareEnabled = true;
    /**
     * Filled only by onPageFinished on a matching page, so after a non-matching page it still
     * holds the last match, or empty if none matched.
     */
    String shareUrl = "";
    String shareTitle = "";
    private DialogUtil dialogUtil;

    /**
     * Opens this activity with the given title, url and title bar options.
     */
    public static void start(Context context, String title, String url, boolean back, boolean share) {
        // Keys and defaults here mirror the ones readExtras uses to read the values back.
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(BACK_KEY, back);
        bundle.putBoolean(SHARE_KEY, share);
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // Binding must come before the init methods, since each of them dereferences the bound
        // views.
        ButterKnife.bind(this);
        // Must run before initWebView, which reads shareEnabled, backEnabled and initialUrl.
        readExtras();
        initTitleBar();
        initWebView();
        initStub();
    }

    /**
     * Reads the extras for this intent and sets the local values to the
     * extra values.
     */
    private void readExtras() {
        // Without extras every field keeps its declared default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            initialTitle = extras.getString(TITLE_KEY, "");
            initialUrl = extras.getString(URL_KEY, "");
            backEnabled = extras.getBoolean(BACK_KEY, false);
            shareEnabled = extras.getBoolean(SHARE_KEY, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebAbout != null) {
                // CookieManager is process-wide, so this removes cookies for every WebView in the
                // app, not just this one.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                // Clients are detached and JavaScript disabled before destroy so no page callback
                // reaches this activity during teardown.
                mWebAbout.setWebChromeClient(null);
                mWebAbout.setWebViewClient(null);
                mWebAbout.getSettings().setJavaScriptEnabled(false);
                mWebAbout.clearCache(true);
                mWebAbout.removeAllViews();
                mWebAbout.destroy();
                // Nulling lets the null check skip a second teardown and makes later WebView calls
                // fail into their catch blocks.
                mWebAbout = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initStub() {
    }

    /**
     * 初始化view
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        try {

            // Network state only decides which of the error image and the WebView is visible; the
            // url is loaded either way.
            if(Common.isNetworkAvailable(this)) {
                mWebError.setVisibility(View.GONE);
                mWebAbout.setVisibility(View.VISIBLE);
            }else{
                mWebError.setVisibility(View.VISIBLE);
                mWebAbout.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            //设置加载进来的页面自适应手机屏幕
            mWebAbout.getSettings().setJavaScriptEnabled(true);
            mWebAbout.getSettings().setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes every load go to the network.
            mWebAbout.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebAbout.getSettings().setSupportZoom(true);
            mWebAbout.getSettings().setLoadWithOverviewMode(true);
            // 是否阻塞加载网络图片  协议http or https
            mWebAbout.getSettings().setBlockNetworkImage(false);
            // Page scripts reach JSObject under this name; only its @JavascriptInterface methods
            // are callable.
            mWebAbout.addJavascriptInterface(new JSObject(this), "JSObject");
            mWebAbout.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // An empty page title shows the loading text in the bar while the share
                        // title falls back to a different string.
                        String title = view.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            mTitleName.setText(title);
                            shareTitle = title;
                        } else {
                            mTitleName.setText(getString(R.string.search_loading));
                            shareTitle = getString(R.string.light_home);
                        }
                        // On a url containing this fragment the share url is captured and the
                        // share icon shown; any other page hides it, overriding the start flag.
                        if (url != null && url.contains("wx.fygdrs.com/temple/lampview")) {
                            shareUrl = url;
                            mTitleImg1.setVisibility(View.VISIBLE);
                        } else {
                            mTitleImg1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean result;
                    try {
                        // Payment-app schemes are opened with an ACTION_VIEW intent and return
                        // true so the WebView never tries to load the custom scheme itself. This
                        // branch has no inner try, so if no app handles it the outer catch logs
                        // and falls back to the default handling.
                        if (url.startsWith("weixin://wap/pay?")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            result = true;
                        } else if (url.startsWith("alipays://platformapi/startapp")) {
                            // If no app can open this scheme, startActivity throws and the user is
                            // offered the install dialog instead.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showAlipayInstallDialog(url);
                            }
                            result = true;
                        } else if (url.startsWith("alipays://platformapi/startApp")) {
                            // The mixed-case variant is rewritten to lowercase before launching;
                            // replace changes every occurrence of the text, and a failure here is
                            // only logged.
                            url = url.replace("startApp", "startapp");
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            result = true;
                        } else {
                            // The reward info button is visible only while a url containing this
                            // page is being navigated to.
                            if (url.contains("https://wx.fygdrs.com/temple/rewardNew.html")) {
                                mRewardShuom.setVisibility(View.VISIBLE);
                            } else {
                                mRewardShuom.setVisibility(View.GONE);
                            }
                            // The default WebViewClient returns false, so the WebView loads the
                            // url itself.
                            result = super.shouldOverrideUrlLoading(view, url);
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                    return result;
                }


                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The decision on the SSL error is left to the dialog, which receives the
                    // handler.
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showSslErrorDialog(WebCommonActivity.this, handler);
                }
            });
            mWebAbout.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress runs from 0 to 100; any value below 100 shows the bar again, so
                    // each new load re-displays it.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            });
            mWebAbout.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebAbout.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Initial share icon state only; onPageFinished resets it per page.
            if (shareEnabled) {
                mTitleImg1.setVisibility(View.VISIBLE);
            } else {
                mTitleImg1.setVisibility(View.GONE);
            }
            if (backEnabled) {
                mTitleClose.setVisibility(View.VISIBLE);
            } else {
                mTitleClose.setVisibility(View.GONE);
            }
            // The url from extras is passed through Config.url before loading.
            mWebAbout.loadUrl(britenex.buddha.config.Config.url(initialUrl));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initTitleBar() {
        // Runs before initWebView, so every optional button starts hidden; the share icon image is
        // set once here.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.search_loading));
        mRewardShuom.setVisibility(View.GONE);
    }

    final void showAlipayInstallDialog(final String url) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The positive button opens a download page in the browser; the negative one only
            // closes the dialog.
            builder.setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri
                                    .parse("https://d.alipay.com");
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }).setNegativeButton("取消", null).show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.title_close, R.id.title_back, R.id.title_img1, R.id.reward_shuom})
    public void onViewClicked(View view) {
        try {
            // One handler for the four clickable ids; back mirrors onBackPressed, stepping through
            // web history first.
            switch (view.getId()) {
                case R.id.title_close:
                    finish();
                    break;
                case R.id.title_back:
                    if (canGoBackInWeb()) {
                        mWebAbout.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.title_img1:
                    // Shares whatever shareUrl and shareTitle hold now, which are empty until a
                    // matching page has finished loading.
                    new ShareManage().showShareWithThreeTextsAlt(this,shareUrl,shareTitle,getString(R.string.share_light_contents),
                            22,0,new ShareManageAbstr(){});
                    break;
                case R.id.reward_shuom: {
                    // Opens the reward introduction page in a separate activity, passing url and
                    // title as extras.
                    startActivity(new Intent(this, CommonHtmlActivity.class)
                            .putExtra("url", "https://wx.fygdrs.com/bmfh5/rewardIntroduce.html")
                            .putExtra("title_name", getString(R.string.reward_shuom)));
                }
                break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share flows started from the title bar receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private boolean canGoBackInWeb() {
        try {
            // Starts permissive and is cleared by the history checks below.
            boolean goBack = true;

            WebBackForwardList webBackForwardList = mWebAbout.copyBackForwardList();

            String key = "https://wx.fygdrs.com/bmfh5/light.html?p=&uc=&id=";
            // Cutting the key at the '?' leaves only the page address, so any query string on the
            // initial url still matches.
            String substring = key.substring(0, key.indexOf("?"));
            if (initialUrl.contains(substring)) {
                // For that page, back is refused unless the history index is above 1, so the first
                // two entries are skipped: with history [A, B] at index 1, back finishes instead
                // of returning to A.
                if (!mWebAbout.canGoBack() || webBackForwardList.getCurrentIndex() <= 1) {
                    goBack = false;
                }
            } else {
                if (!mWebAbout.canGoBack()) {
                    goBack = false;
                }
            }
            return goBack;
        } catch (Exception e) {
            ExCatch.handle(e);
            // Any failure, such as a null initialUrl or a destroyed WebView, answers false, so
            // callers finish the activity.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (canGoBackInWeb()) {
                mWebAbout.goBack();
                return;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        // Reached when web history cannot go back or the check threw.
        super.onBackPressed();
        finish();

    }

    /**
     * Bridge whose methods page JavaScript calls; these calls arrive on a WebView thread, not the
     * UI thread.
     */
    public class JSObject {
        private Activity activity;

        public JSObject(Activity activity) {

            this.activity = activity;
        }

        @JavascriptInterface
        public void jumpToApp() {
            try {
                // Opens the coupon screen and closes this one, so back from there does not return
                // to the web page.
                Intent intent = new Intent(activity, LightCouponActivity.class);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }

        @JavascriptInterface
        public void clickGetLight() {
            // Posted to the UI thread because dialogs must be built there, and this method is
            // called from the WebView's JavaScript thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both buttons only dismiss the dialog; the instance is kept in dialogUtil.
                    dialogUtil = new DialogUtil(activity,
                            activity.getString(R.string.light_tip),
                            activity.getString(R.string.cancel),
                            activity.getString(R.string.confirm),
                            new OnItemDialog() {
                                @Override
                                public void onClick1(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClick2(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }

                    );
                }
            });


        }
    }
}
