/*
 * Watches each touch passing through the layout without consuming any, and compares where the
 * finger is released with where it pressed. A drag past the threshold triggers refresh when the
 * last child cannot scroll further up, or load-more when it cannot scroll further down. The busy
 * flag blocks further triggers until either finish method clears it.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout whose content can be pulled down to refresh or pulled up (once scrolled to its end)
 * to load more. Each finished gesture reaches the listener once; refreshFinish and
 * loadmoreFinish (SUCCEED or FAIL) end the running action.
 */
public class PullToRefreshLayout extends LinearLayout {
    /**
     * Result codes for the finish methods, which clear busy whatever result they get.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private float downY;
    private boolean busy;
    /**
     * Eight touch slops in pixels; a slop of 24 gives 192.
     */
    private final int threshold;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int result) {
        // Clearing busy lets the next gesture fire.
        busy = false;
    }

    public void loadmoreFinish(int result) {
        busy = false;
    }

    private View content() {
        // The last child is taken as the scrolling content; with no children it is null and
        // nothing triggers.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here in dispatch, so the press is seen even when a child handles it.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Positive dy means the finger moved down.
                float dy = ev.getY() - downY;
                View content = content();
                if (!busy && listener != null && content != null) {
                    // canScrollVertically(-1) false means the content is at its top; with a
                    // threshold of 192, a release 250 px below the press triggers onRefresh.
                    if (dy > threshold && !content.canScrollVertically(-1)) {
                        // Set before the call, so a listener that finishes at once clears it
                        // afterwards instead of being overwritten.
                        busy = true;
                        listener.onRefresh(this);
                    } else if (dy < -threshold && !content.canScrollVertically(1)) {
                        busy = true;
                        listener.onLoadMore(this);
                    }
                }
                break;
            default:
                break;
        }
        // Always passes the event on, so children still get every touch.
        return super.dispatchTouchEvent(ev);
    }
}
