/*
 * Shows a paged list of DtoPeifuLogBean records from the server, fifteen per page. onCreate binds
 * the views, sets up the list and loads page 1. Each load-more gesture bumps page and starts
 * another ListMyQujingLog task. The task fetches one page in the background, then on the main
 * thread appends it to records and hands the whole accumulated list to the adapter. A failed fetch
 * steps page back, so the next load-more retries the same page.
 */
package britenex.buddha.xiyou;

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
import britenex.buddha.xiyou.adapter.XiyouRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class XiyouRecordActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private XiyouRecordAdapter adapter;
    /**
     * Accumulates every page loaded so far, and the adapter copies all of it after each successful
     * page.
     */
    private List<DtoPeifuLogBean> records;
    private int pageSize = 15;
    /**
     * Only the most recently started task is kept, so onDestroy can cancel just that one.
     */
    private AsyncTask loadTask;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu_record);
        ButterKnife.bind(this);
        initView();
        loadRecords();
    }

    public void initView() {
        title.setText(getString(R.string.xiyou_record));
        records = new ArrayList<>();
        adapter = new XiyouRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off, and nothing clears records, so the list only grows.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            page++;
            loadRecords();
            // Ends the load-more animation after 1000 ms whether or not the task has finished.
            smartRefresh.finishLoadMore(1000);
        });
    }

    public void loadRecords() {
        // Each call creates a new cached thread pool for a single task, and page and pageSize
        // arrive as params[0] and params[1].
        loadTask = new ListMyQujingLog().executeOnExecutor(
                Executors.newCachedThreadPool(), page, pageSize);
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
            // cancel(true) interrupts a running background call and makes AsyncTask skip
            // onPostExecute, so showRecords does not run after the activity is destroyed.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    class ListMyQujingLog extends AsyncTask<Integer, Integer,
            List<DtoPeifuLogBean>> {

        @Override
        protected List<DtoPeifuLogBean> doInBackground(Integer... params) {
            return fetchRecords(params);
        }

        @Override
        protected void onPostExecute(List<DtoPeifuLogBean> entities) {
            showRecords(entities);
        }

        /**
         * params[0] is the page and params[1] the page size. Returns null when the call fails or
         * throws (ExCatch.handle sees the exception), and showRecords then steps page back.
         */
        protected List<DtoPeifuLogBean> fetchRecords(Integer... params) {
            List<DtoPeifuLogBean> entities = null;
            try {
                entities = new DataHandle<List<DtoPeifuLogBean>>(null)
                        .appCallPost(AppCallPost.ListMyQujingLog(params[0], params[1]),
                                new TypeToken<List<DtoPeifuLogBean>>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return entities;
        }

        protected void showRecords(List<DtoPeifuLogBean> entities) {
            super.onPostExecute(entities);
            // Example: load-more moves page from 2 to 3. If that fetch returns null, page goes
            // back to 2, and the next load-more asks for page 3 again.
            if (entities == null && page > 1) {
                page--;
            }
            // An empty page leaves page advanced, so a later load-more requests the page after it.
            if (entities != null && entities.size() > 0) {
                records.addAll(entities);
                adapter.setItems(records);
            }
        }
    }
}
