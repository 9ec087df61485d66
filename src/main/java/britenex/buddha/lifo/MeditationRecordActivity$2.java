package britenex.buddha.lifo;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.concurrent.Executors;

class MeditationRecordActivity$2 implements OnLoadMoreListener {
    final MeditationRecordActivity this$0;

    MeditationRecordActivity$2(MeditationRecordActivity this$0) {
        this.this$0 = this$0;
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.this$0.pageNum = this.this$0.pageNum + 1;
        this.this$0.task = this.this$0.new ListMyMeditation().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{this.this$0.pageNum, this.this$0.pageSize});
        this.this$0.smartRefresh.finishLoadMore(1000);
    }
}
