/*
 * Shows another user's lessons in a paged, refreshable list and the viewer's own works in a second
 * list, and copies a chosen lesson into one of those works. On create, the lesson fetch and the
 * own-works fetch start as separate AsyncTasks, and each merges its result into its adapter's
 * backing list on the main thread. Tapping a lesson stores its id and shows a picker overlay.
 * Tapping a work stores its id and highlights only that row, and the confirm button then posts the
 * copy request with both ids. Refresh and load-more move the shared page counter before each
 * lesson fetch, and onDestroy cancels whichever tasks are still held.
 */
package britenex.buddha.talk.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoLessonItem;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.talk.adapter.UserWork3Adapter;
import britenex.buddha.talk.adapter.UserWork4Adapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserWorksomActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private SuperRecyclerView recyclerView;
    private SuperRecyclerView myWorkRecyclerView;
    private TextView titleName;
    /**
     * Page number for the lesson list, starting at 1; the own-works request also sends it.
     */
    private int page = 1;
    /**
     * Rows asked for per page by both list requests.
     */
    private int pageSize = 15;
    private RecyclerViewManage lessonManage;
    private UserWork3Adapter lessonAdapter;
    private ArrayList<DtoLessonItem> lessonItems;
    private String userCode;
    private RecyclerViewManage myWorkManage;
    List<MyWork> myWorks ;
    UserWork4Adapter myWorkAdapter;
    /**
     * Id of the work picked in the overlay; 0 means none is picked yet, and the confirm button
     * then refuses to send.
     */
    int selectedWorkId = 0;
    /**
     * Id of the tapped lesson that the copy request sends; it stays 0 until a lesson row is
     * tapped.
     */
    int selectedLessonId = 0;
    /**
     * Read from the launching intent and sent as the key of every lesson list request.
     */
    private int userWorkId;
    private int userWorkPos;
    /**
     * Held so that onDestroy can cancel any request that may still be running.
     */
    AsyncTask<Void, Void, Boolean> copyTask;
    private AsyncTask<Void, Void, List<DtoLessonItem>> lessonTask;
    private AsyncTask<Void, Void, List<MyWork>> myWorkTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worksom);
        // Views must be looked up before initData, which writes the title and attaches adapters to
        // these recycler views.
        initViews();
        initData();
        bindListeners();
    }

    /**
     * Wires the overlay buttons: confirm sends the copy only once a work is chosen, and cancel
     * hides both the picker and its backdrop.
     */
    private void bindListeners() {
        findViewById(R.id.user_work_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedWorkId == 0) {
                    Toast.makeText(UserWorksomActivity.this, getString(R.string.choose_work), Toast.LENGTH_SHORT).show();
                } else {
                    // Each tap starts a new copy task on a fresh cached pool, and only the latest
                    // reference is kept for onDestroy.
                    copyTask = new addZiGongke().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        });
        findViewById(R.id.user_work_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.user_xuanzekuang).setVisibility(View.GONE);
                findViewById(R.id.user_work_layoutview).setVisibility(View.GONE);

            }
        });
        // An empty click listener still makes the backdrop clickable, so it takes taps that would
        // otherwise reach the lists beneath it.
        findViewById(R.id.user_work_layoutview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Reads the intent extras, builds both lists on empty backing lists, hooks the row callbacks
     * and only then starts both fetches, so the adapters exist before any task delivers into them.
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, and that 0 is still sent as the lesson request key.
        userWorkId = intent.getIntExtra("userworkid", 0);
        Log.d("debugtag", "这里的id又是" + userWorkId);
        String userNickname = intent.getStringExtra("username");
        titleName.setText(userNickname + getString(R.string.someone_child_work));
        userCode = intent.getStringExtra("usercode");
        userWorkPos = intent.getIntExtra("userworkpo",0);
        myWorkRecyclerView.setLoadingListener(this);
        myWorks = new ArrayList<>();
        myWorkManage = new RecyclerViewManage(this);
        myWorkAdapter = new UserWork4Adapter(this, myWorks);
        myWorkManage.setupNoRefreshNoLoadMore(myWorkRecyclerView, myWorkAdapter, myWorkManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        myWorkAdapter.setEndListener(new UserWork4Adapter.EndListener() {
            @Override
            public void onEnd(int num, int workId) {
                selectedWorkId = workId;
                Log.d("debugtag", "这里是我的大功课id" + workId);
                // selectWork flags the rows in place and returns the same list, so myWorks stays
                // the list given to the adapter's constructor and one full rebind redraws the
                // single highlight.
                myWorks = selectWork(num, myWorks);
                myWorkAdapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLoadingListener(this);
        lessonItems = new ArrayList<>();
        lessonManage = new RecyclerViewManage(this);
        lessonAdapter = new UserWork3Adapter(this, lessonItems);
        // This list supports pull-to-refresh and load-more, which call back into onRefresh and
        // onLoadMore through the listener set above.
        lessonManage.setupRefreshAndLoadMore(recyclerView, lessonAdapter, lessonManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        lessonAdapter.setEndListener(new UserWork3Adapter.EndListener() {
            @Override
            public void onEnd(int lessonId, int pos) {
                // This only records the lesson and opens the picker; nothing is sent until a work
                // is confirmed.
                selectedLessonId = lessonId;
                Log.d("debugtag", "这里是我点击的小功课id" + lessonId);
                findViewById(R.id.user_xuanzekuang).setVisibility(View.VISIBLE);
                findViewById(R.id.user_work_layoutview).setVisibility(View.VISIBLE);
            }
        });
        // Both requests start at once on separate pools and may finish in either order, since each
        // one writes only to its own list.
        lessonTask =new GetUserData3().executeOnExecutor(Executors.newCachedThreadPool());
        myWorkTask=new MyWorkPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initViews() {
        recyclerView = (SuperRecyclerView) findViewById(R.id.user_work2_recycleview);
        myWorkRecyclerView = (SuperRecyclerView) findViewById(R.id.user_my_workrecycleview);
        TextView textView = (TextView) findViewById(R.id.title_text1);
        textView.setVisibility(View.GONE);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        titleName = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Going back to the first page makes showUserDatas clear the old rows before it appends.
        page = 1;
        lessonTask =new GetUserData3().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the fetch. For example, page 2 becomes 3, and a failed fetch
        // returns it to 2, so the next attempt asks for the same page.
        page++;
        lessonTask =new GetUserData3().executeOnExecutor(Executors.newCachedThreadPool());
    }
    /**
     * Fetches one page of the other user's lessons off the main thread and merges it into
     * lessonItems when done. It reads page and userWorkId at run time, so the values set before
     * execute are the ones sent.
     */
    class GetUserData3 extends AsyncTask<Void, Void, List<DtoLessonItem>> {

        @Override
        protected List<DtoLessonItem> doInBackground(Void... params)
        {
            return userDatas(params);
        }

        @Override
        protected void onPostExecute(List<DtoLessonItem> dtoLessonItems) {
            showUserDatas(dtoLessonItems);
        }

        /**
         * 获取该用户的功课列表
         */
        protected List<DtoLessonItem> userDatas(Void... params) {
            List<DtoLessonItem> lessonItemList = null;
            try {
                Log.d("debugtag","除非我这里的列表请求的不对"+userWorkId);
                DataHandle<List<DtoLessonItem>> appbase = new DataHandle<>(null);
                // The TypeToken carries the generic list type so that the JSON result can be
                // parsed into DtoLessonItem objects.
                appbase = appbase.appCallPost(AppCallPost.ListUserLessonsItems( userWorkId, page, pageSize), new TypeToken<List<DtoLessonItem>>() {
                }.getType());
                lessonItemList = appbase.getResult();
                Log.d("debugtag", userWorkId+ "功课信息是" + appbase.getAppcallJson());
            } catch (Exception e) {

                ExCatch.handle(e);
                // Any failure yields null, and showUserDatas then keeps the list on screen and
                // steps the page back.
                lessonItemList = null;
            }
            return lessonItemList;
        }

        /**
         * 处理获取用后台返回的数据
         */
        protected void showUserDatas(List<DtoLessonItem> userLessonEntity1) {
            super.onPostExecute(userLessonEntity1);
            if (userLessonEntity1 != null) {
                try {
                    // On page 1 the old rows are dropped first, so a refresh replaces the list
                    // while later pages add to it.
                    if (page == 1) {
                        lessonItems.clear();
                    }
                    lessonManage.appendData(userLessonEntity1, lessonItems, recyclerView, lessonAdapter);
                }catch (Exception e) {
                    ExCatch.handle(e);
                }
            } else {
                page--;
                // Both indicators are stopped because the failed fetch may have come from either a
                // refresh or a load-more.
                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
            }
        }
    }
    /**
     * Fetches the viewer's own works and appends them with every selection flag cleared, so no
     * work shows as chosen until the user taps one.
     */
    class MyWorkPost extends AsyncTask<Void,Void,List<MyWork>>{
        @Override
        protected List<MyWork> doInBackground(Void... params) {
            return myWorkData(params);
        }

        @Override
        protected void onPostExecute(List<MyWork> work) {
            showMyWorkData(work);
        }

        protected List<MyWork> myWorkData(Void... params) {

            List<MyWork> myWorkList = null;
            try {
                DataHandle<List<MyWork>> appbase = new DataHandle<>(new ArrayList<MyWork>());
                appbase = appbase.appCallPost(AppCallPost.ListMyLessons(page,pageSize), new TypeToken<List<MyWork>>() {
                }.getType());
                myWorkList = appbase.getResult();
                Log.d("debugtag", "我自己的功课信息" + appbase.getAppcallJson());
            } catch (Exception e) {

                ExCatch.handle(e);
                myWorkList = null;
            }
            return myWorkList;
        }

        /**
         * 处理获取用后台返回的数据
         */
        protected void showMyWorkData(List<MyWork> myWorkList) {
            super.onPostExecute(myWorkList);
            // A null result, which is what an error produces here, leaves the list as it was and
            // is not retried.
            if(myWorkList!=null) {
                try {
                    myWorkManage.appendData(clearSelection(myWorkList), myWorks, myWorkRecyclerView, myWorkAdapter);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * Posts a copy of selectedLessonId into selectedWorkId and reports the boolean outcome; both
     * ids are read when the task runs, not when it is created.
     */
    class addZiGongke extends AsyncTask<Void, Void, Boolean> {
        private String copyMessage;

        @Override
        protected Boolean doInBackground(Void... params) {
            return addData(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showBuyTrueData(aBoolean);
        }

        protected Boolean addData(Void... params) {

            Boolean isLesson = false;
            try {

                DataHandle<Boolean> appbase = new DataHandle<>(new Boolean(false));
                appbase = appbase.appCallPost(AppCallPost.CopyItemToLessons(selectedLessonId, selectedWorkId), new TypeToken<Boolean>() {
                }.getType());
                isLesson = appbase.getResult();
                // The server's error text is kept only for the failure log in showBuyTrueData.
                copyMessage = appbase.getErrorToast();
                appbase.getAppcallJson();
                appbase.getAppcall();

            } catch (Exception e) {

                ExCatch.handle(e);
                isLesson = false;
            }
            return isLesson;
        }

        protected void showBuyTrueData(Boolean isLesson) {
            super.onPostExecute(isLesson);
            try {
                // On success the picker and backdrop close; on failure they stay open so the user
                // can retry or pick another work.
                if (isLesson) {
                    Toast.makeText(UserWorksomActivity.this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    findViewById(R.id.user_xuanzekuang).setVisibility(View.GONE);
                    findViewById(R.id.user_work_layoutview).setVisibility(View.GONE);
                } else {
                    Toast.makeText(UserWorksomActivity.this, getString(R.string.copy_error), Toast.LENGTH_SHORT).show();
                    Log.d("debugtag",copyMessage+"aaaaaaaa");
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Builds five blank works, each with its flag off.
     */
    public List<MyWork> createEmptyWorks(){
        List<MyWork> emptyWorks =new ArrayList<>();
        for(int i=0;i<5;i++){
            MyWork work=new MyWork();
            work.setAddswitch(false);
            emptyWorks.add(work);
        }
        return emptyWorks;
}
    /**
     * Flags only the row at index num and clears the rest, in place. For num 2 in a list of 4,
     * rows 0, 1 and 3 get false and row 2 gets true; a num outside the range clears every row.
     */
    public List<MyWork> selectWork(int num,List<MyWork> myWorkList){

        for(int i=0;i<myWorkList.size();i++){
            if(i==num){
                myWorkList.get(i).setAddswitch(true);
            }else{
                myWorkList.get(i).setAddswitch(false);
            }
        }


        return myWorkList;
    }
    /**
     * Clears every row's flag in place and returns the same list, so fresh own-works rows arrive
     * unselected.
     */
    public List<MyWork> clearSelection(List<MyWork> myWorkList){
        for(int i=0;i<myWorkList.size();i++){
            MyWork myWork=myWorkList.get(i);
            myWork.setAddswitch(false);
        }
        return myWorkList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling means AsyncTask calls onCancelled instead of onPostExecute for these tasks,
        // so no result reaches the views of a destroyed activity.
        if (copyTask != null) {
            copyTask.cancel(true);
            copyTask = null;
        }
        if (lessonTask != null) {
            lessonTask.cancel(true);
            lessonTask = null;
        }
        if (myWorkTask != null) {
            myWorkTask.cancel(true);
            myWorkTask = null;
        }
    }
}
