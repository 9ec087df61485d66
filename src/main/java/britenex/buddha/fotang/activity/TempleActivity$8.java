/*
 * A Glide target that takes the bitmap Glide has loaded, wraps it in a BitmapDrawable and sets it
 * as the background of the TempleActivity's view pager.
 */
package britenex.buddha.fotang.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class TempleActivity$8 extends SimpleTarget {
    final TempleActivity activity;

    TempleActivity$8(TempleActivity templeActivity) {
        this.activity = templeActivity;
    }

    @Override
    public void onResourceReady(Object obj, GlideAnimation glideAnimation) {
        // The cast throws ClassCastException if the loaded resource is not a Bitmap.
        setViewpagerBackground((Bitmap) obj, glideAnimation);
    }

    public void setViewpagerBackground(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // Does nothing if the pager field is null or the load produced no bitmap.
        if (!(this.activity.Temple_viewpager == null || bitmap == null)) {
            this.activity.Temple_viewpager.setBackground(new BitmapDrawable(bitmap));
        }
    }
}
