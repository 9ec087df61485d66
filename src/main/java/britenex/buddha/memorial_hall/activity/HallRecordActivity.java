/*
 * Shows a paged list of memorial log records for the hall whose id comes from the intent's
 * "hall_id" extra. onCreate binds views, then initData sets hallId and an empty record list, then
 * setupViews attaches the adapter and starts a ListMemorialLog task for page 1. Each task fetches
 * one page off the main thread and, on the main thread, appends it to records and switches between
 * the list and the no-data layout. A separate load-more listener advances page and starts another
 * task, and onDestroy cancels whichever task loadTask last held.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialLogAllBean;
import britenex.buddha.entity.DtoMemorialLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.memorial_hall.adapter.HallRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class HallRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * One-based page index. The load-more listener raises it before each request, and showResult
     * lowers it again when a request fails.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Stays 0 when there is no intent or the extra is absent.
     */
    int hallId = 0;
    private List<DtoMemorialLogBean> records;
    private HallRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_record);
        // Binding must come before initData, which writes to title.
        ButterKnife.bind(this);
        initData();
        // setupViews runs after initData so the first request already uses the hallId from the
        // intent.
        setupViews();


    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            hallId = intent.getIntExtra("hall_id", 0);
        }
        title.setText(getString(R.string.sacrifice_record));
        records = new ArrayList<>();
    }

    public void setupViews() {
        adapter = new HallRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 这里用线性显示 类似于listview
        recyclerView.setAdapter(adapter);

        // The three values are read by requestLog in this order: params[0] hallId, params[1] page,
        // params[2] pageSize.
        loadTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), hallId, page, pageSize);
        // Pull-to-refresh is off, so pages only ever grow through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new HallRecordActivityLoadMoreListener(this));
    }

    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image: {
                finish();
            }
            break;
            default: {
            }
        }
    }

    /**
     * Holds only the most recently started task. Both setupViews and the load-more listener
     * overwrite it.
     */
    AsyncTask loadTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so showResult does
            // not touch the views after the activity is destroyed.
            loadTask.cancel(true);
            loadTask = null;
        }


    }

    /**
     * Inner class so its result handling can reach the activity's page, records, adapter and
     * views.
     */
    class ListMemorialLog extends AsyncTask<Integer, Object, Object> {


        @Override
        protected Object doInBackground(Integer... params) {
            return requestLog(params);
        }


        @Override
        protected void onPostExecute(Object object) {

            // The cast holds because doInBackground returns requestLog's bean or null.
            showResult((DtoMemorialLogAllBean) object);
        }

        /**
         * Returns null whenever the call or the parsing throws, after passing the exception to
         * ExCatch.handle.
         */
        protected DtoMemorialLogAllBean requestLog(Integer... params) {
            DtoMemorialLogAllBean bean = null;
            try {
                Object[] appCallPost = AppCallPost.ListMemorialLog(params[0], params[1], params[2]);
                DataHandle<DtoMemorialLogAllBean> dataHandle = new DataHandle<>(new DtoMemorialLogAllBean());
                // The type token supplies the full type DataHandle parses into, and getResult
                // gives the page's bean.
                bean = dataHandle.appCallPost(appCallPost,
                        new HallRecordActivityMemorialLogTypeToken(this).getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return bean;

        }

        protected void showResult(DtoMemorialLogAllBean dtoLogs) {
            super.onPostExecute(dtoLogs);
            // A null result, or one without its record list, means the request failed. The list
            // and the empty-state views stay as they were, and the page steps back so the next
            // load-more asks for it again.
            if (dtoLogs == null || dtoLogs.getListMemorialLog() == null) {
                page--;
                return;
            }

            try {
                // Each page is appended to the list. For example, pages 1 and 2 at pageSize 10
                // give up to 20 records.
                records.addAll(dtoLogs.getListMemorialLog());
                // records holds every page loaded so far, so the no-data layout appears only while
                // all returned pages were empty. For example, an empty page 1 shows it, but 3
                // items on page 1 followed by an empty page 2 keeps those 3 on screen.
                if (records.size() > 0) {
                    adapter.setItems(records);
                    noDataLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                ExCatch.handle(e);

            }

        }

    }

}
