/*
 * Wraps a RecyclerView it creates itself in a SwipeRefreshLayout and turns two gestures into
 * listener calls. Pulling stays disabled until setup picks TOP or BOTH; a pull re-enables
 * pull-load and calls onRefresh, or only stops the spinner when no listener is set. A downward
 * scroll that reaches the end calls onLoadMore, and the loading flag holds off further calls until
 * completeRefresh clears it.
 */
package britenex.buddha.recyclerviewmanger;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;

/**
 * A RecyclerView inside a pull-to-refresh frame. Depending on its RecyclerMode a pull down
 * reaches the listener's onRefresh and scrolling to the last row its onLoadMore (once, until
 * completeRefresh; never while pull-load is disabled).
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private RecyclerMode mode = RecyclerMode.NONE;
    private OnBothRefreshListener listener;
    private boolean pullLoadEnabled = true;
    private boolean loading;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pulling stays off until setup chooses a mode that allows it.
        setEnabled(false);
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    // A refresh starts the list over, so load-more is allowed again even if it was
                    // turned off for the earlier pages.
                    pullLoadEnabled = true;
                    listener.onRefresh();
                } else {
                    // With no listener nothing would end the refresh, so the spinner is stopped
                    // here.
                    setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully shown; dy > 0 keeps
                // an upward scroll or a layout pass with no movement from firing.
                if (dy > 0 && !loading && pullLoadEnabled && listener != null
                        && (mode == RecyclerMode.BOTH || mode == RecyclerMode.BOTTOM)
                        && !view.canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setup(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerMode mode) {
        // A null mode counts as NONE.
        this.mode = mode == null ? RecyclerMode.NONE : mode;
        // A RecyclerView without a layout manager shows nothing, so a vertical linear one is the
        // default.
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setEnabled(this.mode == RecyclerMode.BOTH || this.mode == RecyclerMode.TOP);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnBothRefreshListener(OnBothRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    /**
     * Ends a running refresh or load-more.
     */
    public void completeRefresh() {
        loading = false;
        setRefreshing(false);
    }
}
