/*
 * Shows a titled web page whose address and title arrive in the launching intent, plus a tappable
 * layout that jumps to a native screen chosen by an id from the same intent. onCreate binds views,
 * reads the extras, then configures and loads the web view; that order matters because initData
 * sets the url that initWebView loads. On destroy it wipes cookies, detaches the clients and
 * destroys the web view.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.config.Config;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SpecialWebActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    private String url = "";
    private String pageTitle = "";
    /**
     * Native target id; stays 2 when the intent has no toId extra.
     */
    private int toId = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_web);
        ButterKnife.bind(this);
        initData();
        initWebView();
    }

    @OnClick({R.id.return_image, R.id.linear_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.linear_layout:
                // Passes toId to SchemaUtil.openNativeSchema, then closes this page so it is not
                // left behind the new screen.
                SchemaUtil.openNativeSchema(this, toId, false);
                finish();
                break;
        }
    }

    public void initData() {
        final Intent intent = getIntent();
        if (intent != null) {
            toId = intent.getIntExtra("toId", 2);
            // getStringExtra returns null when an extra is missing, replacing the empty defaults.
            url = intent.getStringExtra("toUrl");
            pageTitle = intent.getStringExtra("title");
            title.setText(pageTitle);
        }
    }

    public void initWebView() {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Every load goes to the network, and text is drawn at 80 percent of normal size.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setTextZoom(80);
            // setMixedContentMode exists from API 21 on, hence the version check; older versions
            // keep their default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new SpecialWebActivityWebViewClient(this));
            // Any failure in setup or loading goes to ExCatch.handle instead of escaping onCreate.
            webView.loadUrl(Config.url(url));
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // CookieManager is shared by the whole app, so this clears cookies for every web view,
            // not just this one.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            // Destroyed only after its clients and child views are detached, and the field is
            // nulled so nothing touches the dead instance.
            webView.destroy();
            webView = null;
        }
    }
}
