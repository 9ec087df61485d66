/*
 * Shows a paged chanting ranking in a list that supports pull-to-refresh and load-more. Refresh
 * resets pageIndex to 1 and load-more increments it, and each starts a FollowMeditationPost that
 * requests that page of pageSize entries. On success, page 1 replaces the items while later pages
 * are appended through RecyclerViewManage; on failure the page step is undone and both spinners
 * are ended. The items list and adapter are created together in setupRecycler, which then calls
 * onRefresh for the first page.
 */
package britenex.buddha.fotang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoChantBuddhaTop;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.NianfopaimingAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class NianFoPaimingActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

    private SuperRecyclerView recyclerView;
    private RecyclerViewManage recyclerManage;
    private NianfopaimingAdapter adapter;
    private int pageIndex = 1;
    /**
     * Rows requested per page.
     */
    private int pageSize = 15;
    private List<DtoChantBuddhaTop> items;
    /**
     * Holds the most recently started request so onDestroy can cancel it.
     */
    private AsyncTask loadTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nianfo_paiming);
        initViews();
        setupRecycler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void setupRecycler() {
        recyclerView.setLoadingListener(this);
        items = new ArrayList<>();
        recyclerManage = new RecyclerViewManage(this);
        adapter = new NianfopaimingAdapter(this, items);
        recyclerManage.setupRefreshAndLoadMore(recyclerView, adapter, recyclerManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Loads page 1 at once; must come after items and adapter exist, since the result is
        // written into them.
        this.onRefresh();
    }

    private void initViews() {
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.nianfo_paiming));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (SuperRecyclerView) findViewById(R.id.nianfo_paiming_recycleview);
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class FollowMeditationPost extends AsyncTask<Void, Void, List<DtoChantBuddhaTop>> {

        @Override
        protected List<DtoChantBuddhaTop> doInBackground(Void... params) {
            List<DtoChantBuddhaTop> dto = null;
            try {
                // Requests the page for the current pageIndex and casts the parsed result to the
                // list type; any exception goes to ExCatch and leaves dto null.
                dto = (List<DtoChantBuddhaTop>) new DataHandle<List<DtoChantBuddhaTop>>(null)
                        .appCallPost(AppCallPost.GetChantBuddhaTop(pageIndex, pageSize),
                                new TypeToken<List<DtoChantBuddhaTop>>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dto;
        }

        @Override
        protected void onPostExecute(List<DtoChantBuddhaTop> dto) {
            super.onPostExecute(dto);
            try {
                if (dto != null) {
                    // A refresh replaces the list: items are cleared before page 1 is appended.
                    if (pageIndex == 1) {
                        items.clear();
                    }
                    recyclerManage.appendData(dto,items,recyclerView,adapter);
                } else {
                    // Undoes the page step so the next load-more asks for the same page again,
                    // e.g. a failed page 3 leaves pageIndex at 2.
                    pageIndex--;
                    // Both are ended because the failed request may have come from either a
                    // refresh or a load-more.
                    recyclerView.completeRefresh();
                    recyclerView.completeLoadMore();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
