/*
 * Shows one news article, or a banner page, inside a WebView and adds a title-bar menu to collect,
 * share or submit articles. onCreate binds views and builds the WebView. loadContent then picks
 * the URL from intent extras and configures the WebView client, and initListeners wires the dialog
 * that loadContent created. Pages call back into the activity through the JSObject bridge.
 * Same-host links to other articles trigger getNews, which refreshes newsId, typeId and title in
 * the background for later collect and share actions, and onDestroy cancels both background tasks
 * and tears the WebView down.
 */
package britenex.buddha.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.appCenter.News;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.news.activity.ArticlesEditActivity;
import britenex.buddha.news.activity.ContributeArticlesActivity;
import britenex.buddha.update.ApkDownLoadService;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CollectionBgDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情页
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewsDetail extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.full_video)
    FrameLayout mFullLayout;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.web_view_layout)
    FrameLayout webViewLayout;
    /**
     * Labels for the more popup, read from a string array in loadContent; onClick treats positions
     * 0, 1 and 2 as collect, share and contribute, so the array order must match.
     */
    private String[] moreItems;

    private View placeholderView;

    /**
     * Plain text of the article as last delivered by JSObject.getSource; the delayed share
     * fallback uses it when present.
     */
    String sourceText;

    WebView webView;
    CollectionBgDialog collectionDialog;
    GCDialog loadingDialog;
    AsyncTask<Integer, Void, Void> newsTask;
    AsyncTask<String, String, String> collectTask;
    /**
     * Article id, type id and page title come from the launch intent and are overwritten by
     * getNews when the reader follows a link to another article; collect and share read them at
     * tap time.
     */
    public int newsId;
    public int typeId;
    public  String title;
    public static final String HAS_EXAMINED = "has_examined";
    /**
     * Set by share once a share call returns; the two-second fallback after the share menu item
     * only shares if it is still false.
     */
    boolean shared = false;
    /**
     * Holds the apk link between the install-permission request and onActivityResult, which
     * downloads it if non-empty.
     */
    String apkUrl = "";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Views must be bound before initViews touches them, and loadContent must precede
        // initListeners because loadContent creates collectionDialog.
        ButterKnife.bind(this);
        initViews();
        loadContent();
        initListeners();
    }

    private void initViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.more_black);
        // The WebView is built in code with the application context and added to webViewLayout;
        // onDestroy removes it from that parent before destroying it.
        webView = new WebView(getApplicationContext());
        webViewLayout.addView(webView);
        // Without a network only the error image is shown, though the page is still requested in
        // loadContent.
        if (Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        // The confirm button just closes the collection hint.
        collectionDialog.setOnListener(new CollectionBgDialog.onListener() {
            @Override
            public void onYesClick() {
                collectionDialog.dismiss();
            }
        });
    }

    private void loadContent() {
        try {
            // The loading dialog is closed after five seconds even if onPageFinished never fires;
            // the runnable reads the field when it runs, so it sees the dialog created just below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismissCancel();
                    }
                }
            }, 5000);
            collectionDialog = new CollectionBgDialog(this);
            loadingDialog = new DialogManage().showLoadingNewDialog(this);
            Intent intent = getIntent();
            moreItems = getResources().getStringArray(R.array.news_detail_more);
            String url = "";
            boolean hasExamined = true;
            // Defaults apply when there is no intent: title is null, both ids are 0 and the
            // article is treated as examined.
            if (intent != null) {
                title = intent.getStringExtra("name");
                newsId = intent.getIntExtra("sanskritSoundTypeId1", 0);
                typeId = intent.getIntExtra("sanskritSoundTypeId2", 0);
                hasExamined = intent.getBooleanExtra(HAS_EXAMINED, true);
            }
            // Banner launches, recognised by a title equal to one of two string resources, show
            // the caller's title and URL; anything else loads the article page for newsId. The
            // intent is non-null here, since a null intent leaves title null.
            if (getString(R.string.activity).equals(title) || getString(R.string.question_normal).equals(title)) {
                String homeBannerTitle = intent.getStringExtra("home_banner_title");
                String homeBannerUrl = intent.getStringExtra("home_banner_url");
                mTitleName.setText(homeBannerTitle);
                webView.loadUrl(Config.url(homeBannerUrl));
            } else {
                mTitleName.setText(getString(R.string.detail));
                // Example: newsId 42 with hasExamined false and package code P turns the template
                // into ...t=1&p=P&id=42; examined articles keep t=2.
                url =  "https://m.newsportal.example/h5/news.html?t=2&p=&id=" + newsId;
                url = !hasExamined ? url.replace("t=2", "t=1") : url;
                url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                webView.loadUrl(Config.url(url));
            }

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // 缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 支持缩放
            webSettings.setSupportZoom(true);
            // 将图片调整到适合WebView的大小
            webSettings.setLoadWithOverviewMode(true);
            // Network images stay blocked until onPageFinished lifts the block, so text renders
            // before pictures load.
            webSettings.setBlockNetworkImage(true);

            // Exposes the bridge to page scripts as window.JSObject; only its @JavascriptInterface
            // methods are callable.
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    if (loadingDialog != null) {
                        loadingDialog.dismissCancel();
                    }
                    webView.getSettings().setBlockNetworkImage(false);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Links to another host, or with no host, are handed to an external app via
                    // ACTION_VIEW and not loaded here; a failure to find such an app is only
                    // logged.
                    String currentUrl = webView.getUrl();
                    if (!TextUtils.isEmpty(url) && currentUrl != null) {
                        String host = Uri.parse(url).getHost();
                        if (host == null || !host.equalsIgnoreCase(Uri.parse(currentUrl).getHost())) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                            return true;
                        }
                    }
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            // Same-host links are taken to end in =id: for ...&id=57 the last
                            // split piece is 57, and getNews fetches that article's metadata. A
                            // non-numeric tail throws and is ignored, so the link still loads
                            // below.
                            String[] split = url.split("=");
                            if (split.length > 0) {
                                int id = Integer.parseInt(split[split.length - 1]);
                                newsTask = new getNews().executeOnExecutor(Executors.newCachedThreadPool(), id);
                            }
                        }
                    } catch (Exception e) {
                    }
                    webView.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // Whether to proceed or cancel on a certificate error is left to the user
                    // through the dialog, which receives the handler.
                    new DialogManage().showSslErrorDialog(NewsDetail.this, handler);
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                    try {
                        // Only links ending in .apk or carrying .apk before a query are handled;
                        // other downloads are ignored.
                        if (s.endsWith(".apk") || s.contains(".apk?")) {
                            apkUrl = s;
                            // On Android O and later without the install-unknown-apps permission,
                            // the user is sent to settings with request code 10000, and
                            // onActivityResult resumes the download from apkUrl.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                                Uri uri = Uri.parse("package:" + NewsDetail.this.getPackageName());
                                Intent unknownSourceIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                                startActivityForResult(unknownSourceIntent, 10000);
                            } else {
                                // On Wi-Fi the download starts at once; otherwise the user
                                // confirms first.
                                if (Utils.isWifiConnected(NewsDetail.this)) {
                                    downloadApk(apkUrl);
                                } else {
                                    confirmDownload(s);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 切换竖屏、横屏
     */
    private void toggleOrientation() {
        // Flips between the two orientations: portrait requests landscape, anything else requests
        // portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 直接下载apk
     */
    final void downloadApk(String downUrl) {
        // The download runs in ApkDownLoadService, which is given the save folder and the URL as
        // bundle extras.
        Intent serviceIntent = new Intent(this, ApkDownLoadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("apk_down_save_path", PathUtil.getDownloadOtherPath());
        bundle.putString("apk_down_url", downUrl);
        serviceIntent.putExtras(bundle);
        startService(serviceIntent);
    }

    /**
     * 当前非wifi状态,询问是否下载apk
     */
    final void confirmDownload(final String downUrl) {
        // Cancel does nothing; confirm starts the download and shows a toast.
        new DialogManage().showCb2Dialog(this, getString(R.string.no_wifi), getString(R.string.cancel), getString(R.string.sure), new DialogManage.OnBtn2Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                downloadApk(downUrl);
                showToast(getString(R.string.downloading));
            }
        });
    }

    /**
     * Methods here run when page JavaScript calls them, on a WebView background thread rather than
     * the UI thread, so they read and write activity fields from that thread.
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * 全屏时切换横竖屏
         */
        @JavascriptInterface
        public void fullscreen() {
            toggleOrientation();
        }

        /**
         * 预览图片
         */
        @JavascriptInterface
        public void ShowPic(String o, String images) {
            try {
                if (!TextUtils.isEmpty(images)) {
                    // images is a comma-separated list of picture URLs and o is the tapped one;
                    // for images a,b,c and o b the preview opens at index 1, and at 0 when o is
                    // not in the list.
                    String[] split = images.split(",");
                    ArrayList<String> list = new ArrayList<>();
                    for (String temp : split) {
                        list.add(temp);
                    }
                    int index = indexOf(o, list);
                    Common.previewImages(NewsDetail.this, index, list, true);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @JavascriptInterface
        public void getSource(String data) {
            try {
                // Called by the script injected from the share menu item with the article's
                // innerText; the stripped text is kept in sourceText and shared right away, which
                // sets shared so the delayed fallback skips.
                sourceText = stripHtml(data);
                share(sourceText);
                LogUtil.getInstance().logDebug(TAG, sourceText.toString());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        /**
         * 已登录时打开文章编辑页,否则去登录
         */
        @JavascriptInterface
        public void GetPubResultAndStrMessage(int page, String location) {
            try {
                if (UserInfo.isLogin()) {
                    NewsDetail.this.startActivity(new Intent(NewsDetail.this, ArticlesEditActivity.class));

                } else {
                    showToast(getString(R.string.no_login));
                    NewsDetail.this.startActivity(new Intent(NewsDetail.this, LoginActivity.class));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @JavascriptInterface
        public void GetTurntoResultAndStrMessage(String type, String message) {
            try {
                // type must be a numeric string; a non-number throws and is only printed. Types
                // 21, 23, 27 and 7 return to MainActivity with the type under schema_data_tag and
                // close this page; every other type goes to SchemaUtil.
                int newType = Integer.valueOf(type);
                if (newType == 21 || newType == 23 || newType == 27 || newType == 7) {
                    startActivity(new Intent(NewsDetail.this,MainActivity.class).putExtra("schema_data_tag",newType));
                    NewsDetail.this.finish();
                } else {
                    SchemaUtil.openNativeSchema(NewsDetail.this, newType, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求新闻，用于获取返回的标题、id等信息用于收藏、分享
     */
    class getNews extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            // Runs off the UI thread. The result object is turned into JSON with Gson and reread
            // as a JSONObject to pull Title and NewsTypeId.
            AppCall appCall = News.getNews(integers[0]);
            if (Common.isSuccess(appCall)) {
                String jsonString = new Gson().toJson(appCall.Result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonString);
                    String title = jsonObject.getString("Title");
                    // An empty title or a type id of 0 leaves the current value; newsId is set
                    // only after both keys were read, so a missing key keeps the old id.
                    if (!TextUtils.isEmpty(title)) {
                        NewsDetail.this.title = title;
                    }
                    int typeId = jsonObject.getInt("NewsTypeId");
                    if (typeId != 0) {
                        NewsDetail.this.typeId = typeId;
                    }
                    NewsDetail.this.newsId= integers[0];
                } catch (JSONException e) {
                    ExCatch.handle(e);
                }
            }
            return null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                PopUpManger.showMorePopup(this, mTitleImg2, moreItems, new PopUpManger.OnItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        switch (position) {
                            case 0:
                                // Collecting requires login; the collection hint dialog is shown
                                // only the first time, remembered by the collection_bg preference.
                                if (UserInfo.isLogin()) {
                                    collectTask = new CollectLifeRecord().executeOnExecutor(Executors.newCachedThreadPool());
                                    if (!SpUtil.getBoolean(NewsDetail.this, "collection_bg")) {
                                        collectionDialog.show();
                                        SpUtil.putBoolean(NewsDetail.this, "collection_bg", true);
                                    }
                                } else {
                                    startActivity(new Intent(NewsDetail.this, LoginActivity.class));
                                    Toast.makeText(NewsDetail.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                //分享前先获取文章正文
                                webView.loadUrl("javascript:window.JSObject.getSource(document.getElementById('Article-content').innerText);void(0)");
                                webView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!shared) {
                                            new ShareManage().shareWebWithUrlArgs(NewsDetail.this, DynamicsConstant.buildShareUrl(NewsDetail.this, newsId, title, 3), newsId, title, !TextUtils.isEmpty(sourceText) ? sourceText : "", 3, newsId, new ShareManageAbstr() {
                                            });
                                        }
                                    }
                                }, 2000);
                                break;
                            case 2://投稿
                                if (UserInfo.isLogin()) {
                                    startActivity(new Intent(NewsDetail.this, ContributeArticlesActivity.class));
                                } else {
                                    showToast(getString(R.string.no_login));
                                    startActivity(new Intent(NewsDetail.this, LoginActivity.class));
                                }
                                break;

                        }
                    }
                });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI; request code 10000 with RESULT_OK is the return
        // from the install-permission screen opened by the download listener, and it retries the
        // pending apkUrl.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            try {
                if (!TextUtils.isEmpty(apkUrl)) {
                    if (Utils.isWifiConnected(NewsDetail.this)) {
                        downloadApk(apkUrl);
                    } else {
                        confirmDownload(apkUrl);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes loadContent read the new extras; it reloads the WebView and creates
        // fresh dialogs and a fresh WebViewClient.
        setIntent(intent);
        loadContent();
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        try {
            // Background tasks are cancelled first, then the WebView is stopped and detached from
            // its parent before destroy.
            if (collectTask != null) {
                collectTask.cancel(true);
                collectTask = null;
            }
            if (newsTask != null) {
                newsTask.cancel(true);
                newsTask = null;
            }
            if (webView != null) {
                webView.stopLoading();
                // 先从父布局移除再销毁
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
                webView.clearCache(true);
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Removes script and style blocks with their content, then any remaining tag, then newlines,
     * and trims. Example: <p>Hi<script>x</script></p> followed by a newline becomes Hi. A null
     * input makes the matcher throw, so null comes back; on other errors the partly cleaned text
     * is returned.
     */
    public static String stripHtml(String content) {//去除html标签
        try {
            // 去掉其它的<>之间的东西
            String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
            String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
            Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(content);
            content = m_script.replaceAll("");
            p_script = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(content);
            content = m_script.replaceAll("");
            p_script = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(content);
            content = m_script.replaceAll("");
            content = content.replaceAll("\\n", "");
            return content.trim();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return content;
    }

    class CollectLifeRecord extends AsyncTask<String, String, String> {
        /**
         * Server error text from the last call; showResult compares it against string resources.
         */
        String lastError = "";

        @Override
        protected String doInBackground(String... params) {
            // Result codes: 10001 when the response Error is empty, 10002 when the server reports
            // an error (kept in lastError), 10003 when no response came back, and an empty string
            // after an exception.
            String tag = "";
            try {
                AppCall call = MyCollection.CollectNews(newsId, "");
                if (call != null) {
                    if ("".equals(call.Error)) {
                        tag = "10001";
                    } else {
                        lastError = call.Error;
                        tag = "10002";
                    }
                } else {
                    tag = "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                tag = "";
            }
            return tag;
        }

        @Override
        protected void onPostExecute(String s) {
            showResult(s);
        }

        protected void showResult(String s) {
            super.onPostExecute(s);
            try {
                // Success and the already-collected error both show the success toast, and a
                // not-logged-in error shows its own message; 10003, an empty code and other errors
                // show nothing.
                if ("10001".equals(s)) {
                    Toast.makeText(NewsDetail.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                } else {
                    if (getString(R.string.net_collection_already_this).equals(lastError)) {// 已经被收藏
                        Toast.makeText(NewsDetail.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                    } else if (getString(R.string.net_user_no_login).equals(lastError)) {
                        Toast.makeText(NewsDetail.this, getString(R.string.net_user_no_login), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Linear search returning the first equal index; null or empty lists and a missing s all give
     * 0, so the preview falls back to the first image. A null element throws and is caught, which
     * also gives 0.
     */
    public int indexOf(String s, List<String> list) {
        try {
            if (list == null || list.size() == 0) {
                return 0;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(s)) {
                    return i;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return 0;
    }

    private void share(final String data) {
        try {
            // Shares with content type 3 and the article id, using data as the summary or empty
            // text; shared is set only if the call returns without throwing.
            new ShareManage().shareWebWithUrlArgs(this, DynamicsConstant.buildShareUrl(this, newsId, title, 3), newsId, title, !TextUtils.isEmpty(data) ? data : "", 3, newsId, new ShareManageAbstr() {
            });
            shared = true;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
