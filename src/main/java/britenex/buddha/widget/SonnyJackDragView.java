/*
 * Makes a floating view follow the finger and, when released after a drag, slide horizontally to
 * whichever side edge of its parent is nearer. Every touch is routed to this view's own
 * onTouchEvent. ACTION_DOWN records the starting finger and view positions, ACTION_MOVE turns
 * movement into a drag once it passes a threshold, and ACTION_UP either clicks or snaps.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating button the user can drag around its parent; when let go it snaps to the nearer side
 * edge. A tap without dragging reaches the view's click listener.
 */
public class SonnyJackDragView extends FrameLayout {
    /**
     * Finger position at ACTION_DOWN in raw screen coordinates, so the offset stays correct while
     * the view itself moves.
     */
    private float downX;
    private float downY;
    /**
     * View position at ACTION_DOWN; each move sets the view to this position plus the finger
     * offset.
     */
    private float startX;
    private float startY;
    private boolean dragging;

    public SonnyJackDragView(Context context) {
        this(context, null);
    }

    public SonnyJackDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view being dragged (this button itself).
     */
    public View getDragView() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from child views.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // With a 10 px threshold, a down at (100, 200) and a move to (105, 215) has dy =
                // 15, which starts a drag. Smaller jitter still counts as a tap.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    // Once set, this stays true until the next ACTION_DOWN, even if the finger
                    // comes back near its start.
                    dragging = true;
                }
                if (dragging) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                } else if (getParent() instanceof ViewGroup) {
                    int parentWidth = ((ViewGroup) getParent()).getWidth();
                    // The view's centre is compared with the parent's midpoint. In a 1080 px
                    // parent, a 120 px view at x = 300 has its centre at 360 < 540, so it goes to
                    // 0; otherwise it goes to 1080 - 120 = 960.
                    float target = getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth();
                    animate().x(target).setDuration(200).start();
                }
                return true;
            default:
                // ACTION_CANCEL and other actions fall through here, so a cancelled drag stays
                // where it was left.
                return super.onTouchEvent(event);
        }
    }
}
