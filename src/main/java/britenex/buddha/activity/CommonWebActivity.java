/*
 * Shows one web page chosen by intent extras, with a title bar for back, close and share, and
 * bridges that page to native screens. The launch overloads pack the title, URL and share settings
 * into extras, and onCreate binds the views, sets the title bar, reads the extras, loads the page
 * and then configures the WebView. The WebViewClient hands WeChat and Alipay payment links to
 * outside apps and shows the close button once navigation leaves loadUrl. The download listener
 * sends .apk links through an install-permission check and a Wi-Fi check into ApkDownLoadService,
 * and pendingApkUrl carries the link across the settings round trip. The inner JSObject exposes
 * methods that page scripts call under the global name JSObject.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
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

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.config.Config;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.news.activity.ArticlesEditActivity;
import britenex.buddha.update.ApkDownLoadService;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife fills the bound fields in onCreate, and onDestroy unbinds them; the share fields are
 * read from the intent once, in loadIntentData, and only onClick reads them afterwards.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommonWebActivity extends BaseActivity {

    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.web_about)
    WebView webView;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.web_error)
    ImageView mWebError;
    String loadUrl;         //需要加载的链接
    public String pageTitle;         //标题
    private boolean needCollection;   //是否需要 收藏
    private boolean needShare;        //是否需要分享
    /**
     * Defaults to 20, the same value the shorter launch overloads and getIntExtra fall back to;
     * onClick tests only for 24.
     */
    private int shareType = 20;        //分享的类型
    private String shareUrl;          //分享的网址
    /**
     * Starts empty, but loadIntentData overwrites it with the extra, which is null when the extra
     * is absent.
     */
    private String shareContents = "";  //分享的内容

    // 待安装的apk下载地址
    String pendingApkUrl = "";

    /**
     * Passes share type 20 and empty share contents to the full overload.
     */
    public static void launch(Context context, String pageTitle, String loadUrl, String shareUrl, boolean needCollection, boolean needShare) {
        launch(context, pageTitle, loadUrl, shareUrl, needCollection, needShare, 20, "");
    }


    /**
     * Keeps the caller's share type and passes empty share contents.
     */
    public static void launch(Context context, String pageTitle, String loadUrl, String shareUrl, boolean needCollection, boolean needShare, int shareType) {
        launch(context, pageTitle, loadUrl, shareUrl, needCollection, needShare, shareType, "");
    }

    /**
     * 启动webview页面
     *
     * @param pageTitle          标题
     * @param loadUrl            url
     * @param shareUrl           进行分享的url
     * @param needCollection     页面是否需要收藏
     * @param needShare          页面是否需要 分享
     * @param shareContents      分享的内容
     */
    public static void launch(Context context, String pageTitle, String loadUrl, String shareUrl, boolean needCollection, boolean needShare, String shareContents) {
        launch(context, pageTitle, loadUrl, shareUrl, needCollection, needShare, 20, shareContents);
    }

    /**
     * Every other overload ends here; each key string written to the bundle must match, character
     * for character, the key read back in loadIntentData.
     */
    public static void launch(Context context, String pageTitle, String loadUrl, String shareUrl, boolean needCollection, boolean needShare, int shareType, String shareContents) {
        Bundle mBundle = new Bundle();

        //页面的webview
        mBundle.putString("web_title_name", pageTitle);
        mBundle.putString("web_load_url", loadUrl);
        //分享
        mBundle.putString("web_share_url", shareUrl);
        mBundle.putBoolean("web_need_conllection", needCollection);
        mBundle.putBoolean("web_need_share", needShare);
        mBundle.putInt("web_share_type", shareType);

        mBundle.putString("web_share_contents", shareContents);
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // Must run before the helper calls below, because each of them touches the bound views.
        ButterKnife.bind(this);
        // Runs before loadIntentData so that the share icon it hides can be shown again when
        // needShare is true.
        setupTitleBar();
        loadIntentData();
        configureWebView();
        placeholder();
    }

    /**
     * Missing extras fall back to needCollection and needShare true and shareType 20; an empty or
     * absent share URL falls back to loadUrl, so launching with shareUrl "" shares the page
     * address itself.
     */
    private void loadIntentData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            pageTitle = mIntent.getStringExtra("web_title_name");
            loadUrl = mIntent.getStringExtra("web_load_url");
            needCollection = mIntent.getBooleanExtra("web_need_conllection", true);
            needShare = mIntent.getBooleanExtra("web_need_share", true);
            shareUrl = mIntent.getStringExtra("web_share_url");
            shareType = mIntent.getIntExtra("web_share_type", 20);
            shareContents = mIntent.getStringExtra("web_share_contents");
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = loadUrl;
            }
        }
        mTitleName.setText(pageTitle);
        // The raw loadUrl is kept for the comparisons in shouldOverrideUrlLoading and
        // canWebViewGoBack, while the WebView loads whatever Config.url returns for it.
        webView.loadUrl(Config.url(loadUrl));

        if (needShare) {
            mTitleImg2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network state is checked once, at creation: with no connection the error image replaces the
     * WebView, and nothing here switches back later.
     */
    private void setupTitleBar() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);

        if (Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    private void placeholder() {
    }

    /**
     * Everything sits in one try block, so an exception from any setting skips the rest of the
     * setup and is passed to ExCatch.handle.
     */
    @SuppressLint("JavascriptInterface")
    private void configureWebView() {
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);//设置可以支持缩放
            settings.setLoadWithOverviewMode(true);// 页面缩放至适应屏幕宽度
            settings.setBlockNetworkImage(false);// 不阻止加载网络图片
            settings.setSupportMultipleWindows(false);

            // Page scripts reach the inner JSObject through this global name; from API 17 onward
            // only its methods marked @JavascriptInterface are callable.
            webView.addJavascriptInterface(new JSObject(this), "JSObject");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some HTTP resources; the setting
                // exists only from Lollipop, hence the version guard.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // Repeats the image setting from configureWebView each time a page
                        // finishes.
                        view.getSettings().setBlockNetworkImage(false);
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // If no app handles the intent, the exception is caught and control falls
                        // through to the Alipay checks, the close-button toggle and finally the
                        // default handling.
                        if (url.startsWith("weixin://wap/pay?")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    try {
                        // 支付宝支付
                        if (url.startsWith("alipays://platformapi/startapp")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Only this lowercase form offers the install dialog; the
                                // capital-letter form below only prints the failure.
                                showAlipayMissingDialog(url);
                            }
                            return true;
                        }

                        // alipays: 支付宝使用了 startApp
                        if (url.startsWith("alipays://platformapi/startApp")) {
                            // Rewrites the capital-letter form to the lowercase one before
                            // building the intent.
                            url = url.replace("startApp", "startapp");
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }

                    try {

                        // Compares against the raw loadUrl, not the Config.url form; for example,
                        // navigating to any other address shows the close button, and navigating
                        // back to loadUrl itself hides it.
                        if (!TextUtils.isEmpty(url) && !url.equals(loadUrl)) {
                            mTitleClose.setVisibility(View.VISIBLE);
                        } else {
                            mTitleClose.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    // The default WebViewClient returns false, so the WebView goes on to load the
                    // URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    DialogManage mDialogManage = new DialogManage();
                    // Whether the load proceeds or is cancelled is left to the dialog, which
                    // receives the handler.
                    mDialogManage.showSslErrorDialog(CommonWebActivity.this, handler);
                }
            });

            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    try {
                        //看连接最后是不是.apk
                        if (url.endsWith(".apk") || url.contains(".apk?")) {
                            // Stored before any permission prompt so onActivityResult can resume
                            // the same download.
                            pendingApkUrl = url;
                            // From Android 8 the app needs its own permission to install packages;
                            // without it, the settings page for this package opens with request
                            // code 10000, which onActivityResult checks.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {

                                Uri packageUri = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                startActivityForResult(intent, 10000);

                            } else {
                                // On Wi-Fi the download starts at once; otherwise the user must
                                // confirm it first.
                                if (Utils.isWifiConnected(CommonWebActivity.this)) {
                                    downloadApk(pendingApkUrl);
                                } else {
                                    showNoWifiDownloadDialog(url);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        if (null != mProgressBar) {
                            // A value of 100 hides the bar; every other value shows it and sets
                            // the progress.
                            if (newProgress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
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
     * 未检测到支付宝客户端时提示安装
     */
    final void showAlipayMissingDialog(String url) {
        try {
            // The positive button opens the Alipay download page through a plain ACTION_VIEW
            // intent; the negative button only dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    })
                    .setNegativeButton("取消", null).show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 显示无wifi下载提示对话框
     */
    final void showNoWifiDownloadDialog(final String url) {
        // Cancel does nothing; confirm starts the download and shows a toast.
        DialogManage dialogManage = new DialogManage();
        dialogManage.showCb2Dialog(CommonWebActivity.this, getString(R.string.no_wifi), getString(R.string.cancel), getString(R.string.sure),
                new DialogManage.OnBtn2Listener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                        downloadApk(url);
                        showToast(getString(R.string.downloading));
                    }
                });
    }

    /**
     * 调起后台下载服务
     */
    final void downloadApk(String url) {
        // The save path from PathUtil and the URL reach the service as extras under
        // apk_down_save_path and apk_down_url.
        Intent updateIntent = new Intent(this, ApkDownLoadService.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("apk_down_save_path", PathUtil.getDownloadOtherPath());
        mBundle.putString("apk_down_url", url);
        updateIntent.putExtras(mBundle);
        startService(updateIntent);
    }

    /**
     * Back walks the web history through canWebViewGoBack and finishes when there is none; close
     * finishes whatever the history holds.
     */
    @OnClick({R.id.title_back, R.id.title_close, R.id.title_img2})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:   //返回
                    if (canWebViewGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.title_close:    //关闭
                    finish();
                    break;
                case R.id.title_img2:     //分享
                    // With share type 24 and a logged-in user, the invite share goes out with the
                    // URL-encoded user code; every other case shares shareUrl, the title and the
                    // contents with the fixed arguments 28 and 0.
                    if (shareType == 24 && UserInfo.isLogin()) {
                        ShareManage shareManage = new ShareManage();
                        shareManage.shareInvite(CommonWebActivity.this, URLEncoder.encode(MainApplication.userInfo.getCode()), new ShareManageAbstr() {
                        }, 21, 0);
                    } else {
                        ShareManage shareManage = new ShareManage();
                        shareManage.showShareWithThreeTextsAlt(CommonWebActivity.this, shareUrl, pageTitle, shareContents, 28, 0, new ShareManageAbstr() {
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultdata) {
        super.onActivityResult(requestCode, resultCode, resultdata);
        // Every result is forwarded to UMShareAPI first, whatever its request code.
        UMShareAPI.get(CommonWebActivity.this).onActivityResult(requestCode, resultCode, resultdata);

        //从安装未知应用的设置页返回后继续下载
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            // Resumes the download saved in pendingApkUrl after the user returns from the
            // install-permission settings, applying the same Wi-Fi check as the download listener.
            try {
                if (!TextUtils.isEmpty(pendingApkUrl)) {
                    if (Utils.isWifiConnected(CommonWebActivity.this)) {
                        downloadApk(pendingApkUrl);
                    } else {
                        showNoWifiDownloadDialog(pendingApkUrl);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }


    /**
     * Activity收到新的 Intent（singleTask、singleTop 等启动模式下）
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent instead of the one the activity
        // started with.
        setIntent(intent);
        // 重新配置 WebView
        configureWebView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Child views are removed before destroy, and the field is then set to null.
            if (null != webView) {
                webView.reload();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * For a page whose loadUrl contains the light page's base address, going back needs a current
     * index above 1: with history [A, B] at index 1 it returns false and the page closes, with [A,
     * B, C] at index 2 it returns true. Any exception, such as a null loadUrl, also yields false.
     */
    private boolean canWebViewGoBack() {
        try {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            // substring up to indexOf("?") keeps the fixed address without its query, so this page
            // matches whatever query values it is loaded with.
            if (loadUrl.contains("https://wx.temple.example/bmfh5/light.html?p=&uc=&id=".substring(0, "https://wx.temple.example/bmfh5/light.html?p=&uc=&id=".indexOf("?")))) {
                return webView.canGoBack() && mWebBackForwardList.getCurrentIndex() > 1;
            } else if (webView.canGoBack()) {
                return true;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        try {
            // Unlike the title-bar back button, this uses plain canGoBack without the
            // history-index rule.
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the index of the first entry equal to s, or 0 when nothing matches or the list is
     * null or empty; for s "b" and [a, b, c] the result is 1, and for s "z" it is 0, the same as
     * the first image.
     */
    public int indexOfPic(String s, List<String> list) {
        int index = 0;
        try {
            if (null != list && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(s)) {
                        index = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return index;
    }

    /**
     * 供网页调用的JS类
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * 显示图片大图
         *
         * @param purl 大图的url
         * @param urls 所有大图的url（包含purl）用逗号分隔
         */
        @JavascriptInterface
        public void ShowPic(String purl, String urls) {
            try {
                // Splits on commas: for urls "a,b,c" and purl "b" the preview opens at index 1
                // over all three images; an empty urls string opens nothing.
                if (!TextUtils.isEmpty(urls)) {
                    String[] urlArray = urls.split(",");
                    ArrayList<String> urlList = new ArrayList<>();
                    for (String url : urlArray) {
                        urlList.add(url);
                    }
                    int currentIndex = indexOfPic(purl, urlList);
                    Common.previewImages(CommonWebActivity.this, currentIndex, urlList, true);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        /**
         * 页面调用原生页面
         *
         * @param buttonTypeIndex 需要到达的activity
         * @param strMessage      携带的参数
         */
        @JavascriptInterface
        public void GetTurntoResultAndStrMessage(String buttonTypeIndex, String strMessage) {
            //转页面跳转传参识别码
            try {
                // Text that is not a number throws NumberFormatException, which is printed, and no
                // screen opens.
                int pageType = Integer.valueOf(buttonTypeIndex);
                switch (pageType) {
                    // These four codes open MainActivity with the code in schema_data_tag and
                    // close this page; any other code goes to SchemaUtil.openNativeSchema with
                    // false.
                    case 21:
                    case 23:
                    case 27:
                    case 7:
                        startActivity(new Intent(CommonWebActivity.this, MainActivity.class).putExtra("schema_data_tag", pageType));
                        finish();        //关闭
                        break;
                    default:
                        SchemaUtil.openNativeSchema(CommonWebActivity.this, pageType, false);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 已登录则打开发表文章界面，未登录则提示并打开登录界面
         */
        @JavascriptInterface
        public void GetPubResultAndStrMessage(int TlyType, String SessionId) {
            try {
                // Logged-in users go to the article editor; everyone else sees a toast and the
                // login screen.
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(CommonWebActivity.this, ArticlesEditActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_login));
                    Intent intent = new Intent(CommonWebActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        /**
         * 邀请好友分享
         */
        @JavascriptInterface
        public void nviteFriendShare() {
            try {
                // Does the same invite share as the type-24 branch of onClick, but without a login
                // check; an exception from a missing user or code is passed to ExCatch.handle.
                ShareManage shareManage = new ShareManage();
                shareManage.shareInvite(CommonWebActivity.this, URLEncoder.encode(MainApplication.userInfo.getCode()), new ShareManageAbstr() {
                }, 21, 0);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
