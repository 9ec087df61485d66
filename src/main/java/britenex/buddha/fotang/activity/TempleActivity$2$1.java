/*
 * Posted by TempleActivity$2 to run 5990 ms after a click. It stops the frame animation, hides
 * guibaiAnimalImage and re-enables washImage and puTuanLayout, which the click disabled.
 */
package britenex.buddha.fotang.activity;

import android.graphics.drawable.AnimationDrawable;

class TempleActivity$2$1 implements Runnable {
    final TempleActivity$2 clickListener;
    final AnimationDrawable drawableAnimation;

    TempleActivity$2$1(TempleActivity$2 clickListener, AnimationDrawable animationDrawable) {
        this.clickListener = clickListener;
        this.drawableAnimation = animationDrawable;
    }

    @Override
    public void run() {
        this.drawableAnimation.stop();
        this.clickListener.activity.washImage.setEnabled(true);
        // 8 is View.GONE.
        this.clickListener.activity.guibaiAnimalImage.setVisibility(8);
        this.clickListener.activity.puTuanLayout.setEnabled(true);
    }
}
