package britenex.buddha.memorial_hall.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.concurrent.Executors;

/**
 * Load-more handler that requests the next page of memorial notes for the current hall.
 */
class MemorialHallHomeActivityNoteLoadMoreListener implements OnLoadMoreListener {
    final MemorialHallHomeActivity activity;

    MemorialHallHomeActivityNoteLoadMoreListener(MemorialHallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page index is advanced before the request, so the task fetches the next page.
        // Requires activity.hallBean to be non-null.
        activity.messagePageIndex++;
        // Arguments in order: hall id, 0, page index, page size.
        activity.listNoteTask = activity.new ListMyMemorialNote().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{Integer.valueOf(activity.hallBean.getId()), Integer.valueOf(0), Integer.valueOf(activity.messagePageIndex), Integer.valueOf(activity.messagePageSize)});
        refreshLayout.finishLoadMore(1000);
    }
}
