/*
 * Shows a local text file in a WebView as escaped, styled HTML. onCreate binds the views, sets up
 * the title bar and calls loadDocument. loadDocument reads the file name and path from the
 * launching Intent, configures the WebView and starts ReadFileData. That task shows a loading
 * dialog, then reads and escapes the file on a worker thread. Back on the main thread it dismisses
 * the dialog and loads the markup into the WebView with HTML_STYLE in front. onDestroy cancels the
 * task and tears down the WebView before unbinding the views.
 */
package britenex.buddha.gongxiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.FileUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.util.concurrent.Executors;

/**
 * 查看文档
 */

public class GxCatDocActivity extends Activity {

    /**
     * Put in front of every page: large black text, a fixed line height, and word-break:break-all
     * so long runs without spaces wrap instead of widening the page.
     */
    private static final String HTML_STYLE = "<style>* {font-size:20px;line-height:30px;color:#000000;word-break:break-all;}</style>";
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;

    @Bind(R.id.webview)
    WebView mWebview;

    /**
     * Kept so onDestroy can cancel the read; assigned in loadDocument.
     */
    private AsyncTask loadFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gxcatdoc);
        // Binding must follow setContentView and come before initTitle and loadDocument, which use
        // the bound fields.
        ButterKnife.bind(this);
        initTitle();
        loadDocument();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (loadFile != null) {
                // A cancelled AsyncTask does not run onPostExecute, so showContent never touches
                // the WebView after it is destroyed below.
                loadFile.cancel(true);
                loadFile = null;
            }
            if (mWebview != null) {
                // CookieManager is a process-wide singleton, so these calls clear cookies for
                // every WebView in the app, not only this one.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                mWebview.setWebChromeClient(null);
                mWebview.setWebViewClient(null);
                mWebview.getSettings().setJavaScriptEnabled(false);
                mWebview.clearCache(true);
                mWebview.removeAllViews();
                mWebview.destroy();
                // Nulled after destroy so the null check above skips the teardown if it is reached
                // again.
                mWebview = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results back to the share library so share flows started from this screen can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initTitle() {
        // Only the first title image is shown, with a share icon; the second image and the text
        // slot are hidden.
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void loadDocument() {
        String fileName = getIntent().getStringExtra("file_name");
        String filePath = getIntent().getStringExtra("file_path");
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE always fetches fresh content and ignores the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // SINGLE_COLUMN lays the text out to the screen width so lines wrap instead of scrolling
        // sideways.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mTitleName.setText(fileName);
        // Runs on a thread pool instead of the default serial executor; filePath arrives in the
        // task as strings[0].
        loadFile = new ReadFileData().executeOnExecutor(Executors.newCachedThreadPool(), filePath);
    }

    private void initListeners() {

    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1})
    public void onViewClicked(View view) {
        // The back arrow and the title text both close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                break;
        }
    }

    /**
     * Reads the file off the main thread; its results pass to showContent through the encoding and
     * htmlContent fields instead of through the return value.
     */
    private class ReadFileData extends AsyncTask<String, Void, Void> {
        private GCDialog dialog;
        /**
         * Written on the worker thread in loadContent and read on the main thread in showContent;
         * AsyncTask makes the worker's writes visible to onPostExecute.
         */
        private String encoding = "";
        private String htmlContent = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // If the dialog cannot be shown, dialog stays null and showContent skips
                // dismissing it.
                dialog = new DialogManage().showLoadingDialog(GxCatDocActivity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showContent(aVoid);
        }

        @Override
        protected Void doInBackground(String... strings) {
            return loadContent(strings);
        }

        protected Void loadContent(String... strings) {
            try {
                // Detected before reading so the same charset can be passed to
                // loadDataWithBaseURL.
                encoding = FileUtil.getEncoding(strings[0]);
                htmlContent = FileUtil.readText(strings[0]);
                // Escape first, then insert line breaks, so file text cannot form markup while the
                // added <br> tags stay live. For example, "a<b\nc" becomes "a&lt;b<br>c".
                htmlContent = TextUtils.htmlEncode(htmlContent).replace("\n", "<br>");
            } catch (Exception e) {
                // If getEncoding or readText throws, the fields keep their earlier values and
                // showContent still runs, loading at least the style block.
                ExCatch.handle(e);
            }
            // The return value is unused; results travel through the fields.
            return null;
        }

        protected void showContent(Void aVoid) {
            try {
                if (dialog != null) {
                    dialog.dismissCancel();
                }
                // Colour 0 is fully transparent, so the window background shows behind the text.
                mWebview.setBackgroundColor(0);
                // With a null base URL the page has no origin of its own; the style is joined to
                // the body as plain text before loading.
                mWebview.loadDataWithBaseURL(null, HTML_STYLE + htmlContent, "text/html", encoding, null);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
