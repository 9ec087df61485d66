/*
 * Shows the user's works in a paged list that supports pull-to-refresh and load-more. On create, a
 * background task reads cached works from MyWorkDao and shows them, and only then requests page 1
 * from the server; that page replaces the cache. Refresh resets pageIndex to 1 and load-more
 * advances it; a failed load rolls the index back. A toggle in the title bar switches the adapter
 * between edit and normal mode. EventBus messages either delete a work or trigger a reload, and
 * onDestroy cancels the pending tasks.
 */
package britenex.buddha.work.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.MyWorkDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.MyWorkAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWorkActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private static final String TAG = "MyWorkActivity";
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.work_recyclerview)
    SuperRecyclerView mMyworkRecyclerview;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.work_btn)
    TextView mMyworkAdd;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.work_add)
    ImageView  mWorkAdd;
    private RecyclerViewManage recyclerViewManage;
    private List<MyWork> workList;
    private MyWorkAdapter adapter;
    /**
     * Each request sends pageSize, which is fixed at 15, and the 1-based pageIndex. MyWorkPost
     * reads pageIndex both while fetching and in showWorks. After two load-mores it is 3.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Only the most recent task of each kind is held, so onDestroy can cancel it; starting a new
     * task overwrites the earlier reference.
     */
    private AsyncTask dbTask;
    private AsyncTask deleteTask;
    private AsyncTask postTask;
    private MyWorkDao myWorkDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        // Binding has to come before initTitle and initData, because both touch the bound views.
        ButterKnife.bind(this);
        initTitle();
        initData();
        initEvents();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the register call in initData, so no more messages reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        if (dbTask!=null) {
            dbTask.cancel(true);
            dbTask =null;
        }
        if (deleteTask!=null) {
            deleteTask.cancel(true);
            deleteTask =null;
        }
        if (postTask!=null) {
            postTask.cancel(true);
            postTask =null;
        }
    }

    private void initEvents() {

    }

    private void initData() {
        EventBus.getDefault().register(this);
        myWorkDao =new MyWorkDao(this);
        workList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(this);
        adapter = new MyWorkAdapter(this, workList);
        mMyworkRecyclerview.setLoadingListener(this);
        // The activity was set as the loading listener on the line above, so pull and scroll
        // gestures reach onRefresh and onLoadMore.
        recyclerViewManage.setupRefreshAndLoadMore(mMyworkRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
        // show cached works first, then refresh from the server
        dbTask =new MyWorkDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.user_center_my_work));
        mWorkAdd.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.message_zhengli));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same 301 message that the title back button posts before it finishes the
        // activity.
        EventBus.getDefault().post(new EventBusMessage(301));
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_text1, R.id.work_btn, R.id.title_img2 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                EventBus.getDefault().post(new EventBusMessage(301));
                finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("protocolType", 10));
                break;
            case R.id.title_text1:
                // The label text is the only record of the mode: while it reads message_zhengli
                // the list is in normal mode, so a click here enters edit mode.
                if (getString(R.string.message_zhengli).equals(mTitleText1.getText().toString())) {
                    setEditMode();
                    mMyworkAdd.setVisibility(View.GONE);
                } else {
                    setNormalMode();
                    // The add button returns only when there are fewer than 6 works; with 5 it
                    // shows, with 6 it stays hidden.
                    if (workList.size() < 6) {
                        mMyworkAdd.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.work_btn:
                startActivity(new Intent(this, AddWorkActivity.class));
                break;
        }
    }

    private void setEditMode() {
        mTitleText1.setText(getString(R.string.common_complete));
        mTitleImg1.setVisibility(View.GONE);
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
    }

    private void setNormalMode() {
        mTitleText1.setText(getString(R.string.message_zhengli));
        mTitleImg1.setVisibility(View.VISIBLE);
        // Resets paging and reloads page 1, so the list matches the page count.
        pageIndex = 1;
        onRefresh();
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Each type is checked on its own. The content of a type 1 message is cast to MyWork
            // and sent for deletion, and a failed cast is caught below.
            if (1 == message.getType()) {
                MyWork work = (MyWork) message.getContent();
                deleteTask = new DeleteWorkPost().executeOnExecutor(Executors.newCachedThreadPool(), work);
            }
            if (6 == message.getType()) {
                onRefresh();
            }
            if (10 == message.getType()) {
                onRefresh();
            }
            if (11 == message.getType()) {
                onRefresh();
            }
            if (12 == message.getType()) {
                onRefresh();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showWorks clear the list before it appends the new page.
        pageIndex = 1;
        postTask =new MyWorkPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // The index moves forward before the request; if the request fails, showWorks steps it
        // back, so a failed page 3 leaves it at 2.
        pageIndex += 1;
        postTask =new MyWorkPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

     private class MyWorkDb extends AsyncTask<Void,Void,List<MyWork>> {
         @Override
         protected List<MyWork> doInBackground(Void... voids) {
             return loadFromDb(voids);
         }

         @Override
         protected void onPostExecute(List<MyWork> myWorks) {
             applyLocalWorks(myWorks);
         }

         /**
          * Returns null when the query throws; applyLocalWorks then skips both the display and the
          * server fetch.
          */
         protected List<MyWork> loadFromDb(Void... voids) {
             List<MyWork> works = null;
             try {
                 works =myWorkDao.queryAll();
             }catch (Exception e) {
                 ExCatch.handle(e);
             }
             return works;
         }

         protected void applyLocalWorks(List<MyWork> works) {
             super.onPostExecute(works);
             if (works !=null) {
                 try {
                     workList.clear();
                     recyclerViewManage.appendData(works, workList, mMyworkRecyclerview, adapter);
                     // The server fetch is chained here, so it starts only after the cached works
                     // are shown and only when the cache query returned a list.
                     postTask = new MyWorkPost().executeOnExecutor(Executors.newCachedThreadPool());
                 }catch (Exception e) {
                     ExCatch.handle(e);
                 }
             }
         }
    }

    class MyWorkPost extends AsyncTask<Void, Void, List<MyWork>> {
        /**
         * Stays empty on success; showWorks treats any non-empty text as a failure and shows it in
         * a toast.
         */
        private String errorMessage = "";

        @Override
        protected List<MyWork> doInBackground(Void... params) {
            return fetchWorks(params);
        }

        @Override
        protected void onPostExecute(List<MyWork> works) {
            showWorks(works);
        }

        protected List<MyWork> fetchWorks(Void... params) {
            List<MyWork> works = null;
            try {
                 // The DataHandle starts with an empty list as its default, and the TypeToken
                 // hands the generic List<MyWork> type to the deserializer.
                 DataHandle<List<MyWork>> handle =new  DataHandle<List<MyWork>>(new ArrayList<MyWork>())
                        .appCallPost(AppCallPost.ListMyLessons(pageIndex,pageSize),
                                new TypeToken<List<MyWork>>() {
                                }.getType());
                 works = handle.getResult();
                 errorMessage =handle.getErrorToast();
                 // the first page replaces the local cache
                 if (pageIndex ==1 && works !=null && works.size() !=0) {
                     myWorkDao.clear();
                     myWorkDao.saveAll(works);
                 }
            }catch (Exception e) {
                ExCatch.handle(e);
                // Forcing null sends showWorks into its failure branch.
                works = null;
            }
            return works;
        }

        protected void showWorks(List<MyWork> works) {
            super.onPostExecute(works);
            try {
                // Success needs both a non-null list and an empty error message.
                if (works!=null && TextUtils.isEmpty(errorMessage)) {
                    if (pageIndex == 1) {
                        workList.clear();
                    }
                    recyclerViewManage.appendData(works, workList, mMyworkRecyclerview, adapter);
                    // If the list is still empty after appending, a dialog is shown instead of a
                    // blank list.
                    if (workList.size() == 0) {
                        new DialogManage().showNoWorkDialog(MyWorkActivity.this);
                    }
                    // The add button shows only in normal mode and with fewer than 6 works; in
                    // edit mode it is always hidden.
                    if (workList.size() < 6 && getString(R.string.message_zhengli).equals(mTitleText1.getText().toString())) {
                        mMyworkAdd.setVisibility(View.VISIBLE);
                    } else {
                        mMyworkAdd.setVisibility(View.GONE);
                    }
                }else {
                    // Page 1 is never decremented, so the index cannot drop below 1.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    showToast(errorMessage);
                }
            }catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class DeleteWorkPost extends AsyncTask<MyWork, Void, Boolean> {
        @Override
        protected Boolean doInBackground(MyWork... myWorks) {
            return deleteWork(myWorks);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showDeleteResult(aBoolean);
        }

        protected Boolean deleteWork(MyWork... myWorks) {
            Boolean aBoolean =false;
            try {
                DataHandle<Boolean> handle =new  DataHandle<Boolean>(new Boolean(false))
                       .appCallPost(AppCallPost.DelLessons(myWorks[0].getId()),
                               new TypeToken<Boolean>(){
                       }.getType());
                aBoolean = handle.getResult();
            }catch (Exception e) {
                ExCatch.handle(e);
                // Any failure is reported as false, so showDeleteResult shows nothing and the list
                // is not reloaded.
                aBoolean = false;
            }
            return aBoolean;
        }

        protected void showDeleteResult(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // A true result shows a toast and reloads page 1, so the deleted work disappears
                // from the list.
                if (aBoolean) {
                    Toast.makeText(MyWorkActivity.this, getString(R.string.common_delete_success), Toast.LENGTH_SHORT).show();
                    onRefresh();
                }
            }catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
