/*
 * Paging handler for the refresh layout's load-more gesture. It bumps the activity's pageIndex
 * before calling loadArriveList with the stored position, so the load asks for the next page, and
 * then ends the footer's loading state after 1000 ms.
 */
package britenex.buddha.xiyou;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class WestwardActivityArriveLoadMoreListener implements OnLoadMoreListener {
    final WestwardActivity activity;
    final int position;

    WestwardActivityArriveLoadMoreListener(WestwardActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        activity.pageIndex = activity.pageIndex + 1;
        activity.loadArriveList(position);
        activity.refreshLayout.finishLoadMore(1000);
    }
}
