/*
 * When an animation starts, hides imageClear. When it ends, starts a SendWishContent task with the
 * trimmed wish text, then hides wishDialog and topLayout and empties wishEt.
 */
package britenex.buddha.fotang.activity;

import android.view.animation.Animation;

class TempleActivity$12 implements Animation.AnimationListener {
    final TempleActivity activity;

    TempleActivity$12(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.imageClear.setVisibility(8);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The text is read here, before wishEt is cleared below.
        this.activity.wishContentTask = this.activity.new SendWishContent().execute(new String[]{this.activity.wishEt.getText().toString().trim()});
        this.activity.wishDialog.setVisibility(8);
        this.activity.topLayout.setVisibility(8);
        this.activity.wishEt.setText("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
