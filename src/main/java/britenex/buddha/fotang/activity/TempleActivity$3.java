/*
 * Click handler that steps through washBeginImage, washAnimalImage and washEndImage on timers. For
 * a logged-in user it also starts a TributePost task at once, without waiting for the images.
 */
package britenex.buddha.fotang.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import britenex.buddha.entity.UserInfo;

import java.util.concurrent.Executors;

class TempleActivity$3 implements View.OnClickListener {
    final TempleActivity activity;

    TempleActivity$3(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // puTuanLayout stays disabled until TempleActivity$3$3 runs at 4000 ms.
        this.activity.puTuanLayout.setEnabled(false);
        this.activity.washImage.setVisibility(8);
        this.activity.washBeginImage.setVisibility(0);
        this.activity.washEndImage.setVisibility(8);
        this.activity.washAnimalImage.setVisibility(8);
        // The drawable is fetched once here and shared by the step that starts it at 400 ms and
        // the step that stops it at 3600 ms.
        AnimationDrawable drawableAnimation = (AnimationDrawable) this.activity.washAnimalImage.getBackground();
        // Begin image, then the animation, then the end image, then back to the idle state
        new Handler().postDelayed(new TempleActivity$3$1(this, drawableAnimation), (long) 400);
        // All three delays count from this click, not from the step before. Each new Handler posts
        // to the looper of the calling thread.
        new Handler().postDelayed(new TempleActivity$3$2(this, drawableAnimation), (long) 3600);
        new Handler().postDelayed(new TempleActivity$3$3(this), (long) 4000);
        if (UserInfo.isLogin()) {
            this.activity.setWallPaperTask = this.activity.new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{Integer.valueOf(38)});
        }
    }
}
