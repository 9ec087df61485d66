/*
 * Shows a work item's streak as one pager page per day. The intent supplies the MyWork and the
 * streak length, and onCreate binds the views, fills the title and sets up the indicator and
 * pager. It then starts a background task that fetches up to seven days of lesson data. The task
 * collects the days into its own list off the main thread, and in onPostExecute it prepends them
 * to continuedList, which the adapter reads, then fills today's summary and jumps to the last
 * page. onDestroy unbinds the views and cancels the task.
 */
package britenex.buddha.work.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Continued;
import britenex.buddha.entity.DtoLessonsWithCount;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.work.adapter.ContinuedViewPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.SpringBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ContinuedActivity extends BaseActivity {

    private static final String TAG = "ContinuedActivity";
    /**
     * Kept so onDestroy can cancel the fetch; a cancelled AsyncTask does not run onPostExecute, so
     * updateUi never touches the unbound views.
     */
    private AsyncTask lessonsTask;
    private MyWork work;
    /**
     * Today's counts, written by the background task only when today has logs and read in
     * updateUi; AsyncTask makes writes done in doInBackground visible in onPostExecute.
     */
    private int itemTotal;
    private int finishItemTotal;

    /**
     * Shared with the adapter, so it is only changed on the main thread, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<Continued> continuedList;
    private IndicatorViewPager indicatorViewPager;
    private ContinuedViewPagerAdapter adapter;
    /**
     * Today's month-day string; it stays null when today has no logs, and then updateUi leaves the
     * summary text unset.
     */
    private String todayDate;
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
    @Bind(R.id.continued_today)
    TextView mContinuedToday;
    @Bind(R.id.continued_day)
    TextView mContinuedDay;
    @Bind(R.id.continued_indicator)
    ScrollIndicatorView mContinuedIndicator;
    @Bind(R.id.continued_viewpager)
    ViewPager mContinuedViewpager;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continued);
        ButterKnife.bind(this);
        // Views must be bound before initTitle touches them, and initTitle must run before
        // initViewPager because the task started there reads work.
        initTitle();
        initViewPager();
        initListeners();
        initData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (lessonsTask != null) {
            lessonsTask.cancel(true);
            lessonsTask = null;
        }
    }

    private void initData() {

    }

    private void initListeners() {

    }

    private void initViewPager() {
        try {
            continuedList = new ArrayList<>();
            int selectColor = getResources().getColor(R.color.color_ffccad52);
            //设置滚动条颜色
            mContinuedIndicator.setScrollBar(new SpringBar(getApplicationContext(), selectColor));
            int selectTextColor = getResources().getColor(R.color.color_fff7f6f2);
            int deselectTextColor = getResources().getColor(R.color.black);
            // The selected tab's text is 1.1 times the unselected 14, which is 15.4.
            mContinuedIndicator.setOnTransitionListener(
                    new OnTransitionTextListener().setColor(selectTextColor, deselectTextColor)
                            .setSize(1.1F * 14.0F, 14.0F));
            //设置item是否会充满indicator， false：不会充满  true 充满
            mContinuedIndicator.setSplitAuto(false);
            indicatorViewPager = new IndicatorViewPager(mContinuedIndicator, mContinuedViewpager);
            //禁止或设置viewpager页面缓存页数。
            indicatorViewPager.setPageOffscreenLimit(3);

            // The adapter receives the still-empty list, so pages appear only after updateUi fills
            // it.
            adapter = new ContinuedViewPagerAdapter(this, continuedList, getSupportFragmentManager());
            indicatorViewPager.setAdapter(adapter);

            // A missing extra gives 0. The padding below turns 7 into 07 and 0 into 00, while 12
            // is left as it is.
            String day = getIntent().getIntExtra("ContinueDays", 0) + "";
            // 改为两位数字
            if (day.length() == 1) {
                day = 0 + day;
            }
            mContinuedDay.setText(day + "");
            // 获取近几天的项目信息
            GetMyLessonsByDatePost getMyLessonsByDatePost = new GetMyLessonsByDatePost();
            // Runs on a newly created cached thread pool instead of AsyncTask's default executor;
            // the returned task is stored for cancellation.
            lessonsTask = getMyLessonsByDatePost
                    .executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    class GetMyLessonsByDatePost extends AsyncTask<Void, Void, Void> {
        // the days read in the background; the pager's list changes only on the main thread
        private final List<Continued> days = new ArrayList<>();

        @Override protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override protected Void doInBackground(Void... voids) {
            // Steps back from the current time once per i, at most seven times, and i == 0 is
            // labelled today. The first day whose Logs is "[]", or whose request or parsing fails,
            // ends the loop, so only an unbroken run of days starting today is collected.
            for (int i = 0; i < 7; i++) {
                try {
                    String currentDate = DateUtil.formatBeforeOffset(
                            DateUtil.parseToMillis(DateUtil.formatNow(DateUtil.minuteFormat),
                                    DateUtil.minuteFormat), i, 3,
                            DateUtil.minuteFormat);

                    DataHandle<DtoLessonsWithCount> dataHandle =
                            new DataHandle<>(new DtoLessonsWithCount());

                    String appcallJson = dataHandle.appCallPost(
                            AppCallPost.GetMyLessonsByDate(work.getId(), currentDate),
                            new TypeToken<DtoLessonsWithCount>() {
                            }.getType()).getAppcallJson();

                    JSONObject jsonObject = new JSONObject(appcallJson);
                    // These locals shadow the activity's fields, which is why today's values are
                    // stored through ContinuedActivity.this.
                    int itemTotal = jsonObject.getInt("ItemTotal");
                    int finishItemTotal = jsonObject.getInt("FinishItemTotal");
                    String logs = jsonObject.getString("Logs");

                    // 当前日期转换成月日格式
                    long now = DateUtil.parseToMillis(currentDate, DateUtil.minuteFormat);
                    String simpleDate = DateUtil.formatMillis(now, DateUtil.monthDayFormat);
                    if (!"[]".equals(logs)) {
                        if (i == 0) {
                            todayDate = simpleDate;
                            simpleDate = getString(R.string.today_2);
                            ContinuedActivity.this.itemTotal = itemTotal;
                            ContinuedActivity.this.finishItemTotal = finishItemTotal;
                        }
                        Continued continued =
                                new Continued(itemTotal, finishItemTotal, simpleDate, logs);
                        // Prepending keeps the oldest day first and today last. For example, logs
                        // on i = 0, 1 and 2 with "[]" at i = 3 give [day 2, day 1, today], which
                        // is three pages.
                        days.add(0, continued);
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                    break;
                }
            }
            return null;
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            updateUi(aVoid);
        }

        protected void updateUi(Void aVoid) {
            try {
                dismissLoading();
                // Inserting at index 0 keeps any earlier entries after the new batch; on the first
                // load the list is empty, so it becomes exactly the days list.
                continuedList.addAll(0, days);
                if (todayDate != null) {
                    // 4月23日，只去掉月和日的前导0
                    String simpleDate = todayDate.replaceAll("(^|\\.)0", "$1").replace(".", getString(R.string.month)) + getString(R.string.day);
                    // Fills the template with the date and the finished/total pair, for example
                    // 3/5.
                    mContinuedToday.setText(String.format(getString(R.string.today_work), simpleDate,
                            finishItemTotal + "/" + itemTotal));
                }
                // Must come before setCurrentItem so the pager knows the new page count; the last
                // index is today's page because the days were prepended oldest first.
                adapter.notifyDataSetChanged();
                //滚动到最新的一页
                mContinuedViewpager.setCurrentItem(continuedList.size() - 1);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void initTitle() {
        // The intent must carry a MyWork under WorkContinued, because it is dereferenced below and
        // again by the background task.
        work = (MyWork) getIntent().getSerializableExtra("WorkContinued");
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(work.getLessonName());
    }

    @OnClick({ R.id.title_back })
    public void onViewClicked(View view) {
        // Only the back button is routed here; it finishes the activity, and onDestroy then
        // cancels any pending fetch.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
