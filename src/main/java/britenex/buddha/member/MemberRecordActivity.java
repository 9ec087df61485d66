/*
 * Shows a paged list of member renewal records. After binding views, the activity requests page 1
 * on a background AsyncTask. Each load-more gesture advances the page and requests the next one.
 * Every non-empty page is appended to one accumulating list, which is handed to the adapter.
 * Pull-to-refresh is disabled, and the latest task is cancelled when the activity is destroyed.
 */
package britenex.buddha.member;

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
import britenex.buddha.entity.DtoMemberRenewLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.member.adapter.MemberRecordAdapter;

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

public class MemberRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private List<DtoMemberRenewLogBean> records;
    private MemberRecordAdapter adapter;
    /**
     * Holds only the most recently started task, because each load-more overwrites it, so
     * onDestroy cancels just that one.
     */
    AsyncTask task;
    /**
     * Pages are 1-based: the first request asks for page 1 and each load-more asks for 2, 3 and so
     * on, with 10 records per page.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_record);
        // Binding must come before initData, because initData writes into the bound title view.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    public void initData() {
        title.setText(getString(R.string.renewal_record));
        records = new ArrayList<>();
    }

    public void initViews() {
        adapter = new MemberRecordAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request, so a page that fails or comes back
                // empty is skipped rather than retried.
                pageIndex++;
                task = new MemberNenewListLog().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // Ends the loading indicator after a 2000 ms delay, whether or not the task has
                // finished by then.
                smartRefresh.finishLoadMore(2000);
            }
        });
        // Starts page 1, with params[0] as pageIndex and params[1] as pageSize.
        task = new MemberNenewListLog().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    /**
     * Fetches one page in doInBackground, then appends it on the UI thread in onPostExecute.
     */
    class MemberNenewListLog extends AsyncTask<Integer, List<DtoMemberRenewLogBean>, List<DtoMemberRenewLogBean>> {
        @Override
        protected List<DtoMemberRenewLogBean> doInBackground(Integer... params) {
            return loadRecords(params);
        }

        protected List<DtoMemberRenewLogBean> loadRecords(Integer... params) {
            // Stays null when the call throws, and showRecords ignores a null result.
            List<DtoMemberRenewLogBean> dtoMemberRenewLogBeens = null;
            try {
                DataHandle<List<DtoMemberRenewLogBean>> dataHandle = new DataHandle<>(new ArrayList<DtoMemberRenewLogBean>());
                Object[] appCallPostEidBinding = AppCallPost.MemberNenewListLog(params[0], params[1]);
                // The TypeToken supplies the generic element type, so the response can be
                // deserialized as a list of DtoMemberRenewLogBean.
                dataHandle = dataHandle.appCallPost(appCallPostEidBinding, new TypeToken<List<DtoMemberRenewLogBean>>() {
                }.getType());
                dtoMemberRenewLogBeens = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return dtoMemberRenewLogBeens;
        }

        @Override
        protected void onPostExecute(List<DtoMemberRenewLogBean> result) {
            showRecords(result);
        }

        protected void showRecords(List<DtoMemberRenewLogBean> result) {
            super.onPostExecute(result);
            // A null or empty page changes nothing. Otherwise records grows across pages; for
            // example, two full pages give 20 items, and the adapter receives the whole list each
            // time.
            if (result != null && result.size() > 0) {
                records.addAll(result);
                adapter.setRecords(records);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            // Cancelling with interruption means AsyncTask skips onPostExecute, so a late result
            // does not touch views after destroy.
            task.cancel(true);
            task = null;
        }
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        // return_image is the only id routed here, so any other view falls through without action.
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }
}
