/*
 * Shows a list of chosen lessons, lets the user add more or switch an edit mode, and saves the
 * selection to the server. onCreate binds the views and styles the title bar. initData then
 * registers for EventBus messages and starts InitAddWorkData, which reads the first two stored
 * lessons in the background and merges them into works on the UI thread. Later messages bring in
 * single lessons to add (type 5) and the two ids to send (type 7). The save button shows only once
 * works holds three or more entries, and SaveLessonsPost sends works with lessonIds and closes the
 * screen on a non-null result.
 */
package britenex.buddha.work.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WorkDao;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.work.adapter.WorkAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddWorkActivity extends BaseActivity {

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
    @Bind(R.id.work_recyclerview)
    SuperRecyclerView mWorkRecyclerview;//优课列表
    /**
     * The latest load task; each type-5 message replaces it, and onDestroy cancels it.
     */
    private AsyncTask initDataTask;
    /**
     * Items are added only in onWorksLoaded, and its size decides whether the save button shows
     * and whether the edit toggle works.
     */
    private List<Work> works;//课表种类
    private WorkAdapter workAdapter;//适配器
    private RecyclerViewManage recyclerViewManage;
    @Bind(R.id.work_btn)
    TextView mWorkBtn;//保存按钮
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.work_add)
    ImageView mWorkAdd;//添加优课按钮
    @Bind(R.id.work_rl)
    RelativeLayout mWorkRl;
    @Bind(R.id.work_view)
    View mWorkView;
    /**
     * The two ids passed to the save request; replaced by the comma-split content of a type-7
     * message.
     */
    private String[] lessonIds = {"", ""};
    /**
     * The running save request, cancelled in onDestroy.
     */
    private AsyncTask saveTask;
    /**
     * Cleared while a save request runs, so repeated taps on the save button start only one
     * request at a time.
     */
    private boolean saveEnabled = true;
    private static final String TAG = "AddWorkActivity";
    /**
     * Order matters: views must be bound before initViews styles them, and initData hands the
     * bound recycler view to the list setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListeners();
    }
    /**
     * Undoes onCreate: clears the bound views, drops the EventBus registration made in initData,
     * and cancels any running load or save so that their onPostExecute does not run on a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (initDataTask != null) {
            initDataTask.cancel(true);
            initDataTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
    }
    private void initListeners() {
    }
    private void initData() {
        EventBus.getDefault().register(this);
        works = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(AddWorkActivity.this);
        workAdapter = new WorkAdapter(this, works, 1, 0);
        workAdapter.setEditMode(false);
        // The list gets a vertical linear layout with pull-to-refresh and load-more both left off,
        // since works only grows through loads and messages.
        recyclerViewManage.setupNoRefreshNoLoadMore(mWorkRecyclerview, workAdapter, recyclerViewManage.createLinearLayoutManager(1));
        // Starts the first load with no parameter, which makes loadWorks read from the database
        // instead of using a passed lesson.
        initDataTask = new AddWorkActivity.InitAddWorkData().executeOnExecutor(Executors.newCachedThreadPool());
    }
    /**
     * Places the add button under the list at the right with 5dp margins and 10dp top and right
     * padding, and hides the save button until enough lessons load.
     */
    private void initViews() {
        try {
            mTitleName.setText(getString(R.string.work));
            mTitleImg1.setImageResource(R.drawable.addwork_setting);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setText(getString(R.string.message_zhengli));
            mWorkBtn.setText(getString(R.string.save));
            mWorkBtn.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.work_recyclerview);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(Utils.dpToPx(AddWorkActivity.this, 5), Utils.dpToPx(AddWorkActivity.this, 5), Utils.dpToPx(AddWorkActivity.this, 5), Utils.dpToPx(AddWorkActivity.this, 5));
            mWorkAdd.setLayoutParams(layoutParams);
            mWorkAdd.setPadding(0, Utils.dpToPx(AddWorkActivity.this, 10), Utils.dpToPx(AddWorkActivity.this, 10), 0);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    /**
     * One handler for the five clickable views, reached through the listeners that the view binder
     * attaches.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_text1, R.id.work_btn, R.id.work_add})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_img1://跳到编辑优课
                    startActivity(new Intent(AddWorkActivity.this, SetWorkActivity.class));
                    break;
                // The label text acts as the mode flag. With fewer than three lessons it always
                // returns to normal mode, leaves the save button as it is and breaks before
                // notifyDataSetChanged. Otherwise a label of common_complete switches back to
                // normal mode and shows add and save, and any other label enters edit mode and
                // hides both.
                case R.id.title_text1:
                    if (works.size() < 3) {
                        mTitleText1.setText(getString(R.string.message_zhengli));
                        workAdapter.setEditMode(false);
                        mWorkAdd.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        if (getString(R.string.common_complete).equals(mTitleText1.getText().toString())) {
                            mTitleText1.setText(getString(R.string.message_zhengli));
                            workAdapter.setEditMode(false);
                            mWorkAdd.setVisibility(View.VISIBLE);
                            mWorkBtn.setVisibility(View.VISIBLE);
                        } else {
                            mTitleText1.setText(getString(R.string.common_complete));
                            workAdapter.setEditMode(true);
                            mWorkAdd.setVisibility(View.GONE);
                            mWorkBtn.setVisibility(View.GONE);
                        }
                    }
                    workAdapter.notifyDataSetChanged();
                    break;
                case R.id.work_add:
                    // works is cast to Serializable for the extra, so its runtime type must be
                    // serializable; the ArrayList made in initData is.
                    startActivity(new Intent(AddWorkActivity.this, LocalWorkActivity.class).putExtra("AddWorkList", (Serializable) works));
                    break;
                case R.id.work_btn:
                    // saveEnabled blocks a second request while one runs. It is set back only when
                    // the request returns null, because a success closes the screen.
                    if (saveEnabled) {
                        // The two ids become params[0] and params[1] of the request.
                        saveTask = new SaveLessonsPost().executeOnExecutor(Executors.newCachedThreadPool(), lessonIds[0], lessonIds[1]);
                        saveEnabled = false;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    //通信接收work
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // Type 5 carries a single Work to add and type 7 a comma-separated string of lesson
            // ids; any other type is ignored.
            if (5 == msg.getType()) {
                Work work = (Work) msg.getContent();
                // Reuses the load task with one parameter, so loadWorks adds just this lesson; the
                // earlier task reference is overwritten.
                initDataTask = new AddWorkActivity.InitAddWorkData().executeOnExecutor(Executors.newCachedThreadPool(), work);
                // Runs right after the task starts, so it measures the add button before the new
                // lesson reaches the list.
                adjustAddButton();
            }
            if (7 == msg.getType()) {
                String lessonids = (String) msg.getContent();
                lessonIds = lessonids.split(",");
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    //适配添加按钮的偏移量
    private void adjustAddButton() {
        try {
            int[] location = new int[2];
            mWorkAdd.getLocationOnScreen(location);
            int x = location[0];//x轴
            int y = location[1];//y轴
            LogUtil.getInstance().logDebug(TAG, "y: " + y);
            int[] location1 = new int[2];
            mWorkView.getLocationOnScreen(location1);
            int x1 = location1[0];//x轴
            int y1 = location1[1];//y轴
            LogUtil.getInstance().logDebug(TAG, "y1: " + y1);

            // Both y values are screen pixels from getLocationOnScreen. If the add button's top is
            // less than 400 pixels above mWorkView's top, or below it, the button is pinned to the
            // parent's bottom right and its padding moves from the top to the bottom. Example: y
            // 1500 and y1 1800 gives 1500 > 1400, so it moves; y 1300 leaves it in place.
            if (y > y1 - 400) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(Utils.dpToPx(AddWorkActivity.this, 5), Utils.dpToPx(AddWorkActivity.this, 5), Utils.dpToPx(AddWorkActivity.this, 5), Utils.dpToPx(AddWorkActivity.this, 5));
                mWorkAdd.setLayoutParams(layoutParams);
                mWorkAdd.setPadding(0, 0, Utils.dpToPx(AddWorkActivity.this, 10), Utils.dpToPx(AddWorkActivity.this, 10));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    //初始化优课
    private class InitAddWorkData extends AsyncTask<Work, Void, List<Work>> {
        /**
         * loadWorks runs off the UI thread and onWorksLoaded runs on it. With no parameter the
         * task reads stored lessons; with one Work it adds only that lesson.
         */
        @Override
        protected List<Work> doInBackground(Work... params) {
            return loadWorks(params);
        }
        @Override
        protected void onPostExecute(List<Work> list) {
            onWorksLoaded(list);
        }
        protected List<Work> loadWorks(Work... params) {
            List<Work> dtoAppLessonsItems = new ArrayList<>();
            try {
                if (params.length == 0) {
                    WorkDao workDao = new WorkDao(AddWorkActivity.this);
                    List<Work> list = workDao.queryAll();
                    // An empty query result leaves the returned list empty; otherwise the first
                    // two rows are taken.
                    if (list.size() != 0) {
                        dtoAppLessonsItems.add(list.get(0));
                        dtoAppLessonsItems.add(list.get(1));
                    }
                } else {
                    dtoAppLessonsItems.add(params[0]);
                }
                // Returns only the lessons to add, and onPostExecute adds them to works on the
                // main thread.
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dtoAppLessonsItems;
        }
        /**
         * Skips any lesson that works already contains, so a lesson sent twice shows once, then
         * shows save only at three or more. Example: the first load adds two, so save stays
         * hidden; one type-5 lesson makes three and shows it.
         */
        protected void onWorksLoaded(List<Work> list) {
            super.onPostExecute(list);
            try {
                for (Work work : list) {
                    if (!works.contains(work)) {
                        works.add(work);
                    }
                }
                if (works.size() < 3) {
                    mWorkBtn.setVisibility(View.GONE);
                } else {
                    mWorkBtn.setVisibility(View.VISIBLE);
                }
                workAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
    /**
     * Posts the two lesson ids and works to the server in the background and applies the result on
     * the UI thread.
     */
    class SaveLessonsPost extends AsyncTask<String, Integer, DtoMeritResult> {
        private SaveLessonsPost() {
        }
        @Override
        protected DtoMeritResult doInBackground(String... params) {
            return requestSave(params);
        }
        @Override
        protected void onPostExecute(DtoMeritResult result) {
            handleSaveResult(result);
        }
        /**
         * The type token's type is what tells the Gson-based parsing to build a DtoMeritResult
         * from the response.
         */
        protected DtoMeritResult requestSave(String... params) {
            DtoMeritResult dtoMeritResult = null;
            try {
                // A failed call leaves the result null, so the user can save again.
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(null);
                dtoMeritResult = dataHandle.appCallPost(AppCallPost.SaveLessonsItem(params[0], params[1], 0, works.toString()),
                        new AddWorkActivitySaveLessonsTypeToken(this).getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dtoMeritResult;
        }
        protected void handleSaveResult(DtoMeritResult dtoMeritResult) {
            super.onPostExecute(dtoMeritResult);
            // A null result leaves the screen open and enables save again, so the user can retry.
            if (dtoMeritResult == null) {
                saveEnabled = true;
            }
            // On a result, shows the merit toast only for a positive value, posts message type 6
            // and closes the screen, so saveEnabled is never reset on this path.
            if (dtoMeritResult != null) {
                try {
                    if (dtoMeritResult.getMeritValue() > 0) {
                        Toast.makeText(AddWorkActivity.this, String.format(getString(R.string.get_gongdezhis), dtoMeritResult.getMeritValue()), Toast.LENGTH_SHORT).show();
                    }
                    EventBus.getDefault().post(new EventBusMessage(6));
                    finish();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

}
