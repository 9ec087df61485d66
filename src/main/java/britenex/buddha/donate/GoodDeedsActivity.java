/*
 * Shows a growing, paged list of news items of one fixed type and opens NewsDetail for a tapped
 * item. onCreate binds the views, wires the adapter and the load-more listener, then requests page
 * 1. Each load-more raises pageIndex and starts another background task. That task fetches and
 * parses a page on a worker thread, then on the main thread appends any non-empty result to
 * records and hands the whole list to the adapter.
 */
package britenex.buddha.donate;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import britenex.buddha.donate.adapter.GoodDeedsAdapter;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * @类描述: 每日行善
 */

public class GoodDeedsActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private GoodDeedsAdapter adapter;
    private List<NewsBean> records;
    int pageIndex = 1;
    private int pageSize = 10;
    private int typeId = 680;
    private AsyncTask recordTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_deeds);
        ButterKnife.bind(this);
        initViews();
        loadRecords();
    }

    public void initViews() {
        title.setText(getString(R.string.good_deeds));
        records = new ArrayList<>();
        smartRefresh.setEnableRefresh(false);//是否启用下拉刷新功能
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before loading so the request asks for the next page; for
                // example, after page 1 the first load-more fetches page 2.
                pageIndex+=1;
                loadRecords();
                // Stops the footer animation after a fixed 1000 ms rather than when the task
                // finishes.
                smartRefresh.finishLoadMore(1000);
            }
        });
        adapter = new GoodDeedsAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                NewsBean newsBean = (NewsBean) item;
                startActivity(new Intent(GoodDeedsActivity.this, NewsDetail.class)
                        .putExtra("sanskritSoundTypeId1",newsBean.getId())
                        .putExtra("sanskritSoundTypeId2",newsBean.getNewsTypeId())
                        .putExtra("name",newsBean.getTitle()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(GoodDeedsActivity.this));
        recyclerView.setAdapter(adapter);
    }

    public void loadRecords() {
        // Arguments go in the order typeId, pageIndex, pageSize and are read back by index in
        // fetchRecords. recordTask keeps only the newest task.
        recordTask = new GetGoodSeedsRecord().executeOnExecutor(Executors.newCachedThreadPool(), typeId, pageIndex, pageSize);
    }

    @SuppressLint("StaticFieldLeak")
    class GetGoodSeedsRecord extends AsyncTask<Integer, Integer, List<NewsBean>> {

        private GetGoodSeedsRecord() {
        }

        @Override
        protected List<NewsBean> doInBackground(Integer... integers) {
            return fetchRecords(integers);
        }

        @Override
        protected void onPostExecute(List<NewsBean> beanList) {
            showRecords(beanList);
        }

        /**
         * Runs on the worker thread. It returns null when the call or the parsing throws, after
         * ExCatch handles the exception, so showRecords must accept null.
         */
        protected List<NewsBean> fetchRecords(Integer... params) {
            List<NewsBean> list = null;

            try {
                Object[] resp = AppCallPost.ListByType(params[0], params[1], params[2]);
                DataHandle<List<NewsBean>> t = new DataHandle(new ArrayList<NewsBean>());
                // The TypeToken carries the generic List<NewsBean> type, which a class literal
                // cannot express, so each element is parsed as a NewsBean.
                Type listType = new TypeToken<List<NewsBean>>() {}.getType();
                list = t.appCallPost(resp,listType).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        /**
         * Runs on the main thread. A null or empty page changes nothing. Otherwise the page is
         * appended and the whole accumulated list goes to the adapter, which copies it into its
         * own list.
         */
        protected void showRecords(List<NewsBean> beanList) {
            super.onPostExecute(beanList);
            if (beanList != null && beanList.size() > 0) {
                records.addAll(beanList);
                adapter.setItems(records);
            }
        }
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
        // cancel(true) interrupts the newest task's thread and skips its onPostExecute, so that
        // task's results never reach the destroyed views.
        if (recordTask != null) {
            recordTask.cancel(true);
            recordTask = null;
        }
    }
}
