/*
 * Hosts the main screen: a bottom bar of five tabs that switches five fragments inside one frame,
 * plus the app's start-up work. onCreate sets the language, picks a layout by package variant,
 * binds views, registers with EventBus, then starts presenters, background AsyncTasks, location,
 * the step service and the fragments, in an order where later steps rely on bound views and
 * earlier objects. Results return through presenter callbacks, AsyncTask onPostExecute and
 * EventBus messages handled in onEventMainThread, which also switches tabs and recreates the
 * activity. Shared state lives in MainApplication statics and SharedPreferences flags; onDestroy
 * cancels the tasks and detaches observers.
 */
package britenex.buddha;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.activity.interf.IBannerListV;
import britenex.buddha.activity.interf.ILightRewardV;
import britenex.buddha.activity.presenter.HomeActivitiesPresenter;
import britenex.buddha.activity.presenter.LightRewardPresenter;
import britenex.buddha.activity.presenter.UserEnterPresenter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatHttpService;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.config.Config;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.StudyBannerDao;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.DtoLightWelfare;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemLittleBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserEnterLogBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.CrashHandler;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.BuddhaOperatePresenter;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.fragment.ChatNewFragment;
import britenex.buddha.fragment.DynamicFragment;
import britenex.buddha.fragment.HomeFragment;
import britenex.buddha.fragment.PracticeNewFragment;
import britenex.buddha.fragment.SeeAndHearFragment;
import britenex.buddha.fragment.StudyFragment;
import britenex.buddha.fragment.TempleFragment;
import britenex.buddha.fragment.UserCenterNewFragment;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.fOnFocusListenable;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.news.fragment.NewsHomeFragment;
import britenex.buddha.regular.ScreenObserver;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.widget.SonnyJackDragView;
import britenex.buddha.xiyou.util.StepService;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvivik.zmwblelib.DeviceManager;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter view interfaces let the presenters built in initPresenters call back here, and
 * Observer lets UdpSocketClient notify it through update.
 */
public class MainActivity extends BaseActivity implements IBannerListV, ILightRewardV, ISystemSwitchSetV, IBuddhaOperateV, IFotangCustomV, Observer {
    private static final String TAG= "MainActivity";
    @Bind(R.id.main_framelayout)
    FrameLayout mMainFramelayout;
    @Bind(R.id.home_everyday_get_tv)
    TextView mEverydayGetTv;
    @Bind(R.id.home_everyday_delete_iv)
    ImageView mEverydayDeleteIv;
    @Bind(R.id.home_everyday_layout)
    RelativeLayout mEverydayLayout;
    @Bind(R.id.bottom_text_1)
    TextView mBottomText1;
    @Bind(R.id.bottom_text_2)
    TextView mBottomText2;
    @Bind(R.id.bottom_text_3)
    TextView mBottomText3;
    @Bind(R.id.bottom_text_4)
    TextView mBottomText4;
    @Bind(R.id.bottom_text_5)
    TextView mBottomText5;
    @Bind(R.id.bottom_image_1)
    ImageView mBottomImage1;
    @Bind(R.id.bottom_image_2)
    ImageView mBottomImage2;
    @Bind(R.id.bottom_image_3)
    ImageView mBottomImage3;
    @Bind(R.id.bottom_image_4)
    ImageView mBottomImage4;
    @Bind(R.id.bottom_image_5)
    ImageView mBottomImage5;
    @Bind(R.id.bottom_tip2)
    RedDotTextView mBottomTipView2;
    @Bind(R.id.bottom_tip3)
    RedDotTextView mBottomTipView3;
    @Bind(R.id.bottom_tip4)
    RedDotTextView mBottomTipView4;
    @Bind(R.id.bottom_tip5)
    RedDotTextView mBottomTipView5;
    @Bind(R.id.bottom_layout5)
    RelativeLayout mBottomLayout5;
    @Bind(R.id.bottom_layout4)
    RelativeLayout mBottomLayout4;
    @Bind(R.id.bottom_layout3)RelativeLayout mBottomLayout3;
    @Bind(R.id.bottom_layout2)
    RelativeLayout mBottomLayout2;
    @Bind(R.id.bottom_layout1)
    LinearLayout      mBottomLayout1;
    private       boolean          checked;
    private       AnimationManage  animationManage;
    /**
     * Kept so onDestroy can cancel it; it is only started while the "Down" preference is still
     * empty.
     */
    private       AsyncTask<String, String, String> postDownTask;
    /**
     * Copy of the "Down" preference read in initPresenters; an empty string means the one-time
     * device post has not been recorded.
     */
    private       String           downStatus       = "";
    private       Intent           chatServiceIntent;
    private       UdpHeartBeat     udpHeartBeat;
    private       HomeFragment     homeFragment;
    /**
     * Slots two to five are typed as Fragment because their concrete class depends on the package
     * variant chosen in initFragments.
     */
    private       Fragment         tabFragment2;
    private       Fragment         tabFragment3;
    private       Fragment         tabFragment4;
    private       Fragment         tabFragment5;
    private       AsyncTask<String, Integer, Integer> checkVersionTask;
    private       AsyncTask<String, String, Integer> loginedTask;
    private       AsyncTask<Void, Void, List<ChatMessageBean>> chatServiceTask;
    private       AsyncTask        listUserAddressTask;
    /**
     * refreshUnreadBadges reads the per-user unread count through this DAO; it is created in
     * initPresenters.
     */
    private       ChatMessageDao   chatMessageDao;//消息
    private       LightRewardPresenter lightRewardPresenter;

    private FoTangCustomPresenter foTangCustomPresenter;
    private BuddhaOperatePresenter buddhaOperatePresenter;
    private SonnyJackDragView    sonnyJackDragView;
    private SystemSwitchSetPresenter systemSwitchSetPresenter;
    private MediaPlayer         mediaPlayer;
    private ScreenObserver      screenObserver;
    private UserEnterPresenter  userEnterPresenter;
    private HomeActivitiesPresenter homeActivitiesPresenter;
    /**
     * Held in a field because the listeners inside showBannerDialog dismiss it.
     */
    GCDialog gcDialog;
    /**
     * Created in showBanners before showBannerDialog saves into it, and created again on demand in
     * the banner image's click handler.
     */
    StudyBannerDao studyBannerDao;
    AsyncTask getClickByIdTask;
    private AsyncTask giftListTask;
    private AsyncTask switchSetTask;
    private AsyncTask meritOwnerTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so any locale it applies is in place before the layout
        // inflates.
        setLanguage();
        // The center variant uses its own layout; setLayout here is BaseActivity's two-argument
        // overload.
        if (PackageJudgeUtil.isCenterVersion(this)) {
            setContentView(R.layout.activity_main_center,false);
        } else {
            setContentView(R.layout.activity_main,false);
        }
        // Must come before initPresenters and initFragments, which write to bound views such as
        // mBottomText5 and the tab images.
        ButterKnife.bind(this);
        // Registered before presenters and tasks start so events they post, such as type 80 after
        // the login check, reach onEventMainThread.
        EventBus.getDefault().register(this);
        initPresenters();
        initLocation();
        setAddClickListener();
        startStepService();
        // Fragments are set up last; a non-null savedInstanceState makes initFragments reuse the
        // fragments the manager restored.
        initFragments(savedInstanceState);
        CrashHandler.getInstance().init(MainApplication.instance);
    }

    /**
     * Acts only for a logged-in user: copies the first 8 bytes of the user code into codeBytes,
     * builds a BlueToothBroadcast from the full code bytes and registers it with DeviceManager's
     * filter. Any exception is passed to ExCatch.
     */
    public void registerBluetoothReceiver() {
        try {
            if (UserInfo.isLogin()) {
                byte[] bytes = MainApplication.userInfo.getCode().getBytes();
                // codeBytes becomes non-null before the copy, so once this line runs the event-80
                // handler skips registration even if the copy then throws, as it does for a code
                // shorter than 8 bytes.
                codeBytes = new byte[8];
                System.arraycopy(bytes, 0, codeBytes, 0, 8);
                BlueToothBroadcast blueToothBroadcast = new BlueToothBroadcast(this, bytes);
                blueToothBroadcast.init();
                registerReceiver(blueToothBroadcast, DeviceManager.getIntentFilter());
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Non-null marks that registerBluetoothReceiver has already run in this activity instance.
     */
    private byte[] codeBytes;

    private void startStepService() {
        Intent intent = new Intent(this, StepService.class);
        // From API 26 a background start has to go through startForegroundService, which obliges
        // StepService to enter the foreground promptly; older releases use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void setAddClickListener() {
        try {
            // The same variant check chose activity_main_center in onCreate, so main_add is only
            // looked up in the layout expected to hold it.
            if (PackageJudgeUtil.isCenterVersion(this)) {
                findViewById(R.id.main_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            new DialogManage().showMainAddDialog(MainActivity.this);
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshes the bar metrics when pendingCount is 0 or still equals the full screen height.
        // Example: screen height 2340 and visible height 2200; the first focus gain stores 2200 in
        // pendingCount, and later focus gains see neither 0 nor 2340, so they skip the refresh.
        if (hasFocus && (MainApplication.pendingCount == 0 || MainApplication.pendingCount == Utils.getScreenSize(this).y)) {
            refreshAppState();
        }
        // Forwards every focus change, gained or lost, to the home fragment when it implements the
        // focus interface.
        if (homeFragment instanceof fOnFocusListenable) {
            homeFragment.onFocusChanged(hasFocus);
        }
    }

    /**
     * Set by the first fix with error code 0; afterwards the listener ignores every callback.
     */
    private boolean locationReady=false;
    LocationPresenter locationPresenter;
    /**
     * Below API 23, or when coarse location is already granted, location starts immediately;
     * otherwise only the permission is requested with code 10001 and location is not started here.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10001);
            } else {
                locationRequested = true;
                locationPresenter.startLocation();
            }
        } else {
            locationRequested = true;
            locationPresenter.startLocation();
        }
    }

    /**
     * Becomes true only when requestLocationPermission actually called startLocation.
     */
    private boolean locationRequested = false;

    /**
     * The listener is attached before requestLocationPermission can start location, so the first
     * fix cannot arrive without a listener.
     */
    private void initLocation() {
        locationPresenter = new LocationPresenter(this, false);
        locationPresenter.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                try {
                    // Null locations and non-zero error codes are skipped without stopping
                    // updates, so location keeps running until a usable fix arrives.
                    if(!locationReady){
                        if(aMapLocation!=null) {
                            if(aMapLocation.getErrorCode()==0) {
                                locationReady = true;
                                amapLocation = aMapLocation;
                                // Subscribers receive event type 352 with the fix; the fix is also
                                // kept in amapLocation and updates are stopped.
                                EventBus.getDefault().post(new EventBusMessage(352, aMapLocation));
                                //stop location
                                locationPresenter.stopLocation();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //request location permission
        requestLocationPermission();
    }

    //refresh app state
    private void refreshAppState() {
        // The three MainApplication statics receive the status-bar height, the visible display
        // height and the navigation-bar height; pendingCount is the one onWindowFocusChanged
        // tests.
        MainApplication.retryCount = Utils.getStatusBarHeight(this);
        MainApplication.pendingCount = Utils.getVisibleDisplayHeight(this);
        MainApplication.errorCount = Utils.getNavigationBarHeight(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent != null) {
                // Maps the schema tag to an event this activity also handles: 21 to 327 (user
                // tab), 23 to 279 (dynamics page or tab index 2), 7 to 351 (tab index 1), 27 to
                // 340 (tab index 3). A missing extra reads as 0 and, like any other value, posts
                // nothing.
                int type = intent.getIntExtra("schema_data_tag", 0);
                if (type == 21) {
                    EventBus.getDefault().post(new EventBusMessage(327));
                } else if (type == 23) {
                    EventBus.getDefault().post(new EventBusMessage(279));
                } else if (type == 7) {
                    EventBus.getDefault().post(new EventBusMessage(351));
                } else if (type == 27) {
                    EventBus.getDefault().post(new EventBusMessage(340));
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // UdpSocketClient.instance is a static shared object; removing this observer stops it
            // notifying a destroyed activity.
            if (UdpSocketClient.instance != null) {
                UdpSocketClient.instance.deleteObserver(this);
            }
            if (chatServiceIntent != null) {
                stopService(chatServiceIntent);
            }
            // After unbind the bound view fields are null, so nothing below may touch them.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);


            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so none of these
            // tasks applies its result to the torn-down activity.
            if (checkVersionTask != null) {
                checkVersionTask.cancel(true);
                checkVersionTask=null;
            }

            if (postDownTask != null) {
                postDownTask.cancel(true);
                postDownTask=null;
            }

            if (loginedTask != null) {
                loginedTask.cancel(true);
                loginedTask=null;
            }

            if (listUserAddressTask != null) {
                listUserAddressTask.cancel(true);
                listUserAddressTask=null;
            }

            if (chatServiceTask != null) {
                chatServiceTask.cancel(true);
                chatServiceTask=null;
            }

            // Releases the bell player created in playTimeBell; the field is nulled so
            // startBellPlayback's guard sees it gone.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer=null;
            }

            if (getClickByIdTask != null) {
                getClickByIdTask.cancel(true);
                getClickByIdTask=null;
            }

            if (giftListTask != null) {
                giftListTask.cancel(true);
                giftListTask=null;
            }

            if (switchSetTask != null) {
                switchSetTask.cancel(true);
                switchSetTask=null;
            }

            if (meritOwnerTask != null) {
                meritOwnerTask.cancel(true);
                meritOwnerTask=null;
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * init some data
     */
    private void initPresenters() {
        // Starts everything except the fragments. The login check comes first because its task
        // later posts events and uploads the enter log; each AsyncTask gets its own cached thread
        // pool, so these requests run concurrently rather than queued on AsyncTask's serial
        // executor.
        try {
            animationManage = new AnimationManage();
            checkLoginState();
            //注册观察者对象
            startUdpService();
            startChatService();
            playTimeBell();
            // Task references are kept only so onDestroy can cancel them.
            switchSetTask=new GetUserSwitchSetV2().executeOnExecutor(Executors.newCachedThreadPool());
            checkVersionTask = new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
            //get gift list
            giftListTask=new GetGiftList().executeOnExecutor(Executors.newCachedThreadPool());
            meritOwnerTask=new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());


            chatMessageDao = new ChatMessageDao(this);
            downStatus = PreferencesUtils.getAppUtil(this, "Down");
            // The device post runs only while the preference is empty; postDown.onPostExecute
            // writes "IsPosted", so later launches skip it.
            if ("".equals(downStatus)) {
                postDownTask = new postDown().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }

            startBackgroundTasks();


            foTangCustomPresenter = new FoTangCustomPresenter(this, this);
            buddhaOperatePresenter = new BuddhaOperatePresenter(this, this);

            // Writing mBottomText5 here relies on ButterKnife.bind having run in onCreate.
            if (UserInfo.isLogin()) {
                mBottomText5.setText(getString(R.string.my));
            } else {
                mBottomText5.setText(getString(R.string.no_login_tip));
            }
            lightRewardPresenter = new LightRewardPresenter(this, this);
            MusicAppraise.getInstance().init(this);
            //system switch set
            systemSwitchSetPresenter = new SystemSwitchSetPresenter(this, this);
            // Its result comes back through onSwitchSetResult, which also re-evaluates the daily
            // reward banner.
            systemSwitchSetPresenter.refresh();
            //activities
            homeActivitiesPresenter = new HomeActivitiesPresenter(this, this);
            // The banner result arrives in showBanners or showBannerFailure, both of which lead to
            // the festival reminder.
            homeActivitiesPresenter.loadBanners(2);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    //play bell

    private void playTimeBell() {
        // Plays at most two sounds by local time in GMT+08, only while the "bell_drum" preference,
        // default true, is on.
        try {
            SimpleDateFormat sdfHour = new SimpleDateFormat("HH", Locale.CHINA);
            SimpleDateFormat sdfMinute = new SimpleDateFormat("mm", Locale.CHINA);
            // Both formatters are pinned to GMT+08, so the windows follow that zone rather than
            // the device's.
            sdfHour.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            sdfMinute.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date date = new Date();
            String hour = sdfHour.format(date);
            String minute = sdfMinute.format(date);
            // Minutes since midnight. Example: 06:30 gives 60*6+30 = 390, inside 300..420, so the
            // first sound plays; 18:00 gives 1080, inside 1021..1140, so the second plays; 12:00
            // gives 720 and plays nothing. 05:00 and 07:00 are included in the first window, 17:00
            // is excluded from the second and 19:00 included.
            int time = 60 * Integer.parseInt(hour) + Integer.parseInt(minute);

            Boolean bellSwitch = SpUtil.getBoolean(this, "bell_drum", true);
            if (time >= 300 && time <= 420 && bellSwitch) {
                // The player is stored in the field so onDestroy can release it.
                mediaPlayer = MediaPlayer.create(this, R.raw.fotang_zhong);
                mediaPlayer.setLooping(false);
                startBellPlayback();
            }
            if (time > 1020 && time <= 1140 && bellSwitch) {
                mediaPlayer = MediaPlayer.create(this, R.raw.fotang_qing);
                mediaPlayer.setLooping(false);
                startBellPlayback();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Null-guarded start of whichever bell playTimeBell created; exceptions go to ExCatch.
     */
    private void startBellPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 展示Banner
     */
    private void showBannerDialog(final StudyBannerBean r) {
        // Shows the first eligible banner as a dialog. Closing it dismisses and then shows the
        // festival reminder, so the reminder follows the banner; tapping the image opens the
        // banner's target through SchemaUtil, reports the click in the background and dismisses.
        // studyBannerDao must already exist, which showBanners ensures before calling.
        try {
            //弹窗
            gcDialog = new GCDialog(this)
                    .loadLayout(R.layout.dialog_main_activity)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.main_close_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The festival reminder is chained here so that both dialogs are not
                            // on screen at once.
                            gcDialog.dismiss();
                            showFestivalRemind();
                        }
                    });
            ImageView adIv = (ImageView) gcDialog.getView(R.id.main_ad_iv);
            //图片加载及交互
            ImageLoadingManage.loadWithDefaultTransform(this, r.getLogoUrl(), adIv, new GlideRoundTransform(this, 12));
            adIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The banner's fields are passed unchanged to SchemaUtil, which decides
                        // the destination and whether login is required.
                        SchemaUtil.openSchemaWithBannerExtra(MainActivity.this,
                                r.getIsMustLogin(), r.getTypeId(), r.getToUrl(),
                                r.getShareUrl(), r.getTitle(),
                                r.getContents(), r.getToId(),
                                r.getToModel(), true);
                        //点击注册
                        getClickByIdTask=new GetClickById().executeOnExecutor(Executors.newCachedThreadPool(), r.getId());
                        gcDialog.dismiss();
                        if (studyBannerDao == null) {
                            studyBannerDao = new StudyBannerDao(MainActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The banner is saved right after showing, so on later launches showBanners finds its
            // id and goes straight to the festival reminder.
            gcDialog.show();

            //保存到数据库
            studyBannerDao.save(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 佛教节日提醒
     */
    final void showFestivalRemind() {
        // Shows a festival dialog at most once a day while "BuddhaFestivalRemind" is on. It looks
        // up today's and tomorrow's festival text and keeps each only if it contains an entry of
        // R.array.calendar_festival.
        try {
            if (SpUtil.getBoolean(this, "BuddhaFestivalRemind", true)) {
                // The stored time is written only when a dialog was actually shown, so a day with
                // no matching festival leaves it unchanged and the check runs again on the next
                // call.
                if (!DateUtil.isToday(SpUtil.getLong(this, "calendar_remind_time", 1513740608))) {//每日一次
                    String toDayFestival = DateUtils.getFestival(this, DateUtil.getToday());
                    // Tomorrow is now plus 86,400,000 ms, formatted with DateUtil.dateFormat for
                    // the lookup.
                    long tomorrow = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
                    String tomorrowFestival = DateUtils.getFestival(this, DateUtil.formatMillis(tomorrow, DateUtil.dateFormat));
                    // Matching is by substring, so festival text naming several days qualifies if
                    // any listed entry appears in it.
                    String[] festival = getResources().getStringArray(R.array.calendar_festival);
                    boolean isToday = false;
                    boolean isTomorrow = false;
                    if (!TextUtils.isEmpty(toDayFestival)) {
                        for (int i = 0; i < festival.length; i++) {
                            if (toDayFestival.contains(festival[i])) {
                                isToday = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(tomorrowFestival)) {
                        for (int i = 0; i < festival.length; i++) {
                            if (tomorrowFestival.contains(festival[i])) {
                                isTomorrow = true;
                            }
                        }
                    }
                    String content = "";
                    if (isToday) {
                        content += getString(R.string.today_festival) + "  " + toDayFestival + "\n\n";
                    }
                    if (isTomorrow) {
                        content += getString(R.string.tomorrow_festival) + "  " + tomorrowFestival;
                    }
                    // Example: only today matches, so content is the today label, two spaces, the
                    // festival text and two newlines; with neither matching, content stays empty
                    // and nothing is shown or stored.
                    if (!TextUtils.isEmpty(content)) {
                        new DialogManger().showTipDialog(this, getString(R.string.festival_remind), content);
                        SpUtil.putLong(this, "calendar_remind_time", System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Start background tasks
     */
    private void startBackgroundTasks() {
        // The request runs on its own thread and its result is ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Http.httpUrlConnection("http://m.app.example/aboutus.html", "", true);
            }
        }).start();


        // Posting through a bound view runs the face table load on the main thread after the
        // current start-up work finishes.
        mBottomText1.post(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstance().load(MainActivity.this);
            }
        });
    }

    /**
     * Init the fragments
     *
     * @param savedInstanceState Bundle
     */
    private void initFragments(Bundle savedInstanceState) {
        // The third tab is hidden by default; each variant that uses it makes it visible again.
        mBottomLayout3.setVisibility(View.GONE);
        // Restored path: the fragment manager has already re-added the fragments under tags
        // mFragment1 to mFragment5, so they are looked up by tag rather than recreated, and labels
        // and icons are set again because the views are new. Each cast assumes the same variant
        // created that class for that tag.
        if (savedInstanceState != null) {
            homeFragment =
                    (HomeFragment) getSupportFragmentManager().findFragmentByTag("mFragment1");
            tabFragment3 = (PracticeNewFragment) getSupportFragmentManager()
                    .findFragmentByTag("mFragment3");
            tabFragment5 = (UserCenterNewFragment) getSupportFragmentManager()
                    .findFragmentByTag("mFragment5");
            // This untyped lookup covers variants whose branch below does not look up slot four.
            tabFragment4 = getSupportFragmentManager().findFragmentByTag("mFragment4");
            if (PackageJudgeUtil.isCenterVersion(this)) {
                tabFragment2 =
                        (SeeAndHearFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.news));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_news);
                tabFragment4 = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isStudyVersion(this)) {
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 =
                        (StudyFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.study_buddha));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_study);
                tabFragment4 =
                        (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isTempleVersion(this)) {
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 =
                        (TempleFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.temple));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
            } else if (PackageJudgeUtil.isPracticeVersion(this)) {
                tabFragment2 =
                        (StudyFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.study_buddha));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_study);
                tabFragment3 =
                        (PracticeNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                mBottomText3.setText(getString(R.string.practice_title));
                mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
                tabFragment4 =
                        (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_temple);
            } else if (PackageJudgeUtil.isTempleDynamicVersion(this)) {
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 =
                        (TempleFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.temple));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                tabFragment4 =
                        (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isTraditionalVersion(this)) {
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 =
                        (TempleFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.temple));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                tabFragment4 =
                        (NewsHomeFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                mBottomText4.setText(getString(R.string.news));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isDynamicVersion(this)) {
                tabFragment2 =
                        (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.dynamics_push_title));
                mBottomImage2.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isChatVersion(this)) {
                tabFragment2 =
                        (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                mBottomText2.setText(getString(R.string.dynamics_push_title));
                mBottomImage2.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            }
            // A restored activity always returns to the home tab.
            showTabFragment(0);
            setTabSelected(0);
            // The themed icons are applied after the variant icons so that, inside the theme
            // window, they take precedence.
            if (PackageJudgeUtil.isTempleDynamicVersion(this)
                    || PackageJudgeUtil.isStudyVersion(this)
                    || PackageJudgeUtil.isTempleVersion(this)) {
                applyThemeImages();
            }
        } else {
            // Defaults for slots one, three, four and five; the variant branches below replace
            // slots two and four. The first matching check wins, so the order of checks decides
            // which variant applies.
            homeFragment = new HomeFragment();
            tabFragment3 = new PracticeNewFragment();
            tabFragment4 = new ChatNewFragment();
            tabFragment5 = new UserCenterNewFragment();
            // Center variant: slot two is the see-and-hear fragment labelled as news, slot four
            // the dynamics fragment.
            if (PackageJudgeUtil.isCenterVersion(this)) {
                mBottomLayout3.setVisibility(View.GONE);
                tabFragment2 = new SeeAndHearFragment();
                mBottomText2.setText(getString(R.string.news));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_news);
                tabFragment4 = new DynamicFragment();
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isStudyVersion(this)) {
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 = new StudyFragment();
                mBottomText2.setText(getString(R.string.study_buddha));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                tabFragment4 = new DynamicFragment();
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isTempleVersion(this)) {
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 = new TempleFragment();
                mBottomText2.setText(getString(R.string.temple));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                tabFragment4 = new DynamicFragment();
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isPracticeVersion(this)) {
                tabFragment2 = new StudyFragment();
                mBottomText2.setText(getString(R.string.study_buddha));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment4 = new DynamicFragment();
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isDynamicVersion(this)) {
                tabFragment4 = new ChatNewFragment();
                tabFragment2 = new DynamicFragment();
                mBottomText2.setText(getString(R.string.dynamics_push_title));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isChatVersion(this)) {
                tabFragment4 = new ChatNewFragment();
                tabFragment2 = new DynamicFragment();
                mBottomText2.setText(getString(R.string.dynamics_push_title));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isTempleDynamicVersion(this)) {
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 = new TempleFragment();
                mBottomText2.setText(getString(R.string.temple));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                tabFragment4 = new DynamicFragment();
                mBottomText4.setText(getString(R.string.dynamics_push_title));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            } else if (PackageJudgeUtil.isTraditionalVersion(this)
                    || PackageJudgeUtil.isSeaVersion(this)) {
                // Traditional and sea packages share the temple and news fragments and also
                // replace the home, practice and user icons with the sea set.
                mBottomLayout3.setVisibility(View.VISIBLE);
                tabFragment2 = new TempleFragment();
                mBottomText2.setText(getString(R.string.temple));
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple_sea);
                tabFragment4 = new NewsHomeFragment();
                mBottomText4.setText(getString(R.string.news));
                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_dynamic_sea);

                mBottomImage1.setImageResource(R.drawable.bottom_image_selector_home_sea);
                mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice_sea);
                mBottomImage5.setImageResource(R.drawable.bottom_image_selector_me_sea);
            } else if (PackageJudgeUtil.isDynamicVersion(this)
                    || PackageJudgeUtil.isChatVersion(this)) {
                tabFragment2 = new DynamicFragment();
                mBottomText2.setText(getString(R.string.dynamics_push_title));
                mBottomImage2.setImageResource(
                        R.drawable.bottom_image_selector_dynamic);
            }
            if(PackageJudgeUtil.isTempleDynamicVersion(this)){
            }else if(PackageJudgeUtil.isChatVersion(this)){
            }
            // A fragment is added only when its tag is absent, so no second copy joins the frame
            // under the same tag.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if(getSupportFragmentManager().findFragmentByTag("mFragment1") == null){
                ft.add(R.id.main_framelayout, homeFragment, "mFragment1");
            }
            if(getSupportFragmentManager().findFragmentByTag("mFragment2") == null){
                ft.add(R.id.main_framelayout, tabFragment2, "mFragment2");
            }
            if(getSupportFragmentManager().findFragmentByTag("mFragment3") == null){
                ft.add(R.id.main_framelayout, tabFragment3, "mFragment3");
            }
            if(getSupportFragmentManager().findFragmentByTag("mFragment4") == null){
                ft.add(R.id.main_framelayout, tabFragment4, "mFragment4");
            }
            if(getSupportFragmentManager().findFragmentByTag("mFragment5") == null){
                ft.add(R.id.main_framelayout, tabFragment5, "mFragment5");
            }
            if (PackageJudgeUtil.isTempleDynamicVersion(this)
                    || PackageJudgeUtil.isStudyVersion(this)
                    || PackageJudgeUtil.isTempleVersion(this)) {
                applyThemeImages();
            }
            // All five fragments live in the frame at once; only home is shown, and tab switches
            // later just hide and show them.
            ft.hide(tabFragment2).hide(tabFragment3).hide(tabFragment4).hide(tabFragment5).show(homeFragment).addToBackStack(null).commit();


            // setTabSelected needs animationManage, which initPresenters created earlier in
            // onCreate.
            setTabSelected(0);
        }
    }

    private void applyThemeImages() {
        // Only between two fixed epoch-millisecond instants, swaps all five tab icons and the tab
        // text colours to themed selectors; outside that window it changes nothing.
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > 1609862400000L && currentTimeMillis < 1614355200000L) {
                mBottomImage1.setImageResource(R.drawable.bottom_image_selector_home_theme);
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_dynamic_theme);
                mBottomImage3.setImageResource(R.drawable.bottom_image_selector_chat_theme);
                mBottomImage4.setImageResource(R.drawable.bottom_image_selector_me_theme);
                mBottomImage5.setImageResource(R.drawable.bottom_image_selector_center_press_theme);
                //应用于TextView
                ColorStateList colors = getResources().getColorStateList(R.color.bottom_text_selector_theme);
                mBottomText1.setTextColor(colors);
                mBottomText2.setTextColor(colors);
                mBottomText3.setTextColor(colors);
                mBottomText4.setTextColor(colors);
                mBottomText5.setTextColor(colors);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Change fragments
     *
     * @param index int
     */
    private void showTabFragment(int index) {
        // Index mapping: 0 home, 1 slot two, 2 slot four, 3 slot three, 4 slot five. Example: the
        // fourth tab button calls index 2 and shows tabFragment4. Each case hides the other four
        // so exactly one fragment is visible.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                ft.hide(tabFragment2).hide(tabFragment3).hide(tabFragment4).hide(tabFragment5).show(homeFragment);
                break;
            case 1:
                ft.hide(homeFragment).hide(tabFragment3).hide(tabFragment4).hide(tabFragment5).show(tabFragment2);
                break;
            case 2:
                ft.hide(homeFragment).hide(tabFragment2).hide(tabFragment3).hide(tabFragment5).show(tabFragment4);
                break;
            case 3:
                ft.hide(homeFragment).hide(tabFragment2).hide(tabFragment4).hide(tabFragment5).show(tabFragment3);
                break;
            case 4:
                ft.hide(homeFragment).hide(tabFragment2).hide(tabFragment3).hide(tabFragment4).show(tabFragment5);
                break;
            // Any other index commits an empty transaction that is still added to the back stack.
            default:
                break;
        }
        ft.addToBackStack(null).commit();
    }

    public void showHomeOrUserTab(int index) {
        // Public variant limited to the home (0) and user (4) fragments; it changes only the
        // fragments, not which tab button is selected.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                ft.hide(tabFragment2).hide(tabFragment3).hide(tabFragment4).hide(tabFragment5).show(homeFragment);
                break;

            case 4:
                ft.hide(homeFragment).hide(tabFragment2).hide(tabFragment3).hide(tabFragment4).show(tabFragment5);
                break;
            default:
                break;
        }
        ft.addToBackStack(null).commit();
    }

    @OnClick({R.id.bottom_layout1, R.id.bottom_layout2, R.id.bottom_layout3, R.id.bottom_layout4, R.id.bottom_layout5, R.id.home_everyday_get_tv, R.id.home_everyday_delete_iv})
    public void onClick(View view) {
        // Each tab branch first checks isSelected, so tapping the current tab neither switches nor
        // posts its event again.
        switch (view.getId()) {
            case R.id.bottom_layout1:
                if (!mBottomLayout1.isSelected()) {
                    showTabFragment(0);
                    setTabSelected(0);
                }
                break;
            case R.id.bottom_layout2:
                if (!mBottomLayout2.isSelected()) {
                    showTabFragment(1);
                    setTabSelected(1);
                    // Selecting the second tab posts event 92 and the third posts 81, so those
                    // fragments can react to becoming visible.
                    EventBus.getDefault().post(new EventBusMessage(92));
                }
                break;
            case R.id.bottom_layout3:
                if (!mBottomLayout3.isSelected()) {
                    showTabFragment(3);
                    setTabSelected(3);
                    EventBus.getDefault().post(new EventBusMessage(81));
                }
                break;
            case R.id.bottom_layout4:
                if (!mBottomLayout4.isSelected()) {
                    showTabFragment(2);
                    setTabSelected(2);
                }
                break;
            case R.id.bottom_layout5:
                if (!mBottomLayout5.isSelected()) {
                    showTabFragment(4);
                    setTabSelected(4);
                    if (UserInfo.isLogin()) {
                        mBottomText5.setText(getString(R.string.my));
                    } else {
                        mBottomText5.setText(getString(R.string.no_login_tip));
                    }
                }
                break;
            case R.id.home_everyday_get_tv:
                // A logged-out user is sent to login and the reward banner stays visible.
                if (!UserInfo.isLogin()) {
                    //请先登录
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    //保存数据
                    mEverydayLayout.setVisibility(View.GONE);
                    // Records when the banner was dismissed; showLightReward compares it with
                    // today and updateEverydayReward with the current time.
                    SpUtil.putLong(this, "reward_everyday_close_time", System.currentTimeMillis());
                    startActivity(new Intent(this, LightMyRecordActivity.class));
                }
                break;
            case R.id.home_everyday_delete_iv:
                mEverydayLayout.setVisibility(View.GONE);
                SpUtil.putLong(this, "reward_everyday_close_time", System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    /**
     * Change the currently selected tab
     *
     * @param position int
     */
    private void setTabSelected(int position) {
        // All five buttons are cleared first so exactly one ends up selected; an unknown position
        // leaves none selected.
        mBottomLayout1.setSelected(false);
        mBottomLayout2.setSelected(false);
        mBottomLayout4.setSelected(false);
        mBottomLayout5.setSelected(false);
        mBottomLayout3.setSelected(false);
        // Uses the same index mapping as showTabFragment, with 2 for the fourth button and 3 for
        // the third; the chosen icon gets a pulse animation.
        switch (position) {
            case 0:
                mBottomLayout1.setSelected(true);
                animateViews(mBottomImage1);
                break;
            case 1:
                mBottomLayout2.setSelected(true);
                animateViews(mBottomImage2);
                break;
            case 2:
                mBottomLayout4.setSelected(true);
                animateViews(mBottomImage4);
                break;
            case 3:
                mBottomLayout3.setSelected(true);
                animateViews(mBottomImage3);
                break;
            case 4:
                mBottomLayout5.setSelected(true);
                animateViews(mBottomImage5);
                break;
            default:
                break;
        }
    }

    /**
     * @param views View
     */
    private void animateViews(View... views) {
        // animationManage is created in initPresenters, which onCreate runs before any tab is
        // selected.
        animationManage.pulse(views);
    }


    //设置app语言的方法
    private void setLanguage() {
        // Reads "switch_language": the value "system" keeps the device default locale, any other
        // value is used as the country of a Chinese locale. Example: "TW" yields Locale("zh",
        // "TW").
        try {
            String language = "";
            // The traditional variant defaults to the country code of Locale.TRADITIONAL_CHINESE
            // instead of "system".
            if(PackageJudgeUtil.isTraditionalVersion(this)){
                Locale local=getResources().getConfiguration().locale;
                language = SpUtil.getString(this,
                        "switch_language", Locale.TRADITIONAL_CHINESE.getCountry());
            }else{
                language = SpUtil.getString(this,
                        "switch_language", "system");
            }

            Utils.setLocale(this,
                    language.equals("system") ? Locale.getDefault() : new Locale("zh", language));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void checkLoginState() {
        // A stored session means a prior login: it is copied to MainApplication.sessionId and
        // verified in the background by Logined.
        String session = PreferencesUtils.getSession(this);
        if (!"".equals(session)) {
            MainApplication.sessionId = session;
            loginedTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool(), "");
        } else {
            // Without a session the enter log is uploaded at once; with one, Logined uploads it
            // after the check, so each call uploads it once either way.
            uploadUserEnterLog();
            resetLoginState();
        }
    }

    private void resetLoginState() {
    }

    @Override
    public void showLightReward(List<DtoLightWelfare> r, boolean canUse) {
        // Presenter callback for the daily light reward; mEverydayLayout is null after unbind, so
        // that case is skipped.
        try {
            if (mEverydayLayout != null) {
                if (canUse) {
                    // Visible only when the reward can be used and it was not dismissed today.
                    if (!DateUtil.isToday(SpUtil.getLong(this, "reward_everyday_close_time", 1513740608))) {//每日一次
                        mEverydayLayout.setVisibility(View.VISIBLE);
                    } else {
                        mEverydayLayout.setVisibility(View.GONE);
                    }
                } else {
                    mEverydayLayout.setVisibility(View.GONE);
                }
                // Only the first reward's three URLs are saved to preferences; the whole list goes
                // out as event 241.
                if (r != null && r.size() > 0) {
                    SpUtil.putString(this, "light_reward_get", r.get(0).getLighGetRewardUrl());
                    SpUtil.putString(this, "light_home", r.get(0).getLightIndexUrl());
                    SpUtil.putString(this, "light_user_home", r.get(0).getLighUserCenterUrl());
                    EventBus.getDefault().post(new EventBusMessage(241, r));
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Refresh the number of unread message
     */
    private void refreshUnreadBadges() {
        // Skipped entirely for the center variant; for a logged-in user the count is read per user
        // code from chatMessageDao.
        if (!PackageJudgeUtil.isCenterVersion(this)) {
            LogUtil.getInstance().logDebug(TAG, "setUnReadMessage: " + UserInfo.isLogin());
            if (UserInfo.isLogin()) {
                long mUnReadMsgNum = 0L;
                mUnReadMsgNum = chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode());
                LogUtil.getInstance().logDebug(TAG, "setUnReadMessage: " + mUnReadMsgNum);
                // With a non-zero count the fifth badge's text becomes the count and its
                // visibility is set to GONE; a zero count or a logged-out user hides all four
                // badges.
                if (mUnReadMsgNum != 0L) {
                    mBottomTipView5.setText("" + mUnReadMsgNum);
                    mBottomTipView5.setVisibility(View.GONE);
                } else {
                    mBottomTipView5.setVisibility(View.GONE);
                    mBottomTipView4.setVisibility(View.GONE);
                    mBottomTipView3.setVisibility(View.GONE);
                    mBottomTipView2.setVisibility(View.GONE);
                }
            } else {
                mBottomTipView5.setVisibility(View.GONE);
                mBottomTipView4.setVisibility(View.GONE);
                mBottomTipView3.setVisibility(View.GONE);
                mBottomTipView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Check the latest version of the app
     */
    class CheckVersion extends AsyncTask<String, Integer, Integer> {
        /**
         * Created in onPreExecute on the main thread and used from doInBackground; a failed
         * creation leaves it null, and the resulting exception makes doInBackground return 0.
         */
        private AutoUpdate autoUpdate;

        @Override
        protected Integer doInBackground(String... params) {
            Integer result;
            try {
                result = autoUpdate.checkVersion();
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
                // Result 1 offers the update dialog if "update_dialog" allows it; any other
                // positive value starts a forced download after 1000 ms with a progress dialog; 0
                // or below does nothing.
                if (result > 0) {
                    if (result == 1) {
                        //如果开启了版本提示弹窗，则启动弹窗
                        if (SpUtil.getBoolean(MainActivity.this,
                                "update_dialog", true)) {

                            UpdateDialog updateDialog = new UpdateDialog();
                            updateDialog.showDialog(MainActivity.this,
                                    "" + AutoUpdate.serverVersionName,
                                    "" + AutoUpdate.updateContent);
                        }
                    } else {
                        // The delayed download builds a new AutoUpdate instead of reusing the
                        // task's instance.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AutoUpdate au = new AutoUpdate(MainActivity.this);
                                try {
                                    au.startDownload("https://media2.app.example/Media/apk/fy_fl.apk");
                                    au.showProgressDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                autoUpdate = new AutoUpdate(MainActivity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Login status of background thread
     */
    private class Logined extends AsyncTask<String, String, Integer> {
        /**
         * Confirms the stored session with the server on a background thread and returns 10001 for
         * success and 0 otherwise.
         */
        @Override
        protected Integer doInBackground(String... params) {
            int result;
            try {
                AppCall r = User.Logined();
                // Success requires a non-null reply with an empty Error string.
                if (r != null && "".equals(r.Error)) {
                    LogUtil.getInstance().logDebug(TAG, "Logined: " + r);
                    //登录成功
                    String json = new Gson().toJson(r.Result);
                    // Round-tripping Result through Gson converts the generic result into a
                    // UserInfo, which replaces MainApplication.userInfo.
                    MainApplication.userInfo = new Gson().fromJson(json, UserInfo.class);
                    // The address list is fetched only after a successful check.
                    listUserAddressTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
                    result = 10001;
                } else {
                    result = 0;
                }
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
                // On success, events 27, 74 and 80 tell subscribers the user is logged in; this
                // activity handles 80 itself.
                if (10001 == result) {
                    EventBus.getDefault().post(new EventBusMessage(27));
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(80));
                    refreshUnreadBadges();
                } else {
                    resetLoginState();
                }
                // Runs on both outcomes so the enter log is sent once per login check.
                uploadUserEnterLog();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Start the UDP service
     */
    private void startUdpService() {
        // Puts the shared client instance in place and registers this activity as its observer;
        // update then refreshes the badges and onDestroy removes the observer.
        try {
            UdpSocketClient.instance = UdpSocketClient.getInstance(this);
            udpHeartBeat = UdpHeartBeat.getInstance(this);
            //给UDPSocketClient对象添加观察者
            UdpSocketClient.instance.addObserver(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Load the chat service and start the chat http service
     */
    private void startChatService() {
        // The chat-service config is fetched on AsyncTask's thread pool while ChatHttpService
        // starts; the intent is kept so onDestroy can stop the service.
        try {
            chatServiceTask = new GetChatService().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            chatServiceIntent = new Intent(this, ChatHttpService.class);
            String packageName = getPackageName();
            chatServiceIntent.setPackage(packageName);
            startService(chatServiceIntent);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 收发消息后台线程
     */
    private class GetChatService extends AsyncTask<Void, Void, List<ChatMessageBean>> {
        /**
         * Always returns null; its work is the fetch and the preference writes.
         */
        @Override
        protected List<ChatMessageBean> doInBackground(Void... params) {
            try {
                // A sign saved by an earlier run is copied into MainApplication.cacheKey before
                // the request is made.
                String str = SpUtil.getString(MainActivity.this, "GetChatService");
                if (!TextUtils.isEmpty(str)) {
                    MainApplication.cacheKey = str;
                }
                AppCall r = britenex.buddha.appCenter.System.getChatService();
                if (r != null && "".equals(r.Error) && r.Result != null) {
                    String json = new Gson().toJson(r.Result);
                    ChatService pojo = new Gson().fromJson(json, ChatService.class);
                    SpUtil.saveChatService(MainActivity.this, pojo);
                    // The config and the reply's sign are stored only for a reply with an empty
                    // Error and non-null Result.
                    SpUtil.putString(MainActivity.this, "GetChatService", r.ResponseSign);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        /**
         * Reads the stored service back from preferences and ignores the value returned.
         */
        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                SpUtil.getChatService(MainActivity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Posts the device id and version once
     */
    private class postDown extends AsyncTask<String, String, String> {
        /**
         * Sends the Android ID, version name and app type once per install, as gated by the "Down"
         * preference in initPresenters.
         */
        String androidId = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                androidId = Settings.Secure.getString(
                        MainActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                String versionName = Utils.getVersionName(MainActivity.this);
                // A non-null reply returns "10001"; a null reply or an exception returns an empty
                // string.
                if (User.postDown(androidId, versionName + "", Config.appType + "") != null) {
                    return "10001";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The flag is written whatever doInBackground returned, so a failed post is not
                // retried on later launches.
                PreferencesUtils.setAppUtil(MainActivity.this, "Down", "IsPosted");
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Receive the intents
     *
     * @param resultCode int
     * @param data       Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 33 switches to tab index 2, the fourth button and slot four.
        if (resultCode == 33) {
            showTabFragment(2);
            setTabSelected(2);
        }
        // Every result is also forwarded to the share SDK so its login and share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receive the EventBus
     *
     * @param r EventBusMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage r) {
        // Events 83 and 80 are checked independently; the remaining types form one else-if chain,
        // so a message matches at most one of them.
        try {
            if (83 == r.getType()) {
                //Refresh the number of unread message
                refreshUnreadBadges();
            }

            // Event 80 follows a login state change: it reinitialises MusicAppraise and updates
            // the fifth tab label.
            if (80 == r.getType()) {
                MusicAppraise.getInstance().init(this);
                //login status
                if (UserInfo.isLogin()) {
                    mBottomText5.setText(getString(R.string.my));
                    // The stored push device token is bound to the user only once, tracked by
                    // "sp_bind_user_umeng_device_token".
                    String deviceToken = SpUtil.getString(this, "sp_umeng_device_token", "");
                    if (!TextUtils.isEmpty(deviceToken)
                            && !SpUtil.getBoolean(this, "sp_bind_user_umeng_device_token", false)) {
                        MainApplication.instance.updateDeviceToken(deviceToken, "login");
                    }
                    // Reloads the user's buddha list; the result arrives in showBuddhasWithTitle.
                    buddhaOperatePresenter.loadBuddhas();
                    // the chanting counter's receiver, once per signed-in start (it keeps codeBytes)
                    if (codeBytes == null) {
                        registerBluetoothReceiver();
                    }
                    //update everyday reward
                    updateEverydayReward();
                } else {
                    mBottomText5.setText(getString(R.string.no_login_tip));
                    //logout
                    BuddhaCustomDao buddhaCustomDao = new BuddhaCustomDao(this);
                    // On logout every locally stored custom buddha entry is deleted.
                    buddhaCustomDao.deleteAll();
                }
            }

            // The center, study, temple and practice variants open the dynamics page as its own
            // activity; other variants switch to tab index 2.
            if (279 == r.getType()) {
                if (PackageJudgeUtil.isCenterVersion(this)
                        || PackageJudgeUtil.isStudyVersion(this)
                        || PackageJudgeUtil.isTempleVersion(this)
                        || PackageJudgeUtil.isPracticeVersion(this)) {
                    startActivity(new Intent(this, DynamicHomeActivity.class));
                } else {
                    setTabSelected(2);
                    showTabFragment(2);
                }
            } else if (327 == r.getType()) {
                setTabSelected(4);
                showTabFragment(4);
            } else if (334 == r.getType()) {
                //切换语言
                if ((Locale) r.getContent() != null) {
                    // A Locale payload is applied before recreating; with none, the activity is
                    // still recreated.
                    Locale locale = (Locale) r.getContent();
                    Utils.setLocale(this, locale);
                }
                recreate();//重启
            } else if (340 == r.getType()) {
                setTabSelected(3);
                showTabFragment(3);
            } else if (346 == r.getType()) {
                // Event 346 recreates the activity without changing the locale.
                recreate();//重启
            } else if (351 == r.getType()) {
                setTabSelected(1);
                showTabFragment(1);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void updateEverydayReward() {
        //update everyday reward
        try {
            // Does nothing until the switch settings have loaded, or after unbind when
            // mBottomText1 is null.
            if (systemSwitchSetPresenter != null
                    && systemSwitchSetPresenter.getSwitchSet() != null) {
                if (mBottomText1 != null) {
                    if (UserInfo.isLogin()
                            && systemSwitchSetPresenter.getSwitchSet().getIsOpenRenew() == 1) {
                        //reward value
                        int rewardSize = MainApplication.userInfo.getOfferLightStatus();
                        // Falls back to a fixed default when no dismiss time has been saved.
                        long closeTime = SpUtil.getLong(this,
                                "reward_everyday_close_time",
                                1513740608);
                        long currentTime = System.currentTimeMillis();
                        // "isNotSameDay" only checks that now is later than the saved dismiss
                        // time.
                        boolean isNotSameDay = currentTime > closeTime;
                        // DateUtil.isOverInterval receives 24*7 = 168 and 2 along with the two
                        // times.
                        boolean isNotSameWeek = DateUtil.isOverInterval(closeTime, currentTime,
                                24 * 7, 2);
                        // Example: offer status 3 with both time checks true shows the banner; a
                        // status of 0 or 8 hides it whatever the times.
                        if (rewardSize > 0
                                && rewardSize <= 7
                                && isNotSameDay
                                && isNotSameWeek) {
                            mEverydayLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEverydayLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mEverydayLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Refresh the unread badges when the UDP client notifies
     *
     * @param observable Observable
     * @param data       Object
     */
    @Override
    public void update(Observable observable, Object data) {
        // Called by UdpSocketClient; observable and data are not used.
        refreshUnreadBadges();
    }

	/**
	 * Last good fix from initLocation's listener.
	 */
	private AMapLocation amapLocation;

    @Override
    public void showBuddhasWithTitle(List<BuddhaItemBean> buddhaList, String title) {
        // Syncs local buddha selection with the server list: each stored buddha whose id appears
        // in the list is marked selected at position 0, every other one is deselected at position
        // -1, and all are flagged as synced.
        try {
            GDBuddhaDao buddhaDao = new GDBuddhaDao(this);
            List<GDBuddhaBean> allBuddhas = buddhaDao.queryAll();
            // A null or empty server list leaves the local rows untouched.
            if (buddhaList != null && buddhaList.size() > 0) {

                // Example: local ids 1, 2, 3 and server ids [2] select buddha 2 at position 0 and
                // set 1 and 3 to position -1.
                for (int j = 0; j < allBuddhas.size(); j++) {
                    boolean found = false;
                    for (int i = 0; i < buddhaList.size(); i++) {
                        // A duplicate id in the server list updates the same row again with the
                        // same values.
                        if (buddhaList.get(i).getBuddhaId() == allBuddhas.get(j).getBuddhaId()) {
                            allBuddhas.get(j).setSelected(true);
                            allBuddhas.get(j).setPosition(0);
                            allBuddhas.get(j).setBuddhaCustomType(0);
                            allBuddhas.get(j).setBuddhaCustomId(0);
                            allBuddhas.get(j).setCustom(false);
                            allBuddhas.get(j).setSuccessUpdateToServer(true);
                            buddhaDao.update(allBuddhas.get(j));
                            found = true;
                        }
                    }
                    if (!found) {
                        allBuddhas.get(j).setSelected(false);
                        allBuddhas.get(j).setPosition(-1);
                        allBuddhas.get(j).setBuddhaCustomType(0);
                        allBuddhas.get(j).setBuddhaCustomId(0);
                        allBuddhas.get(j).setCustom(false);
                        allBuddhas.get(j).setSuccessUpdateToServer(true);
                        buddhaDao.update(allBuddhas.get(j));
                    }
                }
            }

            // Custom entries are reloaded whatever the outcome; results come back through the
            // custom callbacks.
            foTangCustomPresenter.loadCustom();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showBuddhas(List<BuddhaItemBean> buddhaList) {
    }

    @Override
    public void onCustomResult(boolean success, int customId, String errorInfo) {

    }

    @Override
    public void onCustomSaved(boolean success, BuddhaCustomBean result, String errorInfo) {
        try {
            // Event 310 is posted whether or not the save succeeded.
            EventBus.getDefault().post(new EventBusMessage(310));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onCustomDeleted(boolean success, int customId, String errorInfo) {

    }

    @Override
    public void showResult(boolean success, String errorInfo) {

    }

    @Override
    public void showDeleteResult(boolean success, String errorInfo) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress2() {

    }

    @Override
    public void onSwitchSetResult(boolean success, SystemSwitchSetBean result, String errorInfo) {
        // Failed results are ignored and leave the banner and drag view as they are.
        if (success) {
            try {
                updateEverydayReward();
                // The drag view is hidden when doll info is missing or its show flag is not 1, or
                // when views are unbound; nothing happens while sonnyJackDragView is null.
                if ((!success || result == null
                        || result.getDollInfo() == null
                        || result.getDollInfo().getIsShow() != 1
                        || mBottomText1 == null) && sonnyJackDragView != null) {
                    sonnyJackDragView.getDragView().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void showLittleSay(final SystemLittleBean bean) {
        // "little_say_type" -1 turns the bubble off and 1 limits it to once a day; any other value
        // shows it on every call.
        try {
            int sayType = SpUtil.getInt(this, "little_say_type", 0);
            if (sayType != -1) {
                boolean isControlledOnce = sayType == 1
                        && DateUtil.isToday(SpUtil.getLong(this, "little_say_time", 1513740608));
                if (!isControlledOnce) {
                    // The bubble view is inflated and filled but starts INVISIBLE.
                    View view = View.inflate(this, R.layout.view_little_view, null);
                    final ImageView monkIv = (ImageView) view.findViewById(R.id.btn_monk);
                    TextView contentTv = (TextView) view.findViewById(R.id.say_content);

                    view.setVisibility(View.INVISIBLE);
                    ImageLoadingManage.loadWithDefault(this, bean.getPicUrl(), monkIv);
                    contentTv.setText(TextUtils.isEmpty(bean.getBlessContents())
                            ? "" : bean.getBlessContents());

                    // The delay is the bean's duration in seconds times 1000. Example: 5 gives
                    // 5000 ms.
                    mBottomText1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean isUploadVo = PackageJudgeUtil.isTempleDynamicVersion(MainActivity.this)
                                        || PackageJudgeUtil.isCenterVersion(MainActivity.this)
                                        || PackageJudgeUtil.isPracticeVersion(MainActivity.this)
                                        || PackageJudgeUtil.isStudyVersion(MainActivity.this)
                                        || PackageJudgeUtil.isTempleVersion(MainActivity.this)
                                        || !PackageJudgeUtil.isChatVersion(MainActivity.this);
                                if (isUploadVo) {
                                } else {
                                }
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        }
                    }, bean.getDuration() * 1000);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLittleSayLink(bean);
                        }
                    });

                    mBottomText2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 100);

                    // The show time is written on every display, so type 1 sees today's date on
                    // the next call.
                    SpUtil.putLong(this, "little_say_time", System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void openLittleSayLink(SystemLittleBean bean) {
        // The same toUrl is passed for both URL arguments and the bless text as the title.
        try {
            SchemaUtil.openSchemaPage(MainActivity.this,
                    bean.getIsMustLogin(), bean.getTurnTypeId(), bean.getToUrl(),
                    bean.getToUrl(), bean.getBlessContents(), true);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showBanners(List<StudyBannerBean> r, int type) {
        // Only the first banner counts: it is shown when its applyVersion is empty or equals this
        // app's version name and its id is not yet saved; every other outcome goes straight to the
        // festival reminder.
        try {
            // The DAO is created before any branch because showBannerDialog saves into it.
            studyBannerDao = new StudyBannerDao(this);
            if (r != null) {
                if (r.size() > 0) {
                    //根据Banner设置的版本来展示相应的Banner
                    StudyBannerBean rsl = r.get(0);
                    String applyVersion = rsl.getApplyVersion();
                    boolean isShowFesival = false;
                    if (TextUtils.isEmpty(applyVersion)) {
                        isShowFesival = true;
                    } else {
                        if (!TextUtils.isEmpty(applyVersion)
                                && Utils.getVersionName(this).equals(applyVersion)) {
                            isShowFesival = true;
                        }
                    }
                    if (isShowFesival) {
                        //判断当前id是否存在于数据库中
                        int rslId = rsl.getId();
                        // A null result is treated like an empty one, so the banner is shown.
                        List<StudyBannerBean> beans = studyBannerDao.queryById(rslId);
                        if (beans != null) {
                            if (beans.size() > 0) {
                                showFestivalRemind();
                            } else {
                                showBannerDialog(rsl);
                            }
                        } else {
                            showBannerDialog(rsl);
                        }
                    } else {
                        showFestivalRemind();
                    }
                } else {
                    showFestivalRemind();
                }
            } else {
                showFestivalRemind();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showBannerFailure(boolean showMask) {
        // A failed banner load still gives the festival reminder its chance.
        showFestivalRemind();
    }

    private void uploadUserEnterLog() {
        // Created on first use, since this can run from checkLoginState or from
        // Logined.onPostExecute.
        if (userEnterPresenter == null) {
            userEnterPresenter = new UserEnterPresenter(this);
        }
        try {
            UserEnterLogBean bean = new UserEnterLogBean();
            bean.setDeviceSerialNo("");
            String imei = "";
            // The device serial falls back to an empty string when no device id is available.
            if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
                imei = Utils.getDeviceId2();
            }
            try {
                // Mobile comes from the logged-in user when present, otherwise from the response
                // sign stored for LoginActivity, and "" if either lookup throws.
                if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getMobile())) {
                    bean.setMobile(MainApplication.userInfo.getMobile());
                } else {
                    bean.setMobile(PreferencesUtils.getResponseSign(this, "LoginActivity"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                bean.setMobile("");
            }
            try {
                if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getName())) {
                    bean.setUserName(MainApplication.userInfo.getName());
                } else {
                    bean.setUserName("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                bean.setUserName("");
            }
            bean.setAppVersion(Utils.getVersionName(this));
            bean.setDeviceSerialNo(imei);
            // The bean is sent as a JSON string through the presenter.
            userEnterPresenter.enter(new Gson().toJson(bean));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 0 makes the first back press always show the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses within 2000 ms exit the process. Example: a press at t=0 shows the toast
        // and stores 0; one at t=1500 ms exits; one at t=2500 ms shows the toast again and
        // restarts the window.
        final long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((currentTime - lastBackPressTime) < 2 * 1000) {
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            // Returning true consumes the back key, so it is not passed to the default handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reports a banner click by id; the server's reply is ignored.
     */
    class GetClickById extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            // Expects exactly one id; an empty call would throw before the try block.
            int id = params[0];
            String result;
            try {
                result = new DataHandle<>(new String())
                        .appCallPost(AppCallPost.GetBannerClickById(id),
                                new TypeToken<String>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String r) {
            super.onPostExecute(r);
        }
    }

    /**
     * Fetches the prize gift list and appends it to MainApplication.prizeGifts.
     */
    class GetGiftList extends AsyncTask<Void, Void, List<PrizeGiftBean>> {

        @Override
        protected List<PrizeGiftBean> doInBackground(Void... params) {
            List<PrizeGiftBean> result;
            try {
                result = (List<PrizeGiftBean>) new DataHandle<>(new ArrayList<PrizeGiftBean>())
                        .appCallPost(AppCallPost.GetGiftList(), new TypeToken<List<PrizeGiftBean>>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<PrizeGiftBean> r) {
            super.onPostExecute(r);
            if (r != null) {
                LogUtil.getInstance().logError(TAG, "" + r.size());
                // addAll appends, so running the task twice in one process leaves duplicates in
                // the shared list.
                MainApplication.prizeGifts.addAll(r);
            }
        }
    }

    /**
     * Fetches switch settings for the install channel, falling back to a fixed channel value; the
     * result is discarded in onPostExecute.
     */
    class GetUserSwitchSetV2 extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {
            SystemSwitchSetBean r;
            try {
                String channel = ChannelUtil.getChannel(MainActivity.this, "fy100000");
                r = new DataHandle<>(new SystemSwitchSetBean())
                        .appCallPost(AppCallPost.getUserSwitchSetV2(channel),
                                new TypeToken<SystemSwitchSetBean>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                r = null;
            }
            return r;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean r) {
            super.onPostExecute(r);
        }
    }

    /**
     * Fetches the user's addresses after a successful login check.
     */
    class ListUserAddress extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {

        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... params) {
            List<DtoUserAddressApiBean> r;
            try {
                r = (List<DtoUserAddressApiBean>) new DataHandle<>(new ArrayList<DtoUserAddressApiBean>())
                        .appCallPost(AppCallPost.ListUserAddress(),
                                new TypeToken<List<DtoUserAddressApiBean>>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                r = null;
            }
            return r;
        }

        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> r) {
            super.onPostExecute(r);
            //Address
            if (r != null && r.size() > 0) {
                // Appends to the shared list; an empty or failed reply leaves it unchanged.
                MainApplication.userAddresses.addAll(r);
            }
        }
    }

    /**
     * Fetches merit-owner info and stores it in MainApplication.meritOwner.
     */
    class GetMeritOwnerRequest extends AsyncTask<Void, Void, MeritOwnerBean> {
        private String errorToast = "";
        @Override
        protected MeritOwnerBean doInBackground(Void... voids) {
            MeritOwnerBean result;
            try {
                DataHandle dh = new DataHandle<>(new MeritOwnerBean())
                        .appCallPost(AppCallPost.getUserMeritOwnerInfo(),
                                new TypeToken<MeritOwnerBean>() {
                                }.getType());
                result = (MeritOwnerBean) dh.getResult();
                // The error toast text is kept alongside the result.
                errorToast = dh.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(MeritOwnerBean result) {
            super.onPostExecute(result);
            // A null result keeps any earlier MainApplication.meritOwner value.
            if(result!=null) {
                try {
                    MainApplication.meritOwner = result;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

}
