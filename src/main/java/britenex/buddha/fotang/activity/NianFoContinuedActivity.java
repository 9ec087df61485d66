/*
 * Shows the user's chanting record: a first request fetches the continuous-days count, and on
 * success a second task builds one date string per day from the fixed start date up to today into
 * the list behind the indicator's pager. The two AsyncTasks run strictly in order: the first is
 * started by setupIndicator, and the second only by the first's onPostExecute. Each task shows its
 * own loading dialog, and the back key on that dialog finishes the activity. Once the dates exist,
 * the pager jumps to the last page and a date-picker dialog is created that moves the pager to the
 * picked date; the title button and the come-back text act on that state.
 */
package britenex.buddha.fotang.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.NianFoContinuedViewPagerAdapter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.DateUtil;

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

public class NianFoContinuedActivity extends BaseActivity {
    private static final String TAG = NianFoContinuedActivity.class.getSimpleName();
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
    @Bind(R.id.continued_day)
    TextView mContinuedDay;
    @Bind(R.id.continued_indicator)
    ScrollIndicatorView mContinuedIndicator;
    @Bind(R.id.continued_viewpager)
    ViewPager mContinuedViewpager;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.continued_conmeback)
    TextView mComeBackTv;

    /**
     * Date-picker dialog created at the end of EstablishDateData; the inner tasks keep their
     * loading dialogs in a same-named field that shadows this one.
     */
    private GCDialog dialog;
    /**
     * Kept so onDestroy can cancel them; a cancelled AsyncTask skips onPostExecute, so neither
     * task touches the views after the activity is gone.
     */
    private AsyncTask loadDaysTask;
    private AsyncTask buildDatesTask;
    private NianFoContinuedViewPagerAdapter adapter;
    /**
     * Fixed first day of the record; EstablishDateData counts the days from it to today to size
     * the date list.
     */
    private String startDate = "2017-05-01";
    IndicatorViewPager indicatorViewPager;
    /**
     * Handed to the adapter while still empty and filled in place later, followed by
     * notifyDataSetChanged.
     */
    List<String> dates;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continued_nianfo);
        // Binding must come before setupTitleBar and setupIndicator, which both use the bound
        // views.
        ButterKnife.bind(this);
        setupTitleBar();
        setupIndicator();
        initDefaults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        if (loadDaysTask != null) {
            loadDaysTask.cancel(true);
            loadDaysTask = null;
        }

        if (buildDatesTask != null) {
            buildDatesTask.cancel(true);
            buildDatesTask = null;
        }
    }

    private void initDefaults() {
    }

    private void setupIndicator() {
        try {
            dates = new ArrayList<>();
            // Color of the SpringBar that slides under the selected tab.
            int with = getResources().getColor(R.color.color_ffccad52);
            SpringBar pagerIndicator = new SpringBar(this.getApplicationContext(), with);
            mContinuedIndicator.setScrollBar(pagerIndicator);
            int selectColor = getResources().getColor(R.color.color_fff7f6f2);
            int unSelectColor = getResources().getColor(R.color.black);
            // Selected tabs get a text size of 14 × 1.1 = 15.4 against 14 for the others, with the
            // text color switching between the two resource colors.
            mContinuedIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(14 * 1.1f, 14));
            mContinuedIndicator.setSplitAuto(false);
            indicatorViewPager = new IndicatorViewPager(mContinuedIndicator, mContinuedViewpager);
            // 左右缓存前后页面
            indicatorViewPager.setPageOffscreenLimit(3);
            adapter = new NianFoContinuedViewPagerAdapter(this, dates, getSupportFragmentManager());
            indicatorViewPager.setAdapter(adapter);
            // Starts the chain: this request's onPostExecute launches the date-building task, so
            // dates stays empty until both have finished.
            loadDaysTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void setupTitleBar() {
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.nianfo_such);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.nianfo_jilu));
    }

    @OnClick({R.id.continued_conmeback, R.id.title_img1, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.continued_conmeback:
                // The last entry is the one built with offset 0 from today, the same page the
                // pager opens on after the dates are built.
                indicatorViewPager.setCurrentItem(dates.size() - 1, true);
                break;
            case R.id.title_img1:
                // the date dialog only exists once the date list has been built
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {
        private GCDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                DialogManage manage = new DialogManage();
                // Pressing back while the loading dialog is up finishes the activity, but only if
                // it is not already finishing.
                dialog = manage.showLoadingDialog(NianFoContinuedActivity.this).setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onClick(Activity activity) {
                        if (activity != null && !activity.isFinishing()) {
                            NianFoContinuedActivity.this.finish();
                        }
                    }
                });
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params) {
            DtoChantBuddhaDayData dto = null;
            try {
                // Posts a request for the current date-time and parses the reply into a
                // DtoChantBuddhaDayData; any exception goes to ExCatch and leaves dto null.
                dto = new DataHandle<>(new DtoChantBuddhaDayData())
                        .appCallPost(AppCallPost.GetChantBuddhaDataByDate(DateUtil.getCurrentDateTime()),
                                new TypeToken<DtoChantBuddhaDayData>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dto;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dto) {
            super.onPostExecute(dto);
            try {
                // Only a non-null result dismisses the loading dialog and starts building the
                // dates.
                if (dto != null) {
                    if (dialog != null) {
                        dialog.dismissCancel();
                    }
                    // Pads single-digit counts to two characters: 7 becomes "07", while 12 or 123
                    // stay as they are.
                    String days = "" + dto.getContinueDays();
                    if (days.length() == 1) {
                        days = "0" + days;
                    }
                    mContinuedDay.setText(days);
                    //填充
                    buildDatesTask = new EstablishDateData().executeOnExecutor(Executors.newCachedThreadPool());
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class EstablishDateData extends AsyncTask<Void, Void, Integer> {
        private GCDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                DialogManage manage = new DialogManage();
                dialog = manage.showLoadingDialog(NianFoContinuedActivity.this).setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onClick(Activity activity) {
                        if (activity != null && !activity.isFinishing()) {
                            NianFoContinuedActivity.this.finish();
                        }
                    }
                });
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Starts at 0 so a failed calculation reaches onPostExecute as a count that builds no
            // dates.
            Integer days = 0;
            try {
                String endDate = DateUtil.formatNow(DateUtil.dateFormat);
                // Number of days between the fixed start date and today, both read with
                // DateUtil.dateFormat.
                days = DateUtil.getDayDifference(startDate, endDate, DateUtil.dateFormat);
                Log.e("aaaaaa", "111111");
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return days;
        }

        @Override
        protected void onPostExecute(Integer length) {
            super.onPostExecute(length);
            try {
                // A zero or negative count skips the whole block, so the list, the pager position
                // and the date picker stay unset.
                if (length > 0) {
                    // The loop is inclusive, so a difference of 30 adds 31 dates, each offset j
                    // from today. Inserting at index 0 reverses the order, so with length 2 the
                    // list ends as [j=2, j=1, j=0].
                    for (int j = 0; j <= length; j++) {
                        String nian_date = DateUtil.formatNow(DateUtil.dateFormat);
                        String dateStr = DateUtil.offsetDate(nian_date, j, 3, DateUtil.dateFormat);
                        dates.add(0, dateStr);
                    }
                    Log.e("aaaaaa", "222222");
                    Log.e("aaaaaa", "333333");
                    if (dialog != null) {
                        dialog.dismissCancel();
                    }
                    // The pager must see the new entries before setCurrentItem, or the last index
                    // would not exist yet.
                    adapter.notifyDataSetChanged();
                    indicatorViewPager.setCurrentItem(dates.size() - 1, false);
                    DialogManage manage = new DialogManage();
                    // Stored in the activity's field rather than the task's, which is what lets
                    // the title image open the picker from now on.
                    NianFoContinuedActivity.this.dialog = manage.showWorkDateTimeDialog(NianFoContinuedActivity.this, dates, new DialogManage.OnTimeClickListener() {
                        @Override
                        public void onDateSelected(String year, String month, String day) {
                            // The picked parts are joined with dashes and looked up by exact
                            // string match, so they must match the format the list entries were
                            // built with.
                            String currentTime = year + "-" + month + "-" + day;
                            indicatorViewPager.setCurrentItem(dates.indexOf(currentTime), true);
                        }
                    });
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
