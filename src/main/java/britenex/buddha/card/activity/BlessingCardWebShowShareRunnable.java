/*
 * Logs the picture URL, then opens the activity's share dialog with a title and text split out of
 * the blessing contents.
 */
package britenex.buddha.card.activity;

import android.util.Log;

class BlessingCardWebShowShareRunnable implements Runnable {
  final BlessingCardWeb activity;

  final String blessContens;

  final String picUrl;

  final String url;

  BlessingCardWebShowShareRunnable( BlessingCardWeb activity,  String picUrl,  String blessContens,  String url) {
    this.activity = activity;
    this.picUrl = picUrl;
    this.blessContens = blessContens;
    this.url = url;
  }

  @Override
  public void run() {
    Log.e(activity.tag, "" + picUrl);
    // A limit of -1 keeps empty parts: "A:B:C" gives title "A" and text "B", and a string with no
    // colon gives text "".
    String[] str = blessContens.split(":", -1);
    activity.showShareDialog(url, str[0], str.length > 1 ? str[1] : "", picUrl);
  }
}
