/*
 * Handler for the fourth star: it sets the activity's score to 40, selects the first four stars
 * and clears the fifth.
 */
package britenex.buddha.chat;

import android.view.View;
import android.widget.ImageView;

class ChatMasterActivityFourStarListener implements View.OnClickListener {
  final ChatMasterActivity activity;
  final ImageView star1;
  final ImageView star2;
  final ImageView star3;
  final ImageView star4;
  final ImageView star5;
  
  ChatMasterActivityFourStarListener(ChatMasterActivity chatMasterActivity, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
    this.activity = chatMasterActivity;
    this.star1 = imageView1;
    this.star2 = imageView2;
    this.star3 = imageView3;
    this.star4 = imageView4;
    this.star5 = imageView5;
  }
  
  @Override
  public void onClick(View view) {
    // Clearing star5 matters when the user steps down from five stars; otherwise five would still
    // show while 40 is sent.
    this.activity.score = 40;
    this.star1.setSelected(true);
    this.star2.setSelected(true);
    this.star3.setSelected(true);
    this.star4.setSelected(true);
    this.star5.setSelected(false);
  }
}
