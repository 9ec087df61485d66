/*
 * Opens a web page inside the app under a title bar. The title comes from the "title_name" extra
 * and the address from "url", and the back key steps back through the page's history before it
 * closes the screen.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;

/**
 * A plain web page with a title: "title_name" and "url" (instructions and rules pages).
 */
public class CommonHtmlActivity extends BaseActivity {
    protected WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        ((TextView) findViewById(R.id.title_name)).setText(getPageTitle());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.simple_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, followed links load in this view instead of going to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getPageUrl();
        // A null or empty url leaves the view blank; otherwise Config.url turns it into the
        // address that is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(Config.url(url));
        }
    }

    /**
     * A missing title shows as empty text rather than null. Both getters are protected, so a
     * subclass can supply its own title and url.
     */
    protected String getPageTitle() {
        String title = getIntent().getStringExtra("title_name");
        return title == null ? "" : title;
    }

    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
