package britenex.buddha.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NestedScrollView that its owner can keep from being pulled down: while setCanPullDown(false)
 * is in force, a downward drag at the top of the content is not taken (it goes to the views
 * around it).
 */
public class SuperNestScrollView extends NestedScrollView {

    private boolean canPullDown = true;
    private float lastY;

    public SuperNestScrollView(Context context) {
        super(context);
    }

    public SuperNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !canPullDown
                && ev.getY() > lastY && getScrollY() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
