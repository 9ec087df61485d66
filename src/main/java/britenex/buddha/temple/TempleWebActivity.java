/*
 * Opens a web page inside the plain-list screen layout. The list is hidden and a WebView is added
 * to the container in its place. Back, whether from the title button or the system key, first
 * steps back through the pages the user opened, and onDestroy releases the WebView.
 */
package britenex.buddha.temple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;

/**
 * The practice rules page (HttpConstant.xiuxingUrl) in a web view, titled by the "titleName"
 * extra.
 */
public class TempleWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        String title = getIntent().getStringExtra("titleName");
        ((TextView) findViewById(R.id.plain_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.practice_rules) : title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed makes the title button step back through the web
                // history in the same way as the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.plain_list).setVisibility(View.GONE);
        webView = new WebView(this);
        // With a WebViewClient set, links open inside this view instead of being handed to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.plain_container)).addView(webView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(Config.url(HttpConstant.xiuxingUrl));
    }

    @Override
    public void onBackPressed() {
        // Only leaves the screen once there is no earlier page in the WebView's history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed and the field cleared, so later back presses skip it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
