/*
 * Builds a SuperRecyclerView in code, wires its pull-to-refresh and load-more gestures to
 * onRefresh and onLoadMore, and starts the first load itself. Each load runs a one-off background
 * task that fetches one page of type-100 news. A successful result is merged into the list the
 * adapter shares, and only then does the page counter move. When the view is destroyed the task is
 * cancelled and the recycler field cleared, so late results are dropped.
 */
package britenex.buddha.news.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.NewsPageAdapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The news (recommended articles, type 100) page by page; a tap opens the article.
 */
public class NewsHomeFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    private static final int NEWS_TYPE = 100;
    private static final int PAGE_SIZE = 15;

    private SuperRecyclerView recyclerView;
    private NewsPageAdapter adapter;
    /**
     * Shared with the adapter, which learns of changes only through notifyDataSetChanged.
     */
    private final List<NewsBean> news = new ArrayList<>();
    /**
     * The last page that loaded; onLoadMore asks for the one after it.
     */
    private int page = 1;
    private AsyncTask task;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new SuperRecyclerView(getContext());
        adapter = new NewsPageAdapter(getContext(), news);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupRefreshAndLoadMore(recyclerView, adapter, manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        recyclerView.setLoadingListener(this);
        // Loads page 1 right away, before the view is attached.
        onRefresh();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        // onPostExecute checks this field and returns early when it is null.
        recyclerView = null;
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(page + 1);
    }

    private void load(final int requestPage) {
        task = new AsyncTask<Void, Void, List<NewsBean>>() {
            @Override
            protected List<NewsBean> doInBackground(Void... params) {
                try {
                    // Any failure in the request or in parsing becomes null, which onPostExecute
                    // treats as no change.
                    return new DataHandle<List<NewsBean>>(null).appCallPost(AppCallPost.ListTodayIsRecommand(NEWS_TYPE, requestPage, PAGE_SIZE),
                            new TypeToken<List<NewsBean>>() {
                            }.getType()).getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<NewsBean> result) {
                if (recyclerView == null) {
                    return;
                }
                // Both spinners are stopped whatever the outcome, because one method serves
                // refresh and load-more.
                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
                if (result != null) {
                    if (requestPage == 1) {
                        news.clear();
                    }
                    news.addAll(result);
                    page = requestPage;
                    // Example: 9 rows on a page of 15 turn load-more off; a full 15 leave it on.
                    recyclerView.setNoMore(result.size() < PAGE_SIZE);
                    adapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
