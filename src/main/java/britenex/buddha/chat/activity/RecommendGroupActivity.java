/*
 * Shows recommended groups in a SuperRecyclerView wired through RecyclerViewManage, with only the
 * back button left in the title bar, and loads page 1 at once. onRefresh and onLoadMore each set
 * pageIndex and start a RecommendGroupsPost stored in serverTask, so onDestroy can cancel the
 * latest one. Each task carries its own page number, which onPostExecute uses to decide whether to
 * clear groupList before appendData adds the new rows.
 */
package britenex.buddha.chat.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.GroupListActvity;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Groups the server recommends (Group.RecommandGroups), in pages of 15, each with its join button.
 * Opened from the title of GroupListActvity; a joined group opens its chat.
 */
public class RecommendGroupActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private SuperRecyclerView mRecycleview;
    private GroupListAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Final because the adapter is built with this list and appendData is handed it for every
     * page.
     */
    private final List<DtoGroupSimpleInfo> groupList = new ArrayList<>();
    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore increments it before requesting, so
     * pages go 1, 2, 3.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Holds only the most recently started task; onDestroy can cancel just that one.
     */
    private AsyncTask serverTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_grouplist);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.recommend_group));
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycleview = (SuperRecyclerView) findViewById(R.id.recycleview);
        recyclerViewManage = new RecyclerViewManage(this);
        adapter = new GroupListAdapter(this, groupList);
        adapter.setShowState(true);
        mRecycleview.setLoadingListener(this);
        recyclerViewManage.setupRefreshAndLoadMore(mRecycleview, adapter, recyclerViewManage.createLinearLayoutManager(1));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoGroupSimpleInfo>() {
            @Override
            public void onItemClick(View view, DtoGroupSimpleInfo item, int position) {
                // A group the user has not joined is joined with the row's button first.
                if (item.getIsGroupUser() == 1) {
                    GroupListActvity.openGroup(RecommendGroupActivity.this, item);
                }
            }
        });
        // The first load asks for page 1 without any pull gesture; each request runs on a new
        // cached thread pool.
        serverTask = new RecommendGroupsPost(pageIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serverTask != null) {
            // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask skips
            // onPostExecute, so no view is touched after destroy.
            serverTask.cancel(true);
            serverTask = null;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Clears the no-more state, so loading more works again after an earlier end of the list.
        mRecycleview.setNoMore(false);
        serverTask = new RecommendGroupsPost(pageIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Incremented before the task starts; after page 1, a pull-up asks for page 2 with 15
        // items per page.
        pageIndex++;
        serverTask = new RecommendGroupsPost(pageIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class RecommendGroupsPost extends AsyncTask<Void, Void, List<DtoGroupSimpleInfo>> {
        /**
         * Fixed when the task is built, so a later change to pageIndex cannot change which page
         * this task clears on.
         */
        private final int page;

        RecommendGroupsPost(int page) {
            this.page = page;
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(Void... params) {
            try {
                // The empty list is the handle's starting result; appCallPost returns the handle
                // whose result is read next.
                DataHandle<List<DtoGroupSimpleInfo>> handle = new DataHandle<List<DtoGroupSimpleInfo>>(new ArrayList<DtoGroupSimpleInfo>());
                handle = handle.appCallPost(AppCallPost.getRecommendGroup(page, pageSize),
                        new TypeToken<List<DtoGroupSimpleInfo>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Null, whether from an exception here or from getResult, makes onPostExecute only
            // stop the spinners.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> groups) {
            super.onPostExecute(groups);
            if (groups == null) {
                // Both spinners are stopped because a failed task may have come from the first
                // load, a refresh or a load-more.
                mRecycleview.completeRefresh();
                mRecycleview.completeLoadMore();
                return;
            }
            if (page == 1) {
                // Page 1 replaces the old rows, so a refresh does not duplicate them; later pages
                // are only appended.
                groupList.clear();
            }
            recyclerViewManage.appendData(groups, groupList, mRecycleview, adapter);
        }
    }
}
