/*
 * onCreate binds the views, lets a subclass hook in through onViewsReady, then calls reload to
 * fetch page 1. Each page comes from buildRequest, is posted through DataHandle on a background
 * thread, and is merged into items on the main thread. The scroll listener and loadPage share
 * page, loading and noMore, which stop scrolling from starting a second load while one runs or
 * after the last page.
 */
package britenex.buddha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A titled page with one list read from the server page by page: the next page loads when the
 * list is scrolled to its end. Subclasses give the title, the call of a page, the row type and
 * the adapter.
 */
public abstract class SimpleListActivity<T> extends BaseActivity {
    /**
     * A page shorter than this marks the end: 20 rows leaves paging open, 13 rows sets noMore.
     */
    protected static final int PAGE_SIZE = 20;

    protected final List<T> items = new ArrayList<>();
    protected RecyclerView recyclerView;
    protected TextView emptyView;
    protected SimpleListAdapter<T> adapter;
    /**
     * The last page merged into items; it changes only when a load returns a list.
     */
    private int page = 1;
    /**
     * True while a request runs; cleared in onPostExecute whether the load worked or not.
     */
    private boolean loading;
    private boolean noMore;

    protected abstract String getPageTitle();

    /**
     * The call reading one page, null when there is nothing to read.
     */
    protected abstract Object[] buildRequest(int page, int pageSize);

    /**
     * List type of the answer, e.g. new TypeToken&lt;List&lt;X&gt;&gt;() {}.getType().
     */
    protected abstract Type getListType();

    protected abstract SimpleListAdapter<T> createAdapter(List<T> items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        ((TextView) findViewById(R.id.title_name)).setText(getPageTitle());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.simple_list_empty);
        recyclerView = (RecyclerView) findViewById(R.id.simple_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list sits at its bottom; the two flags
                // keep repeated scroll events from asking for the same page twice or going past
                // the last page.
                if (!loading && !noMore && !view.canScrollVertically(1)) {
                    loadPage(page + 1);
                }
            }
        });
        onViewsReady();
        reload();
    }

    /**
     * Called once the views exist, before the first page loads.
     */
    protected void onViewsReady() {
    }

    /**
     * Reads the list again from the first page.
     */
    protected void reload() {
        // noMore is cleared so scrolling can page again; page is only reset once page 1 arrives.
        noMore = false;
        loadPage(1);
    }

    private void loadPage(final int requestPage) {
        final Object[] call = buildRequest(requestPage, PAGE_SIZE);
        // Returns before loading is set, so current items stay and only the empty view is
        // refreshed.
        if (call == null) {
            showEmptyState();
            return;
        }
        loading = true;
        new AsyncTask<Void, Void, List<T>>() {
            @Override
            protected List<T> doInBackground(Void... params) {
                try {
                    DataHandle<List<T>> handle = new DataHandle<List<T>>(null);
                    return handle.appCallPost(call, getListType()).getResult();
                } catch (Exception e) {
                    // Any exception turns into null, which onPostExecute treats as a failed page
                    // that changes nothing.
                    ExCatch.handle(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<T> result) {
                // Cleared before the finishing check so a failed or late answer never leaves
                // paging blocked; answers for a closing screen are dropped.
                loading = false;
                if (isFinishing()) {
                    return;
                }
                if (result != null) {
                    // Page 1 replaces the list and later pages append; a reload returning 5 rows
                    // leaves exactly those 5.
                    if (requestPage == 1) {
                        items.clear();
                    }
                    items.addAll(result);
                    page = requestPage;
                    noMore = result.size() < PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                }
                showEmptyState();
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void showEmptyState() {
        // Shown whenever items is empty, including after a failed first load.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
