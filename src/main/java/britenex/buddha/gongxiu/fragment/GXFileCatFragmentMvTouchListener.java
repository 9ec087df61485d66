/*
 * Forwards each touch on the mGxfilecatMv image to the fragment's moveLayout and returns true, so
 * the event is consumed there.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class GXFileCatFragmentMvTouchListener implements View.OnTouchListener
{
    final GXFileCatFragment fragment;

    GXFileCatFragmentMvTouchListener (GXFileCatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        this.fragment.moveLayout.onTouchEvent(event);
        return true;
    }
}
