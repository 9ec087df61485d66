/*
 * Lists temple activities loaded page by page from the server. loadNextPage starts a GetActives
 * task for the page after the last one loaded. Its result is appended to actives, and the adapter
 * receives a copy of the whole list. The loading and noMore flags, read by the scroll listener and
 * written by the task, keep requests to one at a time and stop them after the last page.
 */
package britenex.buddha.temple;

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
import britenex.buddha.entity.TempleActive;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.adpter.OrderAdapter;
import britenex.buddha.interf.ItemClickListener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * All temple activities (Temple.ListActive, type 100 as on the temple page), loaded page by page
 * as the list is scrolled to its end. A tap opens the activity's details.
 */
public class MoreOrderActivity extends BaseActivity {

    private static final int TYPE = 100;
    /**
     * Also used to recognise the last page: a shorter page means there is nothing more to load.
     */
    private static final int PAGE_SIZE = 15;

    private final List<TempleActive> actives = new ArrayList<>();
    private OrderAdapter adapter;
    private TextView emptyView;
    /**
     * Number of the last page loaded successfully, 0 before any; requests ask for page + 1, so the
     * first request is for page 1.
     */
    private int page = 0;
    /**
     * Set while a request runs, so the many onScrolled calls during one fling start only one
     * request.
     */
    private boolean loading;
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.more_order_title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.plain_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TempleActive active = (TempleActive) object;
                startActivity(new Intent(MoreOrderActivity.this, ActiveDetail.class).putExtra("Id", active.getId()));
            }
        });
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more once the last item is visible: with 15 items loaded, the last visible
                // position reaching 14 requests page 2.
                if (!loading && !noMore && layoutManager.findLastVisibleItemPosition() >= actives.size() - 1) {
                    loadNextPage();
                }
            }
        });
        // The first page is requested immediately, without waiting for a scroll.
        loadNextPage();
    }

    private void loadNextPage() {
        loading = true;
        new GetActives().executeOnExecutor(Executors.newCachedThreadPool(), page + 1);
    }

    class GetActives extends AsyncTask<Integer, Void, List<TempleActive>> {
        private int pageIndex;

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            // The requested page number is kept so onPostExecute can record it once the page has
            // arrived.
            pageIndex = params[0];
            try {
                return new DataHandle<List<TempleActive>>(null).appCallPost(AppCallPost.GetAllTempleActiveList(TYPE, pageIndex, PAGE_SIZE),
                        new TypeToken<List<TempleActive>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // null marks a failed request and keeps the page counter where it was.
            return null;
        }

        @Override
        protected void onPostExecute(List<TempleActive> result) {
            // Cleared even on failure, so the next scroll to the end retries the same page.
            loading = false;
            try {
                if (result != null) {
                    // The counter only advances on success.
                    page = pageIndex;
                    actives.addAll(result);
                    // A page of exactly 15 items still allows another request; if that one returns
                    // an empty page, noMore is set then.
                    noMore = result.size() < PAGE_SIZE;
                    // The adapter receives a copy, so later appends to actives do not change its
                    // list behind its back.
                    adapter.updateActives(new ArrayList<>(actives));
                }
                // Updated on failure too, so a failed first load shows the empty label.
                emptyView.setVisibility(actives.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
