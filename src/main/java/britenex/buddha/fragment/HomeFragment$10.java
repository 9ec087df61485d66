/*
 * Lets the user drag a view with a finger while keeping it inside the display, and reports whether
 * each touch was handled. On down (action 0) it stores the display size and the finger's offset
 * inside the view in fields of the fragment. On move (action 2) it reads those fields back to
 * rebuild the view's bounds, clamps them and lays the view out there. On up (action 1) it counts a
 * press as handled only if it lasted at least 150 ms.
 */
package britenex.buddha.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class HomeFragment$10 implements View.OnTouchListener {
   long downTime;

   long upTime;

   final HomeFragment fragment;

   HomeFragment$10(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public boolean onTouch(View view, MotionEvent event) {
      boolean handled = false;
      switch(event.getActionMasked()) {
      case 0:
         this.fragment.screenWidth = view.getResources().getDisplayMetrics().widthPixels;
         // unusedOffset holds the display height, and the move branch uses it as the bottom bound.
         this.fragment.unusedOffset = view.getResources().getDisplayMetrics().heightPixels;
         this.fragment.downX = event.getRawX();
         this.fragment.downY = event.getRawY();
         // This is the finger's offset from the view's left edge, which the move branch keeps
         // fixed. For example, a raw x of 300 on a view at left 250 gives 50.
         this.fragment.lastX = event.getRawX() - view.getLeft();
         this.fragment.lastY = event.getRawY() - view.getTop();
         this.downTime = System.currentTimeMillis();
         break;
      case 1:
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
         this.upTime = System.currentTimeMillis();
         // A press from 1000 ms to 1120 ms lasts 120 ms, which is under 150, so it returns false.
         if (this.upTime - this.downTime >= 150L) {
            handled = true;
         }
         break;
      case 2:
         this.fragment.dragLeft = (int)(event.getRawX() - this.fragment.lastX);
         this.fragment.dragTop = (int)(event.getRawY() - this.fragment.lastY);
         this.fragment.dragRight = this.fragment.dragLeft + view.getWidth();
         this.fragment.dragBottom = this.fragment.dragTop + view.getHeight();
         // Left and top are clamped first, then right and bottom. On a 1080-wide screen, a
         // 200-wide view dragged to left 1000 gets right 1200, which is clamped to 1080, so left
         // becomes 880.
         if (this.fragment.dragLeft < 0) {
            this.fragment.dragLeft = 0;
            this.fragment.dragRight = this.fragment.dragLeft + view.getWidth();
         }

         if (this.fragment.dragTop < 0) {
            this.fragment.dragTop = 0;
            this.fragment.dragBottom = this.fragment.dragTop + view.getHeight();
         }

         if (this.fragment.dragRight > this.fragment.screenWidth) {
            this.fragment.dragRight = this.fragment.screenWidth;
            this.fragment.dragLeft = this.fragment.dragRight - view.getWidth();
         }

         if (this.fragment.dragBottom > this.fragment.unusedOffset) {
            this.fragment.dragBottom = this.fragment.unusedOffset;
            this.fragment.dragTop = this.fragment.dragBottom - view.getHeight();
         }

         view.layout(this.fragment.dragLeft, this.fragment.dragTop, this.fragment.dragRight, this.fragment.dragBottom);
         handled = true;
      }

      return handled;
   }
}
