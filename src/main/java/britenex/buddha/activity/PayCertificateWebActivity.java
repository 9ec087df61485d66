/*
 * Shows a web page in a WebView under a title bar and lets the user share a snapshot of it. launch
 * and launchWithShareType pack the title, urls and flags into intent extras. onCreate binds views,
 * reads those extras, starts the load and configures the WebView; onNewIntent repeats the read and
 * configuration. The share icon and two JavaScript bridge methods open a share dialog whose
 * choices either share a link or run SetWallPaperTask. That task captures the WebView into
 * shareBitmap, saves it to imagePath, then publishes or shares it. The activity recycles
 * shareBitmap and deletes imagePath after an activity result and on destroy.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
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
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@SuppressLint("SetJavaScriptEnabled")
public class PayCertificateWebActivity extends BaseActivity {

    @Bind(R.id.web_about)
    WebView webView;
    /**
     * loadUrl is the first page and the reference for showing the close button. shareUrl falls
     * back to loadUrl when its extra is empty.
     */
    String loadUrl, shareUrl;
    public String title;
    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    /**
     * needShare decides whether loadIntentData turns the share icon on.
     */
    private boolean needShare;
    private boolean needCollection;

    /**
     * Passes 20 as the default share type.
     */
    public static void launch(Context context, String title, String url, String shareUrl, boolean needCollection, boolean needShare) {
        launchWithShareType(context, title, url, shareUrl, 20, needCollection, needShare);
    }

    /**
     * The bundle keys must match the ones loadIntentData reads, character for character, or the
     * values there fall back to their defaults.
     */
    public static void launchWithShareType(Context context, String title, String url, String shareUrl, int shareType, boolean needCollection, boolean needShare) {
        Bundle bundle = new Bundle();
        bundle.putString("web_title_name", title);
        bundle.putString("web_load_url", url);
        bundle.putString("web_share_url", shareUrl);
        bundle.putBoolean("web_need_conllection", needCollection);
        bundle.putBoolean("web_need_share", needShare);
        bundle.putInt("web_share_type", shareType);
        Intent intent = new Intent(context, PayCertificateWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The same as launch, under the name the light records use.
     */
    public static void start(Context context, String title, String url, String shareUrl, boolean needCollection, boolean needShare) {
        launch(context, title, url, shareUrl, needCollection, needShare);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. ButterKnife.bind must come before initViews, which touches the bound
        // views. loadIntentData then sets the title and starts loading loadUrl, and configWebView
        // installs the settings, JS bridge and clients.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        initViews();
        loadIntentData();
        configWebView();
        setupListeners();
    }

    /**
     * Both flags default to true when their extra is absent. With a null intent, title and loadUrl
     * keep their earlier values (null on first create).
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("web_title_name");
            loadUrl = intent.getStringExtra("web_load_url");
            needCollection = intent.getBooleanExtra("web_need_conllection", true);
            needShare = intent.getBooleanExtra("web_need_share", true);
            shareUrl = intent.getStringExtra("web_share_url");
            // For example, a launch with an empty shareUrl and loadUrl "a.html" ends with shareUrl
            // "a.html".
            if (TextUtils.isEmpty(shareUrl))
                shareUrl = loadUrl;
        }
        mTitleName.setText(title);
        webView.loadUrl(loadUrl);
        // This only ever turns the icon on. initViews hides it first, and onPageFinished sets it
        // again for each finished page.
        if (needShare)
            mTitleImg2.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the left image, close button and share icon. It then shows either the error image or
     * the WebView, depending on Common.isNetworkAvailable. This check runs only from onCreate, not
     * from onNewIntent.
     */
    private void initViews() {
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

    private void setupListeners() {
    }

    @SuppressLint("AddJavascriptInterface")
    private void configWebView() {
        // All settings and clients are set inside one try, so an exception goes to ExCatch.handle
        // instead of ending onCreate. Any statements after the failing one are skipped.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Network images are held back until onPageFinished turns blocking off.
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setSupportMultipleWindows(false);
            // 添加js接口
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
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
                        view.getSettings().setBlockNetworkImage(false);
                        // Hides the share icon on two fixed pages and shows it on every other
                        // finished page, whatever needShare was.
                        if (url.contains("m.temple-app.example/h5/xszs.html") || url.contains("https://wx.temple-app.example/temple/gdzs.html")) {
                            mTitleImg2.setVisibility(View.GONE);
                        } else {
                            mTitleImg2.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        ExCatch.handle(ex);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        if (!TextUtils.isEmpty(url) && !url.equals(loadUrl))
                            mTitleClose.setVisibility(View.VISIBLE);
                        else
                            mTitleClose.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ExCatch.handle(ex);
                    }
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showSslErrorDialog(PayCertificateWebActivity.this, handler);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        if (mProgressBar != null) {
                            if (newProgress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    } catch (Exception ex) {
                        ExCatch.handle(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @OnClick({R.id.title_back, R.id.title_img2, R.id.title_close})
    public void onClick(View view) {
        // Back steps through page history when canGoBackInHistory allows it, and otherwise
        // finishes. Close always finishes, and the share icon opens the dialog.
        switch (view.getId()) {
            case R.id.title_back:
                if (canGoBackInHistory()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.title_close:
                finish();
                break;
            case R.id.title_img2:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDynamicDialog(this, new ShareDialogInterNew() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onShareToDynamic() {
                // Platform -1 tells handleResult to open the publish screen instead of sharing.
                new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{-1, -1});
            }

            @Override
            public void onMoreAction() {

            }

            @Override
            public void onShare(int type) {
                // Uses type 28 when shareUrl contains either fixed page marker and 29 otherwise.
                // For example, a shareUrl containing "xszs.html?id=1" gives 28.
                int shareType = 28;
                if (shareUrl.contains("zs.html?") || shareUrl.contains("xszs.html?"))
                    shareType = 28;
                else
                    shareType = 29;
                // If ShareManage.isShareEnabled accepts the type, a snapshot is taken and shared
                // as a bitmap. Otherwise the url and title are shared as a web link.
                if (ShareManage.isShareEnabled(PayCertificateWebActivity.this, shareType))
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{type, shareType});
                else {
                    ShareManage shareManage = new ShareManage();
                    shareManage.shareWebWithUrlArgs(PayCertificateWebActivity.this, type, shareType, shareUrl, title, 0, 0);
                }
            }
        }, true);

    }

    /**
     * Snapshot made in SetWallPaperTask.onPreExecute. It is recycled and nulled in
     * onActivityResult and onDestroy.
     */
    private Bitmap shareBitmap;

    /**
     * File the snapshot was saved to. It is deleted in onActivityResult and onDestroy.
     */
    private String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng share SDK so its share flow can complete. The snapshot
        // bitmap and file are then released, since the share has returned.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        try {
            if (shareBitmap != null) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                new File(imagePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required so that getIntent inside loadIntentData sees the new extras rather
        // than the first ones.
        setIntent(intent);
        loadIntentData();
        configWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                // CookieManager is process-wide, so this clears cookies for every WebView in the
                // app, not only this one.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            // unbind runs the ViewBinder's unbind, which nulls all bound fields, including
            // webView.
            ButterKnife.unbind(this);
            try {
                if (shareBitmap != null) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        try {
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                new File(imagePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When loadUrl contains the light page address (the fixed url cut off at its "?"), going back
     * is allowed only when the current history index is above 1. For example, history [light,
     * page2] sits at index 1, so the back button finishes instead of returning. For other pages,
     * any back history counts. An exception leaves the result false, so the activity finishes.
     */
    private boolean canGoBackInHistory() {
        boolean canGoBack = false;
        try {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            String light = "https://wx.temple-app.example/bmfh5/light.html?p=&uc=&id=".substring(0, "https://wx.temple-app.example/bmfh5/light.html?p=&uc=&id=".indexOf("?"));
            if (loadUrl.contains(light)) {
                if (webView.canGoBack() && mWebBackForwardList.getCurrentIndex() > 1) {
                    canGoBack = true;
                }
            } else if (webView.canGoBack()) {
                canGoBack = true;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return canGoBack;
    }

    @Override
    public void onBackPressed() {
        try {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * 与js交互接口
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Page script passes the tapped image and a comma-separated list of all images. The list
         * is split and the preview opens at the tapped image's index. For example, img "b" with
         * imgs "a,b,c" opens at position 1. An empty imgs does nothing.
         */
        @JavascriptInterface
        public void ShowPic(String img, String imgs) {
            try {
                if (!TextUtils.isEmpty(imgs)) {
                    String[] imageList = imgs.split(",");
                    ArrayList<String> imgList = new ArrayList<>();
                    for (String s : imageList) {
                        imgList.add(s);
                    }
                    int position = indexOfItem(img, imgList);
                    Common.previewImages(PayCertificateWebActivity.this, position, imgList, true);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @JavascriptInterface
        public void GetDonateToUrl() {
            // Bridge methods are called off the main thread, so the dialog is posted to the UI
            // thread with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        }

        @JavascriptInterface
        public void GetLightToUrl() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        }
    }

    /**
     * Returns the first index whose entry equals img. It returns 0 for a null or empty list, when
     * nothing matches, or when an exception is caught, such as a null entry.
     */
    public int indexOfItem(String img, List<String> imgList) {
        try {
            if (imgList == null || imgList.size() == 0)
                return 0;
            for (int x = 0; x < imgList.size(); x++) {
                if (imgList.get(x).equals(img)) {
                    return x;
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return 0;
    }

    /**
     * Runs in three steps. onPreExecute snapshots the WebView into shareBitmap on the UI thread,
     * doInBackground saves it, and onPostExecute publishes or shares it. The params are an Integer
     * pair {platform, shareType}.
     */
    public class SetWallPaperTask extends AsyncTask {

        private boolean success = true;
        private int platform = 0;
        private int shareType = 28;

        @Override
        protected Object doInBackground(Object[] params) {
            return saveToGallery((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            handleResult((Boolean) object);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The drawing cache is enabled only while it is copied. createBitmap takes a
                // region copy, so the cache can be switched off afterwards.
                webView.setDrawingCacheEnabled(true);
                webView.buildDrawingCache();
                Bitmap viewBitmap = webView.getDrawingCache();
                //计算图片平铺最大高度
                int maxImageHeight = (int) (((float) Utils.getScreenSize(PayCertificateWebActivity.this).x) / 1080.0 * 1527.0);
                shareBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.getWidth(), viewBitmap.getHeight() <= maxImageHeight ? (int) (viewBitmap.getHeight() * 0.9) : maxImageHeight);
                webView.setDrawingCacheEnabled(false);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        /**
         * Stores platform and shareType for handleResult, and returns false when no snapshot
         * exists. The file name carries the current time, so repeated shares get separate files. A
         * saved file is added to MediaStore and announced with a media-scan broadcast so galleries
         * see it.
         */
        protected Boolean saveToGallery(Integer... params) {
            try {
                platform = params[0];
                shareType = params[1];
                if (shareBitmap == null) {
                    success = false;
                    return false;
                }
                imagePath = BitmapUtil.saveBitmap(shareBitmap, PathUtil.getDownloadImagePath(), "pay_certificate" + System.currentTimeMillis() + ".jpg", 80);
                success = true;
                if (!TextUtils.isEmpty(imagePath)) {
                    MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, imagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    intent.setData(uri);
                    sendBroadcast(intent);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                if (shareBitmap != null)
                    shareBitmap.recycle();
                success = false;
                return false;
            }
            return success;
        }

        /**
         * Reads the task's own success field rather than the argument; both hold the same outcome.
         * A negative platform wraps imagePath in one MediasItem and opens DynamicPulishActivity
         * with it under "media_result". Any other platform shares shareBitmap with the stored
         * platform and shareType.
         */
        protected void handleResult(Boolean success) {
            try {
                if (this.success) {
                    if (platform < 0) {
                        List<MediasItem> mediasItems = new ArrayList<>();
                        MediasItem mediasItem = new MediasItem();
                        mediasItem.setItemId("certificate");
                        mediasItem.setMediaType(1);
                        mediasItem.setMediaPath(imagePath);
                        mediasItem.setThumbnailPath(imagePath);
                        mediasItem.size = String.valueOf(FileUtil.getFileSize(imagePath));
                        mediasItems.add(mediasItem);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("media_result", mediasItem);
                        bundle.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivity(PayCertificateWebActivity.this, DynamicPulishActivity.class, bundle);
                    } else {
                        ShareManage shareManage = new ShareManage();
                        shareManage.shareBitmap(PayCertificateWebActivity.this, platform, shareType, shareBitmap, 0, 0);
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

    }

}
