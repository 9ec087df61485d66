/*
 * Collects an adapter, a layout manager and a mode, and hands all three to
 * RefreshRecyclerView.setup when into is called. The mode defaults to NONE, so both gestures stay
 * off unless setMode is called first.
 */
package britenex.buddha.recyclerviewmanger.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;

/**
 * Sets up a RefreshRecyclerView in one chain:
 * {@code RecyclerViewManager.with(adapter, layoutManager).setMode(RecyclerMode.BOTH).into(view, context)}.
 */
public class RecyclerViewManager {
    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    private RecyclerMode mode = RecyclerMode.NONE;

    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public static RecyclerViewManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    public RecyclerViewManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Applies the stored settings through setup and returns the same view for further use.
     */
    public RefreshRecyclerView into(RefreshRecyclerView view, Context context) {
        view.setup(adapter, layoutManager, mode);
        return view;
    }
}
