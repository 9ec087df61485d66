/*
 * Callback contract for views that report drags with two integer values, and clicks.
 */
package britenex.buddha.interf;

import android.view.View;

public interface OnDraggableClickListener {
    void onDrag(View v, int pointTap, int locXRemainder);
    void onClick(View v);
}
