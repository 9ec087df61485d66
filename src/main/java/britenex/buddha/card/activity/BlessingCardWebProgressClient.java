/*
 * Mirrors the web view's load progress onto the activity's progressBar1, hiding the bar at 100 and
 * showing the current value below that.
 */
package britenex.buddha.card.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import britenex.buddha.exception.ExCatch;

class BlessingCardWebProgressClient extends WebChromeClient {
  final BlessingCardWeb activity;

  BlessingCardWebProgressClient( BlessingCardWeb activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onProgressChanged( WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    try {
      // Nothing happens when the activity has no bar.
      if ( activity.progressBar1 != null) {
        if (newProgress == 100) {
          activity.progressBar1.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
          activity.progressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
          activity.progressBar1.setProgress(newProgress);//设置进度值
        }
      }
    } catch (Exception e) {
      // A failing bar update is passed to ExCatch rather than thrown into the WebView callback.
      ExCatch.handle(e);
    }
  }
}
