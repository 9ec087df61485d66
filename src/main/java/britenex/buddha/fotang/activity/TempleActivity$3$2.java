/*
 * Runs 3600 ms after a TempleActivity$3 click. It stops the frame animation started at 400 ms,
 * hides washAnimalImage and shows washEndImage in its place.
 */
package britenex.buddha.fotang.activity;

import android.graphics.drawable.AnimationDrawable;

class TempleActivity$3$2 implements Runnable {
    final TempleActivity$3 clickListener;
    final AnimationDrawable drawableAnimation;

    TempleActivity$3$2(TempleActivity$3 clickListener, AnimationDrawable animationDrawable) {
        this.clickListener = clickListener;
        this.drawableAnimation = animationDrawable;
    }

    @Override
    public void run() {
        this.drawableAnimation.stop();
        this.clickListener.activity.washAnimalImage.setVisibility(8);
        this.clickListener.activity.washEndImage.setVisibility(0);
    }
}
