/*
 * Click handler that first checks the pager's current Buddha. If its id is non-zero, it plays the
 * guibai frame animation while washImage and puTuanLayout are locked, and for a logged-in user it
 * starts a TributePost task. An id of 0 only shows a toast.
 */
package britenex.buddha.fotang.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;

import java.util.concurrent.Executors;

class TempleActivity$2 implements View.OnClickListener {
    final TempleActivity activity;

    TempleActivity$2(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.buddhaList.get(this.activity.Temple_viewpager.getCurrentItem()).getBuddhaId() != 0) {
            // Both stay disabled until TempleActivity$2$1 re-enables them 5990 ms later.
            this.activity.washImage.setEnabled(false);
            this.activity.puTuanLayout.setEnabled(false);
            this.activity.guibaiAnimalImage.setVisibility(0);
            AnimationDrawable drawableAnimation = (AnimationDrawable) this.activity.guibaiAnimalImage.getBackground();
            drawableAnimation.start();
            new Handler().postDelayed(new TempleActivity$2$1(this, drawableAnimation), (long) 5990);
            if (UserInfo.isLogin()) {
                // Each click makes a new cached thread pool, and the task handle replaces any
                // earlier one held in setWallPaperTask.
                this.activity.setWallPaperTask = this.activity.new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{Integer.valueOf(39)});
                return;
            }
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, this.activity.getString(R.string.hereby), 0).show();
    }
}
