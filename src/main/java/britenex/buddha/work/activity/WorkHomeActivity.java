/*
 * Shows one lesson's progress: the MyWork passed in the intent supplies the id, and
 * WorkDetailsPost fetches that lesson from the server off the main thread, parses the JSON into
 * the activity's fields and then fills the header texts and the recycler list. The fetch runs on
 * create, on EventBus messages of types 10 to 12, and after a successful reward claim. The claim
 * button starts FinishLessonPost only when every item is finished and no reward has been taken.
 * The title buttons open other screens or a dialog with the name, id, start time and work list
 * stored by the last completed fetch, so before one finishes they carry zero or null values.
 */
package britenex.buddha.work.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.Work;
import britenex.buddha.entity.WorkDetails;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.work.adapter.WorkDetailsAdapter;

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
import org.json.JSONArray;
import org.json.JSONObject;

public class WorkHomeActivity extends BaseActivity {
    private static final String TAG = "WorkDetailsActivity";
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
    SuperRecyclerView mWorkRecyclerview;
    @Bind(R.id.workdetails_text1)
    TextView mWorkdetailsText1;
    @Bind(R.id.workdetails_ll)
    LinearLayout mWorkdetailsLl;
    @Bind(R.id.workdetails_text2)
    TextView mWorkdetailsText2;
    @Bind(R.id.workdetails_text3)
    TextView mWorkdetailsText3;
    @Bind(R.id.content_ll)
    LinearLayout mContentLl;
    private MyWork myWork;
    private ArrayList<WorkDetails> workDetailsList;
    private WorkDetailsAdapter adapter;
    private RecyclerViewManage recyclerViewManage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_workdetails);
        // Views must be bound before initTitle, which writes to mTitleText1, mTitleImg1 and
        // mTitleName.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        // initTitle has to run first because initRecyclerView starts the fetch with
        // myWork.getId().
        initRecyclerView();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps AsyncTask from calling onPostExecute afterwards, so neither task writes
        // to views that unbind has just set to null.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (workDetailsTask != null) {
            workDetailsTask.cancel(true);
            workDetailsTask = null;
        }
        if (finishLessonTask!=null){
            finishLessonTask.cancel(true);
            finishLessonTask = null;
        }
    }

    private void initEvents() {
    }

    /***
     * 初始化数据
     */
    private AsyncTask workDetailsTask;
    /**
     * Sets up an empty list backed by workDetailsList and starts the first details fetch;
     * workDetailsTask holds the most recently started fetch so onDestroy can cancel it.
     */
    private void initRecyclerView() {
        workDetailsList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(this);
        adapter = new WorkDetailsAdapter(this,workDetailsList);
        recyclerViewManage.setupNoRefreshNoLoadMore(mWorkRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
        // Each fetch gets its own cached thread pool, so it does not queue behind other AsyncTasks
        // on the default serial executor; the lesson id becomes integers[0].
        workDetailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(),myWork.getId());
    }

    private void initTitle() {
        // The extra under "WorkDetails" must be a MyWork, since its id and lesson name are read
        // right away.
        myWork = (MyWork) getIntent().getSerializableExtra("WorkDetails");
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.addwork_setting);
        // The name from the intent is shown until showWorkDetails replaces it with the name the
        // server returns.
        mTitleName.setText(myWork.getLessonName());
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // message types 10, 11 and 12 reload the lesson details
            if (10 == msg.getType()) {
                workDetailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(),myWork.getId());
            }
            if (11 == msg.getType()) {
                workDetailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(),myWork.getId());
            }
            if (12 == msg.getType()) {
                workDetailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(),myWork.getId());
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }


    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.workdetails_ll, R.id.workdetails_text3})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_img1:
                    // lessonName, startTime and lessonId come from the last parsed response, not
                    // from the intent's MyWork.
                    startActivity(new Intent(this, SetWorkActivity.class).putExtra("SetworkName", lessonName).putExtra("SetworkDate", startTime).putExtra("SetworkId", lessonId));
                    break;
                case R.id.title_img2:
                    DialogManage dialogManage = new DialogManage();
                    // workList holds one Work per log item of the last fetch, in the same order as
                    // the list on screen.
                    dialogManage.showWorkOperateDialog(this, workList, lessonName, lessonId);
                    break;
                case R.id.workdetails_ll:
                    // The original MyWork from the intent is forwarded together with the day count
                    // from the last fetch.
                    startActivity(new Intent(this, ContinuedActivity.class).putExtra("WorkContinued",myWork).putExtra("ContinueDays",continueDays));
                    break;
                case R.id.workdetails_text3:
                    //领取奖励逻辑
                    if(isGetReward == 0 && itemTotal == finishItemTotal){
                        // This is the same condition that paints the label as claimable: with
                        // isGetReward 0 and 5 of 5 items done a claim starts, while at 4 of 5 the
                        // tap does nothing.
                        finishLessonTask =  new FinishLessonPost().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    break;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * Holds the running reward claim so onDestroy can cancel it.
     */
    private AsyncTask finishLessonTask;
    /***
     * 领取功德奖励
     */
    class  FinishLessonPost  extends AsyncTask<Void,Void, DtoMeritResult>{

        @Override
        protected DtoMeritResult doInBackground(Void... voids) {
            // The network request runs on the worker thread; only the result reaches the main
            // thread.
            return requestFinishLesson(voids);
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            // Runs on the main thread, so the Toast and the follow-up fetch start from there.
            showMeritResult(dtoMeritResult);
        }

        protected DtoMeritResult requestFinishLesson(Void... voids) {
            DtoMeritResult dtoMeritResult = null;
            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                // Posts the claim for the lessonId stored by the last fetch; any failure is
                // reported to ExCatch and turned into null, which showMeritResult ignores.
                dtoMeritResult = dataHandle.appCallPost(AppCallPost.FinishLesson(lessonId), new TypeToken<DtoMeritResult>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                dtoMeritResult = null;
            }
            return dtoMeritResult;
        }
        protected void showMeritResult(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                if (result!=null){
                    // A zero merit value shows no message, but any non-null result still triggers
                    // a reload so the label can switch to its claimed state.
                    if(result.getMeritValue()!=0){
                        Toast.makeText(WorkHomeActivity.this, "获得功德值:" + result.getMeritValue(), Toast.LENGTH_SHORT).show();
                    }
                    workDetailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(),myWork.getId());
                }
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }


    /***
     * 获取功课列表
     */
    private int itemTotal;
    /**
     * These fields are written by fetchWorkDetails on the worker thread and read by
     * showWorkDetails and the click handlers; each successful parse overwrites them.
     */
    private int continueDays;
    private int finishItemTotal;
    private String startTime;
    private String lessonName;
    private int lessonId;
    /**
     * A value of 0 together with finishItemTotal equal to itemTotal is the only state that enables
     * claiming.
     */
    private int isGetReward;
    /**
     * Replaced with a new list at the start of every fetch, so a failed fetch leaves it empty
     * rather than stale.
     */
    private List<Work> workList;


    class WorkDetailsPost extends AsyncTask<Integer, Void, List<WorkDetails>> {

        @Override
        protected List<WorkDetails> doInBackground(Integer... integers) {
            return fetchWorkDetails(integers);
        }


        @Override
        protected void onPostExecute(List<WorkDetails> workDetailsList) {
            showWorkDetails(workDetailsList);
        }

        /**
         * Returns an empty list when the server sends no JSON, and null when the request or
         * parsing throws.
         */
        protected List<WorkDetails> fetchWorkDetails(Integer... integers) {
            List<WorkDetails> list = null;
            try {
                list = new ArrayList<>();
                workList = new ArrayList<>();
                DataHandle<MyWork> dataHandle = new DataHandle<>(new MyWork());
                // The raw JSON text is read through getAppcallJson and parsed by hand below,
                // instead of using the typed result.
                String json = dataHandle.appCallPost(AppCallPost.GetMyLessons(integers[0]),
                        new TypeToken<MyWork>() {
                        }.getType()).getAppcallJson();
                LogUtil.getInstance().logDebug(TAG, "WorkDetailsPost: " + json);

                // With empty JSON the fields keep their old values, and showWorkDetails still runs
                // and clears the list on screen.
                if (!TextUtils.isEmpty(json)) {
                    JSONObject object = new JSONObject(json);
                    // getInt and getString throw when a key is missing, which sends control to the
                    // catch block and returns null, so the views keep their previous contents.
                    continueDays = object.getInt("ContinueDays");
                    itemTotal = object.getInt("ItemTotal");
                    finishItemTotal = object.getInt("FinishItemTotal");
                    startTime = object.getString("StartTime");
                    lessonId = object.getInt("Id");
                    lessonName = object.getString("LessonName");
                    isGetReward = object.getInt("IsGetReward");

                    // Each log entry becomes one WorkDetails for the adapter and one Work for the
                    // dialog, at the same index in both lists.
                    JSONArray array = object.getJSONArray("Logs");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String itemName = obj.getString("ItemName");
                        int isFinish = obj.getInt("IsFinish");
                        int typeId = obj.getInt("TypeId");
                        int rId = obj.getInt("RId");
                        int itemId = obj.getInt("ItemId");
                        String RObj = "";
                        // RObj is read only for type ids 100 and 101; for every other type, and
                        // when the key is absent (optString then returns an empty string), it
                        // stays empty.
                        if(typeId == 100 || typeId == 101) {
                            try {
                                RObj = obj.optString("RObj");
                            }catch (Exception e){
                                ExCatch.handle(e);
                            }
                        }
                        list.add(new WorkDetails(itemName,isFinish,typeId,itemId,RObj));
                        // rId is passed only to the Work entry, and its second argument is always
                        // 0.
                        workList.add(new Work(itemName,0,rId,typeId,itemId));
                    }
                }
                LogUtil.getInstance().logDebug(TAG, ": ");
            }catch (Exception e){
                ExCatch.handle(e);
                // null tells showWorkDetails to leave the screen unchanged.
                list = null;
            }
            return list;
        }
        protected void showWorkDetails(List<WorkDetails> list) {
            super.onPostExecute(list);
            try {
                if(list!=null) {
                    mTitleName.setText(lessonName);
                    // A continueDays of 3, for example, is shown as "3天".
                    mWorkdetailsText1.setText(continueDays + "天");
                    // With 2 of 5 items done the counter reads "(2/5)".
                    mWorkdetailsText2.setText("今日完成功课: (" + finishItemTotal + "/" + itemTotal + ")");
                    LogUtil.getInstance().logDebug(TAG, "onPostExecute: " + isGetReward);
                    LogUtil.getInstance().logDebug(TAG, "onPostExecute: " + itemTotal);
                    // All done and unclaimed gives the highlighted claim label; all done and
                    // claimed gives the grey claimed label; anything else gives the grey claim
                    // label, which onViewClicked ignores.
                    if (isGetReward == 0 && itemTotal == finishItemTotal) {
                        mWorkdetailsText3.setTextColor(getResources().getColor(R.color.color_ffccad52));
                        mWorkdetailsText3.setText("领取奖励");
                    } else if (isGetReward != 0 && itemTotal == finishItemTotal) {
                        mWorkdetailsText3.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
                        mWorkdetailsText3.setText("已领取");
                    }else {
                        mWorkdetailsText3.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
                        mWorkdetailsText3.setText("领取奖励");
                    }
                    // workDetailsList is the adapter's backing list, so it is emptied before the
                    // new items are appended; otherwise each reload would add duplicates.
                    workDetailsList.clear();
                    recyclerViewManage.appendData(list, workDetailsList, mWorkRecyclerview, adapter);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
