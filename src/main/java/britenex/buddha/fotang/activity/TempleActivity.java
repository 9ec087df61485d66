/*
 * Shows the user's chosen Buddha images as swipeable pages, layered with offering, washing,
 * kneeling, wish, card and music controls, and can export the screen as wallpaper, an album image
 * or a share. Startup binds views, registers for EventBus messages, builds DAOs and presenters and
 * starts GetDateFromDb. That task reads the selected entries, inserts the custom hall entry and a
 * trailing placeholder, loads the tribute lists, then builds the pager on the UI thread.
 * buddhaList, normalBuddhaCount, pagerCache and currentPosition are shared by the adapter, event
 * handler and result/removal paths, and each change to buddhaList is followed by clearing
 * pagerCache and notifying the adapter. Server calls run in AsyncTasks; onDestroy cancels the
 * stored task handles, releases players and animations and deletes the exported image.
 */
package britenex.buddha.fotang.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.MeritValueDao;
import britenex.buddha.db.ModifyBuddhaOrderDao;
import britenex.buddha.db.SongDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.fragment.TemplePager;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.BuddhaOperatePresenter;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.ThreadUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the switch-set, Buddha-operation and custom-hall view interfaces, so the presenters
 * created in initDaosAndPresenters and reloadData report results by calling the methods near the
 * end of this class.
 */
public class TempleActivity extends BaseActivity implements ISystemSwitchSetV, IBuddhaOperateV, IFotangCustomV {


    /**
     * Tribute lists for types 4, 1 and 3, replaced as a whole by loadTributeLists on each database
     * load and on message 342; they are public static so other classes can read them without a
     * reference to this activity.
     */
    public static List<TributeBean> tributeListType4;
    public static List<TributeBean> tributeListType1;
    public static List<TributeBean> tributeListType3;

    private static final String TAG = "TempleActiveActivity";
    private static final int TRIBUTE_TYPE_COUNT = 4;

    AnimationDrawable huiXiangAnimation;

    @Bind(R.id.fl_bg)
    FrameLayout flBg;
    @Bind(R.id.recycler_view)
    public RefreshRecyclerView recyclerView;
    PopupWindow moreMenuPopup;
    @Bind(R.id.temple_viewPager)
    ViewPager Temple_viewpager;
    /**
     * Entries in page order. GetDateFromDb assigns a new list on a worker thread, so the adapter
     * built afterwards in setupViewPager is the one that holds the current list; later edits
     * mutate that same list in place.
     */
    public List<GDBuddhaBean> buddhaList;
    /**
     * Background hall track created from temple_music_gb; toggleMusic stops it and replaces it
     * with a new instance, and onBackPressed, onKeyDown and onDestroy release it and set it to
     * null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Second player, assigned through setAuxMediaPlayer; it is paused during calls, stopped when
     * music is switched off and released on exit, but it is never resumed here.
     */
    MediaPlayer auxMediaPlayer;
    AnimationDrawable chanHuiAnimation;

    /**
     * Single timer handed to every TemplePager created in instantiateItem and cancelled in
     * onDestroy.
     */
    Timer autoPlayTimer = new Timer();
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.submit_wish)
    TextView submitWish;
    @Bind(R.id.image_clear)
    ImageView imageClear;
    /**
     * True at construction and set again by showOperationPanel; other classes read it through
     * isOperationVisible.
     */
    private boolean operationVisible = true;
    private AsyncTaskManage asyncTaskManage;
    AsyncTask<String, String, String> wishContentTask;
    private AsyncTask getDateFromDbTask;
    AsyncTask sendWishTask;
    private AsyncTask commitCardTask;
    private AsyncTask synchronousMeritTask;
    private AsyncTask tributePostTask;
    AsyncTask setWallPaperTask;
    private String wallpaperPath;
    private Bitmap wallpaperBitmap;
    private BuddhaOperatePresenter buddhaOperatePresenter;
    private SystemSwitchSetPresenter systemSwitchSetPresenter;
    /**
     * Number of non-custom entries in buddhaList. GetDateFromDb recounts it, handleBuddhaResult
     * adds one for a new non-custom entry and removeBuddhaAt subtracts one; addCustomBuddha uses
     * it as the upper bound for the custom entry's index.
     */
    private int normalBuddhaCount;
    private boolean enabledFlag = true;
    /**
     * Counts refreshInitData requests made while the tribute table is empty; loadTributeLists
     * stops asking after three.
     */
    private double meritRetryCount = 0;
    private GDBuddhaDao gdBuddhaDao;
    private CommitTributeBeanDao commitTributeBeanDao;
    private TributeBeanDao tributeBeanDao;
    private ModifyBuddhaOrderDao modifyBuddhaOrderDao;
    private SongDao songDao;
    GuideDialog guideDialog;

    FoTangTributeAdapter tributeAdapter;
    private LinearLayout moreLayout;
    private LinearLayout backLayout;
    /**
     * Three card drawables kept as an indexable array.
     */
    int[] cardDrawableIds = new int[]{R.drawable.card_1, R.drawable.card_2, R.drawable.card_3};
    /**
     * Id returned by the server for the last successful wish, written by SendWishContent on its
     * worker thread.
     */
    private int wishResultId = 0;
    /**
     * Set to 3 each time toggleMusic turns music back on, and available to the completion listener
     * classes that receive this activity.
     */
    int musicPlayCount = 3;

    /**
     * One listener instance shared by the title, back and more buttons, both slide arrows, the
     * music icon, the wish entry, the guide mask and every item in the more menu.
     */
    View.OnClickListener clickListener = new TempleActivityClickListener(this);

    /**
     * Built pages keyed by their bean, so lookups follow GDBuddhaBean's equals and hashCode. It is
     * cleared on every reload, removal and result so pages are rebuilt from the current list.
     */
    public HashMap<GDBuddhaBean, TemplePager> pagerCache = new HashMap<>();
    /**
     * Set back to false by reloadData, removeBuddhaAt and handleBuddhaResult whenever the pages
     * are rebuilt.
     */
    public boolean reloadFlag = false;

    boolean loadingFlag = false;


    /**
     * Entry and page index of the selected page. currentPosition becomes 0 on message 305 and the
     * previous index after a removal, and instantiateItem fires onPageSelected when it builds the
     * page at this index.
     */
    GDBuddhaBean currentBuddha;
    int currentPosition = 0;

    /**
     * Added to the pager in setupViewPager and also called directly from instantiateItem for the
     * page at currentPosition.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new TempleActivityPageChangeListener(this);

    /**
     * Run on a worker through ThreadUtils in initDaosAndPresenters, next to the GetDateFromDb task
     * started by reloadData(true).
     */
    Runnable dbLoadRunnable = new TempleActivityDbLoadRunnable(this);

    /**
     * Advances one page only while the "gd_fotang_auto_play" preference is true (its default is
     * false), wrapping from the last page to the first. With 5 pages, page 2 moves to 3 and page 4
     * moves to 0. Kneeling, washing, removal and reload post it 4000 ms later.
     */
    Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (SpUtil.getBoolean(TempleActivity.this, "gd_fotang_auto_play", false)) {
                int currentItem = 0;
                if (Temple_viewpager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                    currentItem = Temple_viewpager.getCurrentItem() + 1;
                }
                Temple_viewpager.setCurrentItem(currentItem);
            }
        }
    };

    private FoTangCustomPresenter foTangCustomPresenter;

    /**
     * Created when the activity is constructed, so its callbacks run on the main thread;
     * autoSlideRunnable and the removal runnable are posted here.
     */
    Handler handler = new Handler();
    private MyPagerAdapter pagerAdapter;

    public int getNormalBuddhaCount() {
        return normalBuddhaCount;
    }

    /**
     * Gathers one id for each entry that counts as a placed Buddha, which addPlaceholderBuddha
     * compares with its limit of 19. The placeholder adds nothing because its id is 0. Example:
     * [A(id 5), custom(id 9, path "", customId 12), placeholder(0)] gives [5, 12].
     */
    public ArrayList<Integer> collectBuddhaIds() {
        ArrayList<Integer> buddhaIds = new ArrayList<>();
        for (int i = 0; i < buddhaList.size(); i++) {
            GDBuddhaBean item = buddhaList.get(i);
            // A custom entry counts only when it has an id, no image path of its own and a nonzero
            // custom id, and it contributes that custom id.
            if (item.isCustom() && item.getBuddhaId() != 0 && TextUtils.isEmpty(item.getBuddhaPath()) && item.getBuddhaCustomId() != 0) {
                buddhaIds.add(item.getBuddhaCustomId());
            }

            if (!item.isCustom() && item.getBuddhaId() != 0) {
                buddhaIds.add(item.getBuddhaId());
            }

        }
        return buddhaIds;
    }

    /**
     * Returns null until initDaosAndPresenters has created the presenter; tryShowDonateTip handles
     * the null.
     */
    public SystemSwitchSetBean getSystemSwitchSet() {
        return systemSwitchSetPresenter != null ? systemSwitchSetPresenter.getSwitchSet() : null;
    }

    /**
     * The order matters: ButterKnife.bind must run before initViews reads bound views, and
     * initComponents starts the database load that later calls setupViewPager. The app-wide player
     * is paused here, and its state is remembered so the back paths can resume it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang);
        ButterKnife.bind(this);
        // Registers this object for onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        initComponents();
        initCustomData();
        refreshMusicIcon();
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.start(this, MainApplication.launchCount);
        try {
            // Records whether the app-wide music player was playing on entry; onBackPressed and
            // onKeyDown call play() again only when this is true.
            musicPlaying = MusicPlayerManage.getInstance(this).isPlaying();
            if (musicPlaying) {
                MusicPlayerManage.getInstance(this).pause();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void initCustomData() {
    }

    @Bind(R.id.temple_top_cloud)
    FrameLayout mTopCloudView;
    @Bind(R.id.temple_chanhui_shi)
    ImageView mChanHuiBtn;
    @Bind(R.id.temple_huixiang_shi)
    ImageView mHuiXiangBtn;

    LinearLayout puTuanLayout;
    ImageView washImage;
    ImageView washAnimalImage;
    ImageView washBeginImage;
    ImageView washEndImage;
    ImageView guibaiAnimalImage;

    @Bind(R.id.temple_sack_animation)
    ImageView mTempleSackAnimation;
    @Bind(R.id.temple_operation_layout)
    LinearLayout mTempleOperationLayout;
    @Bind(R.id.temple_start_btn)
    TextView mTempleStartBtn;

    @Bind(R.id.fl_temple_tribute)
    FrameLayout mTempleTributeLayout;
    /**
     * 引导图显示时的全屏遮罩
     */
    @Bind(R.id.temple_secreen_layout)
    FrameLayout mSecreenLayout;

    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;

    @Bind(R.id.wish)
    LinearLayout wish;
    @Bind(R.id.wish_et)
    EditText wishEt;
    @Bind(R.id.wish_dialog)
    FrameLayout wishDialog;
    String titleText;
    TextView titleTextView;
    @Bind(R.id.temple_music)
    ImageView mTempleMusic;
    private String meritValueText;
    @Bind(R.id.right_slide)
    ImageView rightSlide;
    @Bind(R.id.left_slide_img)
    ImageView leftSlideImg;

    public boolean isOperationVisible() {
        return operationVisible;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public MediaPlayer getAuxMediaPlayer() {
        return auxMediaPlayer;
    }

    public void setAuxMediaPlayer(MediaPlayer auxMediaPlayer) {
        this.auxMediaPlayer = auxMediaPlayer;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        Utils.getScreenSize(this);
        puTuanLayout = (LinearLayout) findViewById(R.id.pu_tuan);
        washImage = (ImageView) findViewById(R.id.wash);
        washAnimalImage = (ImageView) findViewById(R.id.wash_animal);
        washBeginImage = (ImageView) findViewById(R.id.wash_begin);
        washEndImage = (ImageView) findViewById(R.id.wash_end);
        guibaiAnimalImage = (ImageView) findViewById(R.id.guibai_animal);

        // Starting layout: the operation panel and start button are hidden, while both card
        // buttons and the tribute area are shown. showOperationPanel reverses the first part.
        mTempleOperationLayout.setVisibility(View.GONE);
        mTempleStartBtn.setVisibility(View.GONE);
        mHuiXiangBtn.setVisibility(View.VISIBLE);
        mChanHuiBtn.setVisibility(View.VISIBLE);
        mTempleTributeLayout.setVisibility(View.VISIBLE);
        mTempleTributeLayout.bringToFront();
        moreLayout = (LinearLayout) findViewById(R.id.ll_fotang_more);
        moreLayout.setOnClickListener(clickListener);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        titleTextView.setOnClickListener(clickListener);
        rightSlide.setOnClickListener(clickListener);
        leftSlideImg.setOnClickListener(clickListener);
        // The title is replaced only when titleText has content; updateHallTitle sets it later
        // from the custom hall.
        if (!TextUtils.isEmpty(titleText)) {
            titleTextView.setText(titleText);
        }
        backLayout = (LinearLayout) findViewById(R.id.ll_fotang_back);
        backLayout.setOnClickListener(clickListener);
        wish.setOnClickListener(clickListener);
        imageClear.bringToFront();
        // Attaches the kneel and wash handlers and starts both card buttons' frame animations.
        startBackgroundAnimations();
        // The guide is shown 100 ms after posting while the preference is true (its default);
        // showing it sets the preference to false.
        if (SpUtil.getBoolean(TempleActivity.this, "prompt_buddha_tribute_dialog_new", true)) {
            flBg.postDelayed(new TempleActivityWashGuideRunnable(TempleActivity.this), 100);
        }
    }

    /**
     * Wires the two hall gestures: tapping the cushion plays the kneel animations and tapping the
     * basin plays the washing sequence. Each gesture reschedules the auto-slide and posts a
     * tribute when logged in. It also starts the two button frame animations that onDestroy stops.
     */
    public void startBackgroundAnimations() {
        puTuanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Animation anim2 = AnimationUtils.loadAnimation(TempleActivity.this, R.anim.scale_anim);
                final Animation anim1 = AnimationUtils.loadAnimation(TempleActivity.this, R.anim.scale_anim2);
                puTuanLayout.startAnimation(anim2);
                guibaiAnimalImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) guibaiAnimalImage.getBackground()).start();
                // The second scale animation begins 1800 ms after startAnimation, after the
                // cushion's own scale has started.
                anim1.setStartOffset(1800);
                guibaiAnimalImage.setVisibility(View.GONE);
                guibaiAnimalImage.startAnimation(anim1);
                // Any pending slide is removed before the new one is posted, so repeated taps
                // leave a single slide 4 s after the last tap.
                handler.removeCallbacks(autoSlideRunnable);
                handler.postDelayed(autoSlideRunnable, 4000);
                // Kneeling counts as tribute 39 when logged in.
                if (UserInfo.isLogin()) {
                    setWallPaperTask = new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), 39);
                }
                // The tribute list is hidden 1400 ms after the tap, once the kneel animation is
                // under way.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setVisibility(View.GONE);
                    }
                }, 1400);
            }
        });
        // Washing timeline: at 0 ms the basin moves and the animal frame animation starts; at 1200
        // ms the begin image shows, plays shale_wash_animal and hides when it ends; 150 ms later
        // the end image does the same.
        washImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final Animation washAni = AnimationUtils.loadAnimation(TempleActivity.this, R.anim.translate_wash);
                washImage.startAnimation(washAni);
                washAnimalImage.setVisibility(View.GONE);
                handler.removeCallbacks(autoSlideRunnable);
                handler.postDelayed(autoSlideRunnable, 4000);
                // Washing counts as tribute 38 when logged in.
                if (UserInfo.isLogin()) {
                    setWallPaperTask = new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), 38);
                }

                ((AnimationDrawable) washAnimalImage.getBackground()).start();
                washBeginImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        washBeginImage.setVisibility(View.VISIBLE);
                        final Animation washBeginAni = AnimationUtils.loadAnimation(TempleActivity.this, R.anim.shale_wash_animal);
                        washBeginImage.startAnimation(washBeginAni);
                        washBeginAni.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                washBeginImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        // Posted from inside the 1200 ms runnable, so the end image starts about
                        // 1350 ms after the tap.
                        washEndImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                washEndImage.setVisibility(View.VISIBLE);
                                final Animation washEndAni = AnimationUtils.loadAnimation(TempleActivity.this, R.anim.shale_wash_animal);
                                washEndImage.startAnimation(washEndAni);
                                washEndAni.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        washEndImage.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });


                            }
                        }, 150);


                    }
                }, 1200);


            }
        });


        // Both button backgrounds must be AnimationDrawables or these casts throw; the references
        // are kept so onDestroy can stop them.
        chanHuiAnimation = (AnimationDrawable) mChanHuiBtn.getBackground();
        chanHuiAnimation.start();

        huiXiangAnimation = (AnimationDrawable) mHuiXiangBtn.getBackground();
        huiXiangAnimation.start();
    }

    /**
     * Called from the start button; shows the operation panel and hides the two card buttons and
     * the start button, keeping the tribute area visible.
     */
    private void showOperationPanel() {
        operationVisible = true;
        mTempleOperationLayout.setVisibility(View.VISIBLE);
        mHuiXiangBtn.setVisibility(View.GONE);
        mChanHuiBtn.setVisibility(View.GONE);
        mTempleStartBtn.setVisibility(View.GONE);
        mTempleTributeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending slides are removed first so none runs against a torn-down screen.
        handler.removeCallbacks(autoSlideRunnable);
        if (telephonyUtils != null) {
            telephonyUtils.release();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (auxMediaPlayer != null) {
            auxMediaPlayer.release();
        }
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
        }
        if (asyncTaskManage != null) {
            asyncTaskManage.cancel();
            asyncTaskManage = null;
        }
        if (getDateFromDbTask != null) {
            getDateFromDbTask.cancel(true);
            getDateFromDbTask = null;
        }
        if (sendWishTask != null) {
            sendWishTask.cancel(true);
            sendWishTask = null;
        }
        if (commitCardTask != null) {
            commitCardTask.cancel(true);
            commitCardTask = null;
        }
        if (synchronousMeritTask != null) {
            synchronousMeritTask.cancel(true);
            synchronousMeritTask = null;
        }
        if (tributePostTask != null) {
            tributePostTask.cancel(true);
            tributePostTask = null;
        }
        if (setWallPaperTask != null) {
            setWallPaperTask.cancel(true);
            setWallPaperTask = null;
        }
        if (chanHuiAnimation != null) {
            chanHuiAnimation.stop();
        }
        if (huiXiangAnimation != null) {
            huiXiangAnimation.stop();
        }
        // The captured screen bitmap is recycled and the exported fotang.jpg is deleted;
        // onActivityResult does the same after a share returns.
        try {
            if (wallpaperBitmap != null) {
                wallpaperBitmap.recycle();
                wallpaperBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(wallpaperPath) && new File(wallpaperPath).exists()) {
                new File(wallpaperPath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on message type. 183 applies a result Intent, 305 reloads from the first page,
     * 308 removes the entry at the given index, 310 reloads, 315 and 316 show and hide the guide
     * mask, 342 reloads tribute lists and 347 jumps to a page after one second. A content of the
     * wrong type throws a cast error, which goes to ExCatch.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            if (183 == eventBusMessage.getType()) {
                handleBuddhaResult((Intent) eventBusMessage.getContent());
            } else if (305 == eventBusMessage.getType()) {
                currentPosition = 0;
                reloadData(false);
            } else if (308 == eventBusMessage.getType()) {
                // The removal is posted rather than run inline, so it runs on the main thread
                // after the current dispatch finishes.
                handler.post(new TempleActivityRemoveBuddhaRunnable(this, (Integer) eventBusMessage.getContent()));
            } else if (310 == eventBusMessage.getType()) {
                reloadData(false);
            } else if (315 == eventBusMessage.getType()) {
                // The mask's selected state doubles as the flag that makes onBackPressed and
                // onKeyDown ignore back while the guide is shown.
                mSecreenLayout.setVisibility(View.VISIBLE);
                mSecreenLayout.setOnClickListener(clickListener);
                mSecreenLayout.setSelected(true);
            } else if (316 == eventBusMessage.getType()) {
                mSecreenLayout.setSelected(false);
                mSecreenLayout.setClickable(false);
                mSecreenLayout.setVisibility(View.GONE);
                mSecreenLayout.setOnClickListener(null);
            } else if (342 == eventBusMessage.getType()) {
                loadTributeLists();
            } else if (347 == eventBusMessage.getType()) {
                // Content must be an Integer page index; the jump waits 1000 ms before setting the
                // page.
                final int pos = (Integer) eventBusMessage.getContent();
                if (Temple_viewpager != null) {
                    Temple_viewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Temple_viewpager.setCurrentItem(pos);
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Removes one entry and rebuilds every page. A custom entry clears the presenter's custom
     * Buddha and is inserted again by addCustomBuddha. A normal entry has its row reset to
     * unselected defaults, is deleted on the server, lowers normalBuddhaCount and may bring back
     * the placeholder. The previous page is then selected: removing index 2 selects 1, and
     * removing index 0 selects 0.
     */
    void removeBuddhaAt(int removePosition) {
        try {
            if (buddhaList != null && buddhaList.size() >= removePosition) {
                if (gdBuddhaDao == null) {
                    gdBuddhaDao = new GDBuddhaDao(this);
                }
                GDBuddhaBean buddhaItem = buddhaList.get(removePosition);
                buddhaList.remove(removePosition);

                // 排在被删项之后的自定义佛像前移一位
                for (int i = 0; i < buddhaList.size(); i++) {
                    // For each custom entry moved forward, the presenter's stored order also drops
                    // by one, so addCustomBuddha later inserts it at the new index.
                    if (buddhaList.get(i).isCustom() && buddhaList.get(i).getPosition() > removePosition && buddhaList.get(i).getPosition() >= 1) {
                        foTangCustomPresenter.setOrders(foTangCustomPresenter.getCustomBean().getOrders() - 1);
                        buddhaList.get(i).setPosition(buddhaList.get(i).getPosition() - 1);
                    }
                }
                if (buddhaItem.isCustom()) {
                    foTangCustomPresenter.updateCustomBuddha(0, 0);
                    // addCustomBuddha inserts a fresh entry only when the presenter's custom bean
                    // still has status 1.
                    addCustomBuddha();
                } else {
                    // 将数据重置成默认的
                    buddhaItem.setPosition(-1);
                    buddhaItem.setSelected(false);
                    buddhaItem.setBuddhaType(0);
                    buddhaItem.setCreateTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    buddhaItem.setCustom(false);
                    buddhaItem.setBuddhaPath("");
                    buddhaItem.setBuddhaCustomType(0);
                    buddhaItem.setBuddhaCustomId(0);
                    gdBuddhaDao.update(buddhaItem);
                    // 删除在服务器上的数据
                    buddhaOperatePresenter.deleteBuddha(buddhaItem);
                    // Keeps the count equal to the non-custom entries before the placeholder check
                    // runs.
                    normalBuddhaCount--;
                    addPlaceholderBuddha();
                }
                // With the cache cleared and getItemPosition returning POSITION_NONE,
                // notifyDataSetChanged rebuilds every page from buddhaList.
                reloadFlag = false;
                pagerCache.clear();
                pagerAdapter.notifyDataSetChanged();
                int pos = 0;
                if (removePosition - 1 >= 0) {
                    pos = removePosition - 1;
                }
                currentPosition = pos;
                Temple_viewpager.setCurrentItem(pos);
                handler.postDelayed(autoSlideRunnable, 4000);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Scrolls to the next page only when that entry holds a real Buddha (custom, or a nonzero id).
     * Past the last entry, or onto the placeholder, it instead offers the donate tip when payment
     * is not hidden, and falls back to the gong_ping_wan_tip toast. Example: with 3 entries,
     * position 1 checks index 2, while position 2 goes straight to the tip path.
     */
    void goToNextPage(int position) {
        try {
            if( buddhaList!=null&&buddhaList.size() > 0&&buddhaList.size()>position+1) {
                GDBuddhaBean buddhaBean = buddhaList.get(position + 1);
                if (buddhaBean.isCustom() || buddhaBean.getBuddhaId() != 0) {
                    Temple_viewpager.setCurrentItem(position + 1, true);
                } else {
                    if (!PackageJudgeUtil.isPayHidden(TempleActivity.this)) {
                        // When the tip check returns true, no toast is shown; only the shown-today
                        // time has been stored.
                        if (tryShowDonateTip()) {

                        } else {
                            showToast(getString(R.string.gong_ping_wan_tip));

                        }
                    } else {
                        showToast(getString(R.string.gong_ping_wan_tip));
                    }
                }
            }else{

                if (!PackageJudgeUtil.isPayHidden(TempleActivity.this)) {
                    if (tryShowDonateTip()) {

                    } else {
                        showToast(getString(R.string.gong_ping_wan_tip));

                    }
                } else {
                    showToast(getString(R.string.gong_ping_wan_tip));
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * initDaosAndPresenters starts the database load. The background player must exist before
     * playBackgroundMusic starts it, and the call listener is added last.
     */
    private void initComponents() {
        initUserState();
        initDaosAndPresenters();
        initBackgroundMusic();
        initReserved();
        playBackgroundMusic();
        initTelephonyHelper();
    }

    private TelephonyUtils telephonyUtils;

    /**
     * A call pauses both players. When the line goes idle only the background track resumes, and
     * only with music switched on. onDestroy stops following the calls.
     */
    private void initTelephonyHelper() {
        try {
            // 监听电话的接入
            telephonyUtils = new TelephonyUtils(this);
            telephonyUtils.setPhoneStateListener(new TelephonyUtils.PhoneStateListener() {
                @Override
                public void onStateChanged(boolean isPhoneCalling, boolean isPhoneIdle) {
                    try {
                        if (isPhoneCalling) {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            if (auxMediaPlayer != null && auxMediaPlayer.isPlaying()) {
                                auxMediaPlayer.pause();
                            }
                        } else if (isPhoneIdle) {
                            if (mediaPlayer != null && !mediaPlayer.isPlaying() && SpUtil.getBoolean(TempleActivity.this, "gd_fotang_music", true)) {
                                mediaPlayer.start();
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Loads the page list on a worker thread and builds the pager on the UI thread. A null result
     * from an exception leaves the existing pager untouched. buddhaList and normalBuddhaCount are
     * written from the worker, so the UI reads them only after onPostExecute.
     */
    class GetDateFromDb extends AsyncTask<String, String, List<GDBuddhaBean>> {

        @Override
        protected List<GDBuddhaBean> doInBackground(String... params) {
            List<GDBuddhaBean> gdBuddhaBeans = null;
            try {
                normalBuddhaCount = 0;
                buddhaList = gdBuddhaDao.querySelected();

                if (buddhaList != null) {
                    for (int i = 0; i < buddhaList.size(); i++) {
                        if (!buddhaList.get(i).isCustom()) {
                            normalBuddhaCount++;
                        }
                        // Entries from the database are renumbered 0..n-1; the custom entry brings
                        // its own position from the presenter's orders.
                        buddhaList.get(i).setPosition(i);

                    }
                }

                gdBuddhaDao.clearCache();
                if (buddhaList == null) {
                    buddhaList = new ArrayList<>();
                }

                // The custom entry is inserted before the placeholder, so the placeholder ends up
                // last with position equal to the list size at that moment.
                addCustomBuddha();
                addPlaceholderBuddha();
                loadTributeLists();
                gdBuddhaBeans = buddhaList;
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return gdBuddhaBeans;
        }

        @Override
        protected void onPostExecute(List<GDBuddhaBean> result) {
            super.onPostExecute(result);
            // On success it wires the music icon and builds the pager; when logged in it then asks
            // the presenter for the server's Buddha list, which arrives in showBuddhasWithTitle.
            if (result != null) {
                try {
                    setMusicClickListener();
                    setupViewPager();

                    if (buddhaOperatePresenter != null && UserInfo.isLogin()) {
                        buddhaOperatePresenter.getMyBuddhas(true);
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }

    private void setMusicClickListener() {
        if (mTempleMusic != null)
            mTempleMusic.setOnClickListener(clickListener);
    }

    /**
     * Adapter over the list reference given at construction. POSITION_NONE from getItemPosition
     * makes the ViewPager destroy and recreate every page on each notifyDataSetChanged; the work
     * stays cheap because views are reused from pagerCache.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<GDBuddhaBean> mBuddhaItems;

        MyPagerAdapter(List<GDBuddhaBean> buddhaItems) {
            mBuddhaItems = buddhaItems;
        }

        @Override
        public int getCount() {
            return mBuddhaItems == null ? 0 : mBuddhaItems.size();

        }

        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Reuses the cached TemplePager for the bean, or creates, caches and fills one. It
         * detaches the view from any previous parent before adding it, because a view can have
         * only one parent. It returns null when an exception is caught.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            try {
                LogUtil.getInstance().logDebug("instantiateItem开始:", position + "");
                TemplePager pagerHolder = null;
                if (pagerCache.get(mBuddhaItems.get(position)) == null) {
                    pagerHolder = new TemplePager(TempleActivity.this, mBuddhaItems.get(position), autoPlayTimer, tributeAdapter, position, foTangCustomPresenter);
                    pagerCache.put(mBuddhaItems.get(position), pagerHolder);
                    LogUtil.getInstance().logDebug("instantiateItem 中初始化:", mBuddhaItems.get(position).getName());

                    pagerHolder.setDefaultImages();
                    pagerHolder.refreshContainer();
                } else {
                    pagerHolder = pagerCache.get(mBuddhaItems.get(position));
                    pagerHolder.setDefaultImages();
                    LogUtil.getInstance().logDebug("instantiateItem 中缓存:", mBuddhaItems.get(position).getName());
                }
                pagerHolder.updateContainerVisibility(mBuddhaItems.get(position).getName(), 1);
                ViewGroup item = (ViewGroup) pagerHolder.getView().getParent();
                if (item != null) {
                    item.removeView(pagerHolder.getView());
                }


                // Runs the page-selected logic for the page at currentPosition when it is built,
                // so its state is set up without waiting for a swipe.
                if (position == currentPosition) {

                    pageChangeListener.onPageSelected(currentPosition);
                    LogUtil.getInstance().logDebug("instantiateItem 中:", "mOnPageChangeListener");

                }
                LogUtil.getInstance().logDebug("instantiateItem结束:", position + "");
                container.addView(pagerHolder.getView());
                return pagerHolder.getView();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }
    }

    private void afterAdapterSet() {
    }

    private void showManagedDialog() {
        new DialogManage().showTributeDialog(this);
    }

    /**
     * Starts the background track only while the music preference is true (default true) and the
     * player was created.
     */
    private void playBackgroundMusic() {
        if (SpUtil.getBoolean(TempleActivity.this, "gd_fotang_music", true)) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                mTempleMusic.setImageResource(R.drawable.fotang_music_white);
            }
        }
    }

    // 福袋动画：先放大，再缩小并上移
    final void playSackAnimation(int sackIndex) {
        // Timeline: 0–1500 ms grows to 1.7x; from 1600 ms it shrinks to 0.1x while rising for 3000
        // ms, ending near 4600 ms. The animation runs on the card text view, and the sack image is
        // hidden and the start button enabled when it ends.
        mTempleSackAnimation.setVisibility(View.VISIBLE);
        int windowHeight = getWindowManager().getDefaultDisplay().getHeight();

        final AnimationSet sackAnimation = new AnimationSet(true);
        ScaleAnimation sackAnim1 = new ScaleAnimation(
                1.0f, (float) 1.7,
                1.0f, (float) 1.7,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sackAnim1.setDuration(1500);
        sackAnim1.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation sackAnim2 = new ScaleAnimation(
                1.0f, (float) 0.1,
                1.0f, (float) 0.1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sackAnim2.setStartOffset(1600);
        sackAnim2.setDuration(3000);
        sackAnim2.setInterpolator(new AccelerateInterpolator());

        sackAnimation.addAnimation(sackAnim1);
        sackAnimation.addAnimation(sackAnim2);
        int textHeight = Utils.getLimitedTextHeight(mTempleCardnimation, mTempleCardnimation.getText().toString(), Utils.dpToPx(this, 160), 7);

        // The rise distance scales 600 px from a 1330 px-tall reference window, adds 50 dp and
        // subtracts half the text height. Example: a 2660 px window, 50 dp = 150 px and a 200 px
        // text height give 1200 + 150 − 100 = 1250 px.
        int offset = (int) (windowHeight / 1330.0f * 600) + Utils.dpToPx(this, 50) - textHeight / 2;
        TranslateAnimation translateAnim2 = new TranslateAnimation(0, 0, 0, -offset);
        translateAnim2.setStartOffset(1600);
        translateAnim2.setDuration(3000);
        translateAnim2.setInterpolator(new AccelerateInterpolator());
        sackAnimation.addAnimation(translateAnim2);

        mTempleCardnimation.startAnimation(sackAnimation);
        sackAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTempleSackAnimation.setVisibility(View.GONE);
                mTempleStartBtn.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initReserved() {
    }

    /**
     * The resource map is built before any player can look up Buddha music. MediaPlayer.create
     * returns null when it fails, and the resulting exception on setOnCompletionListener goes to
     * ExCatch.
     */
    private void initBackgroundMusic() {
        try {
            initMusicResources();
            mediaPlayer = MediaPlayer.create(this, R.raw.temple_music_gb);
            mediaPlayer.setOnCompletionListener(new TempleActivityInitMusicCompletionListener(this));

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 取当前佛像对应的循环播放的音乐
     *
     * @return 没有对应音乐时为 null
     */
    final MediaPlayer createBuddhaMusicPlayer() {
        MediaPlayer mediaPlayer = null;
        // currentBuddha decides which id is the key: buddhaId for normal entries, buddhaCustomId
        // for custom ones. The id itself is read from buddhaList at currentPosition. The returned
        // player loops, and the caller owns its release.
        if (!currentBuddha.isCustom()) {
            if (buddhaMusicResIds.get(buddhaList.get(currentPosition).getBuddhaId()) != null) {
                mediaPlayer = MediaPlayer.create(this, buddhaMusicResIds.get(buddhaList.get(currentPosition).getBuddhaId()));
                mediaPlayer.setLooping(true);
            }
        } else {
            if (buddhaMusicResIds.get(buddhaList.get(currentPosition).getBuddhaCustomId()) != null) {
                mediaPlayer = MediaPlayer.create(this, buddhaMusicResIds.get(buddhaList.get(currentPosition).getBuddhaCustomId()));
                mediaPlayer.setLooping(true);
            }
        }
        return mediaPlayer;
    }

    /**
     * Maps a Buddha id to its raw music resource, filled by initMusicResources.
     */
    private HashMap<Integer, Integer> buddhaMusicResIds;

    private void initMusicResources() {
        try {
            buddhaMusicResIds = new HashMap<>();
            // Keys run from 1 to length−1 and index 0 is skipped, so the placeholder's id 0 never
            // has music. For an array of length 4, the keys are 1, 2 and 3.
            for (int i = 1; i < FoTangConstants.buddhaMusicIds.length; i++) {
                buddhaMusicResIds.put(i, FoTangConstants.buddhaMusicIds[i]);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses the custom hall image only when the custom bean has status 1 and a non-empty background
     * path that exists on disk. The image is loaded asynchronously with fo_tang_bg2 as the
     * loader's fallback; every other case sets fo_tang_bg2 directly.
     */
    final void applyHallBackground() {
        LogUtil.getInstance().logDebug("setMyParyBackground 中初始化:", "setMyParyBackground");
        if (foTangCustomPresenter != null && foTangCustomPresenter.getCustomBean() != null) {
            if (foTangCustomPresenter.getCustomBean().getStatus() == 1 && !TextUtils.isEmpty(foTangCustomPresenter.getCustomBean().getBgPath())) {
                if (new File(foTangCustomPresenter.getCustomBean().getBgPath()).exists()) {
                    ImageLoadingManage.loadBitmap(TempleActivity.this, foTangCustomPresenter.getCustomBean().getBgPath(), new ImageLoadingManage.BitmapCallback() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            Temple_viewpager.setBackground(new BitmapDrawable(bitmap));
                        }
                    }, R.drawable.fo_tang_bg2);
                } else {
                    Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
                }
            } else {
                Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
            }

        } else {
            Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
        }
    }

    /**
     * Returns true only when the custom hall is active (status 1) and named; otherwise it shows
     * the default gx_qifu title and returns false.
     */
    final boolean updateHallTitle() {
        boolean hasTitle = true;
        if (foTangCustomPresenter != null && foTangCustomPresenter.getCustomBean() != null) {
            if (foTangCustomPresenter.getCustomBean().getStatus() == 1 && !TextUtils.isEmpty(foTangCustomPresenter.getCustomBean().getHallName())) {
                titleTextView.setText(foTangCustomPresenter.getCustomBean().getHallName());
            } else {
                titleTextView.setText(getString(R.string.gx_qifu));
                hasTitle = false;
            }
        } else {
            titleTextView.setText(getString(R.string.gx_qifu));
            hasTitle = false;
        }
        return hasTitle;
    }

    /**
     * True for no current entry, the placeholder (id 0), a custom entry that has its own path or
     * lacks a custom id, or an id at currentPosition with no music resource.
     */
    private boolean isCurrentBuddhaMissing() {
        return currentBuddha == null || currentBuddha.getBuddhaId() == 0 || (currentBuddha.isCustom() && (!TextUtils.isEmpty(currentBuddha.getBuddhaPath()) || currentBuddha.getBuddhaCustomId() == 0)) || !buddhaMusicResIds.containsKey(buddhaList.get(currentPosition).getBuddhaId());
    }

    /**
     * firstLaunch skips the cache clear and the auto-slide post. Every call creates a new custom
     * presenter and starts a new GetDateFromDb, replacing the stored task handle.
     */
    private void reloadData(boolean firstLaunch) {
        if (!firstLaunch) {
            pagerCache.clear();
            reloadFlag = false;
            handler.postDelayed(autoSlideRunnable, 4000);
        }
        foTangCustomPresenter = new FoTangCustomPresenter(this, this);
        getDateFromDbTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * The DAOs must exist before reloadData(true), because GetDateFromDb reads gdBuddhaDao. The
     * switch-set refresh and the server order request follow; their results arrive through
     * onSwitchSetResult and showBuddhas.
     */
    private void initDaosAndPresenters() {
        try {
            gdBuddhaDao = new GDBuddhaDao(this);
            commitTributeBeanDao = new CommitTributeBeanDao(this);
            modifyBuddhaOrderDao = new ModifyBuddhaOrderDao(this);
            songDao = new SongDao(this);
            buddhaOperatePresenter = new BuddhaOperatePresenter(this, this);
            foTangCustomPresenter = new FoTangCustomPresenter(this, this);
            reloadData(true);
            ThreadUtils.execute(dbLoadRunnable);
            if (buddhaList != null && buddhaList.size() != 0) {
                currentBuddha = buddhaList.get(0);
            }
            systemSwitchSetPresenter = new SystemSwitchSetPresenter(this, this);
            systemSwitchSetPresenter.refresh();
            buddhaOperatePresenter.getBuddhaOrders();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }

    private void setupViewPager() {
        try {

            LinearLayoutManager linearLayoutManager = createHorizontalManager();
            // The tribute strip starts with no data, in horizontal single-row layout and
            // RecyclerMode.NONE.
            tributeAdapter = new FoTangTributeAdapter(TempleActivity.this, null);
            RecyclerViewManager.with(tributeAdapter, linearLayoutManager).setMode(RecyclerMode.NONE).into(recyclerView, TempleActivity.this);
            pagerAdapter = new MyPagerAdapter(buddhaList);
            Temple_viewpager.setAdapter(pagerAdapter);
            Temple_viewpager.addOnPageChangeListener(pageChangeListener);
            // On the first page the right arrow is hidden and the left arrow is shown.
            if (Temple_viewpager.getCurrentItem() == 0) {
                rightSlide.setVisibility(View.GONE);
                leftSlideImg.setVisibility(View.VISIBLE);
            }
            // When the first entry is the custom hall and its background file exists,
            // applyHallBackground loads it; otherwise the default hall background is used.
            if (buddhaList.get(0).isCustom() && !TextUtils.isEmpty(foTangCustomPresenter.getCustomBean().getBgPath()) && new File(foTangCustomPresenter.getCustomBean().getBgPath()).exists()) {
                applyHallBackground();
            } else {
                Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
            }
            afterAdapterSet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A missing create time counts as due; otherwise the result comes from DateUtil.isDiffAtLeast
     * between the create time and now.
     */
    private boolean isBuddhaDue(GDBuddhaBean buddha) {
        String time = buddha.getCreateTime();
        if (!TextUtils.isEmpty(time)) {
            return DateUtil.isDiffAtLeast(time, DateUtil.formatNow(DateUtil.dateTimeFormat), 1, DateUtil.dateTimeFormat, 3);
        }
        return true;
    }

    public LinearLayoutManager createHorizontalManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * 每天至多一次，按系统开关记录捐助提示时间
     */
    private boolean tryShowDonateTip() {
        try {
            // Shows at most once per calendar day. The stored time is compared with today, and the
            // default applies when nothing has been stored yet.
            long lastOpenTime = SpUtil.getLong(TempleActivity.this, "notice_donate_time", 1513740608L);
            if (!DateUtil.isToday(lastOpenTime)) {
                SystemSwitchSetBean bean = getSystemSwitchSet();
                if (bean != null && bean.getIsOpenPay() == 1 && bean != null && !TextUtils.isEmpty(bean.getConsumeGuidValue())) {
                    String donateIntro = bean.getConsumeGuidValue();
                    String[] strings = donateIntro.split(";");
                    // The switch value is split on ';' and needs at least two parts with a first
                    // part that is neither empty nor "0". For example, "1;Give" passes, while
                    // "0;Give" and "5" (a single part) fail. Passing stores the current time and
                    // returns true.
                    if (strings != null && strings.length > 1 && !TextUtils.isEmpty(strings[0]) && !strings[0].equals("0")) {
                        donateIntro = getString(R.string.go_to_donate_now);
                        if (!TextUtils.isEmpty(strings[1])) {
                            donateIntro = strings[1];
                        }
                        SpUtil.putLong(TempleActivity.this, "notice_donate_time", System.currentTimeMillis());
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return false;

    }

    /**
     * Opens the share dialog; the chosen channel is handled by TempleActivityShareListener.
     */
    final void showCustomDialog() {
        new DialogManage().showShareDialog(TempleActivity.this, new TempleActivityShareListener(TempleActivity.this), true);
    }

    /**
     * Sends the parameters (channel 0, flag 0, mode). Mode is 0 to set the wallpaper and 1 to save
     * to the album, so setWallpaper(false) ends with the save-to-album toast.
     */
    void setWallpaper(boolean setAsWallpaper) {
        try {
            new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), 0, 0, !setAsWallpaper ? 1 : 0);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }

    /**
     * Parameters are [share channel, share flag, mode]. onPreExecute snapshots the pager on the UI
     * thread. The background step saves and indexes the JPEG and, for mode 0, sets the system
     * wallpaper. onPostExecute toasts, opens the publish screen or shares, depending on mode and
     * channel.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        private boolean wallpaperSuccess = false;
        private int wallpaperMode = 0; // 0 设为壁纸，1 保存相册
        private int shareChannelType = 0; // 小于 0 时发布动态
        private int shareFlag = 2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                Temple_viewpager.setDrawingCacheEnabled(true);
                Temple_viewpager.buildDrawingCache();
                // A copy is taken because disabling the drawing cache on the next line discards
                // the cached bitmap.
                wallpaperBitmap = Bitmap.createBitmap(Temple_viewpager.getDrawingCache());
                Temple_viewpager.setDrawingCacheEnabled(false);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                shareChannelType = params[0];
                shareFlag = params[1];
                wallpaperMode = params[2];
                if (wallpaperBitmap == null) {
                    wallpaperSuccess = false;
                } else {

                    // Writes fotang.jpg at quality 80 into the download folder, inserts it into
                    // MediaStore and broadcasts a media scan. wallpaperPath is kept so onDestroy
                    // and onActivityResult can delete the file.
                    wallpaperPath = BitmapUtil.saveBitmap(wallpaperBitmap, PathUtil.getDownloadImagePath(), "fotang.jpg", 80);
                    if (!TextUtils.isEmpty(wallpaperPath)) {
                        MediaStore.Images.Media.insertImage(getContentResolver(), wallpaperBitmap, wallpaperPath, null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(wallpaperPath));
                        intent.setData(uri);
                        TempleActivity.this.sendBroadcast(intent);
                        wallpaperSuccess = true;
                    }

                    // For mode 0 the wallpaper step decides the result: a failure here turns
                    // success to false even though the file was saved.
                    if (wallpaperMode == 0 && wallpaperBitmap != null) {
                        try {
                            WallpaperManager instance = WallpaperManager.getInstance(TempleActivity.this);
                            int minHeight1 = instance.getDesiredMinimumHeight();
                            int minWidth1 = instance.getDesiredMinimumWidth();
                            instance.suggestDesiredDimensions(wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());

                            instance.setBitmap(wallpaperBitmap);
                            int minHeight = instance.getDesiredMinimumHeight();
                            int minWidth = instance.getDesiredMinimumWidth();


                            wallpaperSuccess = true;

                        } catch (Exception ex) {
                            ExCatch.handle(ex);
                            wallpaperSuccess = false;
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                // On any outer failure the bitmap is recycled and the task reports failure.
                if (wallpaperBitmap != null) {
                    wallpaperBitmap.recycle();
                }
                wallpaperSuccess = false;
            }
            return wallpaperSuccess;
        }

        @Override
        protected void onPostExecute(Boolean refreshSuccess) {
            try {
                dismissLoading();
                // Branches on the field set in the background step, which holds the same value as
                // the argument.
                if (wallpaperSuccess) {

                    if (wallpaperMode == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (wallpaperMode == 1) {
                        showToast(getString(R.string.save_to_alum_success));

                    } else if (shareChannelType < 0) {

                        List<MediasItem> mediaList = new ArrayList<>();
                        MediasItem dynamicItem = new MediasItem();
                        dynamicItem.setItemId("certificate");
                        dynamicItem.setMediaType(1);
                        dynamicItem.setMediaPath(wallpaperPath);
                        dynamicItem.setThumbnailPath(wallpaperPath);
                        dynamicItem.size = String.valueOf(FileUtil.getFileSize(wallpaperPath));
                        mediaList.add(dynamicItem);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("media_result", dynamicItem);
                        bundle.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivity(TempleActivity.this, DynamicPulishActivity.class, bundle);


                    } else {

                        new ShareManage().shareBitmap(TempleActivity.this, shareChannelType, shareFlag, wallpaperBitmap, 17, 0);

                    }
                } else {
                    // Failures give feedback only for mode 0 (a tip dialog) and mode 1 (a toast);
                    // share modes fail silently.
                    if (wallpaperMode == 0) {
                        showWallpaperError();
                    } else if (wallpaperMode == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    private void showWallpaperError() {
        new TipDialog(TempleActivity.this, "", getString(R.string.set_wallpaper_error_tip), getString(R.string.know)).show();
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view with a window
     * token exists.
     */
    private void hideKeyboard() {
        InputMethodManager inputService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputService.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            inputService.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * The icon mirrors the "gd_fotang_music" preference, whose default is true.
     */
    private void refreshMusicIcon() {
        if (SpUtil.getBoolean(TempleActivity.this, "gd_fotang_music", true)) {
            mTempleMusic.setImageResource(R.drawable.fotang_music_white);

        } else {
            mTempleMusic.setImageResource(R.drawable.fotang_music_stop_white);
        }
    }

    /**
     * Flips the music preference. Switching off stores false, stops and drops the background
     * player and stops the auxiliary one. Switching on stores true, creates a fresh player,
     * because a stopped MediaPlayer cannot start again without being prepared, then resets the
     * play count and starts it.
     */
    final void toggleMusic() {
        try {
            if (SpUtil.getBoolean(TempleActivity.this, "gd_fotang_music", true)) {
                SpUtil.putBoolean(TempleActivity.this, "gd_fotang_music", false);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer = null;
                }
                if (auxMediaPlayer != null) {
                    auxMediaPlayer.stop();
                }
                mTempleMusic.setImageResource(R.drawable.fotang_music_stop_white);
            } else {
                SpUtil.putBoolean(TempleActivity.this, "gd_fotang_music", true);
                mTempleMusic.setImageResource(R.drawable.fotang_music_white);
                mediaPlayer = MediaPlayer.create(this, R.raw.temple_music_gb);
                musicPlayCount = 3;
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new TempleActivityToggleMusicCompletionListener(this));
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * cardType is 3 for the chanhui button and 5 for the huixiang button. Confirming posts the
     * chosen tribute id, and the handle is kept in tributePostTask so onDestroy can cancel it.
     */
    private void showTributeDialog(final int cardType) {

        try {
            DialogManger.getInstance().showTributeDialog(this, cardType, new DialogManger.ProtectCallBack() {
                @Override
                public void onConfirm(int tributeId) {
                    // Each confirm starts its task on a new cached thread pool; a later confirm
                    // replaces the stored handle.
                    tributePostTask = new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tributeId);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Each branch that needs an account sends a user who is not logged in to LoginActivity with a
     * no_login toast. Logged-in users get the card screen for the two _shi buttons, or the tribute
     * dialog for chanhui and huixiang.
     */
    @OnClick({R.id.temple_chanhui_shi, R.id.temple_chanhui, R.id.temple_huixiang, R.id.temple_huixiang_shi, R.id.temple_start_btn, R.id.image_clear, R.id.submit_wish})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image_clear:
                wishDialog.setVisibility(View.GONE);
                imageClear.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                break;
            case R.id.submit_wish:
                // Any non-empty text, including spaces only, is accepted; the keyboard is hidden
                // before the shrink animation, which sends the wish when it ends.
                if (!wishEt.getText().toString().equals("")) {
                    hideKeyboard();
                    playWishAnimation();
                } else {
                    Toast.makeText(this, "请输入心愿内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.temple_chanhui_shi:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, CardActivity.class);
                    intent.putExtra("card_title", getString(R.string.chanhui_shi));
                    startActivity(intent);
                }
                break;
            case R.id.temple_chanhui:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    showTributeDialog(3);
                }
                break;
            case R.id.temple_huixiang:

                if (!UserInfo.isLogin()) {

                    startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    Toast.makeText(TempleActivity.this, getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    showTributeDialog(5);
                }

                break;
            case R.id.temple_huixiang_shi:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    Toast.makeText(TempleActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent = new Intent(this, CardActivity.class);
                    intent.putExtra("card_title", getString(R.string.huixiang_shi));
                    startActivity(intent);
                }

                break;
            case R.id.temple_start_btn:
                showOperationPanel();
                break;
            default:
                break;
        }
    }

    /**
     * Posts one tribute by id for a window covering the last ten seconds. Example: at 12:00:10 the
     * window runs from 12:00:00 to 12:00:10. A nonzero merit value in the reply is shown as a
     * toast.
     */
    class TributePost extends AsyncTask<Integer, Void, AppCall> {


        @Override
        protected AppCall doInBackground(Integer... params) {
            AppCall call = null;
            try {
                String startTime = DateUtil.formatMillis(System.currentTimeMillis() - 10 * 1000, DateUtil.dateTimeFormat);
                String endTime = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateTimeFormat);
                call = MyPrayPost.PostTribute(0, params[0], startTime, endTime, 0);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

            return call;
        }

        @Override
        protected void onPostExecute(AppCall call) {
            super.onPostExecute(call);
            if (call != null) {
                try {
                    if (call.Result != null) {
                        Gson gson = new Gson();
                        // Result is first serialised with Gson and then parsed back with the type
                        // token, turning the untyped result into a DtoMeritResult.
                        DtoMeritResult dtoMeritResult = gson.fromJson(gson.toJson(call.Result), new TempleActivityTributePostTypeToken(this).getType());
                        if (dtoMeritResult != null && dtoMeritResult.getMeritValue() != 0) {
                            Toast.makeText(TempleActivity.this, getString(R.string.get_gongdezhi) + ":" + dtoMeritResult.getMeritValue(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String errorMessage = call.Error;

                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }

        }
    }

    /**
     * Sends the wish text through one of two APIs, chosen by PackageJudgeUtil.useChannelApi.
     * Success stores wishResultId and returns "success"; any other outcome returns "" with
     * errorMessage set when the server gave one. onPostExecute toasts the outcome and, on success,
     * posts message 32.
     */
    class SendWishContent extends AsyncTask<String, String, String> {

        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                String wishText = params[0];
                // The channel path passes the app channel, with "fy100000" as the fallback
                // ChannelUtil receives, and treats an empty error toast as success.
                if (PackageJudgeUtil.useChannelApi(TempleActivity.this)) {
                    String channel = ChannelUtil.getChannel(TempleActivity.this, "fy100000");
                    DataHandle dataHandle = new DataHandle<>(Integer.MIN_VALUE).appCallPost(AppCallPost.PostV2(wishText, channel), new TempleActivitySendWishContentTypeToken(this).getType());
                    if (TextUtils.isEmpty(dataHandle.getErrorToast())) {
                        wishResultId = (Integer) dataHandle.getResult();
                        return "success";
                    }
                    errorMessage = dataHandle.getErrorToast();
                } else {
                    AppCall result = TempleHttp.sendWish(wishText);
                    LogUtil.getInstance().logDebug(TAG, "SendWishContent: " + result);
                    // Success here requires Error to be exactly "", not null.
                    if (result != null && "".equals(result.Error)) {
                        String s = "" + result.Result;
                        // The last two characters of the result text are dropped before parsing.
                        // If Result is a Double such as 123.0, the text "123.0" becomes "123" and
                        // parses as 123.
                        wishResultId = Integer.parseInt(s.substring(0, s.length() - 2));
                        return "success";
                    }
                    if (result != null && !TextUtils.isEmpty(result.Error)) {
                        errorMessage = result.Error;
                    }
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
                dismissLoading();
                if ("success".equals(result)) {
                    Toast.makeText(TempleActivity.this, "许愿成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(32));
                } else {
                    Toast.makeText(TempleActivity.this, "许愿失败:" + errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Posts a card with params in the order String, String, Integer, Integer, String, each placed
     * in a fixed argument slot of MyPrayPost.PostCard. An empty error means success; a non-empty
     * error is kept as the message, and a null reply gives the bad_network message. Only failures
     * are toasted.
     */
    class CommitCardPost extends AsyncTask<Object, Void, Boolean> {

        String resultMessage;

        @Override
        protected Boolean doInBackground(Object... params) {
            AppCall appCall;
            try {
                appCall = MyPrayPost.PostCard(0, 0, (String) params[0], 1, (String) params[1], (Integer) params[2], (Integer) params[3], (String) params[4]);
                LogUtil.getInstance().logDebug(TAG, "CommitCardPost: " + appCall);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        resultMessage = getString(R.string.commit_success);
                        return true;
                    }
                    if (!TextUtils.isEmpty(appCall.Error)) {
                        resultMessage = appCall.Error;
                    }
                } else {
                    resultMessage = getString(R.string.bad_network);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            try {
                if (success == null || !success) {
                    Toast.makeText(TempleActivity.this, resultMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * Fetches the user's merit from the server and stores it both on the logged-in user and in the
     * "meritValue" preference.
     */
    public class SynchronousMeritValue extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The value is kept only when Error is "" and a result exists.
                AppCall call = TempleHttp.getMyMerit();
                if (call != null && "".equals(call.Error) && call.Result != null) {
                    meritValueText = call.Result.toString();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (!TextUtils.isEmpty(meritValueText)) {
                    // The text is parsed as a double and truncated, so "1234.7" is stored as 1234.
                    int meritV = (int) Double.parseDouble(meritValueText);
                    if (UserInfo.isLogin() && MainApplication.userInfo != null) {
                        MainApplication.userInfo.setMerit(meritV);
                    }
                    SpUtil.putInt(TempleActivity.this, "meritValue", meritV);
                }
                SpUtil.getInt(TempleActivity.this, "meritValue");
            } catch (Exception exception) {
                ExCatch.handle(exception);
            }
        }
    }

    public void prepareTributeState() {
    }

    /**
     * Hides the tribute strip; kneeling does the same after 1400 ms.
     */
    public void resetTributeState() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onSwitchSetResult(boolean success, SystemSwitchSetBean item, String errorMessage) {
    }

    /**
     * Starts a merit sync; the handle is kept so onDestroy can cancel it.
     */
    public void startMeritSync() {
        synchronousMeritTask = new SynchronousMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * Presenters signal the end of an operation here, and that triggers a merit refresh instead of
     * hiding a loading view.
     */
    @Override
    public void hideProgress() {
        startMeritSync();
    }

    /**
     * Copies the server's order onto each local row whose Buddha id matches and whose order
     * differs, writing only the rows that change. A null list changes nothing, and every local row
     * is compared with every server item.
     */
    @Override
    public void showBuddhas(List<BuddhaItemBean> buddhas) {
        try {
            if (buddhas != null && buddhas.size() >= 0) {
                if (gdBuddhaDao == null) {
                    gdBuddhaDao = new GDBuddhaDao(this);
                }
                List<GDBuddhaBean> gdBuddhaFromDBList = gdBuddhaDao.queryAll();
                for (int i = 0; i < gdBuddhaFromDBList.size(); i++) {
                    for (int j = 0; j < buddhas.size(); j++) {
                        if (buddhas.get(j).getId() == gdBuddhaFromDBList.get(i).getBuddhaId() && buddhas.get(j).getOrder() != gdBuddhaFromDBList.get(i).getOrder()) {
                            gdBuddhaFromDBList.get(i).setOrder(buddhas.get(j).getOrder());
                            gdBuddhaDao.update(gdBuddhaFromDBList.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param buddhas 服务器上已选的佛像
     * @param msg     消息
     */
    @Override
    public void showBuddhasWithTitle(List<BuddhaItemBean> buddhas, String msg) {
        // The select pass runs only for a non-empty server list. Each local row found there
        // becomes selected with position 0, and every other row becomes unselected with position
        // -1. Both kinds have their custom fields cleared, are marked as uploaded and are written
        // back.
        try {
            List<GDBuddhaBean> gdBuddhaFromDBList = gdBuddhaDao.queryAll();
            if (buddhas != null && buddhas.size() > 0) {
                for (int i = 0; i < gdBuddhaFromDBList.size(); i++) {
                    boolean hasSelected = false;
                    for (int j = 0; j < buddhas.size(); j++) {
                        if (buddhas.get(j).getBuddhaId() == gdBuddhaFromDBList.get(i).getBuddhaId()) {
                            gdBuddhaFromDBList.get(i).setSelected(true);
                            gdBuddhaFromDBList.get(i).setPosition(0);
                            gdBuddhaFromDBList.get(i).setBuddhaCustomType(0);
                            gdBuddhaFromDBList.get(i).setBuddhaCustomId(0);
                            gdBuddhaFromDBList.get(i).setCustom(false);
                            gdBuddhaFromDBList.get(i).setSuccessUpdateToServer(true);
                            gdBuddhaDao.update(gdBuddhaFromDBList.get(i));
                            hasSelected = true;

                        }
                    }
                    if (!hasSelected) {
                        gdBuddhaFromDBList.get(i).setSelected(false);
                        gdBuddhaFromDBList.get(i).setPosition(-1);
                        gdBuddhaFromDBList.get(i).setBuddhaCustomType(0);
                        gdBuddhaFromDBList.get(i).setBuddhaCustomId(0);
                        gdBuddhaFromDBList.get(i).setCustom(false);
                        gdBuddhaFromDBList.get(i).setSuccessUpdateToServer(true);
                        gdBuddhaDao.update(gdBuddhaFromDBList.get(i));
                    }
                }
            }
            // Loads the custom hall whether or not the server list was empty.
            if (foTangCustomPresenter != null) {
                foTangCustomPresenter.loadCustom();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }


    @Override
    public void showResult(boolean success, String msg) {

    }

    @Override
    public void showSaveResult(boolean success, String msg) {

    }

    /**
     * Appends one empty slot (id 0) at the end when fewer than 19 Buddhas are counted and the list
     * has no id-0 entry yet. With 18 ids a slot is added; with 19 none is, and an existing slot is
     * never duplicated.
     */
    private void addPlaceholderBuddha() {
        if (collectBuddhaIds().size() < 19) {
            for (int i = 0; i < buddhaList.size(); i++) {
                if (buddhaList.get(i).getBuddhaId() == 0) {
                    return;
                }
            }
            // 末尾加一个空的请佛位
            GDBuddhaBean bean = new GDBuddhaBean(getString(R.string.gx_qifu), 0, false);
            // The position equals the slot's index in the list.
            bean.setPosition(buddhaList.size());
            buddhaList.add(bean);
        }
    }

    /**
     * Inserts the custom hall entry only when the presenter has a bean with status 1.
     */
    private void addCustomBuddha() {
        if (foTangCustomPresenter == null || foTangCustomPresenter.getCustomBean() == null) return;
        if (foTangCustomPresenter.getCustomBean().getStatus() == 1) {
            GDBuddhaBean bean = new GDBuddhaBean(foTangCustomPresenter.getCustomBean().getHallName(), foTangCustomPresenter.getCustomBean().getId(), false, true, foTangCustomPresenter.getCustomBean().getBuddhaPath());
            bean.setPosition(foTangCustomPresenter.getCustomBean().getOrders());
            bean.setBuddhaCustomId(foTangCustomPresenter.getCustomBean().getBuddhaCustomId());
            bean.setBuddhaCustomType(foTangCustomPresenter.getCustomBean().getBuddhaCustomType());
            int pos = foTangCustomPresenter.getCustomBean().getOrders();
            // The stored order is clamped so the custom entry lands no later than right after the
            // normal entries. Example: with normalBuddhaCount 3, order 7 gives index 3 and order 1
            // gives index 1.
            if (pos > normalBuddhaCount - 1) {
                pos = normalBuddhaCount;
            }
            buddhaList.add(pos, bean);
        }
    }

    /**
     * Reloads the three static tribute lists from the database. When the tribute table is empty,
     * it asks the application to refresh its initial data, at most three times per activity
     * instance.
     */
    private void loadTributeLists() {
        try {
            MeritValueDao meritValueDao = new MeritValueDao(TempleActivity.this);
            if (tributeBeanDao == null) {
                tributeBeanDao = new TributeBeanDao(TempleActivity.this);
            }
            tributeListType1 = tributeBeanDao.queryByType(1, meritValueDao);
            tributeListType3 = tributeBeanDao.queryByType(3, meritValueDao);
            tributeListType4 = tributeBeanDao.queryByType(4, meritValueDao);
            List<TributeBean> tributeBeanFromDb = tributeBeanDao.queryAll();
            if ((tributeBeanFromDb == null || tributeBeanFromDb.size() <= 0) && meritRetryCount < 3) {
                MainApplication.instance.refreshInitData();
                meritRetryCount++;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public void onCustomResult(boolean success, int customId, String msg) {
    }

    /**
     * Any save reply reloads the pages, whether it succeeded or not.
     */
    @Override
    public void onCustomSaved(boolean success, BuddhaCustomBean bean, String msg) {
        dismissLoading();
        reloadData(false);
    }

    @Override
    public void onCustomDeleted(boolean success, int customId, String msg) {
    }


    public void initUserState() {
    }

    boolean musicPlaying = false;

    /**
     * Back is ignored while the guide mask is selected. Otherwise the players are released, the
     * app-wide music resumes if it was playing on entry, message 73 is posted and the activity
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (!mSecreenLayout.isSelected()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (auxMediaPlayer != null) {
                auxMediaPlayer.release();
            }
            if (musicPlaying) {
                MusicPlayerManage.getInstance(this).play();
            }
            EventBus.getDefault().post(new EventBusMessage(73));
            super.onBackPressed();
        }
    }

    /**
     * Runs the same cleanup when the back key goes down, outside the mask state, and then passes
     * the key to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!mSecreenLayout.isSelected()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (auxMediaPlayer != null) {
                        auxMediaPlayer.release();
                    }
                    if (musicPlaying) {
                        MusicPlayerManage.getInstance(this).play();
                    }

                    EventBus.getDefault().post(new EventBusMessage(73));
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI so its callbacks fire before the exported
        // bitmap and file are discarded below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LogUtil.getInstance().logError(TAG, requestCode + "--" + resultCode + "--" + data);
        try {
            if (wallpaperBitmap != null) {
                wallpaperBitmap.recycle();
                wallpaperBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(wallpaperPath) && new File(wallpaperPath).exists()) {
                new File(wallpaperPath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请佛结果返回
     *
     * @param intent intent
     */
    private void handleBuddhaResult(Intent intent) {
        // The Intent carries the new bean under "please_buddha_result" and the old one under
        // "fo_tang_buddha_bean". setIntent keeps this Intent as the activity's current one.
        try {
            setIntent(intent);
            GDBuddhaBean newBuddhaBean = (GDBuddhaBean) intent.getSerializableExtra("please_buddha_result");
            GDBuddhaBean oldBuddhaBean = (GDBuddhaBean) intent.getSerializableExtra("fo_tang_buddha_bean");
            int updatePosition = newBuddhaBean.getPosition();
            // The list slot is replaced only when the old bean had a position and the new bean's
            // position is inside the list.
            if (oldBuddhaBean.getPosition() >= 0) {
                if (updatePosition < buddhaList.size()) {
                    buddhaList.set(updatePosition, newBuddhaBean);
                }
            }
            // A new normal Buddha raises the count and may add the placeholder; a custom one
            // updates the presenter's custom Buddha instead.
            if (!newBuddhaBean.isCustom()) {
                normalBuddhaCount++;
                addPlaceholderBuddha();
            } else {
                foTangCustomPresenter.updateCustomBuddha(newBuddhaBean.getBuddhaCustomId(), newBuddhaBean.getBuddhaCustomType());
            }
            // Pages are rebuilt and the pager jumps to the updated position.
            reloadFlag = false;
            pagerCache.clear();
            pagerAdapter.notifyDataSetChanged();
            Temple_viewpager.setCurrentItem(updatePosition);
            pagerCache.entrySet().iterator();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Shrinks the wish dialog to half size over two seconds. When it ends, it shows loading, sends
     * the text as it reads at that moment, and then clears the text and hides the dialog, top bar
     * and clear button.
     */
    private void playWishAnimation() {
        AnimationSet set = new AnimationSet(true);
        final ScaleAnimation animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(2000);
        animation.setInterpolator(this, android.R.anim.decelerate_interpolator);

        set.addAnimation(animation);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLoading();
                // The handle is kept so onDestroy can cancel a wish still being sent.
                sendWishTask = new SendWishContent().executeOnExecutor(Executors.newCachedThreadPool(), wishEt.getText().toString());
                wishEt.setText("");
                wishDialog.setVisibility(View.GONE);
                if (topLayout != null) {
                    topLayout.setVisibility(View.GONE);
                }
                imageClear.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        wishDialog.startAnimation(set);
    }

    /**
     * 显示更多菜单
     */
    final void showMoreMenu() {
        try {
            final View contentView = View.inflate(this, R.layout.fotang_temple_more_pop, null);
            // The popup is 160 dp wide and focusable, so it takes touches and keys while open.
            moreMenuPopup = new PopupWindow(contentView, Utils.dpToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreMenuPopup.setOutsideTouchable(true);
            moreMenuPopup.setFocusable(true);
            // An empty background drawable is set so that touching outside dismisses the popup.
            moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());

            // Placed to the right of the top cloud view and raised by its height less 35 dp.
            // Example: a 300 px view with 35 dp = 105 px gives a y offset of −195 px.
            moreMenuPopup.showAsDropDown(mTopCloudView, mTopCloudView.getWidth(), -mTopCloudView.getHeight() + Utils.dpToPx(this, 35));

            LinearLayout lifoIntroduceLayout = (LinearLayout) contentView.findViewById(R.id.lifo_introduce_layout);
            lifoIntroduceLayout.setOnClickListener(clickListener);

            LinearLayout lifoSaveAlumLayout = (LinearLayout) contentView.findViewById(R.id.lifo_save_alum_layout);
            lifoSaveAlumLayout.setOnClickListener(clickListener);

            LinearLayout lifoShareLayout = (LinearLayout) contentView.findViewById(R.id.lifo_share_layout);
            lifoShareLayout.setOnClickListener(clickListener);

            LinearLayout lifoSettingWapperLayout = (LinearLayout) contentView.findViewById(R.id.lifo_setting_wapper_layout);
            lifoSettingWapperLayout.setOnClickListener(clickListener);

            LinearLayout lifoMyParyLayout = (LinearLayout) contentView.findViewById(R.id.lifo_my_pary_layout);
            lifoMyParyLayout.setOnClickListener(clickListener);

            LinearLayout lifoWishLayout = (LinearLayout) contentView.findViewById(R.id.lifo_wish_layout);
            lifoWishLayout.setOnClickListener(clickListener);

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
}
