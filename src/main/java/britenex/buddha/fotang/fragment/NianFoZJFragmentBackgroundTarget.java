/*
 * Glide target that receives a loaded bitmap and sets it, wrapped in a BitmapDrawable, as the
 * background of the fragment's mNianfoZrongqi view.
 */
package britenex.buddha.fotang.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class NianFoZJFragmentBackgroundTarget extends SimpleTarget<Bitmap> {
  final NianFoZJFragment fragment;

  NianFoZJFragmentBackgroundTarget(NianFoZJFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
    this.applyBitmapBackground(bitmap, animation);
  }

  public void applyBitmapBackground(Bitmap bitmap, GlideAnimation<? super Bitmap> ignored) {
    // Skips the update when the container view is null or no bitmap arrived; the animation
    // argument is ignored.
    if (this.fragment.mNianfoZrongqi != null && bitmap != null) {
      this.fragment.mNianfoZrongqi.setBackground(new BitmapDrawable(bitmap));
    }
  }
}
