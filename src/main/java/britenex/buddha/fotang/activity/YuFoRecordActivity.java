/*
 * Shows the signed-in user's bath-Buddha log records as a list that loads one page at a time.
 * onCreate binds the views, sets up the RecyclerView and its adapter, and requests page 1. Each
 * load-more gesture increments pageIndex and starts a new AsyncTask. The task calls the server off
 * the UI thread, then on the UI thread appends the page to bathLogs and hands the whole list to
 * the adapter. A failed request rolls pageIndex back. When nothing has been loaded at all, the
 * list is swapped for a no-data view.
 */
package britenex.buddha.fotang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoBathBuddhaLog;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.YuFoRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class YuFoRecordActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    FrameLayout noDataLayout;
    private YuFoRecordAdapter adapter;
    private List<DtoBathBuddhaLog> bathLogs;
    /**
     * Package-private so the load-more listener can increment it before each request. showLogs
     * decrements it again when a request fails.
     */
    int pageIndex = 1;
    private int pageSize = 15;
    private AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_fo_record);
        ButterKnife.bind(this);
        initViews();
        loadBathLogs();
    }

    public void initViews() {
        // bathLogs collects every page loaded so far, and the adapter is always given this full
        // list, not just the newest page.
        bathLogs = new ArrayList<>();
        title.setText(getString(R.string.yu_fo_record));
        adapter = new YuFoRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so the first page only loads in onCreate and later pages only
        // load through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new YuFoRecordActivityLoadMoreListener(this));
    }

    public void loadBathLogs() {
        GetGetMyBathBuddhaLog task =new GetGetMyBathBuddhaLog();
        // pageIndex and pageSize reach the task as integers[0] and integers[1]. A new cached
        // thread pool is created on every call. loadTask keeps only the latest task, and that is
        // the one onDestroy cancels.
        loadTask = task.executeOnExecutor(Executors.newCachedThreadPool(),
                pageIndex,pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so showLogs does not
        // touch views after the activity is destroyed.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            default:
                break;
        }
    }

    class  GetGetMyBathBuddhaLog extends AsyncTask<Integer, Void, List<DtoBathBuddhaLog>>{
        private GetGetMyBathBuddhaLog() {
        }

        @Override
        protected List<DtoBathBuddhaLog> doInBackground(Integer... integers) {
            // Runs on a background thread. The result is delivered to onPostExecute on the UI
            // thread.
            return requestBathLogs(integers);
        }

        @Override
        protected void onPostExecute(List<DtoBathBuddhaLog> bathBuddhaLogs) {
            showLogs(bathBuddhaLogs);
        }

        protected List<DtoBathBuddhaLog> requestBathLogs(Integer... integers) {
            // Stays null if the request or parsing throws. showLogs takes null as the sign of
            // failure.
            List<DtoBathBuddhaLog> list =null;
            try {
               // The type token supplies List<DtoBathBuddhaLog> as the type the response result is
               // parsed into.
               list = new DataHandle<List<DtoBathBuddhaLog>>(null)
                        .appCallPost(AppCallPost.GetMyBathBuddhaLog(integers[0], integers[1]),
                                new YuFoRecordActivityBathBuddhaLogTypeToken(this).getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void showLogs(List<DtoBathBuddhaLog> logs) {
            super.onPostExecute(logs);
            // a failed request yields null
            if (logs != null) {
                bathLogs.addAll(logs);
            } else {
                // This undoes the load-more increment, so the next scroll asks for the same page
                // again. For example, if page 3 fails, pageIndex goes back to 2 and the next
                // load-more requests page 3 again. If the first load fails, pageIndex drops to 0
                // and the next load-more asks for page 1.
                pageIndex--;
            }
            // The check is on the accumulated list. An empty later page keeps the records already
            // shown, and the no-data view appears only when no page has returned anything.
            if(bathLogs.size() > 0){
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.setLogs(bathLogs);
            }else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
