/*
 * Builds the form for starting a new group practice session or changing an existing one, and
 * submits it to the server. onCreate seeds a GxNewSetData working copy with a start time six
 * minutes ahead. loadData then fills that copy and the labels from defaults or from the GxData in
 * the Intent, and starts background fetches for the date picker and the cumulative target. Picker
 * screens send choices back as EventBusMessage codes 200 to 204, which onEventMainThread writes
 * into the same copy. The submit button picks an AsyncTask post by mode and by whether GxData was
 * given, and the add and update posts finish the screen on success.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeditationTotalTarget;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.GxNewSetData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.UserTypeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * function： 发起 、 设置 、 定时
 */
public class GxNewSetActvity extends BaseActivity {
    private static final String TAG = GxNewSetActvity.class.getSimpleName();

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.gx_type_text)
    TextView mGxTypeText;
    /**
     * The *_view overlays keep their layout visibility unless loadData reveals them in mode 1 or
     * 2. A click on any of them only shows the cannot-modify toast, which is how those modes lock
     * a row.
     */
    @Bind(R.id.gx_type_view)
    View mGxTypeView;
    @Bind(R.id.gx_type)
    RelativeLayout mGxType;
    @Bind(R.id.gx_title_et)
    EditText mGxTitleEt;
    @Bind(R.id.gx_title_grade)
    TextView mGxTitleGrade;
    @Bind(R.id.gx_title_view)
    View mGxTitleView;
    @Bind(R.id.gx_time_text)
    TextView mGxTimeText;
    @Bind(R.id.gx_time_view)
    View mGxTimeView;
    @Bind(R.id.gx_time)
    RelativeLayout mGxTime;
    @Bind(R.id.gx_target_text)
    TextView mGxTargetText;
    @Bind(R.id.gx_target_view)
    View mGxTargetView;
    @Bind(R.id.gx_target)
    RelativeLayout mGxTarget;
    @Bind(R.id.gx_person_text)
    TextView mGxPersonText;
    @Bind(R.id.gx_person_view)
    View mGxPersonView;
    @Bind(R.id.gx_person)
    RelativeLayout mGxPerson;
    @Bind(R.id.gx_grade_view)
    View mGxGradeView;
    @Bind(R.id.gx_grade)
    RelativeLayout mGxGrade;
    @Bind(R.id.gx_say_et)
    EditText mGxSayEt;
    @Bind(R.id.gx_say_view)
    View mGxSayView;
    @Bind(R.id.gx_say)
    RelativeLayout mGxSay;
    @Bind(R.id.gx_btn)
    TextView mGxBtn;
    @Bind(R.id.gx_note_text)
    TextView mGxNoteText;
    @Bind(R.id.gx_note)
    LinearLayout mGxNote;
    @Bind(R.id.gx_bgurl_text)
    ImageView mGxBgurlText;
    @Bind(R.id.gx_bgurl_view)
    View mGxBgurlView;
    @Bind(R.id.gx_bgurl)
    RelativeLayout mGxBgurl;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.gx_total_target_view)
    View mGxTotalTargetView;
    @Bind(R.id.gx_total_target_text)
    TextView mGxTotalTargetText;
    @Bind(R.id.gx_total_target)
    RelativeLayout mGxTotalTarget;

    /**
     * The session being edited, read from the "GxData" Intent extra. Null means a new session is
     * being started, and submit uses this to choose between AddMeditationPost and
     * UpdateMeditationPost. The mode 1 and mode 2 tasks read its id and type, so those modes
     * expect it to be present.
     */
    private GxData gxData;
    /**
     * Working copy of every form value. It is created in initTime, which must run before loadData
     * because loadData and every picker write into it, and every server task reads from it.
     */
    GxNewSetData setData;//数据
    /**
     * Read from the "GxNewSet_type" extra. Besides the meaning in its comment, mode 1 makes every
     * exit path post EventBusMessage 99, and the submit button dispatches on this value.
     */
    private int mode = 0;//0发起或设置 1设置时间 2设置每日目标

    /**
     * Handles kept so onDestroy can cancel any task still running; each new assignment replaces
     * the previous handle.
     */
    private AsyncTask closeTask;
    private AsyncTask startTimeTask;
    private AsyncTask dateTask;//日期
    private AsyncTask eventHomeTask;
    private AsyncTask updateTask;
    private AsyncTask addTask;
    private AsyncTask targetNumsTask;
    private AsyncTask enterTask;
    private AsyncTask logNumsTask;
    /**
     * Built only when EstablishDateData completes; until then, or if it failed, tapping the time
     * row does nothing.
     */
    private GCDialog dateDialog;
    private AsyncTask spareTask;
    AsyncTask otherTask;
    AsyncTask auxTask;
    /**
     * Current cumulative count from EventHomeListData, shown before the total target as "(cur /
     * total)". For example cur 120 and total 1000 read "(120 / 1000)". It stays 0 until that fetch
     * succeeds.
     */
    private int curNums = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the @Bind fields would find no
        // views.
        setContentView(R.layout.activity_gxnewset);
        ButterKnife.bind(this);
        // Registered for the whole life of the screen, so choices posted by GxSetDataActivity and
        // GxSetTypeActivity while this screen sits behind them still arrive.
        EventBus.getDefault().register(this);
        // initTime creates setData and the default start time, and loadData overwrites these when
        // editing, so the two calls cannot be swapped.
        initTime();

        loadData();

        // Watchers are attached after loadData, so its setText calls on the title and mantra
        // fields do not run the forbidden-word check.
        addTextWatchers();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // In mode 1, message 99 is posted here however the screen ended, even when
        // UpdateMeditationStartTimePost or the back key already posted it. Because it comes after
        // unregister, this screen does not receive it itself.
        if (mode == 1) EventBus.getDefault().post(new EventBusMessage(99));

        // cancel(true) interrupts each worker, and AsyncTask then skips onPostExecute. So no task
        // touches the views or calls finish after destruction.
        if (eventHomeTask != null) {
            eventHomeTask.cancel(true);
            eventHomeTask = null;
        }
        if (dateTask != null) {
            dateTask.cancel(true);
            dateTask = null;
        }
        if (startTimeTask != null) {
            startTimeTask.cancel(true);
            startTimeTask = null;
        }
        if (targetNumsTask != null) {
            targetNumsTask.cancel(true);
            targetNumsTask = null;
        }
        if (spareTask != null) {
            spareTask.cancel(true);
            spareTask = null;
        }
        if (addTask != null) {
            addTask.cancel(true);
            addTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
        if (otherTask != null) {
            otherTask.cancel(true);
            otherTask = null;
        }
        if (logNumsTask != null) {
            logNumsTask.cancel(true);
            logNumsTask = null;
        }
        if (auxTask != null) {
            auxTask.cancel(true);
            auxTask = null;
        }
        if (enterTask != null) {
            enterTask.cancel(true);
            enterTask = null;
        }
        if (closeTask != null) {
            closeTask.cancel(true);
            closeTask = null;
        }
    }

    /**
     * 监听Back键按下事件
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, and returning true keeps the default back handling from also
        // running; every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mode == 1) {
                    EventBus.getDefault().post(new EventBusMessage(99));
                }
                finish();
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * function：初始化时间
     */
    private void initTime() {

        // The title bar's extra icons and text are hidden for this screen.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // setData is created here rather than in loadData, so it exists before anything else in
        // onCreate uses it.
        setData = new GxNewSetData();
        try {
            //获取当前时间
            Date mDate = new Date();
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(mDate);
            long begin = mDate.getTime();
            //默认开始时间为6分钟后
            mCalendar.add(Calendar.MINUTE, 6);
            int year = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
            int month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DATE);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            String m = "";
            String d = "";
            String h = "";
            String mi = "";

            // Each field is zero-padded to two digits: month 3 becomes "03" while 11 stays "11".
            if (month < 10) m = "0" + month;
            else m += month;

            if (day < 10) d = "0" + day;
            else d += day;

            if (hour < 10) h = "0" + hour;
            else h += hour;

            if (minute < 10) mi = "0" + minute;
            else mi += minute;

            mGxTimeText.setText(year + "年" + m + "月" + d + "日 " + h + ":" + mi);

            // Stored as "yyyy-MM-dd HH:mm", e.g. hour 9 minute 5 gives "09:05". This is the form
            // DateUtil.parseToMillis later parses with minuteFormat; the 年/月/日 text above is
            // display only. When editing, loadData overwrites it with the server value.
            String strMonth = year + "-" + m + "-" + d + " " + h + ":" + mi;
            setData.setStartTime(strMonth);//开始时间
        } catch (Exception e) {
            // A failure here only leaves the start time unset, and submit then rejects the form
            // with the missing-time toast.
            e.printStackTrace();
        }
    }

    /**
     * function： 加载数据
     */
    private void loadData() {
        try {
            // getSerializableExtra returns null when no "GxData" was passed, which selects the
            // start-a-session branch.
            gxData = (GxData) getIntent().getSerializableExtra("GxData");
            // Mode defaults to 0 when the extra is absent.
            mode = getIntent().getIntExtra("GxNewSet_type", 0);

            if (gxData == null) {//发起
                // New session defaults are type 1 with its label, the default mantra in both
                // setData and the field, level 0, and a limit of 500 people. The title stays
                // empty, so submit requires the user to type one.
                mTitleName.setText(getResources().getString(R.string.gxnewset_initiate));
                mGxBtn.setText(getResources().getString(R.string.gx_new));
                //类型
                setData.setTypeId(1);
                mGxTypeText.setText(getResources().getString(R.string.gx_nianfo));//念佛
                //句子
                mGxSayEt.setHint("");
                setData.setBuddhaMantra(getResources().getString(R.string.n_w_a_m_t_f));
                mGxSayEt.setText(getResources().getString(R.string.n_w_a_m_t_f));

                //参与人等级
                setData.setUserLimitNums(0);
                mGxTitleGrade.setText("0" + getResources().getString(R.string.gxnewset_grade_gd));
                //人数
                setData.setPersonsLimit(500);
                mGxPersonText.setText("500" + getResources().getString(R.string.dynamics_push_dian_peopel));
                //发起条件检验
                if (UserInfo.isLogin() && UserTypeUtil.isPlainUser(MainApplication.userInfo.getUserTypeValue())) {
                    logNumsTask = new GetMeditationLogNumsPost().executeOnExecutor(Executors.newCachedThreadPool());
                }

            } else {
                // Editing copies every value from gxData into setData and the labels. Type 1 shows
                // the nianfo label and any other type the zuochan label.
                mTitleName.setText(getResources().getString(R.string.gxnewset_setting));
                mGxBtn.setText(getResources().getString(R.string.gx_set));
                //类型
                setData.setTypeId(gxData.getTypeId());
                mGxTypeText.setText(gxData.getTypeId() == 1 ? getResources().getString(R.string.gx_nianfo) : getResources().getString(R.string.gx_zuochan));//念佛
                //标题
                mGxTitleEt.setHint("");
                setData.setTitle(gxData.getTitle());
                mGxTitleEt.setText(gxData.getTitle());
                //背景图
                setData.setBgurl(gxData.getBgUrl());
                ImageLoadingManage.loadUrlImage(gxData.getBgUrl(), mGxBgurlText);

                // setData keeps the server string unchanged; only the label below is reformatted.
                setData.setStartTime(gxData.getStartTime());
                String startTime = gxData.getStartTime();
                // For display, the last three characters are dropped, the day suffix is added
                // before the space, and the rest is split on "-". So "YYYY-MM-DD hh:mm:ss" becomes
                // YYYY, year suffix, MM, month suffix, then "DD", day suffix and " hh:mm". A
                // string shorter than three characters throws here, and ExCatch then skips the
                // rest of loadData, including both fetches.
                startTime = startTime.substring(0, startTime.length() - 3);
                startTime = startTime.replace(" ", getResources().getString(R.string.day) + " ");
                String[] strSrr = startTime.split("-");
                String strTime = strSrr[0] + getResources().getString(R.string.year) + strSrr[1] + getResources().getString(R.string.month) + strSrr[2];
                mGxTimeText.setText(strTime);

                //参与人数
                setData.setPersonsLimit(gxData.getPersonsLimit());
                mGxPersonText.setText(gxData.getPersonsLimit() + getResources().getString(R.string.dynamics_push_dian_peopel));
                //参与人等级
                setData.setUserLimitNums(gxData.getUserLimitNums());
                mGxTitleGrade.setText(gxData.getUserLimitNums() + getResources().getString(R.string.gxnewset_grade_gd));
                //句子
                mGxSayEt.setHint("");
                setData.setBuddhaMantra(gxData.getBuddhaMantra());
                mGxSayEt.setText(gxData.getBuddhaMantra());
                // 每天目标
                setData.setTargetNums(gxData.getTargetNums());
                // The target label uses count units for type 1 and minute units for any other
                // type.
                mGxTargetText.setText(gxData.getTypeId() == 1 ? getResources().getString(R.string.dynamic_share_type_master_nianfo) + gxData.getTargetNums() + getResources().getString(R.string.gx_ci)
                        : getResources().getString(R.string.dynamic_share_type_master_zuochan) + gxData.getTargetNums() + getResources().getString(R.string.minute));
                // Mode 1 reveals every lock overlay except the time row's, so only the start time
                // stays editable.
                if (mode == 1) {
                    mGxTypeView.setVisibility(View.VISIBLE);
                    mGxTitleView.setVisibility(View.VISIBLE);
                    mGxBgurlView.setVisibility(View.VISIBLE);
                    mGxPersonView.setVisibility(View.VISIBLE);
                    mGxGradeView.setVisibility(View.VISIBLE);
                    mGxSayView.setVisibility(View.VISIBLE);
                    mGxTargetView.setVisibility(View.VISIBLE);
                    mGxTotalTargetView.setVisibility(View.VISIBLE);
                    mGxNoteText.setVisibility(View.VISIBLE);
                    mTitleName.setText(getResources().getString(R.string.gxnewset_set_time));
                } else if (mode == 2) {
                    mGxTypeView.setVisibility(View.VISIBLE);
                    mGxTitleView.setVisibility(View.VISIBLE);
                    mGxBgurlView.setVisibility(View.VISIBLE);
                    mGxTimeView.setVisibility(View.VISIBLE);
                    mGxPersonView.setVisibility(View.VISIBLE);
                    mGxGradeView.setVisibility(View.VISIBLE);
                    mGxSayView.setVisibility(View.VISIBLE);
                    mGxNoteText.setVisibility(View.VISIBLE);
                    mTitleName.setText(getResources().getString(R.string.gxnewset_set_target));
                }
            }
            //参与人限制类型
            setData.setUserLimitTypeId(1);
            // Focus is pulled onto the title text, so neither EditText holds focus when the screen
            // opens.
            mTitleName.setFocusable(true);
            mTitleName.setFocusableInTouchMode(true);
            mTitleName.requestFocus();
            mTitleName.requestFocusFromTouch();

            //获取日期
            dateTask = new EstablishDateData().executeOnExecutor(Executors.newCachedThreadPool());

            // The cumulative target is fetched for the type set at this point.
            eventHomeTask = new EventHomeListData().executeOnExecutor(Executors.newCachedThreadPool(), setData.getTypeId());
        } catch (Exception e) {
            // Any exception above stops the method, so the fetches after it may never start.
            ExCatch.handle(e);
        }
    }

    /**
     * Both watchers strip input that contains a forbidden word, one character per pass.
     */
    private void addTextWatchers() {
        //输入内容改变监听
        mGxTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // If flagged trimmed text has length 5, it is cut to its first 4 characters;
                // length 2 keeps 1, and length 1 or 0 becomes empty. setText runs this watcher
                // again synchronously, so it keeps cutting one character per pass, with a toast
                // each time, until Utils.containsForbiddenWord stops matching. Leading and
                // trailing spaces are lost once a cut happens, because the trimmed text is written
                // back.
                if (charSequence == null) return;
                String key = charSequence.toString().trim();
                if (Utils.containsForbiddenWord(key)) {//检验是否违规
                    int len = key.length();
                    if (len > 2)
                        key = key.substring(0, len - 1);
                    else if (len == 2)
                        key = key.substring(0, 1);
                    else key = "";
                    mGxTitleEt.setText(key);
                    // Keeps the cursor at the end of the shortened text.
                    mGxTitleEt.setSelection(key.length());
                    showToast(getString(R.string.is_illegal_hint));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //输入内容改变监听
        mGxSayEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same cut-and-retry rule as the title field, applied to the mantra field.
                if (charSequence == null) return;
                String key = charSequence.toString().trim();
                if (Utils.containsForbiddenWord(key)) {//检验是否违规
                    int len = key.length();
                    if (len > 2)
                        key = key.substring(0, len - 1);
                    else if (len == 2)
                        key = key.substring(0, 1);
                    else key = "";
                    mGxSayEt.setText(key);
                    mGxSayEt.setSelection(key.length());
                    showToast(getString(R.string.is_illegal_hint));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * ButterKnife routes clicks on every listed id to this method.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.gx_type, R.id.gx_type_view, R.id.gx_title_view, R.id.gx_time_view, R.id.gx_time, R.id.gx_target, R.id.gx_target_view, R.id.gx_person_view, R.id.gx_person, R.id.gx_grade_view, R.id.gx_grade, R.id.gx_say_view, R.id.gx_btn, R.id.gx_note, R.id.gx_bgurl, R.id.gx_bgurl_view, R.id.gx_total_target_view, R.id.gx_total_target})
    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            // Tapping the title text also leaves the screen, posting the same mode 1 message as
            // the back key.
            case R.id.title_back:
            case R.id.title_name:
                if (mode == 1) EventBus.getDefault().post(new EventBusMessage(99));
                finish();
                break;
            // Clicks on the lock overlays revealed by loadData land here and change nothing.
            case R.id.gx_type_view://功课类型
            case R.id.gx_title_view://标题
            case R.id.gx_time_view://时间
            case R.id.gx_target_view://目标
            case R.id.gx_person_view://人数
            case R.id.gx_grade_view://等级
            case R.id.gx_say_view://修行方式
            case R.id.gx_total_target_view://功德累计目标
            case R.id.gx_bgurl_view://背景
                showToast(getString(R.string.gx_runing_set));//功课设置中，不可修改
                break;
            case R.id.gx_time:
                // dateDialog stays null until EstablishDateData finishes.
                if (dateDialog != null) dateDialog.show();
                break;

            // Each picker is opened with a request code, and the chosen value comes back through
            // EventBus as a message with the same code, here 202. The current type id is passed
            // along to the daily and cumulative pickers.
            case R.id.gx_target://每日目标
                it = new Intent(GxNewSetActvity.this, GxSetDataActivity.class)
                        .putExtra("GxNewSet_GxSetData", 202).putExtra("GxNewSet_type", setData.getTypeId());
                startActivity(it);
                break;
            case R.id.gx_person://人数
                it = new Intent(GxNewSetActvity.this, GxSetDataActivity.class)
                        .putExtra("GxNewSet_GxSetData", 201);
                startActivity(it);
                break;
            case R.id.gx_grade://等级
                it = new Intent(GxNewSetActvity.this, GxSetDataActivity.class)
                        .putExtra("GxNewSet_GxSetData", 203);
                startActivity(it);
                break;
            case R.id.gx_total_target://功德累计目标
                it = new Intent(GxNewSetActvity.this, GxSetDataActivity.class)
                        .putExtra("GxNewSet_GxSetData", 204).putExtra("GxNewSet_type", setData.getTypeId());
                startActivity(it);
                break;
            case R.id.gx_type://类型
                it = new Intent(GxNewSetActvity.this, GxSetTypeActivity.class);
                startActivity(it);
                break;
            case R.id.gx_bgurl://背景图
                openBackgroundPicker();
                break;
            case R.id.gx_btn://提交
                //设置开始时间

                if (mode == 1) {

                    // Mode 1 only requires a start time later than the current minute, with both
                    // parsed as minute strings, so a time equal to the current minute is rejected.
                    // The five-minute lead is enforced earlier, when the time is picked in the
                    // date dialog.
                    if (DateUtil.parseToMillis(setData.getStartTime(), DateUtil.minuteFormat) <= DateUtil.parseToMillis(DateUtil.formatNow(DateUtil.minuteFormat), DateUtil.minuteFormat)) {
                        Toast.makeText(GxNewSetActvity.this, getResources().getString(R.string.gxnewset_term_dy_time), Toast.LENGTH_SHORT).show();
                    } else {
                        startTimeTask = new UpdateMeditationStartTimePost().executeOnExecutor(Executors.newCachedThreadPool());
                    }


                }
                //设置每日目标
                else if (mode == 2) {
                    // Mode 2 sends the cumulative and daily targets as two parallel posts. Only
                    // the daily post finishes the screen on success; the cumulative post shows a
                    // toast only when it fails.
                    new SetMeditationTotalTargetNums().executeOnExecutor(Executors.newCachedThreadPool());
                    targetNumsTask = new UpdateMeditationTargetNums().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    // Mode 0, with or without gxData, goes through full validation in submit.
                    submit();
                }
                break;
            case R.id.gx_note:
                // Opens the web page for the session notes, selected by protocolType 13.
                it = new Intent(GxNewSetActvity.this, WebViewActivity.class)
                        .putExtra("protocolType", 13);//发起功课须知13
                startActivity(it);
                break;
        }
    }

    /**
     * 接收设置页返回的数据
     **/
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // With plain @Subscribe, EventBus uses its default POSTING mode, so this runs on the
        // posting thread. Codes 200 to 204 each carry an int. Content that is not an int throws
        // ClassCastException, which ExCatch handles, leaving setData unchanged. Other codes fall
        // through the switch, including the 95 and 99 this screen posts while still registered.
        try {
            switch (message.getType()) {

                case 200://设置类型
                    int type = (int) message.getContent();
                    setData.setTypeId(type);
                    // Only the type label is refreshed; the target label keeps the units it had.
                    mGxTypeText.setText(type == 1 ? getResources().getString(R.string.gx_nianfo) : getResources().getString(R.string.gx_zuochan));//念佛
                    break;
                case 201://设置人数
                    int limit = (int) message.getContent();
                    setData.setPersonsLimit(limit);
                    mGxPersonText.setText(limit + getResources().getString(R.string.dynamics_push_dian_peopel));
                    break;
                case 202://每日目标
                    int targetNums = (int) message.getContent();
                    setData.setTargetNums(targetNums);
                    mGxTargetText.setText(setData.getTypeId() == 1 ? getResources().getString(R.string.dynamic_share_type_master_nianfo) + targetNums + getResources().getString(R.string.gx_ci)
                            : getResources().getString(R.string.dynamic_share_type_master_zuochan) + targetNums + getResources().getString(R.string.minute));
                    break;
                case 203://等级
                    int userLimitNums = (int) message.getContent();
                    setData.setUserLimitNums(userLimitNums);
                    mGxTitleGrade.setText(userLimitNums + getResources().getString(R.string.gxnewset_grade_gd));
                    break;
                case 204://功德累计目标
                    int totalTargetNums = (int) message.getContent();
                    setData.setTotalTargetNums(totalTargetNums);
                    // Uses the last fetched curNums, so curNums 0 and a new total of 300 read "(0
                    // / 300)".
                    mGxTotalTargetText.setText("(" + curNums + " / " + setData.getTotalTargetNums() + ")");
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * function： 提交发起、设置
     */
    private void submit() {
        // Field text replaces setData only when non-empty, so clearing the title while editing
        // keeps gxData's title instead of blanking it. Checks run in this order: title, start
        // time, non-zero daily target, then a start later than the current minute. The first check
        // that fails shows its toast, and nothing is sent.
        try {
            //标题
            String title = mGxTitleEt.getText().toString().trim();
            if (!TextUtils.isEmpty(title)) setData.setTitle(title);

            //句子
            String name = mGxSayEt.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) setData.setBuddhaMantra(name);

            if (TextUtils.isEmpty(setData.getTitle())) {
                Toast.makeText(GxNewSetActvity.this, getResources().getString(R.string.gxnewset_term_title), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(setData.getStartTime())) {
                Toast.makeText(GxNewSetActvity.this, getResources().getString(R.string.gxnewset_term_time), Toast.LENGTH_SHORT).show();
            } else if (setData.getTargetNums() == 0) {
                Toast.makeText(GxNewSetActvity.this, getResources().getString(R.string.gxnewset_term_target), Toast.LENGTH_SHORT).show();
            }

            //开始时间
            else if (DateUtil.parseToMillis(setData.getStartTime(), DateUtil.minuteFormat) <= DateUtil.parseToMillis(DateUtil.formatNow(DateUtil.minuteFormat), DateUtil.minuteFormat)) {
                Toast.makeText(GxNewSetActvity.this, getResources().getString(R.string.gxnewset_term_dy_time), Toast.LENGTH_SHORT).show();
            }
            //背景图默认地址
            else {
                // When no background was chosen, a fixed relative path is sent.
                if (TextUtils.isEmpty(setData.getBgurl())) setData.setBgurl("/Media/gx/default.jpg");

                // gxData decides between creating a session and updating the one passed in.
                if (gxData == null) {//发起功课
                    addTask = new AddMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                } else {//更新功课
                    updateTask = new UpdateMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * function： 更新功课背景
     */
    private void openBackgroundPicker() {
        // The dialog callback gives two strings: the first is loaded into the preview, and the
        // second is what setData stores and later sends.
        new DialogManage().showBackgroundDialog(this, (s, s1) -> {
            setData.setBgurl(s1);
            ImageLoadingManage.loadUrlImage(s, mGxBgurlText);
        });
    }

    /**
     * function： 提交功德累计
     */
    class SetMeditationTotalTargetNums extends AsyncTask<Void, Object, Boolean> {
        /**
         * Server error text, read on the worker and shown on failure.
         */
        private String errorToast;

        /**
         * Posts the cumulative target for gxData's type rather than setData's. A thrown exception
         * and a false result both make onPostExecute toast errorToast. Success shows nothing and
         * leaves finishing the screen to UpdateMeditationTargetNums.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean flag = false;
            try {
                // DataHandle is seeded with false and told to parse the reply as Boolean.
                // getResult is then unboxed, so a null result throws and the task returns false.
                DataHandle dataHandle = new DataHandle<>(Boolean.valueOf(flag))
                        .appCallPost(AppCallPost.SetMeditationTotalTargetNums(gxData.getTypeId(), setData.getTotalTargetNums()), new TypeToken<Boolean>() {
                        }.getType());
                flag = (boolean) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                flag = false;
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (!result) {//报错失败！
                    Toast.makeText(GxNewSetActvity.this, errorToast, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 进入功课
     */
    class EnterMeditationPost extends AsyncTask<Integer, Object, Boolean> {
        /**
         * Starts empty, so the failure branch can skip the dialog when the server gave no text.
         */
        private String errorToast = "";
        private GCDialog progressDialog;
        /**
         * Keeps the id passed to execute, so onPostExecute can open that session.
         */
        private Integer meditationId = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The loading dialog is dismissed in onPostExecute on both outcomes.
                progressDialog = new DialogManage().showLoadingDialog(GxNewSetActvity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... id) {
            boolean flag = false;
            try {
                meditationId = id[0];
                // The enter request sends the session id together with Utils.getDeviceId2().
                DataHandle handle = new DataHandle<>(Boolean.valueOf(flag))
                        .appCallPost(AppCallPost.EnterMeditation(meditationId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                        }.getType());
                flag = (boolean) handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                flag = false;
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null) progressDialog.dismissCancel();
                // On success the session screen opens with "gongxiu_id" and this screen finishes.
                // On failure, a message dialog appears only for non-empty error text.
                if (result) {//成功，进入功课
                    Intent it = new Intent(GxNewSetActvity.this, GxActivity.class)
                            .putExtra("gongxiu_id", meditationId);
                    startActivity(it);
                    finish();
                } else {//报错失败！

                    if (!TextUtils.isEmpty(errorToast)) {
                        new DialogManage().showMessageDialog(GxNewSetActvity.this, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 结束功课
     */
    class CloseMeditationPost extends AsyncTask<Integer, Object, Boolean> {
        private String errorToast;
        private GCDialog progressDialog;

        /**
         * Closes the session whose id was passed to execute, behind a loading dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new DialogManage().showLoadingDialog(GxNewSetActvity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... ids) {
            boolean flag = false;
            try {
                DataHandle handle = new DataHandle<>(Boolean.valueOf(flag))
                        .appCallPost(AppCallPost.CloseMeditation(ids[0]), new TypeToken<Boolean>() {
                        }.getType());
                flag = (boolean) handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                flag = false;
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null) progressDialog.dismissCancel();
                // After a successful close, the add post runs again with the current setData. This
                // completes the retry chain: add fails with the not-ended text, the user confirms,
                // the open session id is fetched and closed, and the add is retried.
                if (result) {//成功，发起功课
                    addTask = new AddMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                } else {//报错失败！
                    Toast.makeText(GxNewSetActvity.this, errorToast, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 获取正在进行的功课
     */
    class GetMyNotCloseMeditationPost extends AsyncTask<Integer, Object, Integer> {
        private String errorToast = "";
        private GCDialog progressDialog;
        private Integer actionType = 0;//10 进入功课，其它 结束功课

        /**
         * Fetches the id of the user's session that is not yet closed, then chains to entering or
         * closing it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new DialogManage().showLoadingDialog(GxNewSetActvity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Integer doInBackground(Integer... type) {
            int result = 0;
            try {
                actionType = type[0];
                DataHandle handle = new DataHandle<>(Integer.valueOf(result))
                        .appCallPost(AppCallPost.GetMyNotCloseMeditation(), new TypeToken<Integer>() {
                        }.getType());
                result = (int) handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = 0;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null) progressDialog.dismissCancel();
                // Success is judged by an empty error text rather than by the id, so an id of 0 is
                // still passed on.
                if (errorToast.equals("")) {//成功，进入功课or结束功课
                    // The only call in this class passes 2, so the close branch runs.
                    if (actionType == 10) {//进入功课
                        enterTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), result);
                    } else {//结束功课
                        closeTask = new CloseMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), result);
                    }
                } else {//报错失败！
                    Toast.makeText(GxNewSetActvity.this, errorToast, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 获取累计功课总数
     */
    class GetMeditationLogNumsPost extends AsyncTask<Void, Object, Integer> {

        /**
         * Counts the user's practice records for the eligibility check started in loadData.
         */
        @Override
        protected Integer doInBackground(Void... info) {
            int result = 0;
            try {
                result = new DataHandle<>(Integer.valueOf(result))
                        .appCallPost(AppCallPost.GetMeditationLogNums(), new TypeToken<Integer>() {
                        }.getType()).getResult().intValue();
            } catch (Exception e) {
                ExCatch.handle(e);
                // A failed fetch counts as 0 records, which fails the record check.
                result = 0;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Thresholds are merit of at least 200, at least 10 fans and at least 3 records.
                // For example merit 250, 8 fans and 5 records fails only the fans check, and the
                // dialog is shown with that one flag false. The dialog is all this check does;
                // submit does not consult it.
                boolean isMerit = MainApplication.userInfo.getMerit() >= 200 ? true : false;
                boolean isFans = MainApplication.userInfo.getFansCount() >= 10 ? true : false;
                boolean isRecord = result >= 3 ? true : false;
                if (!isMerit || !isFans || !isRecord) {//不符合要求
                    new DialogManage().showNewEventDialog(GxNewSetActvity.this, isMerit, isFans, isRecord);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 更新功课每日目标
     */
    class UpdateMeditationTargetNums extends AsyncTask<Void, Object, Boolean> {
        private String errorToast = "";

        /**
         * Sends gxData's id with setData's daily target. Success posts message 95 and finishes;
         * failure toasts the server text.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean flag = false;
            try {
                DataHandle dataHandle = new DataHandle<>(Boolean.valueOf(flag))
                        .appCallPost(AppCallPost.UpdateMeditationTargetNums(gxData.getId(), setData.getTargetNums()), new TypeToken<Boolean>() {
                        }.getType());
                flag = (boolean) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                flag = false;
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {//成功
                    EventBus.getDefault().post(new EventBusMessage(95));
                    finish();
                } else {//报错失败！
                    Toast.makeText(GxNewSetActvity.this, errorToast, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 更新功课开始时间
     */
    class UpdateMeditationStartTimePost extends AsyncTask<Void, Object, Boolean> {
        private String errorToast = "";

        /**
         * Sends gxData's id with the start time held in setData.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean flag = false;
            try {
                DataHandle dataHandle = new DataHandle<>(Boolean.valueOf(flag))
                        .appCallPost(AppCallPost.UpdateMeditationStartTime(gxData.getId(), setData.getStartTime()), new TypeToken<Boolean>() {
                        }.getType());
                flag = (boolean) dataHandle.getResult();
                dataHandle.getAppcall();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                flag = false;
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Success posts 95 and then 99 before finishing, and in mode 1 onDestroy posts 99
                // once more.
                if (result) {//成功
                    Toast.makeText(GxNewSetActvity.this, getResources().getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(95));
                    EventBus.getDefault().post(new EventBusMessage(99));
                    finish();
                } else {//报错失败！
                    Toast.makeText(GxNewSetActvity.this, errorToast, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 上传图片
     */
    class UpImage extends AsyncTask<String, Object, String> {
        /**
         * Raw server reply, expected as JSON with "succeed" and "msg" keys.
         */
        private String responseText;//返回值
        private GCDialog progressDialog;
        /**
         * Image path taken from "msg" on success, then applied to the preview and setData in
         * onPostExecute.
         */
        private String updateImg;
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                progressDialog = new DialogManage().showLoadingDialog(GxNewSetActvity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }

        @Override
        protected String doInBackground(String... url) {
            // The two halves share result codes: 10001 success, 10002 server refusal, 10003 empty
            // reply, 10004 exception. Only 10001 applies the image.
            String result = "";
            try {
                //获取文件名
                File file = new File(url[0]);
                // The file name goes into the upload address together with the session id, and the
                // request body is the file's bytes.
                String fileName = file.getName();

                //获取文件流
                byte[] bytes = FileUtil.readBytes(url[0]);

                //上传文件
                String httpUrl = "https://images.example:9010/?t=14" + "&id=" + MainApplication.sessionId + "&f=" + ".jpg" + "&fn=" + fileName;
                responseText = Http.httpImgUrlConnection(httpUrl, bytes, false);

                //解析
                if (responseText != null) {
                    JSONObject object = new JSONObject(responseText);
                    boolean succeed = object.getBoolean("succeed");
                    // getBoolean and getString throw if their key is missing, which leads to the
                    // 10004 branch.
                    String msg = object.getString("msg");
                    if (succeed) {//成功
                        result = "10001";
                        updateImg = msg;
                    } else {//失败
                        result = "10002";
                        errorMessage = msg;
                    }
                } else {//失败
                    result = "10003";//服务器返回空
                    errorMessage = getString(R.string.no_data_error);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                result = "10004";//报错失败
                errorMessage = getString(R.string.no_data_error_service);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The loading dialog is dismissed before either outcome is shown.
                if (progressDialog != null) progressDialog.dismissCancel();
                if ("10001".equals(result)) {//成功，显示更换图片
                    ImageLoadingManage.loadUrlImage(updateImg, mGxBgurlText);
                    setData.setBgurl(updateImg);
                } else {//失败
                    Toast.makeText(GxNewSetActvity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 修改功课
     */
    class UpdateMeditationPost extends AsyncTask<Void, Object, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Checks on the worker that the start time is at least five minutes after the current
            // minute. Start 10:07 at 10:03 gives 240000 ms, below 300000, so the error text is set
            // and nothing is sent.
            boolean result = false;
            try {
                //5分钟
                long strStartTime = DateUtil.parseToMillis(setData.getStartTime(), DateUtil.minuteFormat);
                long stime = strStartTime - DateUtil.parseToMillis(DateUtil.formatNow(DateUtil.minuteFormat), DateUtil.minuteFormat);
                if (stime < 5 * 60 * 1000) {
                    errorToast = getResources().getString(R.string.gxnewset_time_5);
                    result = false;
                } else {
                    DataHandle dataHandle = new DataHandle<>(Boolean.valueOf(result))
                            .appCallPost(AppCallPost.UpdateMeditationV2(gxData.getId(), setData.getTypeId(), setData.getTitle(), setData.getBgurl()
                            , setData.getStartTime(), setData.getPersonsLimit(), setData.getTargetNums(), setData.getUserLimitTypeId()
                            , setData.getUserLimitNums(), setData.getBuddhaMantra(), 0), new TypeToken<Boolean>() {
                            }.getType());
                    // Error text is read before the result, so it is set even when unboxing the
                    // result throws.
                    errorToast = dataHandle.getErrorToast();
                    result = (boolean) dataHandle.getResult();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                result = false;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Success shows a toast, posts 95 and finishes.
                if (result) {//成功
                    Toast.makeText(GxNewSetActvity.this, getResources().getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(95));
                    finish();
                } else {//报错失败！
                    Toast.makeText(GxNewSetActvity.this, errorToast, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 发起功课
     */
    class AddMeditationPost extends AsyncTask<Void, Object, Integer> {
        private String errorToast = "";

        /**
         * The server returns the new session's id. 0 counts as failure and is also the value after
         * any exception.
         */
        @Override
        protected Integer doInBackground(Void... voids) {
            int result = 0;
            try {
                DataHandle handle = new DataHandle<>(Integer.valueOf(result))
                        .appCallPost(AppCallPost.AddMeditationV2(setData.getTypeId(), setData.getTitle(), setData.getBgurl(), setData.getStartTime()
                        , setData.getPersonsLimit(), setData.getTargetNums(), setData.getUserLimitTypeId(), setData.getUserLimitNums(), setData.getBuddhaMantra(), 0), new TypeToken<Integer>() {
                        }.getType());
                errorToast = handle.getErrorToast();
                result = (int) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = 0;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (result != 0) {//成功
                    EventBus.getDefault().post(new EventBusMessage(95));
                    finish();
                } else {//报错失败！
                    Toast.makeText(GxNewSetActvity.this, errorToast, Toast.LENGTH_SHORT).show();
                    // When the error text contains the gxnewset_noend string, a dialog offers to
                    // close the open session and start again; other failures only show a toast.
                    if (errorToast.contains(getResources().getString(R.string.gxnewset_noend))) {
                        new DialogManage().showGongxiuCloseDialog(GxNewSetActvity.this,
                                isOperate -> {
                                    if (isOperate != 11) return; // 10 is the cancel button
                                    //结束正在进行的功课后重新发起
                                    if (auxTask != null) auxTask.cancel(true);
                                    // A previous lookup in auxTask is cancelled first. This one
                                    // passes 2, which makes GetMyNotCloseMeditationPost close the
                                    // open session and then re-run the add.
                                    auxTask = new GetMyNotCloseMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                                }
                        );
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * function： 确立日期
     */
    class EstablishDateData extends AsyncTask<Void, Object, List<String>> {

        @Override
        protected List<String> doInBackground(Void... voids) {
            // Builds the seven day strings the date dialog offers: offsets 0 to 6 from the current
            // date via DateUtil.addTime, each formatted with dateFormat.
            List<String> result = null;
            try {
                result = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    long nowDate = DateUtil.parseToMillis(DateUtil.formatNow(DateUtil.minuteFormat), DateUtil.dateFormat);
                    String date = DateUtil.addTime(nowDate, i, 3, DateUtil.dateFormat);
                    result.add(date);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                // Any exception returns null, so no date dialog is built.
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    //日期 年月日 数据
                    dateDialog = new DialogManage().showGxDateDialog(GxNewSetActvity.this, result, (year, month, day, hour, minute) -> {
                        // The picked parts are joined as "y-m-d h:m" and must fall at least five
                        // minutes after the current minute. Picking 10:04 at 10:00 gives 240000
                        // ms, below 300000, so a toast shows and the previous time stays.
                        String stime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        //需要大于当前时间5分钟
                        long strStartTime1 = DateUtil.parseToMillis(stime, DateUtil.minuteFormat);
                        long stime1 = strStartTime1 - DateUtil.parseToMillis(DateUtil.formatNow(DateUtil.minuteFormat), DateUtil.minuteFormat);
                        if (stime1 < 5 * 60 * 1000) {//小于5分钟
                            showToast(getResources().getString(R.string.gxnewset_time_5));
                        } else {//大于5分钟
                            // On success the label shows this raw string rather than the
                            // year-month-day form set by initTime, and setData takes the same
                            // value.
                            mGxTimeText.setText(stime);
                            setData.setStartTime(stime);
                        }
                    });
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    /**
     * function：获取功德累计目标值
     */
    class EventHomeListData extends AsyncTask<Integer, Object, DtoMeditationTotalTarget> {

        @Override
        protected DtoMeditationTotalTarget doInBackground(Integer... id) {
            // Fetches the cumulative target and current count for the type id passed to execute.
            DtoMeditationTotalTarget result = null;
            try {
                result = new DataHandle<>(new DtoMeditationTotalTarget())
                        .appCallPost(AppCallPost.GetMeditationTotalTarget(id[0]), new TypeToken<DtoMeditationTotalTarget>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(DtoMeditationTotalTarget result) {
            super.onPostExecute(result);
            try {
                // On failure nothing changes: curNums stays 0 and the label is left as it was.
                if (result != null) {//成功，展示数据
                    curNums = result.getCurNums();
                    setData.setTotalTargetNums(result.getTotalTargetNums());
                    mGxTotalTargetText.setText("(" + curNums + " / " + setData.getTotalTargetNums() + ")");
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
