/*
 * Web client set on the detail WebView. Because a client is set, links open inside the WebView
 * rather than in a separate browser. onPageFinished adds nothing to the base behaviour.
 */
package britenex.buddha.lifo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MeditationDetailActivityWebViewClient extends WebViewClient {
    final MeditationDetailActivity activity;

    MeditationDetailActivityWebViewClient(MeditationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
