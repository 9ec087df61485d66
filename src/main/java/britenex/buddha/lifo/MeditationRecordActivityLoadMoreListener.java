/*
 * Loads the next page when the list is pulled up; pageNum is raised before the task starts, so the
 * task gets the new page number with pageSize.
 */
package britenex.buddha.lifo;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.concurrent.Executors;

class MeditationRecordActivityLoadMoreListener implements OnLoadMoreListener {
    final MeditationRecordActivity activity;

    MeditationRecordActivityLoadMoreListener(MeditationRecordActivity activity) {
        this.activity = activity;
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.pageNum = this.activity.pageNum + 1;
        // Each pull builds a new cached thread pool for the task, and the activity keeps the task
        // in its task field.
        this.activity.task = this.activity.new ListMyMeditation().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{this.activity.pageNum, this.activity.pageSize});
        // The footer closes after 1000 ms whether or not the task has finished.
        this.activity.smartRefresh.finishLoadMore(1000);
    }
}
