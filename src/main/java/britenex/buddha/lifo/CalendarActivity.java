/*
 * Shows a month calendar with the lunar date, festival, the calendarYi and calendarJi texts,
 * current weather and the user's diary entry for a chosen day, and lets the user share or save a
 * snapshot of it. onCreate binds the views, fills the title bar and unit suffixes, and asks
 * ExperienceListPresenter for entries. The presenter hands them back through showExperiences to
 * the KCalendar. Date changes and an EventBus message both reload entries for selectedDate, while
 * a click on a day fills the detail views from KCalendar, YJDao and the loaded entries. Sharing
 * captures the linear layout on the UI thread and writes it out in a background task, then sets it
 * as wallpaper, saves it to the album or shares it.
 */
package britenex.buddha.lifo;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CalendarDiaryEditActivity;
import britenex.buddha.activity.interf.IExperienceListV;
import britenex.buddha.activity.presenter.ExperienceListPresenter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.YJDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Solar;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.KCalendar;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IExperienceListV so the presenter can deliver loaded entries to showExperiences.
 */
public class CalendarActivity extends BaseActivity implements IExperienceListV{
    private static final String TAG = "CalendarActivity";
    @Bind(R.id.calendar)
    KCalendar kCalendar;

    @Bind(R.id.calendar_month)
    TextView calendar_month;
    @Bind(R.id.calendar_month_lunar)
    TextView calendarMonthLunar;
    @Bind(R.id.ll_festival)
    View ll_festival;
    @Bind(R.id.calendar_lunarFestival)
    TextView calendarLunarFestival;
    @Bind(R.id.calendar_yi)
    TextView calendarYi;
    @Bind(R.id.calendar_ji)
    TextView calendarJi;
    @Bind(R.id.goto_today)
    TextView mGotoToday;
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
    @Bind(R.id.linear)
    LinearLayout linear;
    /**
     * The unit suffixes are static and are reassigned from string resources in every onCreate.
     * They are appended after the year, month and day numbers in the header texts.
     */
    static public String yearSuffix;
    static public String monthSuffix;
    static public String daySuffix;
    /**
     * Click-report task started in onCreate and cancelled in onDestroy.
     */
    private AsyncTask<Void, Void, Void> publishTask;
    /**
     * A single YJDao shared by all instances of the activity and queried for each clicked date.
     */
    static YJDao dao = new YJDao();
    @Bind(R.id.calendar_tip_view)
    View mExperienceView;
    @Bind(R.id.calendar_content_tv)
    TextView mExperienceContentTv;
    @Bind(R.id.calendar_check_btn)
    TextView mExperienceCheckBtn;

    @Bind(R.id.calendar_weather_type)
    TextView mWeatherTypeTv;
    @Bind(R.id.calendar_weather_templerature)
    TextView mWeatherTemperatureTv;

    ExperienceListPresenter experiencePresenter;
    /**
     * The day whose entries are loaded and edited. It is set by the date-changed listener and by
     * day clicks, and stays null until one of them fires, which the reload checks skip.
     */
    String selectedDate;

    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    PopupWindow morePopup;
    /**
     * shareBitmap holds the snapshot taken in SetCalendarTask.onPreExecute; imagePath holds where
     * doInBackground saved it and is reused by onResult for the publish screen.
     */
    private Bitmap shareBitmap;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // ButterKnife配置
        ButterKnife.bind(this);
        // EventBus注册
        EventBus.getDefault().register(this);
        // Order matters here. initTitleBar clears the weather texts before
        // loadExperienceAndWeather may fill them, and initDateUnits must set the suffixes before
        // initCalendar uses them in the month header.
        initTitleBar();
        initDateUnits();
        loadExperienceAndWeather();
        initCalendar();
        // The guide dialog appears only while the calendar_guide flag is unset, and the flag is
        // stored at once so it is not shown again; the click-report task then starts on a new
        // cached thread pool.
        if (!SpUtil.getBoolean(CalendarActivity.this, "calendar_guide")) {
            new DialogManage().showPromptCalendarDialog(CalendarActivity.this);
            SpUtil.putBoolean(CalendarActivity.this, "calendar_guide", true);
        }

        // 上报点击
        publishTask = new PublishTalkPost().
                executeOnExecutor(Executors.newCachedThreadPool());
    }
    /**
     * Requests entries for the current date time, then reads the location and weather parcelables
     * from the launch intent. Any exception is printed, and the weather views keep the empty text
     * set by initTitleBar.
     */
    private void loadExperienceAndWeather(){
        try {
            experiencePresenter = new ExperienceListPresenter(this, this);
            experiencePresenter.loadExperiences(DateUtil
                    .getCurrentDateTime(), 200);
            if(getIntent() != null && getIntent().getExtras() != null){
                Bundle bundle = getIntent().getExtras();
                AMapLocation location = getIntent().getParcelableExtra("location_city");
                LocalWeatherLive weatherLive = getIntent().getParcelableExtra("today_weather");
                String cityName = "";
                // The city label is used only for a successful fix (error code 0) and prefers the
                // district over the city; otherwise it stays empty.
                if (location != null && location.getErrorCode() == 0) {
                    if (!TextUtils.isEmpty(location.getDistrict())) {
                        cityName = location.getDistrict();
                    } else if (!TextUtils.isEmpty(location.getCity())){
                        cityName = location.getCity();
                    }
                }
                if (weatherLive == null) {
                    mWeatherTypeTv.setText("");
                    mWeatherTemperatureTv.setText("");
                } else {
                    if (!TextUtils.isEmpty(weatherLive.getWeather())) {
                        mWeatherTypeTv.setText(weatherLive.getWeather());
                    } else {
                        mWeatherTypeTv.setText("");
                    }
                    // The temperature text is the city label, a space, the value and the unit. For
                    // example, district "X" with temperature "25" gives "X 25 ℃", and with no
                    // location it gives " 25 ℃" with a leading space.
                    if (!TextUtils.isEmpty(weatherLive.getTemperature())) {
                        mWeatherTemperatureTv.setText(cityName + " " + weatherLive.getTemperature() + " ℃");
                    } else {
                        mWeatherTemperatureTv.setText("");
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Only the second title image is shown. The title text is hidden but still gets the remind
     * string, and the weather texts start empty.
     */
    private void initTitleBar(){
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.GONE);

        mTitleText1.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.remind));

        mWeatherTypeTv.setText("");
        mWeatherTemperatureTv.setText("");
    }

    private void initDateUnits() {
        yearSuffix = getString(R.string.year);
        monthSuffix = getString(R.string.month);
        daySuffix = getString(R.string.day);
    }
    /**
     * Shared handler for six views, which the view binder's listeners also call.
     */
    @OnClick({R.id.calendar_check_btn, R.id.title_name, R.id.goto_today, R.id.title_back, R.id.title_img2, R.id.title_text1})
    public void onClick(View v) {
        switch (v.getId()) {
        // Opens the diary editor with the entry matching selectedDate, which is null when no entry
        // is loaded for that day, along with the date string itself.
        case R.id.calendar_check_btn:
            startActivity(new Intent(this, CalendarDiaryEditActivity.class)
                    .putExtra("calendar_diary_item", getExperienceByDate(selectedDate))
                    .putExtra("calendar_diary_time", selectedDate));
            break;
        case R.id.goto_today:
            kCalendar.showCalendar();
            break;
        // The back arrow and the title both close the activity.
        case R.id.title_back:
        case R.id.title_name:
            finish();
            break;
        case R.id.title_text1:
            startActivity(new Intent(this,
                    BuddhaFestivalRemindSet.class));
            break;
        case R.id.title_img2:
            showMoreMenu();
            break;
        }
    }
    /**
     * Reloads entries for the selected day when an event of type 338 arrives. Other types are
     * ignored, and exceptions go to ExCatch.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (338 == event.getType()) {
                if(experiencePresenter != null && !TextUtils.isEmpty(selectedDate)){
                    experiencePresenter.loadExperiences(selectedDate, 200);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    /**
     * Scans the presenter's current list in order and returns the first entry whose create time
     * DateUtil treats as the same date as the argument. It returns null when the list is absent or
     * empty, when nothing matches, or when an exception occurs.
     */
    public ExperienceBean getExperienceByDate(String date){
        ExperienceBean experienceBean = null;
        try {
            if(experiencePresenter != null
                    && experiencePresenter.getExperiences() != null
                    && experiencePresenter.getExperiences().size() > 0){
                for (int i = 0; i < experiencePresenter.getExperiences().size(); i++){
                    if(DateUtil.isSameDate(experiencePresenter.getExperiences().get(i).getCreateTime(), date)){
                        return experiencePresenter.getExperiences().get(i);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return experienceBean;
    }
    private void initCalendar() {
        // The initial header shows the year and month without zero padding; a day click later
        // replaces it with the padded full date.
        calendar_month.setText(kCalendar.getCalendarYear() + yearSuffix + kCalendar.getCalendarMonth() + monthSuffix);
        kCalendar.setOnCalendarClickListener(calendarClickListener);
        // Each date change formats the new date with DateUtil.formatDateTime into selectedDate and
        // reloads the entries for it.
        kCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(Calendar date, int type,int showmonth) {
                Date dateTime = date.getTime();
                selectedDate = DateUtil.formatDateTime(dateTime);
                if(experiencePresenter != null && !TextUtils.isEmpty(selectedDate)){
                    experiencePresenter.loadExperiences(selectedDate, 200);
                }
            }
        });
    }
    /**
     * Builds a fresh popup on every call and replaces the previous morePopup reference.
     */
    private void showMoreMenu() {
        try {
            View contentView = LayoutInflater.from(this).inflate(R.layout.calendar_more_pop, null);
            // The popup is 160dp wide, wraps its height and takes focus.
            morePopup = new PopupWindow(contentView,
                    Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // A background drawable is set so that touches outside the popup dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // Offsetting by the anchor's width and minus its height puts the popup's top-left
            // corner at the anchor's top-right corner.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            LinearLayout mCreateLinear = (LinearLayout) contentView
                    .findViewById(R.id.title_text1);
            LinearLayout mShareLinear = (LinearLayout) contentView
                    .findViewById(R.id.title_share);
            RelativeLayout dialog = (RelativeLayout) contentView
                    .findViewById(R.id.calendar_dialog);
            mCreateLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    startActivity(new Intent(CalendarActivity.this,
                            BuddhaFestivalRemindSet.class));
                }
            });
            // Sharing first dismisses the popup, then opens the share dialog and hides the
            // calendar_dialog view inside the popup content.
            mShareLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    showShareDialog();
                    dialog.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * A chosen share target starts SetCalendarTask with the target index, share style 27 and mode
     * 2, so onResult takes the sharing branch. Nothing runs if ShareManage reports sharing
     * disabled for 27.
     */
    final void showShareDialog(){
        new DialogManage().showShareDialog(this, new ShareDialogInterf() {
            @Override
            public void onShare(int index) {
                if(!ShareManage.isShareEnabled(CalendarActivity.this, 27))
                    return;
                new SetCalendarTask().executeOnExecutor(Executors.newCachedThreadPool(),
                        index, 27, 2);
            }
            @Override
            public void onCancel() {
            }
        }, true);
    }

    /**
     * Day-click handler. It records selectedDate, ignores clicks on days of an adjacent month,
     * then fills the festival, the calendarYi and calendarJi texts, the solar and lunar headers,
     * the title and the diary preview.
     */
    KCalendar.OnCalendarClickListener calendarClickListener = new KCalendar.OnCalendarClickListener() {
        @Override
        public void onCalendarClick(int row, int col, String dateFormat) {
            try {
                //yyyy-MM-dd
                selectedDate = dateFormat;
                // selectedDate becomes the clicked yyyy-MM-dd string with the current time of day
                // appended, so it carries the click time rather than a fixed hour.
                selectedDate = dateFormat + DateUtil.getCurrentTimeOfDay();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int month = kCalendar.getCalendarMonth();
                if (getTodayDate().equals(dateFormat)) {
                }
                BudCalendar calendar = kCalendar.getBudCalendarByDateString(dateFormat);
                // Reads the month between the first and last dashes; for a yyyy-MM-dd string whose
                // MM is 07, this parses 7.
                int dateFormatMonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                //以下四个數额是考慮到切換月份时会到另一个月页面,这时候可不触发单击事件
                if (month - dateFormatMonth == 1 || month - dateFormatMonth == -11
                        || dateFormatMonth - month == 1 || dateFormatMonth - month == -11) {
                    // Trace: with January shown (month 1), a December day gives 1 - 12 = -11 and
                    // returns. With December shown, a January day gives 1 - 12 = -11 on the second
                    // pair. With June shown, a May or July day differs by 1 and returns.
                    return;
                }
                // A missing BudCalendar leaves the festival row unchanged. An empty festival hides
                // the row; otherwise the row shows the festival name.
                if (calendar != null) {
                    String festival = calendar.getLunarFestival();
                    if (TextUtils.isEmpty(festival)) {
                        ll_festival.setVisibility(View.GONE);
                    } else {
                        ll_festival.setVisibility(View.VISIBLE);
                        calendarLunarFestival.setText(festival);
                    }
                }
                //吉凶宜忌
                YJData yjData = dao.getByDate(dateFormat);
                // The calendarYi and calendarJi texts come from YJDao for the clicked date and
                // keep their previous values when no row exists.
                if (yjData != null) {
                    calendarYi.setText(yjData.getYi());
                    calendarJi.setText(yjData.getJi());
                }
                //阳历日期
                Solar solar = calendar.getSolar();
                // Month and day are zero padded; for example, month 3 and day 5 become 03 and 05
                // before their suffixes.
                calendar_month.setText(solar.getYear() + yearSuffix
                        + (solar.getMonth() < 10 ? "0" : "")
                        + solar.getMonth() + monthSuffix
                        + (solar.getDay() < 10 ? "0" : "")
                        + solar.getDay() + daySuffix);
                //农历日期
                Lunar lunar = calendar.getLunar();
                // Lunar month names are indexed from zero, so getMonth() - 1 maps month 1 to the
                // first name. The year name goes in parentheses, and the branch follows it.
                calendarMonthLunar.setText(new StringBuilder().append(getResources().getString(R.string.lunar)).append(lunar.monthNames[lunar.getMonth() - 1]).append(monthSuffix).append(lunar.formatDay(lunar.getDay())) + " (" + lunar.getYearName() + ")" + calendar.getBranch().toString());
                // The title becomes the calendar label followed by getFoYYear of the clicked day.
                mTitleName.setText(new StringBuilder().append(getResources().getString(R.string.calendar)).append(calendar.getFoYYear()));

                //判断当前日期下日历是否有日记记录
                ExperienceBean experienceBean = getExperienceByDate(dateFormat);
                // An entry counts only if it exists, has a positive id and has non-empty contents;
                // otherwise the write prompt is shown.
                if (experienceBean != null
                        && experienceBean.getId()>0
                        && !TextUtils.isEmpty(experienceBean.getContents())){
                    mExperienceView.setBackgroundColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ccad52));
                    mExperienceContentTv.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ccad52));
                    mExperienceCheckBtn.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ff666666));
                    mExperienceCheckBtn.setText(getString(R.string.notice_check_detail));
                    String content = experienceBean.getContents();
                    // The preview is capped at 30 characters, so a 45-character entry shows its
                    // first 30.
                    if(content.length() > 30){
                        content = content.substring(0, 30);
                    }
                    mExperienceContentTv.setText(content);
                } else {
                    mExperienceView.setBackgroundColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ccad52));
                    mExperienceContentTv.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ccad52));
                    mExperienceCheckBtn.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ffccad52));
                    mExperienceCheckBtn.setText(getString(R.string.wirte_right_now));
                    mExperienceContentTv.setText(getString(R.string.wirte_not));
                }

            } catch (Exception e) {
                // Any failure while filling the views goes to ExCatch and leaves the views only
                // partly updated.
                ExCatch.handle(e);
            }
        }

    };

    /**
     * 获取今天的日期(yyyy-MM-dd)
     * @return
     */
    final String getTodayDate() {
        // Formats the current system time as yyyy-MM-dd in the default locale and time zone, using
        // a new formatter on each call.
        Date date = new Date(); // 获取当前系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }


    /**
     * Presenter callback that hands the loaded list to KCalendar; it is guarded against a null
     * calendar.
     */
    @Override
    public void showExperiences(List<ExperienceBean> experienceList, boolean isRefresh) {
        try {
            if(kCalendar != null){
                kCalendar.setDataList(experienceList);
            }
        } catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * Load errors and empty results leave the calendar as it is.
     */
    @Override
    public void showLoadError() {

    }

    @Override
    public void showEmpty() {

    }
    /**
     * Unbinding nulls the view fields, so nothing may touch them afterwards. The EventBus
     * registration, the click-report task and the popup are also released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife解绑
        ButterKnife.unbind(this);
        // EventBus解绑
        EventBus.getDefault().unregister(this);
        if (publishTask != null) {
            publishTask.cancel(true);
            publishTask = null;
        }
        if (morePopup != null){
            morePopup.dismiss();
            morePopup = null;
        }
    }

    /**
     * 截取日历图片,设为壁纸、保存到相册或分享
     */
    public class SetCalendarTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Takes three Integer arguments in the order share type, share style, mode. Mode 0 sets
         * the wallpaper, 1 saves to the album, and any other value shares. saveSucceeded, not the
         * returned value, decides what onResult shows.
         */
        private boolean saveSucceeded = false;
        private int mode = 0;
        private int shareType = 0;
        private int shareStyle = 2;
        /**
         * Runs on the UI thread. It shows loading and creates shareBitmap from the linear layout's
         * drawing cache before the cache is disabled.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                linear.setDrawingCacheEnabled(true); // 开启图像缓存
                linear.buildDrawingCache(); // 构建缓存
                shareBitmap = Bitmap
                        .createBitmap(linear.getDrawingCache());
                linear.setDrawingCacheEnabled(false); // 关闭缓存
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
        /**
         * Saves the snapshot as fotang.jpg at quality 80 in the download image folder, then
         * registers it with MediaStore and a media-scan broadcast. In mode 0 it also sets the
         * snapshot as wallpaper. A null snapshot returns false at once.
         */
        @Override
        protected Boolean doInBackground(Integer... strings) {
            try {
                shareType = strings[0];
                shareStyle = strings[1];
                mode = strings[2];
                if (shareBitmap == null) {
                    saveSucceeded = false;
                    return false;
                }
                imagePath = BitmapUtil.saveBitmap(shareBitmap,
                        PathUtil.getDownloadImagePath(),
                        "fotang.jpg", 80);
                if (!TextUtils.isEmpty(imagePath)){
                    MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, imagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    saveSucceeded = true;
                }
                // A wallpaper success sets the result to true, and a wallpaper failure marks the
                // whole task failed even if the file was saved.
                if (mode == 0 && shareBitmap != null) {
                    try {
                        WallpaperManager wallManager = WallpaperManager
                                .getInstance(CalendarActivity.this);
                        int height = wallManager.getDesiredMinimumHeight();
                        int width = wallManager.getDesiredMinimumWidth();
                        wallManager.suggestDesiredDimensions(
                                shareBitmap.getWidth(), shareBitmap
                                        .getHeight());
                        wallManager.setBitmap(shareBitmap);
                        height = wallManager.getDesiredMinimumHeight();
                        width = wallManager.getDesiredMinimumWidth();
                        saveSucceeded = true;
                    } catch (Exception e) {
                        ExCatch.handle(e);
                        saveSucceeded = false;
                    }
                }
                return saveSucceeded;
            } catch (Exception e) {
                // On an unexpected failure the snapshot is recycled, so later code must not draw
                // it.
                ExCatch.handle(e);
                if (shareBitmap != null)
                    shareBitmap.recycle();
                saveSucceeded = false;
            }
            return false;
        }

        /**
         * Delegates to onResult, which reads the task's fields rather than the result argument.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            onResult(result);
        }

        /**
         * On success it shows a toast for wallpaper or album. When sharing, a negative share type
         * opens the publish screen with the saved file as a single media item, and any other type
         * shares the bitmap through ShareManage. On failure, the sharing mode shows nothing.
         */
        protected void onResult(Boolean result) {
            try {
                dismissLoading();
                if (saveSucceeded) {
                    if (mode == 0) {
                        showToast( getString(R.string.set_wallpaper_success_tip));
                    } else if (mode == 1) {
                        showToast( getString(R.string.save_to_alum_success));
                    } else {
                        if(shareType < 0){
                            List<MediasItem> mList = new ArrayList<>();
                            MediasItem mediasItem = new MediasItem();
                            mediasItem.setItemId("certificate");
                            mediasItem.setMediaType(1);
                            mediasItem.setMediaPath(imagePath);
                            mediasItem.setThumbnailPath(imagePath);
                            mediasItem.size = String.valueOf(FileUtil.getFileSize(imagePath));
                            mList.add(mediasItem);

                            Bundle params = new Bundle();
                            params.putSerializable("media_result", mediasItem);
                            params.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivity(CalendarActivity.this, DynamicPulishActivity.class, params);
                        } else {
                            ShareManage shareManage = new ShareManage();
                            shareManage.shareBitmap(CalendarActivity.this, shareType, shareStyle, shareBitmap, 5, 0);
                        }
                    }
                } else {
                    if (mode == 0) {
                        showWallpaperError();
                    } else if (mode == 1) {
                        showToast(
                                 getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
    // 设置壁纸失败显示对话框
    private void showWallpaperError() {
        // Wallpaper failure uses a dialog with an empty title and a single acknowledge button.
        TipDialog tipDialog = new TipDialog(this, "",  getString(R.string.set_wallpaper_error_tip), getString(R.string.know));
        tipDialog.show();
    }

    /*********************
     * 上报点击
     ****************************/
    class PublishTalkPost extends AsyncTask<Void, Void, Void> {
        /**
         * The outer activity creates this task in onCreate.
         */
        private PublishTalkPost() {
        }

        /**
         * Posts the UpdateClick request and logs the Integer result. Exceptions go to ExCatch, and
         * the task always returns null.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Integer result = new DataHandle<Integer>(0).appCallPost(
                        AppCallPost.UpdateClick(), new TypeToken<Integer>() {}.getType()).getResult();
                LogUtil.getInstance().logDebug(TAG, "PublishTalkPost: " + result);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }
}
