/*
 * Shows a paged list of DayPush items, stores the first page in a local database, and opens a
 * tapped item in DepthWebActivity. onCreate binds the views, sets up the title, builds the list
 * with refresh and load-more, shows a loading indicator and starts the page 1 task. onRefresh and
 * onLoadMore set pageIndex and start a getDayPushList task. That task fetches its page in the
 * background, rewrites the database on page 1, and merges the items into the shared dayPushes list
 * on the main thread. The empty tip's retry calls onRefresh and shows the loading indicator again.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DayPushDao;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.adapter.DepthListWifiAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 深度佛学 列表页
 */

public class DepthListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener{

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.depth_list_recycleview)
    SuperRecyclerView mDepthListRecycleview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Each onLoadMore adds one to pageIndex (1, then 2, then 3), and onRefresh resets it to 1.
     */
    private int pageIndex = 1; // 页码
    private int pageSize = 6; // 条数
    private List<DayPush> dayPushes = new ArrayList<>();// 列表数据
    /**
     * The adapter reads dayPushes directly, so changes appear after notifyDataSetChanged.
     */
    private DepthListWifiAdapter adapter;
    private DayPushDao dayPushDao; // 深度佛学数据库
    /**
     * Only the most recently started task is kept here and cancelled in onDestroy.
     */
    private AsyncTask<String, String, List<DayPush>> loadTask;// 异步任务
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth_list);
        ButterKnife.bind(this);
        initTitle(); // 初始化标题部分
        initData(); // 初始化数据
        // Must run after initData, which creates the adapter that this call attaches a listener
        // to.
        initListeners(); // 初始化监听
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.more_depth_title));
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
        dayPushDao = new DayPushDao(this); // 深度佛学数据库
        adapter=new DepthListWifiAdapter(this,dayPushes);// 列表 Adapter
        RecyclerViewManage recyclerViewManager = new RecyclerViewManage(this);// recycleview 设置
        recyclerViewManager.setupRefreshAndLoadMore(mDepthListRecycleview,adapter,recyclerViewManager.createLinearLayoutManager(1));
        mDepthListRecycleview.setLoadingListener(this);
        // The first load shows the loading indicator here, and updateDayPushes dismisses it when a
        // task finishes.
        showLoading();
        loadTask= new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private void initListeners() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (mEmptyLayout != null) {
                        // Reloads page 1 directly, which also hides the empty tip.
                        DepthListActivity.this.onRefresh();
                        showLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                DayPush dayPush=(DayPush) item;
                // Passes the item's name as the title, its getPic() value as the load URL and its
                // type as the id.
                startActivity(new Intent(DepthListActivity.this, DepthWebActivity.class)
                        .putExtra("new_title_name", dayPush. getName())
                        .putExtra("new_load_url", dayPush.getPic())
                        .putExtra("new_load_id", dayPush.getType()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, which updateDayPushes checks before it touches
        // the list.
        ButterKnife.unbind(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
        // The tip is hidden at once; updateDayPushes shows it again if the list is still empty
        // afterwards.
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        // For example, after the first page this requests page 2 with pageSize 6, and the result
        // is appended rather than replacing the list.
        loadTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    class getDayPushList extends AsyncTask<String, String, List<DayPush>> {
        String text = "";
        // The page this task was started for; a later refresh or load-more changes pageIndex.
        private final int page = pageIndex;

        @Override
        protected List<DayPush> doInBackground(String... params) {
            return requestDayPushes(params);
        }

        @Override
        protected void onPostExecute(List<DayPush> dayPushes) {
            updateDayPushes(dayPushes);
        }

        /**
         * Returns the parsed list, or null when the request threw.
         */
        protected List<DayPush> requestDayPushes(String... params) {
            try {
                DataHandle<List<DayPush>> dataHandle = new DataHandle<List<DayPush>>(new ArrayList<DayPush>())
                        .appCallPost(AppCallPost.getDepathList(page, pageSize), new TypeToken<List<DayPush>>() {
                        }.getType());
                List<DayPush> depthWebs = dataHandle.getResult();
                // Only a non-empty page 1 touches the database. All rows are deleted and then each
                // item is inserted, so the table matches the latest first page. An empty or failed
                // result leaves the stored rows as they were, and later pages are never stored.
                if (depthWebs != null && depthWebs.size() > 0) {
                    // 清空数据库
                    if (page == 1) {
                        try {
                            dayPushDao.deleteAll();
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }

                        for (int i = 0; i < depthWebs.size(); i++) {
                            // Each insert has its own try, so one failing row is reported and the
                            // remaining rows are still stored.
                            try {
                                dayPushDao.insert(depthWebs.get(i));
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        }
                    }
                }
                return depthWebs;
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        protected void updateDayPushes(List<DayPush> dayPushes) {
            super.onPostExecute(dayPushes);
            try {
                // The indicator is dismissed for every finished task, even after the views have
                // been unbound.
                dismissLoading();
                if (mDepthListRecycleview != null) {
                    mDepthListRecycleview.completeRefresh();
                    mDepthListRecycleview.completeLoadMore();
                    // Page 1 clears the list before merging even when the result is null. For
                    // example, a refresh that fails while offline empties the list, and the code
                    // below then shows the bad-network tip.
                    if (page == 1) {
                        DepthListActivity.this.dayPushes.clear();
                    }
                    if (dayPushes != null && dayPushes.size() > 0) {
                        DepthListActivity.this.dayPushes.addAll(dayPushes);
                    }
                    // The tip appears only when the merged list is empty: the bad-network view
                    // when offline, and the plain empty view otherwise.
                    if (DepthListActivity.this.dayPushes != null && DepthListActivity.this.dayPushes.size() > 0) {
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        if (!Common.isNetworkAvailable(DepthListActivity.this)) {
                            mEmptyLayout.showBadNetwork();
                        } else {
                            mEmptyLayout.showEmpty();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
