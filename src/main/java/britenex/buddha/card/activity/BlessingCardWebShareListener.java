/*
 * Share-dialog callback for a blessing card: the channel type the user picked goes with the url,
 * title, text and picture URL fixed at construction to ShareManage.shareWebWithImageUrl, and
 * cancelling does nothing.
 */
package britenex.buddha.card.activity;

import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.ShareManage;

class BlessingCardWebShareListener implements ShareDialogInterf {
  final BlessingCardWeb activity;

  final String text;

  final String title;

  final String url;

  final String url_pic;

  BlessingCardWebShareListener( BlessingCardWeb activity,  String url,  String title,  String text,  String url_pic) {
    this.activity = activity;
    this.url = url;
    this.title = title;
    this.text = text;
    this.url_pic = url_pic;
  }

  @Override
  public void onShare(int type) {
    ShareManage shareManage = new ShareManage();
    shareManage.shareWebWithImageUrl(activity, type, 39, url, title, text, url_pic, 33, 0);
  }

  @Override
  public void onCancel() {
  }
}
