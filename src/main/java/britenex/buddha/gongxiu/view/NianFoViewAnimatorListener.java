/*
 * Animator listener for a NianFoView. It shows the view when an animation starts; when it ends, it
 * hides the view, detaches and clears the view's five animator fields, and clears its animation.
 */
package britenex.buddha.gongxiu.view;

import android.animation.Animator;
import android.view.View;

class NianFoViewAnimatorListener implements Animator.AnimatorListener {
   final NianFoView view;

   NianFoViewAnimatorListener(NianFoView view) {
      this.view = view;
   }

   @Override
   public void onAnimationStart(Animator animation) {
      view.setVisibility(View.VISIBLE);
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // An exception at any step, such as an already cleared field, is logged and skips the
      // remaining steps.
      try {
         view.setVisibility(View.GONE);
         view.secondAnimator.removeAllListeners();
         view.secondAnimator = null;
         view.thirdAnimator.removeAllListeners();
         view.thirdAnimator = null;
         view.fourthAnimator.removeAllListeners();
         view.fourthAnimator = null;
         view.fifthAnimator.removeAllListeners();
         view.fifthAnimator = null;
         view.firstAnimator.removeAllListeners();
         view.firstAnimator = null;
         view.clearAnimation();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }
}
