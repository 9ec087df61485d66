/*
 * Touch listener that consumes nothing: onTouch always returns false, so every touch falls through
 * to the view's normal handling.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.MotionEvent;
import android.view.View;

    class MemorialHallHomeActivity$31 implements View.OnTouchListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivity$31(MemorialHallHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }
