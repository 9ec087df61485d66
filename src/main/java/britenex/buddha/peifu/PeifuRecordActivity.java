/*
 * Shows the user's peifu log records and grows the list one page at a time as the user pulls up.
 * onCreate binds views and sets up the list and pull-up listener, then loadData fetches the first
 * page. Each pull-up raises page and calls loadData again. ListMyPeifuLog runs the request off the
 * main thread, then appendLogs adds the page to records and hands the whole accumulated list to
 * the adapter.
 */
package britenex.buddha.peifu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoPeifuLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.peifu.adapter.PeifuRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PeifuRecordActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title)
    TextView title;

    private PeifuRecordAdapter adapter;
    private List<DtoPeifuLogBean> records;
    private AsyncTask loadTask;
    /**
     * The next page number to request. It starts at 1, is raised before each pull-up load and is
     * lowered again when that load fails.
     */
    int page = 1;
    private int pageSize = 15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu_record);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    public void initViews() {
        title.setText(getString(R.string.peifu_record));
        records = new ArrayList<>();
        adapter = new PeifuRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is turned off, so pull-up loading is the only gesture offered.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    // A load still running has already advanced page. Returning here stops page
                    // from jumping ahead before that result arrives.
                    smartRefresh.finishLoadMore(1000);
                    return;
                }
                page++;
                loadData();
                // The argument is a delay in milliseconds before the load-more indicator closes.
                // It does not wait for the request, whose result arrives later through appendLogs.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Passes the current page and pageSize as the task's params, for example {2, 15} after the
        // first pull-up. loadTask is kept so the listener can tell whether it is still running and
        // onDestroy can cancel it.
        loadTask = new ListMyPeifuLog().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{page, pageSize});
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so appendLogs cannot reach the
            // adapter after the activity is gone.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    class ListMyPeifuLog extends AsyncTask {

        private ListMyPeifuLog() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            List<DtoPeifuLogBean> result = fetchLogs((Integer[]) params);
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            List<DtoPeifuLogBean> logs = (List<DtoPeifuLogBean>) o;
            appendLogs(logs);
        }

        /**
         * Returns null when the request fails or throws (the exception goes to ExCatch.handle), and
         * appendLogs then steps page back so the same page is requested again.
         */
        protected List<DtoPeifuLogBean> fetchLogs(Integer... params) {
            List<DtoPeifuLogBean> result = null;
            try {
                result = (List) new DataHandle<List<DtoPeifuLogBean>>(null)
                        .appCallPost(AppCallPost.ListMyPeifuLog(params[0], params[1]),
                                new TypeToken<List<DtoPeifuLogBean>>(){}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void appendLogs(List<DtoPeifuLogBean> logs) {
            super.onPostExecute(logs);
            if (logs == null) {
                // Example: if page 3 fails, page returns to 2 and the next pull-up requests 3
                // again. An empty list leaves page advanced and adds nothing.
                page--;
            }
            //将新页的数据添加到列表后端
            if(logs != null && logs.size() > 0) {
                // records holds every page loaded so far, in order. The adapter receives the full
                // list and replaces what it showed.
                records.addAll(logs);
                //更新界面
                adapter.setItems(records);
            }
        }
    }
}
