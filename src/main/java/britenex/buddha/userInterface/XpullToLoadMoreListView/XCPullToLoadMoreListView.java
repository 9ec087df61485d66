/*
 * Wraps a ListView under a hidden header in a vertical layout and watches every touch passing
 * through to spot a downward pull that ends at the list's top. Only the press and release
 * positions count: a release more than the threshold below the press fires the listener once and
 * shows the header. The refreshing flag then blocks further pulls until finishRefresh clears it.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * A ListView of chat messages whose top can be pulled down to load older messages: while
 * pulling down is allowed and the list is at its top, a pull reaches the refresh listener once
 * and shows "loading" until finishRefresh.
 */
public class XCPullToLoadMoreListView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ListView listView;
    private final TextView header;
    private OnRefreshListener refreshListener;
    private boolean canPullDown = true;
    private boolean refreshing;
    private float downY;
    private final int threshold;

    public XCPullToLoadMoreListView(Context context) {
        this(context, null);
    }

    public XCPullToLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Six touch slops of vertical travel; with a slop of 8 px a pull must exceed 48 px.
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(R.string.pull_loading);
        // Eight density-independent pixels, e.g. 16 px at density 2.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setDivider(null);
        // Zero height with weight 1 gives the list all the space the header leaves.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // canScrollVertically(-1) is false only at the list's top, checked at release;
                // refreshing keeps a second pull from reaching the listener before finishRefresh.
                if (canPullDown && !refreshing && refreshListener != null
                        && ev.getY() - downY > threshold && !listView.canScrollVertically(-1)) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    refreshListener.onRefresh();
                }
                break;
            default:
                break;
        }
        // Every event is passed on, pull or not, so the list still scrolls and clicks normally.
        return super.dispatchTouchEvent(ev);
    }
}
