/*
 * Shows the locally stored works from WorkDao in a SuperRecyclerView and marks each one as already
 * added or not, based on a list passed in through the intent. onCreate binds the views, registers
 * for EventBus, sets up the title bar, builds the adapter and starts a background load whose
 * result is appended to the shared workList on the main thread. Title clicks toggle the adapter's
 * delete mode, and a second background task flips showDelete on items from index 7 onward before
 * refreshing. Incoming EventBus messages of type 5, 8 or 2 close the page, and type 8 forwards its
 * Work as a new type 5 message.
 */
package britenex.buddha.work.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WorkDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.WorkAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalWorkActivity extends BaseActivity {

    private static final String TAG = "LocalWorkActivity";
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.work_recyclerview)
    SuperRecyclerView mWorkRecyclerview;
    @Bind(R.id.work_btn)
    TextView mWorkBtn;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.work_add)
    ImageView mWorkAdd;
    private WorkAdapter workAdapter;
    /**
     * The list the adapter was created with; the tasks add to it or change its items and then call
     * notifyDataSetChanged.
     */
    private ArrayList<Work> workList;
    private int addWork;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Works from the "AddWorkList" extra; loadWorks checks each database work against it with
     * contains, which relies on Work's equals.
     */
    private List<Work> addWorkList;
    private WorkDao workDao;
    /**
     * Kept only so onDestroy can cancel whichever load and delete tasks were started last.
     */
    private AsyncTask loadTask, deleteTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        // Must come before initTitle and initData, which both dereference bound views; before this
        // call those fields are still null.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null. Cancelling with interruption means AsyncTask does
        // not call onPostExecute for these tasks, so they will not touch the cleared views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if(loadTask!=null){
            loadTask.cancel(true);
            loadTask=null;
        }
        if(deleteTask!=null){
            deleteTask.cancel(true);
            deleteTask=null;
        }
    }

    private void initEvent() {

    }

    private void initData() {
        try {
            // Defaults to 0 when the extra is missing.
            addWork = getIntent().getIntExtra("add_work", 0);
            addWorkList = (List<Work>) getIntent().getSerializableExtra("AddWorkList");
            workDao=new WorkDao(this);
            workList = new ArrayList<>();
            recyclerViewManage = new RecyclerViewManage(this);
            workAdapter = new WorkAdapter(this, workList, 3, 0);
            // Any non-null value for "EditWorkReplace" turns edit mode off; the string's content
            // is never read.
            if (getIntent().getStringExtra("EditWorkReplace") != null) {
                workAdapter.setEditMode(false);
            }
            recyclerViewManage.setupNoRefreshNoLoadMore(mWorkRecyclerview, workAdapter, recyclerViewManage.createLinearLayoutManager(1));
            // No arguments are passed, so addWorks has length 0 in loadWorks and the database
            // branch runs. Each call creates its own cached thread pool.
            loadTask=new AddLocalWorkData().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void initTitle() {
        // Only the back arrow and the title text stay visible; the work button text is set here
        // even though the button is then hidden.
        mTitleName.setText(getString(R.string.work));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mWorkBtn.setText(getString(R.string.user_define_work));
        mWorkAdd.setVisibility(View.GONE);
        mWorkBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back, R.id.title_img2, R.id.title_text1,R.id.work_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Type 91 is posted before finishing, the same as on the back key in onKeyDown.
                EventBus.getDefault().post(new EventBusMessage(91));
                finish();
                break;
            case R.id.title_img2:
                //删除模式
                mTitleImg2.setVisibility(View.GONE);
                mTitleText1.setVisibility(View.VISIBLE);
                workAdapter.setDeleteMode(true);
                // Passes true as flag[0], so updateShowDelete sets showDelete on every item from
                // index 7 onward.
                deleteTask=new DeleteLocalWorkData().executeOnExecutor(Executors.newCachedThreadPool(),true);
                break;
            case R.id.title_text1:
                //切换为正常模式
                mTitleImg2.setVisibility(View.VISIBLE);
                mTitleText1.setVisibility(View.GONE);
                workAdapter.setDeleteMode(false);
                // Passes false, clearing showDelete on the same items.
                deleteTask=new DeleteLocalWorkData().executeOnExecutor(Executors.newCachedThreadPool(),false);
                break;
            case R.id.work_btn:
                //自定义工课
                DialogManage dialogManage = new DialogManage();
                dialogManage.showLocalWorkDialog(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) after posting type 91 and finishing; every other
        // key goes to the superclass.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventBusMessage(91));
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (5 == event.getType()) {
                finish();
            }
            // The content must be a Work; any other type throws ClassCastException, which is
            // caught below and reaches ExCatch before finish runs.
            if (8 == event.getType()) {
                //把选中的工课转发出去后关闭本页面
                Work work = (Work) event.getContent();
                EventBus.getDefault().post(new EventBusMessage(5, work));
                finish();
            }
            if (2==event.getType()){
                finish();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Sets every item's showDelete flag in the background, then refreshes the adapter on the main
     * thread.
     */
    private class DeleteLocalWorkData extends AsyncTask<Boolean, Void, Void>{

        @Override
        protected Void doInBackground(Boolean... flag) {
            return updateShowDelete(flag);
        }

        protected Void updateShowDelete(Boolean... flag) {
            try {
                // With 10 works, only indices 7, 8 and 9 change; with 7 or fewer, the loop body
                // never runs and only the refresh happens.
                for (int i = 7; i < workList.size(); i++) {
                    Work work = workList.get(i);
                    //前7项保持不变
                    work.setShowDelete(flag[0]);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishUpdate(aVoid);
        }

        protected void finishUpdate(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                workAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Builds the works to show, either from the database or from the Work arguments passed to
     * execute, and appends them on the main thread.
     */
    private class AddLocalWorkData extends AsyncTask<Work, Void, List<Work>> {


        @Override
        protected List<Work> doInBackground(Work... addWorks) {
            return loadWorks(addWorks);
        }

        protected List<Work> loadWorks(Work... addWorks){
            try {
                ArrayList<Work> works = new ArrayList<>();
                if (addWorks.length == 0) {
                    // If the "AddWorkList" extra was missing, addWorkList is null. When the query
                    // returns at least one work, contains throws, the catch returns null, and the
                    // list stays empty.
                    List<Work> workService = workDao.queryAll();
                    works.addAll(workService);
                    for (Work work : works) {
                        if (addWorkList.contains(work)) {
                            //如果本地工课已经被添加过，则不显示制作
                            work.setShowMake(false);
                        } else {
                            //否则显示制作
                            work.setShowMake(true);
                        }
                    }
                } else {
                    // Copies the passed works in order; showMake is left untouched in this branch.
                    for (int i=0;i<addWorks.length;i++) {
                        works.add(addWorks[i]);
                    }
                }
                // Returns the works to append; onPostExecute adds them to the shared list. Returns
                // null after an exception, and the adapter is still refreshed.
                return works;
            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Work> works) {
            refreshAdapter(works);
        }

        /**
         * Appends rather than replacing, so items already in workList stay ahead of the loaded
         * ones.
         */
        protected void refreshAdapter(List<Work> aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (aVoid != null) {
                    workList.addAll(aVoid);
                }
                workAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    private class AddDiyWorkDb extends AsyncTask<Work, Void, Void> {

        @Override
        protected Void doInBackground(Work... addWorks) {
            return saveWork(addWorks);
        }

        protected Void saveWork(Work... addWorks) {
            try {
                workDao.insert(addWorks[0]);
                workList.add(addWorks[0]);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            refreshAdapter(aVoid);
        }

        protected void refreshAdapter(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                workAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
