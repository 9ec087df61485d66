/*
 * When the card animation ends, hides mTempleCardnimation and shows a TipDialog. The dialog has an
 * empty title, the know button text, and a message chosen by the card type given at construction.
 */
package britenex.buddha.fotang.activity;

import android.view.View;
import android.view.animation.Animation;

import britenex.buddha.R;
import britenex.buddha.widget.dialog.TipDialog;

class TempleActivityCardAnimationListener implements Animation.AnimationListener {
    final TempleActivity activity;
    final int cardType;

    TempleActivityCardAnimationListener(TempleActivity activity, int i) {
        this.activity = activity;
        this.cardType = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.mTempleCardnimation.setVisibility(View.GONE);
        String push_msg = "";
        // Types 3, 4 and 5 each pick a success message. Any other value leaves push_msg empty, and
        // the dialog still appears with no message.
        switch (this.cardType) {
            case 3:
                push_msg = this.activity.getString(R.string.card_post_success_chanhui);
                break;
            case 4:
                push_msg = this.activity.getString(R.string.card_post_success_fayuan);
                break;
            case 5:
                push_msg = this.activity.getString(R.string.card_post_success_huixiang);
                break;
        }
        new TipDialog(this.activity, "", push_msg, this.activity.getString(R.string.know)).show();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
