package britenex.buddha.recyclerviewmanger.listener;

/**
 * Pull-down refresh and scroll-to-end load-more of a RefreshRecyclerView.
 */
public interface OnBothRefreshListener {
    void onRefresh();

    void onLoadMore();
}
