/*
 * Builds the app's home screen: date and almanac header, image carousels, a grid of shortcut
 * menus, today's recommended news list, live weather and a draggable helper bubble. onViewCreated
 * binds and fills the views, then starts AsyncTasks for the banner, the temple-activity carousel
 * and the news list, and asks SystemSwitchSetPresenter for switch settings. Every onResume chains
 * OtherBuddhaListDB into GetModuleSet and then setupMenu, so the grid is rebuilt from the saved
 * menu JSON or the server list. A location posted on EventBus starts an AMap live-weather search
 * whose result fills the weather views. onDestroyView cancels most tasks, clears pending handler
 * callbacks and undoes the ButterKnife and EventBus registration.
 */
package britenex.buddha.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.IndexMenuAdapter;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.appCenter.AppCallBack;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.LicenseAgreementActivity;
import britenex.buddha.center.activity.UserInfoAuthorizedActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.YJDao;
import britenex.buddha.entity.AdEntity;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.entity.ModuleSetBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemLittleBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WeatherResult;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fragment.adpter.HomePageAdapter;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.interf.fOnFocusListenable;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ADManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.peifu.PeifuActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.search.SearchActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.ImageFactory;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.SonnyJackDragView;
import britenex.buddha.xiyou.WestwardActivity;
import britenex.buddha.activity.AddMenuActivity;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hacknife.carouselbanner.Banner;
import com.hacknife.carouselbanner.CarouselBanner;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SystemSwitchSetPresenter reports back through onSwitchSetResult, the hosting screen reports
 * focus changes through onFocusChanged, and WeatherSearch reports through onWeatherLiveSearched
 * once onEventMainThread has started a search.
 */
public class HomeFragment extends Fragment
        implements ISystemSwitchSetV, fOnFocusListenable, WeatherSearch.OnWeatherSearchListener {
    private static final String TAG = "HomeFragment";

    /**
     * Static, so one YJDao is shared by every instance of this fragment; loadData queries it with
     * the "yyyy-MM-dd" string from today().
     */
    static YJDao yjDao = new YJDao();
    /**
     * menuList is the full catalogue from MenuArrayUtils; setupMenu matches ids against it to get
     * each tile's name and image, so ids missing from it never reach the grid.
     */
    MenuArrayUtils menuArrayUtils;
    GuideDialog guideDialog;
    private List<MenuListBean> menuList;
    private AnimationSet animationSet;
    private StudyAdapter studyAdapter;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Declared with a raw AsyncTask type so any task can be stored; onDestroyView cancels it if it
     * is set.
     */
    AsyncTask clickLogTask;
    private HomePageAdapter homePageAdapter;
    /**
     * Filled together with templeActives in GetRecommendedActiveList, so index i of the carousel
     * URL list and index i of templeActives are the same entry.
     */
    private List<String> bannerUrls;
    private int llWidth;
    private int llHeight;
    /**
     * initRecyclerView replaces this list with a fresh one and gives it to StudyAdapter;
     * ListByTypePost appends to it and then calls notifyDataSetChanged.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Paging values sent by ListByTypePost; nothing in this fragment changes them, so only the
     * first page of 10 items is requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ChatMessageDao chatMessageDao;
    /**
     * Cache of the "menu_array_data" preference, read again at the start of each setupMenu call;
     * an empty string selects the first-run branch.
     */
    private String menuArrayJson = "";
    private IndexMenuAdapter indexMenuAdapter;
    private AsyncTask<Void, Void, List<NewsBean>> listByTypeTask;
    private SonnyJackDragView dragView;
    private SystemSwitchSetPresenter switchSetPresenter;
    /**
     * Bounds of the floating bubble after the last ACTION_MOVE, clamped to the screen;
     * animateToEdge starts from dragLeft and keeps the Y position at dragTop.
     */
    int dragLeft;
    int dragTop;
    int dragRight;
    int dragBottom;
    int unusedOffset;
    private WeatherSearch weatherSearch;
    /**
     * Last live-weather result; null until a search succeeds, and passed as the "today_weather"
     * extra to CalendarActivity, which may therefore get null.
     */
    private LocalWeatherLive liveWeather;
    /**
     * Label placed before the temperature: the district if known, otherwise the city, otherwise
     * empty.
     */
    private String districtName;
    private int pendingState;
    /**
     * Last location taken from EventBus, passed as the "location_city" extra; it stays null until
     * such an event arrives.
     */
    private AMapLocation location;
    private AsyncTask recommendedTask;
    private AsyncTask moduleTask;
    private AsyncTask otherBuddhaTask;
    /**
     * Holds only the carousel entries that have a picture URL, so the carousel click position can
     * index it directly.
     */
    List<TempleActive> templeActives;
    /**
     * Runs the bubble's delayed show and hide steps; onDestroyView removes all its pending
     * callbacks so they cannot touch views after unbinding.
     */
    private Handler handler = new Handler();
    private int animationCount = 0;

    /**
     * Raw screen coordinates of the pointer: down* is where the press began, last* is the previous
     * move point used to get the per-event delta.
     */
    float downX;
    float downY;
    float lastX;
    float lastY;
    /**
     * ButterKnife fills these fields in onCreateView and onDestroyView unbinds them, so code that
     * can run later, such as task callbacks, must allow for that.
     */
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;
    @Bind(R.id.land_chat_tip)
    View mLandChatTip;
    @Bind(R.id.study_rili_tv)
    TextView mCalendarTV;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.study_title_lifo)
    LinearLayout mStudyLifo;
    @Bind(R.id.study_title_nianfo)
    LinearLayout mStudyNianfo;
    @Bind(R.id.study_title_wish)
    LinearLayout mStudyWish;
    @Bind(R.id.study_title_realse)
    LinearLayout mStudyRealse;
    @Bind(R.id.study_title_gognxiu)
    LinearLayout mStudyGognxiu;
    @Bind(R.id.study_title_zuochan)
    LinearLayout mStudyZuochan;
    @Bind(R.id.study_title_rili)
    LinearLayout mStudyRili;
    @Bind(R.id.weather_layout)
    LinearLayout mWeatherLayout;
    @Bind(R.id.book_layout)
    LinearLayout mBookLayout;
    @Bind(R.id.music_layout)
    LinearLayout mMusicLayout;
    @Bind(R.id.study_title_light)
    LinearLayout mStudyLight;
    @Bind(R.id.study_light_iv)
    ImageView mLightImageView;

    @Bind(R.id.study_lifo_iv)
    ImageView mStudyLifoIv;
    @Bind(R.id.study_nianfo_iv)
    ImageView mStudyNianfoIv;
    @Bind(R.id.study_wish_iv)
    ImageView mStudyWishIv;
    @Bind(R.id.study_realse_iv)
    ImageView mStudyRealseIv;
    @Bind(R.id.study_gognxiu_iv)
    ImageView mStudyGognxiuIv;
    @Bind(R.id.study_zuochan_iv)
    ImageView mStudyZuochanIv;
    @Bind(R.id.study_rili_iv)
    ImageView mStudyRiliIv;

    @Bind(R.id.home_new_bottom_layout)
    LinearLayout mNewBottomLayout;
    @Bind(R.id.app_home_more_layout)
    RelativeLayout mNewsMoreLayout;

    @Bind(R.id.title_name_tv)
    TextView mTitleNameTv;
    @Bind(R.id.weather_type)
    TextView mWeatherType;
    @Bind(R.id.weather_templerature)
    TextView mWeatherTemperature;
    @Bind(R.id.home_xingshan_iv)
    ImageView mXingshanIv;
    @Bind(R.id.menu_recycler_view)
    RecyclerView menuRecyclerView;

    private View rootView;

    @Bind(R.id.home_d)
    TextView homeD;
    @Bind(R.id.home_w)
    TextView homeW;
    @Bind(R.id.home_nongli)
    TextView homeNongli;
    @Bind(R.id.home_nongli_festival)
    TextView homeNongliFestival;
    @Bind(R.id.home_ym)
    TextView homeYm;
    @Bind(R.id.home_nongli_layout)
    LinearLayout homeNongliLayout;
    @Bind(R.id.yi)
    TextView yi;
    @Bind(R.id.ji)
    TextView ji;
    @Bind(R.id.btn_monk)
    ImageView btnMonk;
    @Bind(R.id.say_content)
    TextView sayContent;
    @Bind(R.id.calendar_month_lunar)
    TextView calendarMonthLunar;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.image_vertical)
    CarouselBanner imageVertical;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.image_banner_linear)
    LinearLayout imageBannerLinear;
    @Bind(R.id.linear_layout)
    FrameLayout linearLayout;


    /**
     * Inflates the layout, binds the annotated views and registers for EventBus; onDestroyView
     * undoes the binding and the EventBus registration.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_home_wnl, container, false);
        ButterKnife.bind(this, rootView);
        // Registering here, paired with unregistering in onDestroyView, means location events are
        // received only while a view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * The order matters: initViews creates studyAdapter through initRecyclerView, and
     * setItemClickListener uses it, so swapping those calls would dereference a null adapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
        setItemClickListener();
        setTouchListener();
    }

    /**
     * Sets up the static parts of the screen and starts the temple-activity carousel request; it
     * shows the privacy dialog first when the "privacy" preference has not been set to true.
     */
    private void initViews() {
        if (!SpUtil.getBoolean(getContext(), "privacy", false)) {
            showPrivacyDialog();
        }
        // The carousel library's image loader has to be set before GetRecommendedActiveList calls
        // initBanner.
        Banner.init(new ImageFactory(getActivity()));
        imageVertical.setShowIndicator(false);

        menuArrayUtils = new MenuArrayUtils(getActivity());
        menuList = menuArrayUtils.getMenuList();

        // The title is hidden here, but resetWeatherViews further down makes it visible again with
        // empty weather texts, so the title shows until a weather result hides it.
        mTitleNameTv.setVisibility(View.GONE);
        mXingshanIv.setVisibility(View.GONE);

        initRecyclerView();

        mCarouselFigureView.setViewPagerSpeed(200);
        mNewBottomLayout.setVisibility(View.GONE);
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Common.getStatusBarHeight(getActivity())));

        //设置首页图标
        applySeasonalIcons();

        resetWeatherViews();

        // The three Integer parameters become typeId 0, pageStart 0 and pageCount 10 in
        // GetRecommendedActiveList.
        recommendedTask = new GetRecommendedActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 0, 10);
        // The click position indexes templeActives, which is filled in step with the URLs given to
        // initBanner; the selected entry is copied field by field into an AdEntity and handed to
        // ADManage.setAd.
        imageVertical.setOnCarouselItemClickListener(position -> {
            TempleActive templeActive = templeActives.get(position);
            AdEntity ad = new AdEntity();
            ad.setAdId(templeActive.getId());
            ad.setAdType(templeActive.getType());
            ad.setImgUrl(templeActive.getAdPicUrl());
            ad.setOpenAddress(templeActive.getUrl());
            ad.setAdName(templeActive.getName());
            ADManage.setAd(getActivity(), ad);
        });
    }

    /**
     * Replaces the shortcut icons with a second drawable set when the current time falls strictly
     * between two fixed epoch-millisecond bounds; otherwise the layout's icons stay. The lifo icon
     * is overwritten again by OtherBuddhaListDB on each resume.
     */
    private void applySeasonalIcons() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > 1548604800000L && currentTimeMillis < 1550592000000L) {
                mLightImageView.setImageResource(R.drawable.study_title2_light2);

                mStudyLifoIv.setImageResource(R.drawable.study_title2_lifo2);
                mStudyWishIv.setImageResource(R.drawable.study_title2_wish2);
                mStudyRealseIv.setImageResource(R.drawable.study_title2_realse2);
                mStudyGognxiuIv.setImageResource(R.drawable.study_title2_gognxiu2);
                mStudyNianfoIv.setImageResource(R.drawable.study_title2_nianfo2);
                mStudyZuochanIv.setImageResource(R.drawable.study_title2_zuochan2);
                mStudyRiliIv.setImageResource(R.drawable.study_title2_rili2);
            }
        }catch (Exception ex){
            ExCatch.handle(ex);
        }

    }

    /**
     * Restarts the OtherBuddhaListDB to GetModuleSet to setupMenu chain, so the menu grid is
     * rebuilt on every resume, and refreshes the unread-chat badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        otherBuddhaTask = new OtherBuddhaListDB().executeOnExecutor(Executors.newCachedThreadPool());

        // The badge is shown only for a logged-in user with a non-zero unread count from
        // ChatMessageDao for that user's code; in every other case it is hidden.
        chatMessageDao = new ChatMessageDao(getContext());
        if (UserInfo.isLogin()) {
            Long count = chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode());
            if (count != 0) {
                mLandChatTip.setVisibility(View.VISIBLE);
            } else {
                mLandChatTip.setVisibility(View.GONE);
            }
        } else {
            mLandChatTip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a modal dialog from privacy_dialog with two tappable, coloured text ranges that open
     * the user agreement and the license screens. Cancel closes the dialog and finishes the host
     * activity; agreeing is handled by HomeFragmentPrivacyAgreeListener.
     */
    private void showPrivacyDialog() {
        Dialog builder = new Dialog(getActivity(), R.style.Dialog);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.privacy_dialog, null);
        builder.setContentView(view);

        TextView desLL = view.findViewById(R.id.privacy_text);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String srtLable = getString(R.string.privacy_dialog);
        spannableStringBuilder.append(srtLable);

        //用户协议(xxx)顺序和所占位置要和右方xxx一致
        ClickableSpan click_listener2 = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(), UserInfoAuthorizedActivity.class));
            }
        };

        //隐私条款(xxx)顺序和所占位置要和右方xxx一致
        ClickableSpan click_listener = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(), LicenseAgreementActivity.class));
            }
        };
        // Declining finishes the whole activity, not only the dialog.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                getActivity().finish();
            }
        });

        // Once "privacy" is stored, initViews skips the dialog on every later view creation.
        submit.setOnClickListener(new HomeFragmentPrivacyAgreeListener(this, builder));
        // 设置的字体的颜色的效果，因为里面有好几个字所以我写了好几个，实现的都是一样的效果
        spannableStringBuilder.setSpan(click_listener2, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both span ranges are fixed character offsets, [34,40) and [41,47), into the
        // privacy_dialog string, so editing that string or a translation of it requires moving
        // these offsets.
        spannableStringBuilder.setSpan(click_listener, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextView keeps its own copy of the text, so the colour spans added below only appear
        // through the second setText call.
        desLL.setText(spannableStringBuilder);
        ForegroundColorSpan user = new ForegroundColorSpan(Color.parseColor("#CCAD52"));
        ForegroundColorSpan csj = new ForegroundColorSpan(Color.parseColor("#CCAD52"));

        spannableStringBuilder.setSpan(user, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(csj, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan ranges would not react to taps.
        desLL.setMovementMethod(LinkMovementMethod.getInstance());
        desLL.setText(spannableStringBuilder);
        // Back can dismiss the dialog without finishing the activity, but taps outside it are
        // ignored.
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        Window dialogWindow = builder.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The dialog width is 80% of the display width; for example, 1080 px gives (int)(1080 *
        // 0.8) = 864 px.
        int dialogWidth = (int) (metrics.widthPixels * 0.8);
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = dialogWidth;
            dialogWindow.setAttributes(params);
        }

        builder.show();
    }

    /**
     * Sets the light icon's background to an AnimationDrawable and runs it in a loop; a failed
     * cast or a missing view is only logged.
     */
    private void startLightAnimation() {
        try {
            mLightImageView.setBackgroundResource(R.drawable.anim_light_entry);
            AnimationDrawable mAnimation = (AnimationDrawable) mLightImageView
                    .getBackground();
            mAnimation.setOneShot(false);
            mAnimation.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * StudyAdapter is created over the newly made newsList, so later additions to newsList
     * followed by notifyDataSetChanged update the list without a new adapter.
     */
    private void initRecyclerView() {
        recyclerViewManage = new RecyclerViewManage(getContext());
        newsList = new ArrayList<>();
        studyAdapter = new StudyAdapter(getContext(), newsList);
        recyclerViewManage.setupNoRefreshNoLoadMore(mSuperRecyclerview, studyAdapter,
                recyclerViewManage.createLinearLayoutManager(1));

        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        mSuperRecyclerview.setNestedScrollingEnabled(false);
    }

    /**
     * Starts the banner and news requests and the switch-settings request, then fills the calendar
     * header synchronously from DateUtils, the almanac table and the lunar calendar.
     */
    @SuppressLint("SetTextI18n")
    private void loadData() {
        //首页banner
        moduleSetTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        //今日热点新闻
        listByTypeTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
        //底部圣童与星扇
        switchSetPresenter = new SystemSwitchSetPresenter(getContext(), this);
        // The result comes back asynchronously through onSwitchSetResult.
        switchSetPresenter.refresh();
        try {
            // Uses DateUtil.getToday(), while the festival header further down uses
            // getTodayShanghai(), so the two fields can be given different days.
            mCalendarTV.setText(DateUtils.getFestival(getContext(), DateUtil.getToday()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The light animation starts one second after loading, posted on the status-bar view
        // rather than on handler.
        mStartBarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLightAnimation();
            }
        }, 1000);

        homeNongli.setText(DateUtils.getLunarDate(getContext()));
        String format = DateUtils.getFestival(getContext(), DateUtil.getTodayShanghai());
        homeNongliFestival.setText(format);
        homeYm.setText(DateUtils.getYearMonth(getContext()));
        homeD.setText(DateUtils.getDayOfMonth(getContext()));
        homeW.setText(getString(R.string.day));
        // Yi and ji keep their layout text when the table has no row for today.
        YJData yjData = yjDao.queryByDate(today());
        if (yjData != null) {
            yi.setText(yjData.getYi());
            ji.setText(yjData.getJi());
        }
        // today() gives "yyyy-MM-dd"; splitting on "-" yields year, month and day, and the month
        // is lowered by one because Calendar months start at zero.
        String[] split = today().split("-");
        Calendar instance = Calendar.getInstance();
        instance.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        BudCalendar calendar = new BudCalendar(getActivity(), instance);
        Lunar mLunar = calendar.getLunar();
        // The first five characters of the Lunar string are dropped; the text is shown from index
        // 5 to the end.
        calendarMonthLunar.setText(mLunar.toString().substring(5, mLunar.toString().length()));
    }

    /**
     * Formats the current date in the default time zone as "yyyy-MM-dd"; a new formatter is made
     * on each call.
     */
    private String today() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(date);
        return time;
    }

    /**
     * Holds the GetBannerPost task started by loadData.
     */
    private AsyncTask<Integer, Void, List<StudyBannerBean>> moduleSetTask;

    /**
     * Fetches the top carousel items with AppCallPost.ListByType(1) and gives them to
     * mCarouselFigureView through ScrollPagerAdapter.
     */
    class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        private GetBannerPost() {
        }

        /**
         * Any exception is passed to ExCatch and null is returned, which onPostExecute treats as
         * no data.
         */
        protected List<StudyBannerBean> doInBackground(Integer... params) {
            List<StudyBannerBean> bannerBeans = null;
            try {
                DataHandle<List<StudyBannerBean>> dataHandle = new DataHandle<List<StudyBannerBean>>(new ArrayList<StudyBannerBean>())
                        .appCallPost(AppCallPost.ListByType(1),
                                new TypeToken<AppCallBack<List<StudyBannerBean>>>() {
                                }.getType());
                dataHandle.getAppcallJson();
                dataHandle.getError();
                bannerBeans = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return bannerBeans;
        }

        protected void onPostExecute(List<StudyBannerBean> datas) {
            super.onPostExecute(datas);
            try {
                // The carousel is left as it is for a null or empty list, or when the fragment no
                // longer has a context.
                if (datas != null && datas.size() != 0 && getContext() != null) {
                    ScrollPagerAdapter adapter = new ScrollPagerAdapter(getContext(), datas);
                    mCarouselFigureView.setCarouselFigureView(adapter, datas.size());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the saved buddhas on a background thread, sets the lifo icon from the first one, and
     * then starts GetModuleSet with the chosen image id.
     */
    private class OtherBuddhaListDB extends AsyncTask<Void, Void, List<GDBuddhaBean>> {
        protected List<GDBuddhaBean> doInBackground(Void... params) {
            List<GDBuddhaBean> buddhaBeans = null;
            try {
                buddhaBeans = new GDBuddhaDao(getContext()).queryAll();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return buddhaBeans;
        }

        protected void onPostExecute(List<GDBuddhaBean> datas) {
            super.onPostExecute(datas);
            int buddhaImage;
            // The first record's buddhaId is used as an index into FoTangConstants.BUDDHA_IMAGES;
            // with no records the default lifo drawable is shown and 0 is passed on.
            if (datas != null && datas.size() > 0) {
                buddhaImage = FoTangConstants.BUDDHA_IMAGES[datas.get(0).getBuddhaId()];
                mStudyLifoIv.setImageResource(FoTangConstants.BUDDHA_IMAGES[datas.get(0).getBuddhaId()]);
            } else {
                mStudyLifoIv.setImageResource(R.drawable.study_title2_lifo);
                buddhaImage = 0;
            }
            // GetModuleSet is started only here, so the menu grid is built after the local DB read
            // finishes.
            moduleTask = new GetModuleSet().executeOnExecutor(Executors.newCachedThreadPool(), buddhaImage);
        }
    }

    /**
     * Fetches the server's default menu setup and builds the grid through setupMenu; buddhaType
     * carries the value from OtherBuddhaListDB into onPostExecute.
     */
    class GetModuleSet extends AsyncTask<Integer, Void, ModuleSetBean> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after
         * doInBackground returns.
         */
        int buddhaType;

        private GetModuleSet() {
        }

        protected ModuleSetBean doInBackground(Integer... params) {
            ModuleSetBean bean = null;
            try {
                // params[0] is the drawable id or 0 chosen by OtherBuddhaListDB.
                buddhaType = params[0];
                bean = new DataHandle<>(new ModuleSetBean())
                        .appCallPost(AppCallPost.GetModuleSet(), new TypeToken<AppCallBack<ModuleSetBean>>() {
                        }.getType())
                        .getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return bean;
        }

        protected void onPostExecute(ModuleSetBean result) {
            super.onPostExecute(result);
            try {
                // A null result from a failed request builds the fallback menu; any exception
                // while building the menu is caught here.
                setupMenu(result, buddhaType);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Rebuilds the 4-column menu grid. A saved "menu_array_data" JSON wins; otherwise the server's
     * comma-separated ids are used and saved; otherwise the first 11 catalogue entries are used
     * and saved. Each branch appends a final "all" tile with id 31.
     */
    public void setupMenu(ModuleSetBean moduleSetBean, int type) {
        // Read on each call, so after the first successful build the stored list always takes
        // priority over the server contents.
        menuArrayJson = SpUtil.getString(getActivity(), "menu_array_data");
        // type reaches the adapter as given, either a BUDDHA_IMAGES entry or 0.
        indexMenuAdapter = new IndexMenuAdapter(getActivity(), type, new HomeFragmentMenuItemClickListener(this));

        menuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        menuRecyclerView.setAdapter(indexMenuAdapter);

        // Any non-empty stored value, even one saved by an earlier branch, selects the saved-order
        // branch.
        if (!"".equals(menuArrayJson)) {
            //代表不是第一次打开软件
            Type type1 = new TypeToken<LinkedList<MenuListBean>>() {
            }.getType();
            LinkedList<MenuListBean> model = new Gson().fromJson(menuArrayJson, type1);


            List<MenuListBean> menuListBeans = new ArrayList<>();

            //根据ID来添加

            for (int i = 0; i < model.size(); i++) {
                // The outer loop runs over the saved list, so the saved order is kept while names
                // and images come from the current catalogue. For example, saved ids [3,1] with
                // catalogue ids [1,2,3] give [3,1,31], and saved ids missing from the catalogue
                // are dropped.
                for (int j = 0; j < menuList.size(); j++) {
                    if (model.get(i).getId() == menuList.get(j).getId()) {
                        MenuListBean bean = new MenuListBean();

                        bean.setId(menuList.get(j).getId());

                        bean.setMenu_name(menuList.get(j).getMenu_name());

                        bean.setImage_id(menuList.get(j).getImage_id());

                        menuListBeans.add(bean);
                    }

                }
            }




            // The closing tile uses all_menu_icon here but default_image in the other two
            // branches.
            MenuListBean menuListBean = new MenuListBean();
            menuListBean.setId(31);
            menuListBean.setMenu_name(getActivity().getString(R.string.xuefo_all));
            menuListBean.setImage_id(R.drawable.all_menu_icon);
            menuListBeans.add(menuListBean);


            indexMenuAdapter.setMenus(menuListBeans);
        } else {
            // "".equals(null) is false, so the explicit null check that follows still keeps a null
            // contents value out of this branch.
            if (moduleSetBean != null && !"".equals(moduleSetBean.getContents()) && moduleSetBean.getContents() != null) {
                String[] menuArray = moduleSetBean.getContents().split(",");
                List<MenuListBean> menuListBeans = new ArrayList<>();

                // The outer loop runs over the catalogue, so the result follows catalogue order,
                // not server order. For example, contents "3,1" with catalogue ids [1,2,3] give
                // [1,3,31]. A repeated id in contents adds the tile twice.
                for (int i = 0; i < menuList.size(); i++) {

                    for (int j = 0; j < menuArray.length; j++) {
                        // A non-numeric entry makes parseInt throw NumberFormatException; it
                        // leaves this method and is caught in GetModuleSet.onPostExecute before
                        // the grid receives any menus.
                        int arrId = Integer.parseInt(menuArray[j]);
                        if (menuList.get(i).getId() == arrId) {
                            MenuListBean bean = new MenuListBean();

                            bean.setId(menuList.get(i).getId());

                            bean.setMenu_name(menuList.get(i).getMenu_name());

                            bean.setImage_id(menuList.get(i).getImage_id());

                            menuListBeans.add(bean);
                        }
                    }
                }
                // The closing "all" tile is added after the matched tiles in both the server and
                // first-run branches.
                MenuListBean menuListBean = new MenuListBean();
                menuListBean.setId(31);
                menuListBean.setMenu_name(getActivity().getString(R.string.xuefo_all));
                menuListBean.setImage_id(R.drawable.default_image);
                menuListBeans.add(menuListBean);
                indexMenuAdapter.setMenus(menuListBeans);

                // Persisting the list means later calls take the saved-order branch and ignore the
                // server contents.
                String menuArrayListJson = new Gson().toJson(menuListBeans);
                SpUtil.putString(getActivity(), "menu_array_data", menuArrayListJson);
            } else {
                // Used when the request failed or returned empty contents; it assumes menuList has
                // at least 11 entries, otherwise get(i) throws and the exception is caught by the
                // caller.
                List<MenuListBean> menuListBeans = new ArrayList<>();
                for (int i = 0; i < 11; i++) {
                    MenuListBean bean = new MenuListBean();

                    bean.setId(menuList.get(i).getId());

                    bean.setMenu_name(menuList.get(i).getMenu_name());

                    bean.setImage_id(menuList.get(i).getImage_id());

                    menuListBeans.add(bean);
                }
                MenuListBean menuListBean = new MenuListBean();

                menuListBean.setId(31);
                menuListBean.setMenu_name(getActivity().getString(R.string.xuefo_all));
                menuListBean.setImage_id(R.drawable.default_image);

                menuListBeans.add(menuListBean);

                indexMenuAdapter.setMenus(menuListBeans);

                String menuArrayListJson = new Gson().toJson(menuListBeans);
                SpUtil.putString(getActivity(), "menu_array_data", menuArrayListJson);
            }
        }
    }

    /**
     * Show and hide transactions do not call onResume, so the unread badge is refreshed here when
     * the fragment becomes visible; it uses the same rule as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            chatMessageDao = new ChatMessageDao(getContext());
            if (UserInfo.isLogin()) {
                Long count = chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode());
                if (count != 0) {
                    mLandChatTip.setVisibility(View.VISIBLE);
                } else {
                    mLandChatTip.setVisibility(View.GONE);
                }
            } else {
                mLandChatTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 列表item点击事件
     */
    private void setItemClickListener() {
        // Tapping a news row is handled by HomeFragmentNewsItemClickListener.
        studyAdapter.setOnItemClickListener(new HomeFragmentNewsItemClickListener(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListener() {
        // Moves the bubble container with the finger, keeps it inside the screen below the status
        // bar, and hands off to animateToEdge on release.
        linearLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //记录按下点的坐标
                int action = event.getAction();
                switch (action) {
                    // The root view width is sampled on each press so animateToEdge uses the
                    // current width; before the first press screenWidth is 0.
                    case MotionEvent.ACTION_DOWN:
                        screenWidth = linearLayout.getRootView().getWidth();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        lastX = downX;
                        lastY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Drags are ignored while the bubble is not visible.
                        if(v.getVisibility()!=View.VISIBLE){
                            return false;
                        }
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();

                        // The offset since the previous event is added to the view's current X and
                        // Y, so the view moves by the same amount as the finger.
                        float x = moveX - lastX;
                        float y = moveY - lastY;
                        float left = linearLayout.getX() + x;
                        float top = linearLayout.getY() + y;
                        float right = left + linearLayout.getWidth();
                        float bottom = top + linearLayout.getHeight();

                        //下面判断移动是否超出屏幕
                        if (left < 0) {
                            // Each clamp moves both edges together to keep the width; for example,
                            // screen 1080, view width 200 and left 950 give right 1150, which is
                            // clamped to right 1080 and left 880.
                            left = 0;
                            right = left + linearLayout.getWidth();
                        }
                        if (right > screenWidth) {
                            right = screenWidth;
                            left = right - linearLayout.getWidth();
                        }
                        // The top limit is the status bar height, so the bubble cannot be dragged
                        // under it.
                        if (top < Common.getStatusBarHeight(getContext())) {
                            top = Common.getStatusBarHeight(getContext());
                            bottom = top + linearLayout.getHeight();
                        }
                        if (bottom > linearLayout.getRootView().getHeight()) {
                            bottom = linearLayout.getRootView().getHeight();
                            top = bottom - linearLayout.getHeight();
                        }
                        // Stored for animateToEdge; a tap with no move leaves the values from the
                        // previous drag, or 0 before any drag.
                        dragLeft = (int) left;
                        dragTop = (int) top;
                        dragRight = (int) right;
                        dragBottom = (int) bottom;
                        //告诉组件实时更新
                        linearLayout.setX((int) left);
                        linearLayout.setY((int) top);
                        lastX = moveX;
                        lastY = moveY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The layout params cast assumes the parent uses MarginLayoutParams;
                        // animateToEdge does not read them.
                        animateToEdge(linearLayout, (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams());
                        break;
                }
                // Returning false lets the view's own touch handling run as well, so the click
                // listener set in showLittleSay can still fire.
                return false;
            }
        });
    }

    /**
     * Root view width recorded on each ACTION_DOWN; it is both the right clamp and the centre line
     * used to pick a side.
     */
    int screenWidth;

    /**
     * Snaps the bubble to whichever side its centre is nearer to, with a 2-second bounce animation
     * on X only while Y stays at dragTop.
     */
    private void animateToEdge(final View dragView, final ViewGroup.MarginLayoutParams params) {
        // Integer division: for width 200 and dragLeft 500 the centre is 600; with screenWidth
        // 1080 the midpoint is 540, so the bubble goes right to targetX 1080 - 200 = 880.
        float dragViewCenterX = dragView.getWidth() / 2 + dragLeft;
        float targetX = 0;
        //吸附动画效果
        //判断需要移动到左边还是右边
        if (dragViewCenterX >= screenWidth / 2) {
            targetX = screenWidth - dragView.getWidth(); //右对齐
        } else {
            targetX = 0; //左对齐
        }

        // The animation starts from the last dragged left edge, not from the view's current X.
        ValueAnimator animator = ValueAnimator.ofFloat(dragLeft, targetX);
        animator.setRepeatCount(0);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes dragLeft and dragRight back, so a new drag starts from the
                // animated position.
                dragLeft = ((int) (float) animation.getAnimatedValue());
                dragRight = dragLeft + dragView.getWidth();
                linearLayout.setX(dragLeft);
                linearLayout.setY(dragTop);
                linearLayout.invalidate();
            }
        });
        animator.setDuration(2000L);
        animator.start();
    }

    /**
     * Undoes onCreateView and stops work tied to this view: the listed tasks are cancelled with
     * interrupt and cleared, and the handler's queue is emptied.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are unbound after this call, so task callbacks arriving later must not
        // depend on them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (recommendedTask != null) {
            recommendedTask.cancel(true);
            recommendedTask = null;
        }
        if (moduleTask != null) {
            moduleTask.cancel(true);
            moduleTask = null;
        }
        if (clickLogTask != null) {
            clickLogTask.cancel(true);
            clickLogTask = null;
        }
        if (otherBuddhaTask != null) {
            otherBuddhaTask.cancel(true);
            otherBuddhaTask = null;
        }
        // Passing null removes every pending callback and message, including the bubble's show and
        // hide runnables.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Records the ll container's size only when focus is gained.
     */
    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            llHeight = ll.getHeight();
            llWidth = ll.getWidth();
        }
    }


    //EventBus接收位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            Log.e(TAG, busMessage.getType() + "");
            // Only messages of type 352 are handled, and their content is cast to AMapLocation;
            // any other type only gets logged.
            if (busMessage.getType() == 352) {
                location = (AMapLocation) busMessage.getContent();
                // An error code of 0 means the location is usable; otherwise the previous weather
                // display stays.
                if (location != null && location.getErrorCode() == 0) {
                    districtName = "";
                    // The label prefers the district, falls back to the city, and stays empty if
                    // both are empty; the weather query itself always uses the city.
                    if (!TextUtils.isEmpty(location.getDistrict())) {
                        districtName = location.getDistrict();
                    } else if (!TextUtils.isEmpty(location.getCity())) {
                        districtName = location.getCity();
                    }
                    //检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
                    WeatherSearchQuery mquery = new WeatherSearchQuery(location.getCity(),
                            WeatherSearchQuery.WEATHER_TYPE_LIVE);
                    // A new WeatherSearch is made for each location event, with this fragment as
                    // listener, so the result arrives in onWeatherLiveSearched.
                    weatherSearch = new WeatherSearch(getContext());
                    weatherSearch.setOnWeatherSearchListener(this);
                    weatherSearch.setQuery(mquery);
                    weatherSearch.searchWeatherAsyn();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * ButterKnife routes clicks on all listed view ids here; the switch sends each id to its
     * screen.
     */
    @OnClick({R.id.home_new_bottom_layout, R.id.search_btn, R.id.study_title_gognxiu, R.id.study_title_rili,
            R.id.study_title_lifo, R.id.study_title_nianfo, R.id.study_title_realse, R.id.study_title_wish,
            R.id.study_title_zuochan, R.id.study_title_light, R.id.weather_layout, R.id.app_home_more_layout,
            R.id.home_xingshan_iv, R.id.book_layout, R.id.music_layout, R.id.land_chat_layout, R.id.relative_layout, R.id.peifu_layout, R.id.xixing_layout})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            // This target, peifu_layout and land_chat_layout need a logged-in user; otherwise the
            // login screen opens with a short notice.
            case R.id.xixing_layout: {
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), WestwardActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Opens the same calendar screen as the rili and weather entries, with the current
            // location and live weather, either of which may still be null.
            case R.id.relative_layout:
                startActivity(new Intent(getContext(), CalendarActivity.class).putExtra("location_city", location).putExtra("today_weather", liveWeather));
                break;

            case R.id.peifu_layout:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getContext(), PeifuActivity.class));
                }
                break;
            case R.id.music_layout:
                ActivityUtil.startActivity(getContext(), NewMusicsActivity.class);
                break;

            case R.id.land_chat_layout:
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                }else{
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.book_layout:
                startActivity(new Intent(getContext(),
                        BookHomeActivity.class));
                break;
            // Both the bottom news strip and the "more" header open the news home screen.
            case R.id.home_new_bottom_layout:
            case R.id.app_home_more_layout:
                startActivity(new Intent(getContext(),
                        NewsHomeActivity.class));
                break;
            case R.id.home_xingshan_iv:
                startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
                break;
            case R.id.search_btn:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            // Opens the same web screen as the home_xingshan_iv entry.
            case R.id.study_title_wish:
                startActivity(new Intent(getContext(),
                        DonateHomeWebActivity.class));
                break;
            case R.id.study_title_realse:
                startActivity(new Intent(getContext(), ReleasePoolActivity.class));
                break;
            case R.id.study_title_gognxiu:
                startActivity(new Intent(getContext(), GxListActivity.class));
                break;
            case R.id.study_title_zuochan:
                startActivity(new Intent(getContext(),
                        ZenCenterActivity.class));
                break;
            // The extra "fotang_type" = 1 is what FoTangActivity receives from this entry.
            case R.id.study_title_nianfo:
                startActivity(new Intent(getActivity(), FoTangActivity.class)
                        .putExtra("fotang_type", 1));
                break;
            case R.id.study_title_lifo:
                startActivity(new Intent(getActivity(), TempleActivity.class));
                break;
            case R.id.study_title_light:
                startActivity(new Intent(getContext(),
                        NewLightHomeActivity.class));
                break;
            case R.id.study_title_rili:
            case R.id.weather_layout:
                startActivity(new Intent(getContext(), CalendarActivity.class).putExtra("location_city", location).putExtra("today_weather", liveWeather));

                break;
        }
    }

    /**
     * Returns the header to its no-weather state: title visible, weather texts cleared; the null
     * check covers calls that arrive while the views are not bound.
     */
    private void resetWeatherViews() {
        try {
            if (mTitleNameTv != null) {
                mTitleNameTv.setVisibility(View.VISIBLE);
                mWeatherType.setText("");
                mWeatherTemperature.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //点击记录,就要调接口
    class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {
        /**
         * parmues[0] must be an Integer and parmues[1] a String; a wrong type or a failed request
         * is passed to ExCatch and gives a null result.
         */
        protected Integer doInBackground(Object... parmues) {
            Integer bean = null;
            try {
                // Integer.MIN_VALUE is the initial value given to DataHandle.
                bean = new DataHandle<Integer>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.AddNewsClickLog((Integer) parmues[0],
                                (String) parmues[1]),
                                new TypeToken<AppCallBack<Integer>>() {
                                }.getType())
                        .getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return bean;
        }

        /**
         * The result is only logged; no view changes.
         */
        protected void onPostExecute(Integer data) {
            super.onPostExecute(data);
            LogUtil.getInstance().logError(TAG, data + "");
        }
    }

    /**
     * Shows the animated entry image when the call succeeded with isOpenPay equal to 1, and
     * decides whether the helper bubble is hidden or shown.
     */
    @Override
    public void onSwitchSetResult(boolean success, SystemSwitchSetBean data, String errMsg) {
        try {
            // The null check on mXingshanIv applies only to this branch; the else branch uses the
            // view directly, and any exception there is caught below.
            if (success && data != null && data.getIsOpenPay() == 1 && mXingshanIv != null) {
                mXingshanIv.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.xingshan_entry).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mXingshanIv);
            } else {
                mXingshanIv.setVisibility(View.GONE);
            }
            // The doll view is hidden unless the call succeeded and getIsShow() is 1; then the
            // helper bubble shows as the "little_say_type" setting allows.
            if (!success || data == null || data.getDollInfo() == null || data.getDollInfo().getIsShow() != 1) {
                // dragView is checked for null before it is hidden.
                if (dragView != null) {
                    dragView.getDragView().setVisibility(View.GONE);
                }
            } else {
                showLittleSay(data.getDollInfo());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fills the weather texts from a successful live result and hides the title; any other outcome
     * goes through resetWeatherViews.
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        try {
            // Normalises a null label to "" so the concatenation below never shows "null".
            if (TextUtils.isEmpty(districtName)) {
                districtName = "";
            }
            if (rCode == 1000) { //如果rCode为1000，则代表请求成功。
                // The result and its live part are both checked before use; the null check on
                // liveWeather after the assignment can never succeed.
                if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                    liveWeather = weatherLiveResult.getLiveResult();
                    LogUtil.getInstance().logDebug(TAG, "天气: " + liveWeather.getCity() + "----" + liveWeather.getWeather());
                    if (liveWeather == null) {
                        resetWeatherViews();
                        return;
                    }
                    if (!TextUtils.isEmpty(liveWeather.getWeather())) {
                        mWeatherType.setText(liveWeather.getWeather());
                    } else {
                        mWeatherType.setText("");
                    }
                    if (!TextUtils.isEmpty(liveWeather.getTemperature())) {
                        // With label "A" and temperature "25" this gives "A 25 ℃"; with an empty
                        // label the text starts with a space.
                        mWeatherTemperature.setText(districtName + " " + liveWeather.getTemperature() + " ℃");
                    } else {
                        mWeatherTemperature.setText("");
                    }

                    // The title is hidden only after a successful result.
                    mTitleNameTv.setVisibility(View.GONE);
                } else {
                    resetWeatherViews();
                }
            } else {
                resetWeatherViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only live weather is requested, so this forecast callback is left empty.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult,
                                          int i) {

    }

    /**
     * Builds a 1-second slide-up and fade-in into the animationSet field: Y goes from the image's
     * height below its top back to its top, and X does not change.
     */
    private void prepareImageAnimation() {
        int startX = image.getLeft();
        int startY = image.getTop();
        int endX = image.getLeft();
        int endY = image.getTop();
        int imageHeight = image.getHeight();

        TranslateAnimation translateAnimation = new TranslateAnimation(startX, endX, startY + imageHeight, endY);
        translateAnimation.setDuration(1000);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true); // 保持动画后状态，不回弹。

        // 组合动画
        animationSet = new AnimationSet(false);
        // With AnimationSet(false) each child keeps its own interpolator, and setFillAfter on the
        // alpha part keeps the image opaque after it ends.
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
    }

    /**
     * Requests today's recommended news (type 100, first page of 10) and appends it to the list
     * shown under the header.
     */
    public class ListByTypePost extends AsyncTask<Void, Void, List<NewsBean>> {
        protected List<NewsBean> doInBackground(Void... parmues) {
            List<NewsBean> bean = null;
            try {
                // The fixed type 100 is passed as is to AppCallPost.ListTodayIsRecommand along
                // with pageIndex and pageSize.
                int type = 100;
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<List<NewsBean>>(new ArrayList<NewsBean>())
                        .appCallPost(AppCallPost.ListTodayIsRecommand(type, pageIndex, pageSize),
                                new TypeToken<AppCallBack<List<NewsBean>>>() {
                                }.getType());
                bean = dataHandle.getResult();
                dataHandle.getAppcall();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return bean;
        }

        protected void onPostExecute(List<NewsBean> data) {
            super.onPostExecute(data);
            try {
                // Appends rather than replaces, so repeated runs would add the same items again;
                // the bottom "more" strip appears only when at least one item arrived.
                if (data != null && mSuperRecyclerview != null) {
                    if (data != null && data.size() > 0) {
                        newsList.addAll(data);
                        mNewBottomLayout.setVisibility(View.VISIBLE);
                    }
                    // Load-more is marked finished after a non-null result, whether or not it was
                    // empty.
                    mSuperRecyclerview.setNoMore(true);
                    studyAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Fetches live weather from the AMap weather REST service, with params[0] as the key and
     * params[1] as the city; it returns the parsed WeatherResult or null on an empty body or an
     * error.
     */
    class GetWeatherTask extends AsyncTask<String, Void, WeatherResult> {
        private GetWeatherTask() {
        }

        protected WeatherResult doInBackground(String... params) {
            try {
                String key = params[0];
                // Both values are put into the query string as given, without URL encoding.
                String url = "https://restapi.amap.com/v3/weather/weatherInfo?city=" + params[1] + "&key=" + key;
                String json = Http.httpUrlConnection(url, "", false);
                LogUtil.getInstance().logDebug(TAG, "天气: " + json);
                if (!TextUtils.isEmpty(json)) {
                    return new Gson().fromJson(json, new TypeToken<WeatherResult>() {
                    }.getType());
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        protected void onPostExecute(WeatherResult result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                // The result is logged only when the info code ends with "10000" and at least one
                // live entry is present; no view changes.
                if (result.getInfocode().endsWith("10000") && result.getLives() != null && result.getLives().size() > 0) {
                    LogUtil.getInstance().logDebug(TAG, "天气w2ewe: " + result.getLives().get(0).getCity() + "----" + result.getLives().get(0).getWeather());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads temple activities for the image carousel and keeps only the entries that have a
     * picture.
     */
    class GetRecommendedActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {
        private int typeId;
        private int pageStart;
        private int pageCount;

        private GetRecommendedActiveList() {
        }

        /**
         * Runs without a try block, so a failed request is not caught inside this task.
         */
        protected List<TempleActive> doInBackground(Integer... params) {
            typeId = params[0];
            pageStart = params[1];
            pageCount = params[2];
            return new DataHandle<List<TempleActive>>(new ArrayList<TempleActive>())
                    .appCallPost(AppCallPost.GetAllTempleActiveList(typeId, pageStart, pageCount),
                            new TypeToken<AppCallBack<List<TempleActive>>>() {
                            }.getType())
                    .getResult();
        }

        protected void onPostExecute(List<TempleActive> data) {
            super.onPostExecute(data);
            // If the list is empty the whole carousel container is hidden; otherwise the carousel
            // gets only the picture URLs that passed the filter.
            if (data.size() > 0) {
                bannerUrls = new ArrayList();
                templeActives = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // Entries without a picture URL are left out of the banner and of templeActives.
                    if (data.get(i).getAdPicUrl() != null && !data.get(i).getAdPicUrl().equals("")) {
                        templeActives.add(data.get(i));
                        bannerUrls.add(data.get(i).getAdPicUrl());
                    }
                }
                // If every entry lacked a picture, initBanner receives an empty list while the
                // container stays visible.
                imageVertical.initBanner(bannerUrls);
            } else {
                imageBannerLinear.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Shows the helper bubble subject to the "little_say_type" setting: -1 never shows it, 1 shows
     * it at most once per day based on "little_say_time", and any other value, including the
     * default 0, shows it every time.
     */
    private void showLittleSay(final SystemLittleBean data) {
        try {
            int type = SpUtil.getInt(getActivity(), "little_say_type", 0);
            //-1屏蔽，1:当天屏蔽，2：始终显示
            if (type != -1) {
                boolean flag = true;
                if (type == 1) {
                    //一天提示一次
                    long lastTime = SpUtil.getLong(getActivity(), "little_say_time", 1513740608l);
                    flag = !DateUtil.isToday(lastTime);
                }
                if (flag) { //是否需要提示
                    // The picture and text are set before the animation starts; empty bless text
                    // becomes "".
                    ImageLoadingManage.loadWithDefault(getActivity(), data.getPicUrl(), btnMonk);
                    sayContent.setText(TextUtils.isEmpty(data.getBlessContents()) ? "" : data.getBlessContents());
                    // Timeline: at 100 ms the bubble grows from scale 0 for 2 s, at 4000 ms it
                    // shrinks back for 2 s; both steps go through handler so onDestroyView can
                    // drop them.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationSet animationSet = new AnimationSet(true);
                            // Pivots at RELATIVE_TO_SELF 0,0 make the bubble grow from its
                            // top-left corner.
                            ScaleAnimation showAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                            showAnimation.setDuration(2000);
                            showAnimation.setInterpolator(getActivity(), android.R.anim.decelerate_interpolator);
                            animationSet.addAnimation(showAnimation);
                            linearLayout.startAnimation(animationSet);
                            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // When the grow starts, the image begins a 5-second linear
                                    // rotation from anim_rotate and is made visible if it was not.
                                    Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate);
                                    rotateAnimation.setDuration(5000);
                                    rotateAnimation.setInterpolator(new LinearInterpolator());
                                    btnMonk.startAnimation(rotateAnimation);
                                    if (btnMonk.getVisibility() != View.VISIBLE) {
                                        btnMonk.setVisibility(View.VISIBLE);
                                    }

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                        }
                    }, 100);

                    // The shrink mirrors the grow with the same corner pivot and duration; what
                    // happens after it is handled by HomeFragmentHideBubbleAnimationListener.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationSet animationSet = new AnimationSet(true);
                            ScaleAnimation hideAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                            hideAnimation.setDuration(2000);
                            hideAnimation.setInterpolator(getActivity(), android.R.anim.decelerate_interpolator);
                            animationSet.addAnimation(hideAnimation);
                            linearLayout.startAnimation(animationSet);
                            animationSet.setAnimationListener(new HomeFragmentHideBubbleAnimationListener(HomeFragment.this));
                            linearLayout.startAnimation(animationSet);
                        }
                    }, 4000);

                    // Tapping the bubble opens the page described by the same SystemLittleBean
                    // through onLittleSayClick.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onLittleSayClick(data);
                        }
                    });

                    // The time is saved as soon as the bubble is scheduled, so under setting 1
                    // later calls the same day skip it even if it never finished showing.
                    SpUtil.putLong(getActivity(), "little_say_time", System.currentTimeMillis()); //保存时间
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Passes the bean's login requirement, jump type, target URL (given twice) and bless text to
     * SchemaUtil.openSchemaPage with a final true flag; any exception is passed to ExCatch.
     */
    final void onLittleSayClick(SystemLittleBean data) {
        try {
            SchemaUtil.openSchemaPage(getActivity(), data.getIsMustLogin(), data.getTurnTypeId(), data.getToUrl(),
                    data.getToUrl(), data.getBlessContents(), true);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private AsyncTask <String, Void, WeatherResult> weatherTask;

}
