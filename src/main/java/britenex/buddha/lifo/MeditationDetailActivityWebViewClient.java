package britenex.buddha.lifo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Installing any client keeps page navigation in this WebView. onPageFinished adds nothing beyond
 * the default.
 */
class MeditationDetailActivity$1 extends WebViewClient {
    final MeditationDetailActivity this$0;

    MeditationDetailActivity$1(MeditationDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
