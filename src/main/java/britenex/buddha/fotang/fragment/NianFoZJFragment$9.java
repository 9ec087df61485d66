/*
 * Listens to the temple card animation of a NianFoZJFragment: when it ends, the animated card view
 * is hidden (8 is View.GONE) and the card-success dialog is shown, with any exception handed to
 * ExCatch.
 */
package britenex.buddha.fotang.fragment;

import android.view.animation.Animation;

import britenex.buddha.exception.ExCatch;

class NianFoZJFragment$9 implements Animation.AnimationListener {
   final NianFoZJFragment fragment;

   NianFoZJFragment$9(NianFoZJFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.fragment.mTempleCardnimation.setVisibility(8);

      try {
         this.fragment.showCardSuccessDialog();
      } catch (Exception e) {
         ExCatch.handle(e);
      }

   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
