package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (its child in the layout file). Pulling down when the content is at its
 * top shows a header and, past the header's height, calls OnRefreshListener; pulling up at its
 * bottom does the same with a footer and OnLoadMoreListener. finishRefresh / finishLoadMore close
 * them after the given delay in milliseconds.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    /**
     * The library shows header and footer views that animate and can be swapped for others. Here
     * both are plain TextViews with fixed English text, and their layout height grows with the
     * pull.
     */
    private final TextView header;
    private final TextView footer;
    private final int triggerHeight;
    private final int touchSlop;
    private View content;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        triggerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, "Pull down to refresh");
        footer = bar(context, "Pull up to load more");
    }

    private static TextView bar(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureBars();
    }

    private void ensureBars() {
        if (header.getParent() != null) return;
        if (getChildCount() > 0) {
            content = getChildAt(0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureBars();
    }

    private static void setHeight(View bar, int height) {
        LayoutParams lp = (LayoutParams) bar.getLayoutParams();
        lp.height = Math.max(0, height);
        bar.setLayoutParams(lp);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as if the user had pulled the header down. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        startRefresh();
        return true;
    }

    /** Starts a load-more as if the user had pulled the footer up. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) return false;
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("Refreshing...");
        setHeight(header, triggerHeight);
        // This runs inside autoRefresh or the touch release with no opening animation. The library
        // animates the header open and only then calls onRefresh.
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("Loading...");
        setHeight(footer, triggerHeight);
        // As with startRefresh, the listener is called at once, without the footer animation the
        // library plays first.
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                header.setText("Pull down to refresh");
                setHeight(header, 0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                footer.setText("Pull up to load more");
                setHeight(footer, 0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loading && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadMore && !refreshing && !loading && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) dragging = 1;
                else if (dy < -touchSlop && canPullUp()) dragging = -1;
                return dragging != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) return super.onTouchEvent(ev);
        float dy = (ev.getY() - downY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging > 0) {
                    setHeight(header, (int) dy);
                    header.setText(dy >= triggerHeight ? "Release to refresh" : "Pull down to refresh");
                } else {
                    setHeight(footer, (int) -dy);
                    footer.setText(-dy >= triggerHeight ? "Release to load more" : "Pull up to load more");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledFar = Math.abs(dy) >= triggerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging > 0) {
                    if (pulledFar) startRefresh();
                    else setHeight(header, 0);
                } else {
                    if (pulledFar) startLoadMore();
                    else setHeight(footer, 0);
                }
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
