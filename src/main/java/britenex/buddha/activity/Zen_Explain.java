/*
 * Shows a web page whose address and title arrive as the intent extras "Url" and "Title", under a
 * title bar with only the back button left visible. onCreate binds the views, hides the other
 * title controls, reads the extras and loads the page in initWebView, then writes the title.
 * onDestroy clears the process-wide cookies and destroys the WebView before unbinding.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class Zen_Explain extends BaseActivity {
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.web_zen_explain)
    WebView webView;
    /**
     * Both are set only in initWebView from the extras, and stay null when the intent carries
     * none.
     */
    String url;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zexplain);
        ButterKnife.bind(Zen_Explain.this);
        hideTitleViews();
        initData();
        initWebView();
        // Must follow initWebView, which is the only place title is assigned.
        mTitleName.setText("" + title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                // Clears the process-wide cookie store, then detaches clients and disables
                // JavaScript before destroy; any failure goes to ExCatch.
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
            // Unbinding follows the teardown because the teardown still reads the bound webView
            // field.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initData() {
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 隐藏标题栏控件
     */
    private void hideTitleViews() {
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    /**
     * 初始化WebView控件
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        try {
            // The keys are capitalised "Url" and "Title", unlike the lower-case "url" and "title"
            // extras WebViewActivity reads.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                url = bundle.getString("Url");
                title = bundle.getString("Title");
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setSupportZoom(true);
            // 加载自适应屏幕
            webView.getSettings().setLoadWithOverviewMode(true);
            //网络图片加载
            webView.getSettings().setBlockNetworkImage(false);
            // Unlike WebViewActivity, this view never lets an HTTPS page load HTTP content; the
            // API 21 guard is there because the setter does not exist earlier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {     //禁止混合内容
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.loadUrl(url);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
