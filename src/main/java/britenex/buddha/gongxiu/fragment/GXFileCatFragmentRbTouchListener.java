/*
 * Forwards each touch on the mGxfilecatRb image to the fragment's moveLayout and returns true, so
 * the event is consumed there.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class GXFileCatFragmentRbTouchListener implements View.OnTouchListener
{
    final GXFileCatFragment fragment;

    GXFileCatFragmentRbTouchListener (GXFileCatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        this.fragment.moveLayout.onTouchEvent(event);
        return true;
    }
}
