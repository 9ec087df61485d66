/*
 * Handler for the rating dialog's fifth star: it records a score of 50 on the activity and shows
 * all five stars as selected.
 */
package britenex.buddha.chat;

import android.view.View;
import android.widget.ImageView;

class ChatMasterActivityFiveStarListener implements View.OnClickListener {
  final ChatMasterActivity activity;
  final ImageView star1;
  final ImageView star2;
  final ImageView star3;
  final ImageView star4;
  final ImageView star5;
  
  ChatMasterActivityFiveStarListener(ChatMasterActivity chatMasterActivity, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
    this.activity = chatMasterActivity;
    this.star1 = imageView1;
    this.star2 = imageView2;
    this.star3 = imageView3;
    this.star4 = imageView4;
    this.star5 = imageView5;
  }
  
  @Override
  public void onClick(View view) {
    // Score is ten per star, so five stars give 50, the value the submit handler later sends.
    this.activity.score = 50;
    this.star1.setSelected(true);
    this.star2.setSelected(true);
    this.star3.setSelected(true);
    this.star4.setSelected(true);
    this.star5.setSelected(true);
  }
}
