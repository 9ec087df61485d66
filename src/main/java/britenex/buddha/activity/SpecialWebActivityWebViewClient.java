/*
 * Holds a reference to SpecialWebActivity, but onPageFinished only defers to the base class, so
 * page events keep default handling and links load inside the web view.
 */
package britenex.buddha.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SpecialWebActivityWebViewClient extends WebViewClient
{
    final SpecialWebActivity activity;
    
    SpecialWebActivityWebViewClient(final SpecialWebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
    }
}
