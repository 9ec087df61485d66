/*
 * Handles the load-more gesture: it advances the activity's page, starts a ListMemorialLog task
 * for that page with the same hall id and page size, and stores it as the activity's loadTask.
 */
package britenex.buddha.memorial_hall.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.concurrent.Executors;

class HallRecordActivityLoadMoreListener implements OnLoadMoreListener {
    final HallRecordActivity activity;

    HallRecordActivityLoadMoreListener(HallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request; showResult undoes this on failure, so the next
        // gesture asks for the same page again.
        this.activity.page++;
        this.activity.loadTask = this.activity.new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{this.activity.hallId, this.activity.page, this.activity.pageSize});
        // Ends the loading indicator 1000 ms later, whether or not the task has finished.
        this.activity.smartRefresh.finishLoadMore(1000);
    }
}
