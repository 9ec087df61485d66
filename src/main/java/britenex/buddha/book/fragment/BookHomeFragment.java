/*
 * Shows books from the server in a pull-to-refresh, load-more grid, fetching each page on a
 * background AsyncTask and merging it into the list on the main thread. The page field holds the
 * last page that arrived, so load-more asks for page + 1 and refresh restarts at 1. A new load
 * cancels the previous task, and leaving the view cancels the pending one. A cancelled AsyncTask
 * skips onPostExecute, so only the newest request's result is applied.
 */
package britenex.buddha.book.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.RecyclerViewListener;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * "Recommend" tab of the scripture home: all books (Book.ListAllByType, type 0) in a grid of
 * three, page by page. A tap opens the book's detail page.
 */
public class BookHomeFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    /**
     * A page shorter than this ends the list: pages of 15, 15, then 7 rows turn off load-more
     * after page 3.
     */
    private static final int PAGE_SIZE = 15;

    private SuperRecyclerView recyclerView;
    private BookGridAdapter adapter;
    /**
     * Holds every loaded page in order; the adapter shows it and click lookups index into it.
     */
    private final List<BookBean> books = new ArrayList<>();
    /**
     * Advances only when a page arrives, so a failed load-more asks for the same page again next
     * time.
     */
    private int page = 1;
    private AsyncTask<Integer, Void, List<BookBean>> loadTask;

    public static BookHomeFragment newInstance() {
        return new BookHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new SuperRecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BookGridAdapter(getContext(), new ArrayList<BookBean>(), false, true);
        adapter.setOnItemClickListener(new RecyclerViewListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps at positions beyond the loaded books are ignored.
                if (position < books.size()) {
                    startActivity(new Intent(getContext(), BookDetailActivity.class)
                            .putExtra("book_bean", books.get(position)));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page loads once the view exists, so onPostExecute finds recyclerView set.
        load(1);
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(page + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void load(int pageIndex) {
        if (loadTask != null) {
            // The superseded task never reaches onPostExecute, so a slow refresh cannot overwrite
            // a newer load-more, or the reverse.
            loadTask.cancel(true);
        }
        // Each call creates its own cached pool, so the task does not wait behind other AsyncTasks
        // on the default serial executor.
        loadTask = new LoadBooks().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex);
    }

    private class LoadBooks extends AsyncTask<Integer, Void, List<BookBean>> {
        private int pageIndex;

        @Override
        protected List<BookBean> doInBackground(Integer... params) {
            // Kept on the task so onPostExecute knows which page this result belongs to.
            pageIndex = params[0];
            try {
                return new DataHandle<List<BookBean>>(null).appCallPost(AppCallPost.getBookListByType(0, pageIndex, PAGE_SIZE),
                        new TypeToken<List<BookBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Null stands for a failed request; onPostExecute then keeps the current list.
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> result) {
            try {
                if (recyclerView == null) {
                    return;
                }
                // Both indicators stop whatever the outcome, so a failed load does not leave a
                // spinner running.
                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
                if (result == null) {
                    return;
                }
                // Set only after a successful fetch: with page 2 shown, a load-more returning page
                // 3 makes the next one ask for 4.
                page = pageIndex;
                // Page 1 replaces the list (first load or refresh); any other page is appended.
                if (pageIndex == 1) {
                    books.clear();
                }
                books.addAll(result);
                adapter.setDatas(books);
                adapter.notifyDataSetChanged();
                // A full page leaves load-more on; an empty or short one stops it.
                recyclerView.setNoMore(result.size() < PAGE_SIZE);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
