package britenex.buddha.chat;

import android.view.View;
import android.widget.ImageView;

/**
 * Four-star option: score 40, ten per star. Stars one to four are selected and five cleared, so
 * the row always shows exactly the choice.
 */
class ChatMasterActivityFourStarListener implements View.OnClickListener {
  final ChatMasterActivity activity;
  final ImageView star1;
  final ImageView star2;
  final ImageView star3;
  final ImageView star4;
  final ImageView star5;
  
  ChatMasterActivityFourStarListener(ChatMasterActivity paramChatMasterActivity, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ImageView paramImageView5) {
    this.activity = paramChatMasterActivity;
    this.star1 = paramImageView1;
    this.star2 = paramImageView2;
    this.star3 = paramImageView3;
    this.star4 = paramImageView4;
    this.star5 = paramImageView5;
  }
  
  @Override
  public void onClick(View paramView) {
    this.activity.score = 40;
    this.star1.setSelected(true);
    this.star2.setSelected(true);
    this.star3.setSelected(true);
    this.star4.setSelected(true);
    this.star5.setSelected(false);
  }
}
