package britenex.buddha.manage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.view.SRVMoreFooter;
import britenex.buddha.view.SRVRefreshHeader;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * Wires SuperRecyclerView with the app's refresh header and load-more footer. Both are built from
 * context, so a Context is required; the no-argument constructor is private.
 */
public class RecyclerViewManage {

    public static final int REFRESH_ENABLED = 1;
    public static final int REFRESH_DISABLED = 0;
    public static final int LOAD_MORE_ENABLED = 1;
    public static final int LOAD_MORE_DISABLED = 0;

    public Context context;

    private RecyclerViewManage() {
    }

    public RecyclerViewManage(Context context) {
        this.context = context;
    }

    /**
     * Appends new data to existing list and refreshes adapter.
     * Logic:
     * 1. Add all new items to existing list
     * 2. If new data size is 0, set no more
     * 3. Complete refresh/load more
     * 4. Notify adapter to refresh UI
     */
    public void appendData(List newList, List existList,
                           SuperRecyclerView superRecyclerView,
                           SuperBaseAdapter adapter) {
        // If any argument is null the call does nothing, and completeRefresh and completeLoadMore
        // are not called either.
        if (null != newList && null != existList && null != superRecyclerView && null != adapter) {
            if (newList == null) return;
            // An empty page marks the list as having no more data. A non-empty page appends but
            // never clears a no-more flag set earlier.
            if (newList.size() != 0) {
                existList.addAll(newList);
            } else {
                superRecyclerView.setNoMore(true);
            }
            // Both are ended regardless of which one triggered the load, so one method serves
            // pull-to-refresh and load-more.
            superRecyclerView.completeRefresh();
            superRecyclerView.completeLoadMore();
            // The whole data set is reported as changed, not just the appended range.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts new data at specified index and refreshes adapter.
     * Logic:
     * 1. Insert all new items at the specified index position
     * 2. If new data size is 0, set no more
     * 3. Complete refresh/load more
     * 4. Notify adapter to refresh UI
     */
    public void insertData(List newList, List existList,
                           int index,
                           SuperRecyclerView superRecyclerView,
                           SuperBaseAdapter adapter) {
        // All four must be non-null; otherwise nothing changes and the indicators are left
        // running.
        if (null != newList && null != existList && null != superRecyclerView && null != adapter) {
            if (newList.size() != 0) {
                // index must be in 0..existList.size(), or List.addAll throws
                // IndexOutOfBoundsException. An empty newList skips the insert, so index is not
                // checked then.
                existList.addAll(index, newList);
            } else {
                superRecyclerView.setNoMore(true);
            }
            superRecyclerView.completeRefresh();
            superRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up recycler view with refresh header and load-more footer enabled.
     */
    public void setupRefreshAndLoadMore(SuperRecyclerView superRecyclerView,
                                        SuperBaseAdapter adapter,
                                        RecyclerView.LayoutManager layoutManager) {
        // A null argument makes the call a no-op. The header and footer are attached only for the
        // features that are switched on.
        if (null == superRecyclerView || null == adapter || null == layoutManager) return;
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setRefreshHeader(new SRVRefreshHeader(context));
        superRecyclerView.setLoadMoreFootView(new SRVMoreFooter(context));
        superRecyclerView.setRefreshEnabled(true);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets up scrollable recycler view with load more only (no refresh).
     */
    public void setupLoadMoreOnly(SuperRecyclerView superRecyclerView,
                                   SuperBaseAdapter adapter,
                                   RecyclerView.LayoutManager layoutManager) {
        // No refresh header is attached because refresh is disabled.
        if (null == superRecyclerView || null == adapter || null == layoutManager) return;
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setLoadMoreFootView(new SRVMoreFooter(context));
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets up scrollable recycler view with refresh only (no load more).
     */
    public void setupRefreshOnly(SuperRecyclerView superRecyclerView,
                                  SuperBaseAdapter adapter,
                                  RecyclerView.LayoutManager layoutManager) {
        // No load-more footer is attached because load-more is disabled.
        if (null == superRecyclerView || null == adapter || null == layoutManager) return;
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setRefreshHeader(new SRVRefreshHeader(context));
        superRecyclerView.setRefreshEnabled(true);
        superRecyclerView.setLoadMoreEnabled(false);
        superRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets up non-refreshable, non-load-more recycler view.
     * Only consolidates LayoutManager + refresh/load-more disabled + adapter.
     */
    public void setupNoRefreshNoLoadMore(SuperRecyclerView superRecyclerView,
                                          SuperBaseAdapter adapter,
                                          RecyclerView.LayoutManager layoutManager) {
        // No header or footer is attached; only the layout manager and adapter are set.
        if (null == superRecyclerView || null == adapter || null == layoutManager) return;
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);
        superRecyclerView.setAdapter(adapter);
    }

    /**
     * Creates and configures a LinearLayoutManager with the given orientation.
     */
    public RecyclerView.LayoutManager createLinearLayoutManager(int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // orientation must be LinearLayoutManager.HORIZONTAL or VERTICAL, otherwise setOrientation
        // throws IllegalArgumentException.
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }

    /**
     * Creates and configures a GridLayoutManager with the given orientation and span count.
     */
    public GridLayoutManager createGridLayoutManager(int orientation, int spanCount) {
        // GridLayoutManager extends LinearLayoutManager, which is why setOrientation can be called
        // on it. spanCount is passed straight to the GridLayoutManager constructor.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }
}
