/*
 * Lists the user's groups, showing cached rows first and then server pages. onCreate starts a
 * database read of cached groups; its result is appended and then starts a server fetch of page 1.
 * A non-empty page 1 replaces both the cache and the shown list. Pull-to-refresh resets to page 1,
 * load-more requests the next page, and EventBus messages of types 71 or 182 trigger a refresh.
 * Both tasks are cancelled in onDestroy, and tapping a row opens the group chat.
 */
package britenex.buddha.chat;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.activity.RecommendGroupActivity;
import britenex.buddha.db.DtoGroupSimpleInfoDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListActvity extends BaseActivity implements SuperRecyclerView.LoadingListener {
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
    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;

    private GroupListAdapter adapter;
    private RecyclerViewManage recyclerViewManage;

    private DtoGroupSimpleInfoDao groupDao;
    /**
     * Shared with GroupListAdapter; both tasks append into it on the main thread through
     * RecyclerViewManage.appendData.
     */
    private List<DtoGroupSimpleInfo> groupList;

    private AsyncTask dbTask;
    private AsyncTask serverTask;
    /**
     * One-based page counter read by GetUserGroupsPost in doInBackground and again in
     * onPostExecute, so a change between the two is seen by the later read.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_grouplist);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; subscribers must not stay registered after the
        // activity is destroyed.
        EventBus.getDefault().register(this);

        initTitleBar();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) may interrupt the background work, and AsyncTask skips onPostExecute for a
        // cancelled task, so no list update reaches a destroyed activity.
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        if (serverTask != null) {
            serverTask.cancel(true);
            serverTask = null;
        }
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.group));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.recommend_group));
    }

    private void initData() {
        groupDao = new DtoGroupSimpleInfoDao(this);
        groupList = new ArrayList<DtoGroupSimpleInfo>();
        recyclerViewManage = new RecyclerViewManage(this);
        mRecycleview.setLoadingListener(this);
        adapter = new GroupListAdapter(this, groupList);
        recyclerViewManage.setupRefreshAndLoadMore(mRecycleview, adapter, recyclerViewManage.createLinearLayoutManager(1));

        // Each task is started on a new cached thread pool, so the database read and later server
        // requests do not queue behind each other.
        dbTask = new GetUserGroupsDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoGroupSimpleInfo>() {
            @Override
            public void onItemClick(View view, DtoGroupSimpleInfo info, int position) {
                openGroup(GroupListActvity.this, info);
            }
        });
    }

    /**
     * Opens the group's chat. It takes the group as a ChatMessageBean under "item" of the "item"
     * Bundle, as MessageFragment passes it.
     */
    public static void openGroup(Context context, DtoGroupSimpleInfo info) {
        ChatMessageBean item = new ChatMessageBean();
        item.GroupId = info.getGroupId();
        item.GroupName = info.getGroupName();
        item.setFaceImageCode(info.getFaceImageCode());
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        Intent intent = new Intent(context, MasterGroupChatActivity.class);
        intent.putExtra("item", bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                startActivity(new Intent(GroupListActvity.this, RecommendGroupActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // Types 71 and 182 both reload from page 1; other types are ignored.
        if (71 == message.getType()) {
            onRefresh();
        }
        if (182 == message.getType()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Setting page 1 makes the server task clear the shown list and rewrite the cache.
        pageIndex = 1;
        serverTask = new GetUserGroupsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after a refresh the first load-more asks for page 2
        // and appends it.
        pageIndex++;
        serverTask = new GetUserGroupsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetUserGroupsDb extends AsyncTask<Void, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(Void... params) {
            List<DtoGroupSimpleInfo> list = null;
            try {
                list = groupDao.loadAll();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> groups) {
            super.onPostExecute(groups);

            // The server fetch is chained only when the cache read returned a list; an empty list
            // still starts it, but a failed read returns null and starts nothing.
            if (groups != null) {
                try {
                    recyclerViewManage.appendData(groups, groupList, mRecycleview, adapter);
                    // serverTask is overwritten here, so onDestroy cancels only the most recently
                    // started server task.
                    serverTask = new GetUserGroupsPost().executeOnExecutor(Executors.newCachedThreadPool());
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }

    class GetUserGroupsPost extends AsyncTask<Void, Void, List<DtoGroupSimpleInfo>> {
        private GetUserGroupsPost() {
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(Void... params) {
            List<DtoGroupSimpleInfo> list = null;
            try {
                Object[] appCallPost = AppCallPost.GetUserGroups(MainApplication.userInfo.getCode(), pageIndex,
                        pageSize);
                DataHandle dataHandle = new DataHandle(new ArrayList<DtoGroupSimpleInfo>());
                Type type = new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType();
                list = (List<DtoGroupSimpleInfo>) dataHandle.appCallPost(appCallPost, type).getResult();
                // Only a non-empty first page replaces the cache: every cached row is deleted,
                // then the new rows are inserted. Later pages and empty replies leave the cache as
                // it was.
                if (pageIndex == 1 && list != null && list.size() != 0) {
                    groupDao.deleteAll();
                    groupDao.insertAll(list);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                // A failed call yields null, and onPostExecute then leaves the list unchanged.
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> groups) {
            super.onPostExecute(groups);
            if (groups != null) {
                try {
                    // On page 1 the cached rows appended earlier are cleared, so the server rows
                    // replace them and are not added twice.
                    if (pageIndex == 1) {
                        groupList.clear();
                    }
                    recyclerViewManage.appendData(groups, groupList, mRecycleview, adapter);
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }
}
