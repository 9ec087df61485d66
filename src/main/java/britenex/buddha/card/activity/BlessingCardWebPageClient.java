/*
 * Keeps every link inside the blessing card web view and sets the activity's shareUrl to that link
 * only on the send-blessing page, else to empty.
 */
package britenex.buddha.card.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlessingCardWebPageClient extends WebViewClient {
  final BlessingCardWeb activity;

  BlessingCardWebPageClient( BlessingCardWeb activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading( WebView view,  String url) {
    if (url.contains("m.cards.example/h5/bless/send/Szhufucom")) {
      activity.shareUrl = url;
    } else {
      activity.shareUrl = "";
    }
    view.loadUrl(url);
    // Returning true means the app handled the navigation itself, which is why loadUrl is called
    // just before.
    return true;
  }
}
