/*
 * Shows a paged list of the user's contributed articles with load-more, and opens each item either
 * in a web page or on a detail screen. onCreate binds the views, registers for events, sets up the
 * title bar, builds the list and requests the first page. After that, onRefresh and onLoadMore set
 * pageIndex and start a ListByTypePost task. Each task fetches its page in the background and
 * then, on the main thread, merges the result into the shared articles list that the adapter reads
 * before updating the empty tip and the loading state. An event of type 348 reloads from page 1,
 * and tapping the title text opens ArticlesEditActivity.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的 -- 投稿
 */
public class ContributeArticlesActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * pageIndex is the next page to request, counting from 1: onRefresh resets it and onLoadMore
     * advances it before starting a task. Each request asks for pageSize items.
     */
    private int pageIndex = 1, pageSize = 15;
    private StudyAdapter adapter;
    /**
     * This backing list is shared with the adapter; tasks change it on the main thread and then
     * call notifyDataSetChanged.
     */
    private List<NewsBean> articles = new ArrayList<>();
    /**
     * Holds only the most recently started task, which is the one onDestroy cancels.
     */
    private AsyncTask<Void, Void, List<NewsBean>> refreshTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute_articles);
        ButterKnife.bind(this);
        // Unregistered in onDestroy; until then a message of type 348 reloads the list.
        EventBus.getDefault().register(this);
        // Order matters: initData creates the adapter that initListeners attaches its click
        // listener to, so swapping these calls would hit a null adapter.
        initTitle();
        initData();
        initListeners();
    }

    private void initTitle() {
        mTitleName.setText(R.string.my_contribute_articles);
        // Both image buttons are hidden, leaving only back and the text button in the title bar.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.contribute_articles));
    }

    private void initData() {
        initRecyclerView();
    }

    private void initListeners() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setVisibility(View.GONE);
                        // No request is started here directly; only the list's refreshing state is
                        // set.
                        mSuperRecyclerview.setRefreshing(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                openNewsItem(view, (NewsBean) item, position);
            }

            public void openNewsItem(View view, NewsBean newsBean, int position) {
                try {
                    // Items whose news type id is 2001 open in DepthWebActivity with a web address
                    // built from the item id; every other type opens NewsDetail.
                    if (newsBean.getNewsTypeId() == 2001) {
                        String str = "http://m.news-site.example/h5/life.html?p=&uc=&id=" + newsBean.getId();
                        // Fills the empty first query parameter with the package code from
                        // PackageJudgeUtil.
                        String url = str.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(ContributeArticlesActivity.this));
                        ContributeArticlesActivity.this.startActivity(new Intent(ContributeArticlesActivity.this, DepthWebActivity.class)
                                .putExtra("new_title_name", newsBean.getTitle())
                                .putExtra("new_load_url", url)
                                .putExtra("new_load_id", newsBean.getId()));
                    } else {
                        // has_examined is true for any type id other than 0.
                        ContributeArticlesActivity.this.startActivity(new Intent(ContributeArticlesActivity.this, NewsDetail.class)
                                .putExtra("sanskritSoundTypeId1", newsBean.getId())
                                .putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId())
                                .putExtra("name", newsBean.getTitle())
                                .putExtra("has_examined", newsBean.getNewsTypeId() != 0));
                    }
                } catch (Exception ex) {
                    // Any failure while building or starting the intent goes to ExCatch, so a bad
                    // item does not crash the list.
                    ExCatch.handle(ex);
                }
            }
        });
    }

    private void initRecyclerView() {
        RecyclerViewManage recyclerViewManager = new RecyclerViewManage(this);
        adapter = new StudyAdapter(this, articles);
        recyclerViewManager.setupLoadMoreOnly(mSuperRecyclerview, adapter, recyclerViewManager.createLinearLayoutManager(1));
        // This activity becomes the loading listener before the first load, so later gestures call
        // back into onRefresh and onLoadMore.
        mSuperRecyclerview.setLoadingListener(this);
        // Loads page 1 immediately as the screen opens.
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // Messages of any other type are ignored.
        if (msg.getType() == 348) {
            onRefresh();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // ButterKnife.unbind sets every bound view field to null.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            // Only the latest task is cancelled; an older task that is still running will finish
            // and run its update.
            if (refreshTask != null) {
                refreshTask.cancel(true);
                refreshTask = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        // The two image buttons have no case, so clicking them does nothing; initTitle hides both
        // of them.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                startActivity(new Intent(ContributeArticlesActivity.this, ArticlesEditActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Each call creates a new cached thread pool, so a refresh and a load-more can run at once
        // and finish in either order. Each task keeps the pageIndex it was created with.
        refreshTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());

    }

    @Override
    public void onLoadMore() {
        // For example, after the first page pageIndex goes from 1 to 2, and the new task captures
        // 2 as its page.
        pageIndex++;
        refreshTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public class ListByTypePost extends AsyncTask<Void, Void, List<NewsBean>> {
        /**
         * Captured when the task is constructed, before executeOnExecutor runs, so later changes
         * to pageIndex do not affect this request.
         */
        private final int page = pageIndex;

        @Override
        protected List<NewsBean> doInBackground(Void... voids) {
            return requestArticles(voids);
        }

        @Override
        protected void onPostExecute(List<NewsBean> articles) {
            updateArticles(articles);
        }

        protected List<NewsBean> requestArticles(Void... voids) {
            try {
                // DataHandle starts with an empty list and parses the response into a
                // List<NewsBean> through the TypeToken.
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<List<NewsBean>>(new ArrayList<NewsBean>()).appCallPost(AppCallPost.ListContributeArticles(page, pageSize), new TypeToken<List<NewsBean>>() {
                }.getType());
                List<NewsBean> articles = dataHandle.getResult();
                dataHandle.getAppcall();
                return articles;
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            // Null means the request threw. updateArticles then keeps the list and stops the
            // loading indicators.
            return null;
        }

        protected void updateArticles(List<NewsBean> articles) {
            super.onPostExecute(articles);
            try {
                // A null view means the activity was unbound in onDestroy, so nothing is updated.
                if (mSuperRecyclerview == null) {
                    return;
                }
                // A non-null result on page 1 replaces the list even when that result is empty; a
                // failed page 1 keeps the old items on screen.
                if (page == 1 && articles != null) {
                    ContributeArticlesActivity.this.articles.clear();
                }
                boolean noMore = false;
                // A null result leaves noMore false so load-more can be tried again, while an
                // empty result sets it true. For example, if page 3 returns 0 items, noMore is set
                // and pages 1 and 2 stay in the list.
                if (articles == null || articles.size() == 0) {
                    noMore = articles != null;
                } else {
                    if (page == 1) {
                        ContributeArticlesActivity.this.articles.clear();
                    }
                    ContributeArticlesActivity.this.articles.addAll(articles);

                }
                // The empty tip appears only when nothing is listed at all: the bad-network view
                // when offline, and the plain empty view otherwise.
                if (ContributeArticlesActivity.this.articles != null && ContributeArticlesActivity.this.articles.size() > 0) {
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    if (!Common.isNetworkAvailable(ContributeArticlesActivity.this)) {
                        mEmptyLayout.showBadNetwork();
                    } else {
                        mEmptyLayout.showEmpty();
                    }
                }
                // Both indicators are stopped whichever kind of request this was, because the task
                // does not record whether it came from a refresh or a load-more.
                mSuperRecyclerview.completeLoadMore();
                mSuperRecyclerview.completeRefresh();
                mSuperRecyclerview.setNoMore(noMore);
                adapter.notifyDataSetChanged();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
