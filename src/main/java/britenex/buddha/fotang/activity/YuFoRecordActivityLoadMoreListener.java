/*
 * A SmartRefreshLayout load-more callback that moves YuFoRecordActivity to its next page and
 * starts the request for it.
 */
package britenex.buddha.fotang.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class YuFoRecordActivityLoadMoreListener implements OnLoadMoreListener {
    final YuFoRecordActivity activity;

    YuFoRecordActivityLoadMoreListener(YuFoRecordActivity yuFoRecordActivity) {
        this.activity = yuFoRecordActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        this.activity.pageIndex++;
        this.activity.loadBathLogs();
        // Ends the footer's loading state after 1000 ms. The timing is fixed and does not wait for
        // the request started above to return.
        this.activity.smartRefresh.finishLoadMore(1000);
    }
}
