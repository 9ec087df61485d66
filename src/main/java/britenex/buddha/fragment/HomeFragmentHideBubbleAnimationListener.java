/*
 * Animation listener that sets the fragment's linearLayout to View.GONE when the animation
 * finishes, so the view no longer takes layout space. Its start and repeat callbacks are empty.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.view.animation.Animation;

class HomeFragmentHideBubbleAnimationListener implements Animation.AnimationListener {
   final HomeFragment fragment;

   HomeFragmentHideBubbleAnimationListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public void onAnimationEnd(Animation animation) {
      this.fragment.linearLayout.setVisibility(View.GONE);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
