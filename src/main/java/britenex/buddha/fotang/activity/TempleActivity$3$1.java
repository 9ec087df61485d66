/*
 * Runs 400 ms after a TempleActivity$3 click. It replaces washBeginImage with washAnimalImage,
 * then starts the frame animation taken from that image's background, now that the image is
 * visible.
 */
package britenex.buddha.fotang.activity;

import android.graphics.drawable.AnimationDrawable;

class TempleActivity$3$1 implements Runnable {
    final TempleActivity$3 clickListener;
    final AnimationDrawable drawableAnimation;

    TempleActivity$3$1(TempleActivity$3 clickListener, AnimationDrawable animationDrawable) {
        this.clickListener = clickListener;
        this.drawableAnimation = animationDrawable;
    }

    @Override
    public void run() {
        this.clickListener.activity.washBeginImage.setVisibility(8);
        this.clickListener.activity.washAnimalImage.setVisibility(0);
        this.drawableAnimation.start();
    }
}
