/*
 * Runs a chanting screen that counts repeats and posts them through AppCallPost. A repeat comes
 * from a tap on a pearl or its tap area, or from voice recognition. onCreateView binds the views
 * and registers for EventBus. onViewCreated then lays out the idle temple, restores the target and
 * manual counts from preferences, and starts background tasks for today's statistics and the local
 * Buddha list. It also schedules a 4-second message that starts voice chanting when muyuEnabled is
 * true. Every counted repeat goes through triggerChant, which raises the shared counters and
 * rewrites pendingChant. stopChanting or a pause sends pendingChant with PostChantBuddhaPost, and
 * a failed visible submit is saved as JSON and resent silently on the next open.
 */
package britenex.buddha.fotang.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.PostChantBuddha;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.IFlyTekNianFoManager;
import britenex.buddha.fotang.activity.HomeworkActivity;
import britenex.buddha.fotang.activity.NianFoContinuedActivity;
import britenex.buddha.fotang.activity.NianFoPaimingActivity;
import britenex.buddha.fotang.activity.NianfoTargetActivity;
import britenex.buddha.fotang.adapter.NianFoPagerAdapter;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gongxiu.view.NianFoView;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CardView;
import britenex.buddha.widget.StrokeTextView;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 念佛页面，讯飞语音识别
 */
public class NianFoZJFragment extends BaseFragment implements IFotangCustomV {
    /**
     * Tribute type codes passed to tributeDao.getTribute and switched on in applyTribute, which
     * draws incense, flowers or fruit plates for these three values only.
     */
    static final int TRIBUTE_INCENSE = 1;//香
    static final int TRIBUTE_FLOWER = 4;//花
    static final int TRIBUTE_PLATE = 3;//水果盘子

    /**
     * Read only by the tribute click case, which acts only when it is non-null and its buddha id
     * is not 0.
     */
    private GDBuddhaBean currentBuddha;
    private TributeDateBaseDao tributeDao;
    private TributeDate currentTribute;
    /**
     * Frame animation that triggerChant restarts on every counted repeat. It stays null until
     * setPearlAnimation runs, and event 78 sets it back to null so the next tap rebuilds it for
     * the new pearl position.
     */
    private AnimationDrawable pearlAnimation;
    /**
     * Created lazily by startVoiceChant or the voice button, and set back to null one second after
     * stopVoiceChant. Several checks treat null as "not listening".
     */
    IFlyTekNianFoManager voiceManager;
    private Thread voiceThread;
    FoTangCustomPresenter customPresenter;
    private MediaPlayer muyuPlayer;
    private NianFoPagerAdapter pagerAdapter;
    private BlueToothBroadcast bluetoothReceiver;
    private AsyncTask postTimesTask;
    List<GDBuddhaBean> buddhaList;
    private DtoCbLessionBean lessonBean;
    @Bind(R.id.book_name)
    TextView bookName;
    @Bind(R.id.center_trans)
    LinearLayout centerTrans;
    private Vibrator vibrator;
    /**
     * Repeats counted since the last successful submit. Together with manualCount it forms the
     * Ztimes of pendingChant, and onPostSuccess resets it to 0.
     */
    int chantCount;
    private int sessionCount; // this session,display when finish back
    @Bind(R.id.left_slide)
    ImageView leftSlide;
    @Bind(R.id.left_trans)
    LinearLayout leftTrans;
    @Bind(R.id.animation_view1)
    NianFoView mAnimationView1;
    @Bind(R.id.animation_view2)
    NianFoView mAnimationView2;
    @Bind(R.id.animation_view3)
    NianFoView mAnimationView3;
    @Bind(R.id.dtotribute)
    RelativeLayout mDtotribute;
    @Bind(R.id.nianfo_faxinmubiao)
    TextView mFaxin;
    @Bind(R.id.nianfo_faxinmubiao_title)
    TextView mFaxinTitle;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mFoTangChanhui;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mFoTangHuixiang;
    @Bind(R.id.fo_tang_light_left)
    ImageView mFoTangLightLeft;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView mFoTangLightRight;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    @Bind(R.id.fo_tang_start_btn)
    TextView mFoTangStartBtn;
    @Bind(R.id.fo_tang_tribute_bg)
    ImageView mFoTangTributeBg;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout mFoTangTributeLayout;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangxiang;
    @Bind(R.id.fotang_nianfo_paiming)
    RelativeLayout mFotangNianfoPaiming;
    @Bind(R.id.fotang_nianfo_yigui)
    TextView mFotangNianfoYigui;
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    @Bind(R.id.lifo_pearl0)
    ImageView mLifoPearl0;
    @Bind(R.id.lifo_pearl1)
    ImageView mLifoPearl1;
    @Bind(R.id.lifo_pearl2)
    ImageView mLifoPearl2;
    @Bind(R.id.nianfo_cardview)
    CardView mNianfoCardview;
    @Bind(R.id.nianfo_data_item0)
    RelativeLayout mNianfoDataItem0;
    @Bind(R.id.nianfo_data_item1)
    RelativeLayout mNianfoDataItem1;
    @Bind(R.id.nianfo_data_item2)
    RelativeLayout mNianfoDataItem2;
    @Bind(R.id.nianfo_data_ll)
    LinearLayout mNianfoDataLl;
    @Bind(R.id.nianfo_jiancinum)
    TextView mNianfoJianciNum;
    @Bind(R.id.nianfo_jinrinum)
    TextView mNianfoJinriNum;
    @Bind(R.id.nianfo_paimingnum)
    TextView mNianfoRankNum;
    @Bind(R.id.nianfo_setting)
    ImageView mNianfoSetting;
    @Bind(R.id.nianfo_share)
    ImageView mNianfoShare;
    @Bind(R.id.nianfo_shounum)
    EditText mNianfoShounum;
    @Bind(R.id.nianfo_start)
    TextView mNianfoStart;
    @Bind(R.id.nianfo_tishikuang)
    LinearLayout mNianfoTishikuang;
    @Bind(R.id.nianfo_title)
    LinearLayout mNianfoTitle;
    @Bind(R.id.nianfo_yigui)
    RelativeLayout mNianfoYigui;
    @Bind(R.id.nianfo_zhijie)
    RelativeLayout mNianfoZhijie;
    @Bind(R.id.nianfo_zongnum)
    TextView mNianfoZongNum;
    @Bind(R.id.nianfo_zrongqi)
    RelativeLayout mNianfoZrongqi;
    @Bind(R.id.lifo_pearl_voice0)
    ImageView mPearlSpeech0;
    @Bind(R.id.lifo_pearl_voice2)
    ImageView mPearlSpeech2;
    @Bind(R.id.content_bg)
    LinearLayout mTempleBGLayout;
    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;
    @Bind(R.id.timer)
    Chronometer mTimer;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.nianfo_count)
    TextView nianfoCount;
    @Bind(R.id.nianfo_count_layout)
    LinearLayout nianfoCountLayout;
    private AnimationManage animationManage;
    /**
     * Fires once, 4000 ms after initData, posting message 38. onDestroyView cancels it so the
     * message is not sent after the view is gone.
     */
    private Timer autoStartTimer;
    /**
     * Loaded from the pearl_is_vibrator preference. triggerChant uses it to decide whether the
     * muyu sound plays.
     */
    private boolean vibrateEnabled;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.right_slide)
    ImageView rightSlide;
    @Bind(R.id.right_trans)
    FrameLayout rightTrans;
    /**
     * Record of the current unsent session. triggerChant rewrites every field on each repeat, and
     * a successful submit replaces it with a fresh empty record.
     */
    private PostChantBuddha pendingChant;
    private AsyncTask dayDataTask;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private AsyncTask postTask;
    private AsyncTask buddhaListTask;
    private AsyncTask cardTask;
    private AsyncTaskManage asyncTaskManage;

    private static final String TAG = "FoTangZZragment";

    private View rootView;
    /**
     * beginTime and endTime come from Utils.getCurrentDateTime and are the times sent by
     * PostChantBuddhaPost. beginTime is also the date asked for by GetChantBuddhaDataByDatePost.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Same session bounds taken from Utils.getCurrentDateTimeFromRes. They are stored in
     * pendingChant but are not part of the shown submit call.
     */
    private String zBeginTime = "";
    private String zEndTime = "";
    /**
     * Today's count: replaced by the server value when the day data arrives, then raised by one
     * per repeat and by Ztimes on a silent resubmit. Displays always show todayCount +
     * manualCount.
     */
    private int todayCount = 0;
    /**
     * Target count shown after the slash in the progress text. It is restored from preferences in
     * initData and replaced by event 68.
     */
    private int targetCount = 0;
    String buddhaName = "";
    /**
     * Repeats added by hand, restored from preferences and raised by event 69. It is included in
     * Ztimes, reset to 0 with its preference after a successful submit.
     */
    private int manualCount = 0;
    /**
     * True while chanting is paused by toggleChanting. The chronometer tick reads it to show or
     * clear the pause time label.
     */
    private boolean isPaused = false;
    /**
     * opId of the last successful submit, handed to ShareManage. It is 0 until a submit succeeds.
     */
    int lastOpId = 0;
    /**
     * Captured once in onViewCreated. finishChantingUi resumes the music player only when it was
     * playing at that moment.
     */
    private boolean musicWasPlaying = false;
    /**
     * When true, event 96 completes the card flow and restores the chanting UI instead of calling
     * stopChanting. It is cleared in both places.
     */
    boolean awaitingCard = false;
    /**
     * Raised once per tribute drawn by applyTribute. The tribute click case compares it with 3.
     */
    private int tributeOffered = 0;
    /**
     * Failed visible submits while the network is available. The activity finishes on the failure
     * that finds it already at 3.
     */
    private int submitFailCount = 0;
    /**
     * From the nianfo_mu_yu preference, default true. Message 38 starts voice chanting only when
     * it is set.
     */
    private boolean muyuEnabled = true;
    private List<NianFoFoXiangFragment> fragments = new ArrayList<>();
    /**
     * Set once RECORD_AUDIO is known to be granted. The voice button then toggles recognition
     * directly instead of asking again.
     */
    private boolean hasPermission = false;
    /**
     * Page index that the slide buttons step from. setCurrentItem clamps any value outside the
     * adapter's range.
     */
    int currentPage = 0;
    /**
     * Read from the blue_tooth_channel preference on event 361. Device counts from event 359 are
     * shown only when it is above 0.
     */
    private int bluetoothChannel = 0;
    /**
     * Device count when the lesson arrived. Uploads send the current count minus this value, so
     * only repeats made on this screen are reported.
     */
    private int startCount = 0;

    public static NianFoZJFragment newInstance() {
        return new NianFoZJFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, then ButterKnife fills every @Bind field from
        // it.
        rootView = View.inflate(getContext(), R.layout.fragment_fotang_nianfo_zj, null);
        ButterKnife.bind(this, rootView);
        // Registration is paired with the unregister in onDestroyView. EventBus rejects a second
        // register of the same subscriber, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViewState runs first: it creates bluetoothReceiver, which onResume uses, and sets
        // the pearl views that the data tasks and delayed start later update.
        initViewState();

        initData();

        initExtras();
        // Checked before any chanting sound plays, so it records whether the user's music was
        // running when the page opened.
        musicWasPlaying = MusicPlayerManage.getInstance(getContext()).isPlaying();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recognition is stopped only if it is listening. Any exception is printed and the stop
        // continues.
        try {
            if (voiceManager != null) {
                if (voiceManager.isListening()) {
                    stopVoiceChant();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Every background task is cancelled and its field cleared, and autoStartTimer is
        // cancelled so message 38 cannot arrive later. One try covers all steps, so an exception
        // stops the cleanup at that point.
        try {
            if (voiceManager != null) {
                voiceManager.destroy();
            }
            if (mNianfoCardview != null) {
                mNianfoCardview.cancel();
            }
            if (autoStartTimer != null) {
                autoStartTimer.cancel();
            }
            if (mAnimationView1 != null) {
                mAnimationView1.stopAnimating();
            }
            if (mAnimationView2 != null) {
                mAnimationView2.stopAnimating();
            }
            if (mAnimationView3 != null) {
                mAnimationView3.stopAnimating();
            }
            if (dayDataTask != null) {
                dayDataTask.cancel(true);
                dayDataTask = null;
            }
            if (postTask != null) {
                postTask.cancel(true);
                postTask = null;
            }
            if (buddhaListTask != null) {
                buddhaListTask.cancel(true);
                buddhaListTask = null;
            }
            if (cardTask != null) {
                cardTask.cancel(true);
                cardTask = null;
            }
            if (asyncTaskManage != null) {
                asyncTaskManage.cancel();
                asyncTaskManage = null;
            }
            if (pendingTask != null) {
                pendingTask.cancel(true);
                pendingTask = null;
            }
            // A playing player is stopped before release. After release the player must not be
            // started again.
            if (muyuPlayer != null) {
                if (muyuPlayer.isPlaying()) {
                    muyuPlayer.stop();
                }
                muyuPlayer.release();
            }
            if (postTimesTask != null) {
                postTimesTask.cancel(true);
                postTimesTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Cancelled with the other tasks in onDestroyView.
     */
    AsyncTask pendingTask;

    private void initExtras() {
    }

    private void initData() {
        try {
            tributeDao = new TributeDateBaseDao(getContext());

            animationManage = new AnimationManage();
            pendingChant = new PostChantBuddha();
            // Both counts default to 0 when no preference exists.
            targetCount = SpUtil.getInt(getContext(), "FoTangZZragment_nianfonum", 0);
            manualCount = SpUtil.getInt(getContext(), "fotangzzragment_shoudongnianfo", 0);
            // Session begin times are taken here and restarted after each successful submit, so
            // each submit covers only the span since the previous one.
            beginTime = Utils.getCurrentDateTime();
            zBeginTime = Utils.getCurrentDateTimeFromRes(getContext());
            startTimer();
            // Each task runs on its own new cached thread pool. Its result comes back on the UI
            // thread through onPostExecute.
            dayDataTask = new GetChantBuddhaDataByDatePost()
                    .executeOnExecutor(Executors.newCachedThreadPool());
            customPresenter = new FoTangCustomPresenter(getContext(), this);
            buddhaListTask = new OtherBuddhaListDB()
                    .executeOnExecutor(Executors.newCachedThreadPool());
            // Runs after pendingChant is created, since a silent success replaces pendingChant and
            // resets the session counters.
            resubmitPendingChant();
            muyuEnabled = SpUtil.getBoolean(getContext(),
                    "nianfo_mu_yu", true);
            // TimerTask runs on the timer's own thread, so it only posts message 38 to uiHandler.
            // The isAdded check keeps a detached fragment from receiving it.
            autoStartTimer = new Timer();
            autoStartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                if (isAdded()) {
                    uiHandler.sendMessage(Message.obtain(uiHandler, 38));
                }
                }
            }, 4000);
            // Created last in the try, so a failure here leaves the earlier setup done. playMuyu
            // checks for null before use.
            muyuPlayer = MediaPlayer.create(getContext(), R.raw.muyusheng);
            muyuPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    final void updateBackground() {
        // The custom background is used only when a custom record exists with status 1, a
        // non-empty path and an existing file. Any other case, and a failed image load, falls back
        // to fo_tang_bg2.
        if (customPresenter != null && customPresenter.getCustom() != null && customPresenter.getCustom().getStatus() == 1 && !TextUtils.isEmpty(customPresenter.getCustom().getBgPath())) {
            File file = new File(customPresenter.getCustom().getBgPath());
            if (file.exists()) {
                ImageLoadingManage.loadIntoSimpleTarget(getContext(), customPresenter.getCustom().getBgPath(), new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mNianfoZrongqi.setBackgroundDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);

                    }
                }, R.drawable.fo_tang_bg2);
                // Returns so the default background set below does not replace the image that is
                // still loading.
                return;
            }
        }
        mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);

    }

    private void resubmitPendingChant() {
        try {
            // Reads the JSON that a failed visible submit stored. It is resent silently
            // (showDialog false, silent true) only when Ztimes > 0 and isDateBefore returns true.
            // Example: a stored record with Ztimes 12 and a qualifying end time is posted, and on
            // success todayCount grows by 12.
            PostChantBuddha chant = new PostChantBuddha();
            String json = SpUtil.getString(getContext(),
                    "jin_ri_nianfo_zeng_jias", "");
            try {
                if (!TextUtils.isEmpty(json)) {
                    chant = new Gson().fromJson(json,
                            PostChantBuddha.class);
                    if (chant != null && chant.getZtimes() > 0) {
                        if (isDateBefore(chant.getEndTime())) {
                            submitChantTask = new PostChantBuddhaPost()
                                    .executeOnExecutor(Executors.newCachedThreadPool(), chant, false, true);
                        }
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            // The stored record is cleared whether or not it was sent or could be parsed, so each
            // saved record gets one silent attempt.
            SpUtil.putString(getContext(), "jin_ri_nianfo_zeng_jias", "");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private boolean isDateBefore(String dateStr) {
        // Returns the result of DateUtil.isToday with DateUtil.dateTimeFormat. It returns false
        // for an empty string or when the check throws.
        boolean b = false;
        try {
            if (!TextUtils.isEmpty(dateStr)) {
                String format = DateUtil.dateTimeFormat;
                b = DateUtil.isToday(dateStr, format);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return b;
    }

    private void initViewState() {
        // Hides the chant panels and pearls, starts the lamp flames and circle animations, and
        // sets the default temple images. showChantingState then makes the stats and progress text
        // visible.
        mFoTangChanhui.setVisibility(View.GONE);
        mFoTangHuixiang.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);


        mTitleName.setText(getString(R.string.fotang));
        vibrateEnabled = SpUtil.getBoolean(getContext(), "pearl_is_vibrator", true);

        mNianfoDataLl.setVisibility(View.GONE);
        mLifoPearl0.setVisibility(View.GONE);
        mLifoPearl1.setVisibility(View.GONE);
        mLifoPearl2.setVisibility(View.GONE);
        mPearlSpeech0.setVisibility(View.GONE);
        mPearlSpeech2.setVisibility(View.GONE);
        mFotangNianfoYigui.setVisibility(View.GONE);
        mFaxin.setVisibility(View.GONE);

        playLightAnimation(mFoTangLightLeftFlame);
        playLightAnimation(mFoTangLightRightFlame);
        mNianfoStart.setVisibility(View.GONE);
        clearPlaceholder();
        mFoTangCircleLayout.setVisibility(View.GONE);
        showChantingState();
        // Starts the idle frame animation at the stored pearl position (0 left, 1 bottom, 2 right,
        // default 0).
        updatePearlState(SpUtil.getInt(getContext(),
                "nian_fo_pearl_location", 0), true);
        setTempleImages();
        startCircleAnimations();
        // Created here so that onResume, stopChanting and the device button find it non-null.
        bluetoothReceiver = new BlueToothBroadcast(getContext());
    }

    private void showChantingState() {
        // A new AsyncTaskManage is started on each call with MainApplication.launchCount.
        // onDestroyView cancels only the last one stored.
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.start(getContext(), MainApplication.launchCount);

        mNianfoDataLl.setVisibility(View.VISIBLE);
        mFaxin.setVisibility(View.VISIBLE);
        updatePearlLocation();
        isPaused = false;
        mFotangNianfoYigui.setVisibility(View.GONE);

    }

    private void startVoiceChant() {
        try {
            // Reuses an existing voiceManager, for example one the voice button has just created.
            if (voiceManager == null) {
                voiceManager = new IFlyTekNianFoManager(getContext());
            }
            // Watcher thread: it polls every 100 ms while recognition listens and the fragment is
            // attached. It then sends message 5 so stopVoiceChant runs on the UI thread. If
            // isListening is false at its first check, message 5 is sent at once.
            voiceThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // wait until recognition stops, then report back to the UI thread
                        while (voiceManager != null && voiceManager.isListening() && isAdded()) {
                            Thread.sleep(100);
                        }
                        if (uiHandler != null) {
                            uiHandler.sendMessage(Message.obtain(uiHandler, 5));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mNianfoStart.setText(getString(R.string.nian_fo_shou_dong));
            if (voiceManager != null) {
                // Shows the progress as (today + manual / target) in the recognition UI.
                // triggerChant refreshes the same text on each repeat.
                voiceManager.showLoadingText(getString(R.string.faxin_mu_biao) + "("
                        + Utils.formatCountWan(getContext(), todayCount + manualCount) + "/"
                        + Utils.formatCountWan(getContext(), targetCount) + ")");
                voiceManager.startListening();
            }
            // The watcher starts after startListening has been called.
            voiceThread.start();
            new Thread(new NianFoZJFragmentChantLoop(this)).start();
            mFaxin.setVisibility(View.GONE);
            mFaxinTitle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopVoiceChant() {
        try {
            if (voiceManager != null) {
                // Cancels recognition and shows the end text while the manager is still
                // referenced.
                voiceManager.cancelAndDismiss();
                voiceManager.showLoadingText(getString(R.string.nian_fo_yu_yin_end));
            }
            mNianfoStart.setText(getString(R.string.nian_fo_yu_yin));
            // The target count and its title come back, hidden while voice chanting ran.
            mNianfoStart.post(new NianFoZJFragmentShowFaxinRunnable(this));
            // The fields are cleared one second later on the UI thread. Until then voiceManager is
            // non-null, so the voice button calls isListening on the old instance.
            mNianfoStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                voiceManager = null;
                voiceThread = null;
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermissionsAndStart() {
        try {
            // From Android M onward RECORD_AUDIO is checked at run time. If it is missing, three
            // permissions are requested with code 16 and the answer arrives in
            // onRequestPermissionsResult. Below M the permission is granted at install, so
            // chanting starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    // RECORD_AUDIO is listed first, so grantResults[0] in the callback refers to
                    // it.
                    String[] per = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    requestPermissions(per,
                            16);
                } else {
                    hasPermission = true;
                    setPearlAnimation(SpUtil.getInt(getContext(),
                            "nian_fo_pearl_location", 0));
                    startVoiceChant();
                }
            } else {
                hasPermission = true;
                setPearlAnimation(SpUtil.getInt(getContext(),
                        "nian_fo_pearl_location", 0));
                startVoiceChant();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code is not checked. Only the first result, RECORD_AUDIO, decides whether the
     * pearl animation is built and voice chanting starts. An empty result array throws on index 0,
     * is caught, and leaves hasPermission false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                    setPearlAnimation(SpUtil.getInt(getContext(),
                            "nian_fo_pearl_location", 0));
                    startVoiceChant();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the Bluetooth count notifications that stopChanting and the device button
        // switch off.
        bluetoothReceiver.setNotifyEnabled(true);
    }

    // 5: voice recognition ended, 38: delayed start after the page opens
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that created uiHandler, so the timer and worker threads reach the
            // views through it.
            try {
                switch (msg.what) {
                    case 0:
                        // a recognised repeat (NianFoZJFragmentChantLoop) counts as a tap
                        triggerChant(0, true);
                        break;
                    case 5:
                        stopVoiceChant();
                        break;
                    case 38:
                        if (muyuEnabled && isAdded()) {
                            checkPermissionsAndStart();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };



    private void clearPlaceholder() {
    }

    /**
     * Sets and starts the idle animation for one pearl. An index outside 0-2 leaves every pearl
     * unchanged.
     */
    private void updatePearlState(int pearlIndex, boolean isOpen) {
        AnimationDrawable drawable = null;
        switch (pearlIndex) {
            case 0:
                mLifoPearl0.setBackgroundResource(R.drawable.animation_fotang_pearl_state_left);
                drawable = (AnimationDrawable) mLifoPearl0.getBackground();
                break;
            case 1:
                mLifoPearl1.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                drawable = (AnimationDrawable) mLifoPearl1.getBackground();
                break;
            case 2:
                mLifoPearl2.setBackgroundResource(R.drawable.animation_fotang_pearl_state_right);
                drawable = (AnimationDrawable) mLifoPearl2.getBackground();
                break;
        }
        if (drawable != null) {
            drawable.start();
        }
    }

    // nian_fo_pearl_location int 0 left , 1 bottom ,2 right
    private void updatePearlLocation() {
        // Shows exactly one pearl and its tap area for the stored position. Case 1 leaves the
        // speech icons as they are, while 0 and 2 hide both. A value outside 0-2 changes nothing.
        try {
            switch (SpUtil.getInt(getContext(),
                    "nian_fo_pearl_location", 0)) {
                case 0:
                    mLifoPearl0.setVisibility(View.VISIBLE);
                    leftTrans.setVisibility(View.VISIBLE);
                    mLifoPearl1.setVisibility(View.GONE);
                    centerTrans.setVisibility(View.GONE);
                    mLifoPearl2.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.GONE);
                    mPearlSpeech0.setVisibility(View.GONE);
                    mPearlSpeech2.setVisibility(View.GONE);
                    break;
                case 1:
                    mLifoPearl0.setVisibility(View.GONE);
                    leftTrans.setVisibility(View.GONE);
                    mLifoPearl1.setVisibility(View.VISIBLE);
                    centerTrans.setVisibility(View.VISIBLE);
                    mLifoPearl2.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.GONE);
                    break;
                case 2:
                    mLifoPearl0.setVisibility(View.GONE);
                    leftTrans.setVisibility(View.GONE);
                    mLifoPearl1.setVisibility(View.GONE);
                    centerTrans.setVisibility(View.GONE);
                    mLifoPearl2.setVisibility(View.VISIBLE);
                    rightTrans.setVisibility(View.VISIBLE);
                    mPearlSpeech0.setVisibility(View.GONE);
                    mPearlSpeech2.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * The chronometer starts from the current elapsed time and ticks about once a second. Each
     * tick updates the pause label according to isPaused.
     */
    private void startTimer() {
        try {
            mTimer.setBase(SystemClock.elapsedRealtime());
            //开始计时
            mTimer.start();
            mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                // The label is filled only while it is empty, so it keeps the time of the first
                // tick after pausing instead of advancing.
                if (isPaused){
                    if (TextUtils.isEmpty(mFotangNianfoYigui.getText())){
                        String date = Utils.getCurrentDateTime();
                        // Drops the first five characters of Utils.getCurrentDateTime().
                        String date2 = date.substring(5,date.length());
                        mFotangNianfoYigui.setText(date2);
                        mFotangNianfoYigui.setVisibility(View.VISIBLE);
                    }

                }else {
                    mFotangNianfoYigui.setText("");
                    mFotangNianfoYigui.setVisibility(View.GONE);
                }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Unlike updatePearlState, this keeps the motion animation in pearlAnimation for triggerChant
     * to restart. An index outside 0-2 leaves the field unchanged.
     */
    private void setPearlAnimation(int currentPearl) {
        switch (currentPearl) {
            case 0:
                mLifoPearl0.setBackgroundResource(R.drawable.anim_pearl_motion_left);
                pearlAnimation = (AnimationDrawable) mLifoPearl0.getBackground();
                break;
            case 1:
                mLifoPearl1.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                pearlAnimation = (AnimationDrawable) mLifoPearl1.getBackground();

                break;
            case 2:
                mLifoPearl2.setBackgroundResource(R.drawable.anim_pearl_motion_right);
                pearlAnimation = (AnimationDrawable) mLifoPearl2.getBackground();
                break;

        }
    }

    // position 0:left ,1:center ,2:right
    final void triggerChant(int position, boolean isAutoStart) {
        // Counts one repeat. It refreshes every progress display, plays feedback, and rewrites
        // pendingChant so that leaving at any moment submits up to date totals.
        try {
            // Without a login nothing is counted. The user gets a toast and the login screen.
            if (!UserInfo.isLogin()){
                showToast(getString(R.string.no_login));
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                return;
            }
            // todayCount, chantCount and sessionCount each rise by one. Example: with a server
            // count of 100, manualCount 20 and target 1000, one tap makes todayCount 101 and the
            // text (121/1000), as formatted by formatCountWan.
            todayCount = todayCount + 1;
            chantCount++;
            sessionCount++;
            mNianfoJinriNum.setText(Utils.formatCountWan(getContext(), todayCount + manualCount));
            if (voiceManager != null) {
                voiceManager.showLoadingText(getString(R.string.faxin_mu_biao) + "("
                        + Utils.formatCountWan(getContext(), todayCount + manualCount) + "/"
                        + Utils.formatCountWan(getContext(), targetCount) + ")");
            }

            mFaxin.setText("(" + Utils.formatCountWan(getContext(), (todayCount + manualCount)) + "/" +
                    Utils.formatCountWan(getContext(), (targetCount)) + ")");
            // The muyu sound follows the pearl_is_vibrator setting.
            if (vibrateEnabled) {
                playMuyu();
            }
            try {
                // AnimationDrawable.start does nothing while the animation runs, so it is stopped
                // first to replay from the first frame on every tap.
                if (pearlAnimation != null) {
                    if (pearlAnimation.isRunning()){
                        pearlAnimation.stop();
                    }
                    pearlAnimation.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The end time moves forward with each repeat, so the record always spans from the
            // session begin to the latest repeat.
            endTime = Utils.getCurrentDateTime();
            zEndTime = Utils.getCurrentDateTimeFromRes(getContext());
            pendingChant.setBeginTime(beginTime);
            pendingChant.setEndTime(endTime);
            // times holds the displayed day count, while Ztimes holds only the unsent repeats.
            // Example: 5 taps with manualCount 20 give Ztimes 25.
            pendingChant.setTimes(todayCount);
            pendingChant.setZbeginTime(zBeginTime);
            pendingChant.setZendTime(zEndTime);
            pendingChant.setZtimes(chantCount + manualCount);
            // Floating merit text is shown for taps only. Repeats from voice recognition arrive
            // with isAutoStart true.
            if (!isAutoStart){
                playMeritText();
            }
            // Every 300th repeat since the last submit requests a garbage collection.
            if (chantCount % 300 == 0) {
                Runtime.getRuntime().gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the muyu sound at full volume. A player that has finished plays again from its start.
     */
    private void playMuyu() {
        try {
            if (muyuPlayer != null) {
                muyuPlayer.start();
                muyuPlayer.setVolume(1f, 1f);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Uses the first of the three text views that is idle, so up to three texts float at once.
     * When all three are busy, the tap shows no text.
     */
    private void playMeritText() {
        try {
            if (!mAnimationView1.isAnimating()) {
                mAnimationView1.setText(buddhaName);
                mAnimationView1.startAnimating();
            } else if (!mAnimationView2.isAnimating()) {
                mAnimationView2.setText(buddhaName);
                mAnimationView2.startAnimating();
            } else if (!mAnimationView3.isAnimating()) {
                mAnimationView3.setText(buddhaName);
                mAnimationView3.startAnimating();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Resets the lamps, incense, vases and fruit plates to their default images. The smoke stays
     * hidden until an incense tribute shows it.
     */
    private void setTempleImages() {
        mFoTangLightRight.setImageResource(R.drawable.xiuxing_zhutai_1);
        mFoTangLightLeft.setImageResource(R.drawable.xiuxing_zhutai_1);
        mFoTangxiang.setImageResource(R.drawable.xiuxing_xiang);
        mFoTangHuapingLeft
                .setImageResource(R.drawable.xiuxing_huaping);
        mFoTangHuapingRight
                .setImageResource(R.drawable.xiuxing_huaping);
        mFotangPanziLeft
                .setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangPanziRight
                .setImageResource(R.drawable.xiuxing_fruit_panzi);
        // Smoke becomes visible again only through the incense case of applyTribute.
        mFoTangXiangSmoke.setVisibility(View.GONE);
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Event 68 replaces the target with the Integer in the message and refreshes the
            // progress text.
            if (68 == message.getType()) {
                targetCount = (Integer) message.getContent();
                mFaxin.setText("(" + Utils.formatCountWan(getContext(), todayCount + manualCount) + "/" +
                        Utils.formatCountWan(getContext(), targetCount) + ")");
            }
            // Event 69 adds the Integer to manualCount. Example: manualCount 20 and content 5 give
            // 25, shown with todayCount.
            if (69 == message.getType()) {
                manualCount = ((Integer) message.getContent()).intValue() + manualCount;
                mFaxin.setText("(" + Utils.formatCountWan(getContext(), todayCount + manualCount) + "/" +
                        Utils.formatCountWan(getContext(), targetCount) + ")");
            }
            // Events 77 and 15 reload the Buddha list and rebuild the pager.
            if (77 == message.getType() || 15 == message.getType()) {
                buddhaListTask = new OtherBuddhaListDB()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            }
            // Event 78 re-reads the pearl position and the sound setting. Clearing pearlAnimation
            // makes the next tap build it for the new position.
            if (78 == message.getType()) {
                updatePearlLocation();
                updatePearlState(SpUtil.getInt(getContext(), "nian_fo_pearl_location", 0), true);
                pearlAnimation = null;
                vibrateEnabled = SpUtil.getBoolean(getContext(), "pearl_is_vibrator", true);
            }
            if (80 == message.getType()) {
                dayDataTask = new GetChantBuddhaDataByDatePost()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            }
            // Event 96 either ends a pending card flow, posting event 261 and restoring the
            // chanting UI, or ends the session through stopChanting.
            if (96 == message.getType()) {
                if (awaitingCard) {
                    awaitingCard = false;
                    EventBus.getDefault().post(new EventBusMessage(261));
                    finishChantingUi();
                } else {
                    stopChanting();
                }
            }
            if (303 == message.getType()) {
                stopVoiceChant();
            }
            if (353 == message.getType()) {
                stopVoiceChant();
            }
            // Event 304 reloads the list. Event 305 first builds a new presenter so the custom
            // record and background are read again before the reload.
            if (304 == message.getType()) {
                buddhaListTask = new OtherBuddhaListDB()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            } else if (305 == message.getType()) {
                customPresenter = new FoTangCustomPresenter(getContext(), this);
                updateBackground();
                buddhaListTask = new OtherBuddhaListDB()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            } else if (359 == message.getType()) {
                // Device counts are displayed only after event 361 has read a channel above 0.
                if (bluetoothChannel > 0) {
                    int count = (Integer) message.getContent();
                    nianfoCount.setText("" + count);
                }
            } else if (361 == message.getType()) {
                // Event 361 shows the lesson title and its count for today, and reads the
                // Bluetooth channel.
                nianfoCountLayout.setVisibility(View.VISIBLE);
                bluetoothChannel = SpUtil.getInt(getContext(), "blue_tooth_channel");
                lessonBean = (DtoCbLessionBean) message.getContent();
                bookName.setText(lessonBean.getTitle());
                nianfoCount.setText("" + lessonBean.getTodayTimes());
                // The baseline is read back from the text just set. Example: todayTimes 40, and a
                // later device count of 55 uploads 15.
                startCount = Integer.valueOf(nianfoCount.getText().toString());
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({2131299584, 2131297153, 2131298570, 2131298555, 2131298556, 2131298557, 2131297152, 2131296929,
            2131298020, 2131296653, 2131299080, 2131298579, 2131298068, 2131298069, 2131298070, 2131298573, 2131298571,
            2131298575, 2131297101, 2131297113, 2131298071, 2131298072, 2131297102, 2131297114, 2131299078, 2131298017,
            2131299595, 2131296660})
    public void onViewClicked(View v) {
        // Dispatches on the id of the clicked view. Several ids share one case.
        switch (v.getId()) {
            // The back arrow and the title both end the session through stopChanting.
            case R.id.title_back:
            case R.id.title_name:
                stopChanting();
                break;
            // The device button needs a login and a connected receiver. It stops notifications,
            // uploads the repeats counted since the lesson arrived, then opens HomeworkActivity.
            case R.id.chanting_device:
                if (!UserInfo.isLogin()){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    showToast(getString(R.string.no_login));
                    return;
                }
                if (bluetoothReceiver.isConnected()) {
                    bluetoothReceiver.setNotifyEnabled(false);//数据停止传输
                    if (lessonBean != null) {
                        // Uploads only when the shown count is above 0. The sent value is that
                        // count minus startCount.
                        if (Integer.valueOf(nianfoCount.getText().toString()) > 0) {
                            postTimesTask = new PostChantTimes()
                                    .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0, lessonBean.getDeviceId(),
                                            lessonBean.getId(), Integer.valueOf(nianfoCount.getText().toString()) - startCount});
                        }
                    }
                    Intent intent = new Intent(getContext(), HomeworkActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.connect_blue_tooth));
                }
                break;
            // The left arrow goes to the next page and the right arrow to the previous one.
            case R.id.left_slide:
                viewPager.setCurrentItem(currentPage + 1);
                break;
            case R.id.right_slide:
                viewPager.setCurrentItem(currentPage - 1);
                break;
            case R.id.dtotribute:
            case R.id.fo_tang_foxiang:
                if (currentBuddha != null && currentBuddha.getBuddhaId() != 0) {
                    if (tributeOffered < 3) {

                    }
                }
                break;
            // Both card buttons require a login and open CardActivity with a different card_title.
            case R.id.fo_tang_chanhui_shi:
                if (!UserInfo.isLogin()){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    showToast(getString(R.string.no_login));
                    return;
                }
                startActivity(new Intent(getContext(), CardActivity.class)
                        .putExtra("card_title", getString(R.string.chanhui_shi)));
                break;

            case R.id.fo_tang_huixiang_shi:
                if (!UserInfo.isLogin()){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    showToast(getString(R.string.no_login));
                    return;
                }
                startActivity(new Intent(getContext(), CardActivity.class)
                        .putExtra("card_title", getString(R.string.huixiang_shi)));
                break;

            case R.id.fotang_nianfo_paiming:
                startActivity(new Intent(getActivity(), NianFoPaimingActivity.class));
                break;

            // The tap areas and pearls share one path. A rapid second click is ignored, the motion
            // animation is built for the tapped position only if none exists, and the repeat is
            // counted as a tap.
            case R.id.left_trans:
                if (!Utils.isRapidClick()) {
                    // An animation already built for another position is kept, since the check is
                    // only for null.
                    if (pearlAnimation == null) {
                        setPearlAnimation(0);
                    }
                    triggerChant(0, false);
                }
                break;
            case R.id.center_trans:
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlAnimation(1);
                    }
                    triggerChant(1, false);
                }
                break;
            case R.id.right_trans:
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlAnimation(2);
                    }
                    triggerChant(2, false);
                }
                break;
            case R.id.lifo_pearl0:
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlAnimation(0);
                    }
                    triggerChant(0, false);
                }
                break;
            case R.id.lifo_pearl1:
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlAnimation(1);
                    }
                    triggerChant(1, false);
                }
                break;
            case R.id.lifo_pearl2:
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlAnimation(2);
                    }
                    triggerChant(2, false);
                }
                break;
            // The voice buttons need a login and a network connection. With permission known they
            // toggle recognition; otherwise checkPermissionsAndStart asks for it or starts
            // directly.
            case R.id.lifo_pearl_voice2:
            case R.id.lifo_pearl_voice0:
                try {
                    if (!UserInfo.isLogin()){
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    if (!Common.isNetworkAvailable(getContext())){
                        showToast(getString(R.string.no_network));
                        return;
                    }
                    // When voiceManager is null, the instance created here is the one
                    // startVoiceChant then uses.
                    if (hasPermission) {
                        if (voiceManager == null) {
                            voiceManager = new IFlyTekNianFoManager(getContext());
                            startVoiceChant();
                        } else {
                            if (voiceManager.isListening()) {
                                stopVoiceChant();
                            } else {
                                startVoiceChant();
                            }
                        }
                    } else {
                        checkPermissionsAndStart();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Shares the result of the last successful submit through lastOpId, which is 0 before
            // any submit.
            case R.id.nianfo_share:
                new ShareManage().shareWithIds(getActivity(), lastOpId, 13,
                        0, new NianFoZJFragmentShareManage(NianFoZJFragment.this));
                break;
            // Opens the target screen with the current target as faxing_mubiao.
            case R.id.nianfo_setting:
                Intent intent = new Intent(getContext(), NianfoTargetActivity.class);
                intent.putExtra("faxing_mubiao", targetCount);
                startActivity(intent);
                break;
            // Refreshes the progress text and hides the tip box. The yigui case below only hides
            // it.
            case R.id.nianfo_zhijie:
                mFaxin.setText("(" + Utils.formatCountWan(getContext(), (todayCount + manualCount)) + "/" +
                        Utils.formatCountWan(getContext(), (targetCount)) + ")");
                rootView.findViewById(R.id.nianfo_tishikuang).setVisibility(View.GONE);
                break;
            case R.id.nianfo_yigui:
                rootView.findViewById(R.id.nianfo_tishikuang).setVisibility(View.GONE);
                break;
            // The three stat items open NianFoContinuedActivity after the same login check as the
            // other buttons.
            case R.id.nianfo_data_item0:
            case R.id.nianfo_data_item1:
            case R.id.nianfo_data_item2:
                if (!UserInfo.isLogin()){
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent2 = new Intent(getActivity(), NianFoContinuedActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * On confirm, the pearl motion animation is rebuilt for the stored position before the dialog
     * closes.
     */
    private void showTipDialog() {
        TipDialog tipDialog = new TipDialog(getContext(), getString(R.string.common_tip_title),
                getString(R.string.show_lifo_tip), getString(R.string.know));
        tipDialog.setPositiveListener(new TipDialog.PositiveButtonListener() {
            @Override
            public void onClick() {
            setPearlAnimation(SpUtil.getInt(getContext(),
                    "nian_fo_pearl_location", 0));
            tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * IFotangCustomV callbacks. All four have empty bodies here, so only getCustom on the
     * presenter feeds this screen.
     */
    @Override
    public void onCustomSaved(boolean isSuccess, BuddhaCustomBean custom, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onCustomResult(boolean isSuccess, int buddhaId, String result) {

    }

    @Override
    public void onCustomDeleted(boolean isSuccess, int buddhaId, String result) {

    }

    /**
     * Inserts the custom Buddha into buddhaList at its orders index, or appends it when orders is
     * past the end. Example: with 3 entries, orders 5 appends at index 3 and orders 1 inserts at
     * 1, shifting the rest. buddhaList must already exist.
     */
    private void addCustomBuddha() {
        if (customPresenter != null && customPresenter.getCustom() != null && customPresenter.getCustom().getStatus() == 1) {
            GDBuddhaBean bean = new GDBuddhaBean(
                    customPresenter.getCustom().getHallName(),
                    customPresenter.getCustom().getId(),
                    false, true, customPresenter.getCustom().getBuddhaPath());
            bean.setPosition(customPresenter.getCustom().getOrders());
            bean.setBuddhaCustomId(customPresenter.getCustom().getBuddhaCustomId());
            bean.setBuddhaCustomType(customPresenter.getCustom().getBuddhaCustomType());

            // A negative orders value makes add throw, and the caller's catch handles it.
            int position = customPresenter.getCustom().getOrders();
            if (position > buddhaList.size() - 1) {
                buddhaList.add(buddhaList.size(), bean);
            } else {
                buddhaList.add(position, bean);
            }
        }
    }

    /**
     * Same test as the first part of updateBackground, without the path and file checks.
     */
    private boolean hasCustomBackground() {
        return customPresenter != null && customPresenter.getCustom() != null &&
                customPresenter.getCustom().getStatus() == 1;
    }

    /**
     * Draws an active tribute of the given type from the local tribute store. Each drawn tribute
     * raises tributeOffered by one, and tributeId selects the image. A type outside the three
     * codes changes nothing.
     */
    private void applyTribute(int type, String username) {

        try {
            if (!TextUtils.isEmpty(username)) {
                currentTribute = tributeDao.getTribute(type, username);
                if (currentTribute != null) {
                    int duration = currentTribute.getDuration();
                    // A tribute is drawn only when DateUtil.isWithinDuration is true for its
                    // time and duration. An empty username or missing record changes nothing.
                    if (DateUtil.isWithinDuration(currentTribute.getTime(),
                            duration)) {
                        switch (type) {
                            case TRIBUTE_FLOWER:
                                Utils.setFoxiangImageByIndex(currentTribute.getTributeId(), mFoTangHuapingLeft);
                                Utils.setFoxiangImageByIndex(currentTribute.getTributeId(), mFoTangHuapingRight);
                                tributeOffered = tributeOffered + 1;
                                break;
                            case TRIBUTE_INCENSE:
                                tributeOffered = tributeOffered + 1;
                                Utils.setFoxiangImageByIndex(currentTribute.getTributeId(), mFoTangxiang);
                                // Only incense also shows and animates the smoke.
                                mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                                playSmokeAnimation();
                                break;
                            case TRIBUTE_PLATE:
                                Utils.setFoxiangImageByIndex(currentTribute.getTributeId(), mFotangPanziLeft);
                                Utils.setFoxiangImageByIndex(currentTribute.getTributeId(), mFoTangPanziRight);
                                tributeOffered = tributeOffered + 1;
                                break;
                        }

                    }
                }

            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void playLightAnimation(ImageView lightView) {
        try {
            lightView.setBackgroundResource(R.drawable.animation_fotang_light);
            AnimationDrawable anim = (AnimationDrawable) lightView
                    .getBackground();
            anim.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Shows the circle layout and starts three resource animations on the circle and the two light
     * rays.
     */
    public void startCircleAnimations() {
        try {
            mFoTangCircleLayout.setVisibility(View.VISIBLE);
            Animation circleAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.lifo_circle_anim);
            mFoTangCircleImage.startAnimation(circleAnimation);
            Animation rotateAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.xiuxing_set_rotate);
            mFoTangGuangRotate.startAnimation(rotateAnimation);

            Animation rotate2Animation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.xiuxing_set_rotate2);
            mFoTangGuangRotate2.startAnimation(rotate2Animation);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void playSmokeAnimation() {
        try {
            mFoTangXiangSmoke
                    .setBackgroundResource(R.drawable.smoke_move);
            AnimationDrawable anim = (AnimationDrawable) mFoTangXiangSmoke
                    .getBackground();
            anim.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Loads today's chant statistics for the date in beginTime on a worker thread. onPostExecute
     * applies them to the stat views.
     */
    class GetChantBuddhaDataByDatePost extends
            AsyncTask<Void, Void, DtoChantBuddhaDayData> {

        private GetChantBuddhaDataByDatePost() {
        }

        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... voids) {

            return getChantBuddhaDataByDatePost(voids);
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dtoChantBuddhaDayData) {

            onGetChantBuddhaDataByDatePost(dtoChantBuddhaDayData);
        }

        protected DtoChantBuddhaDayData getChantBuddhaDataByDatePost(Void... params) {
            DtoChantBuddhaDayData result = null;
            try {
                // The TypeToken gives Gson the result type. Any exception yields null, which
                // leaves the display unchanged.
                DataHandle handler = new DataHandle<>(
                        new DtoChantBuddhaDayData()).appCallPost(
                        AppCallPost.GetChantBuddhaDataByDate(beginTime),
                        new NianFoZJFragmentGetChantBuddhaDataByDatePostTypeToken(this).getType());
                result = (DtoChantBuddhaDayData) handler.getResult();
                String appcall = handler.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "DtoChantBuddhaDayData: " + appcall);
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        /**
         * Runs on the UI thread. Fills total count, continuous days, rank and today's progress
         * from the result.
         */
        protected void onGetChantBuddhaDataByDatePost(DtoChantBuddhaDayData result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    mNianfoZongNum.setText(Utils.formatCountWan(getContext(), result.getTotalTimes()));
                    mNianfoJianciNum.setText("" + result.getContinueDays());
                    int orders = result.getOrders();
                    // Ranks above 10000 are capped in the text. Example: 12345 shows 10000+ and
                    // 9876 shows 9876.
                    String orderstring = orders > 10000 ? "10000+" : String.valueOf(orders);
                    mNianfoRankNum.setText(orderstring);
                    // The server's count for today replaces todayCount rather than adding to it,
                    // and manualCount is added only in the display.
                    todayCount = result.getCurDayTimes();
                    mFaxin.setText("(" + Utils.formatCountWan(getContext(), (todayCount + manualCount)) + "/" +
                            Utils.formatCountWan(getContext(), (targetCount)) + ")");
                    mNianfoJinriNum.setText(Utils.formatCountWan(getContext(), todayCount + manualCount));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Uploads a lesson count. The Integer arguments are 0, device id, lesson id and count, in that
     * order. The result is passed only to super.onPostExecute, so nothing on screen changes.
     */
    class PostChantTimes extends AsyncTask<Integer, Void, DtoMeritResult> {

        private PostChantTimes() {
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            onMeritResult(dtoMeritResult);
        }

        @Override
        protected DtoMeritResult doInBackground(Integer... integers) {

            return postChantTimes(integers);
        }

        protected DtoMeritResult postChantTimes(Integer... integers) {
            DtoMeritResult data = null;
            try {

                // Any exception, including a missing argument, gives null.
                data = new DataHandle<>(
                        new DtoMeritResult()).appCallPost(AppCallPost.PostChantTimes(integers[0],
                        integers[1], integers[2], integers[3]),
                        new NianFoZJFragmentPostChantTimesTypeToken(this).getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
                data = null;
            }
            return data;
        }

        protected void onMeritResult(DtoMeritResult result) {

            super.onPostExecute(result);
        }
    }

    /**
     * Holds the most recent chant submit task.
     */
    private AsyncTask submitChantTask;

    /**
     * Submits a PostChantBuddha record. The arguments are the record, a showDialog Boolean and a
     * silent Boolean. The silent flag picks between adding the count quietly and showing the
     * result or error UI.
     */
    class PostChantBuddhaPost extends
            AsyncTask<Object, Void, DtoMeritResult> {

        private PostChantBuddha chant;
        private boolean showDialog = false;
        private String errorToast;
        private boolean silent = false;

        private PostChantBuddhaPost() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DtoMeritResult doInBackground(Object... objects) {

            return postChantBuddha(objects);
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            onPostSuccess(dtoMeritResult);
        }

        protected DtoMeritResult postChantBuddha(Object... objects) {
            DtoMeritResult data = null;
            try {
                // A missing or mistyped argument throws here and is caught, giving a null result.
                chant = (PostChantBuddha) objects[0];
                showDialog = (boolean) objects[1];
                silent = (boolean) objects[2];
                // A record with zero Ztimes is not sent. The null result then takes the failure
                // branch in onPostSuccess.
                if (chant.getZtimes() == 0) {
                    return null;
                }
                // Only beginTime, endTime and Ztimes of the record are sent.
                DataHandle handler1 = new DataHandle<>(
                        new DtoMeritResult()).appCallPost(AppCallPost.PostChantBuddha(0,
                        chant.getBeginTime(), chant.getEndTime(),
                        chant.getZtimes()),
                        new NianFoZJFragmentPostChantBuddhaPostTypeToken(this).getType());
                data = (DtoMeritResult) handler1.getResult();
                errorToast = handler1.getErrorToast();


            } catch (Exception e) {
                ExCatch.handle(e);
                data = null;
            }
            return data;
        }

        /**
         * A non-null result with status true counts as success. Anything else is a failure.
         */
        protected void onPostSuccess(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // Stores the opId that the share button later uses.
                if (result != null && result.isStatus()) {
                    lastOpId = result.getOpId();
                    // A silent resubmit adds its Ztimes to todayCount, because the server counted
                    // it and no tap did. The progress views are refreshed.
                    if (silent) { // 静默提交，
                        todayCount = chant.getZtimes() + todayCount;
                        mNianfoJinriNum.setText(Utils.formatCountWan(getContext(), todayCount + manualCount));
                        mFaxin.setText("(" + Utils.formatCountWan(getContext(), todayCount + manualCount) + "/" +
                                Utils.formatCountWan(getContext(), targetCount) + ")");
                    }
                    // After any successful submit, the session counter, the manual count, the
                    // pending record and both begin times restart. The next submit then covers
                    // only new taps. sessionCount is not reset.
                    chantCount = 0;
                    manualCount = 0;
                    pendingChant = new PostChantBuddha();
                    beginTime = Utils.getCurrentDateTime();

                    // The fragment may have detached by the time the result arrives, so the
                    // context-dependent steps are skipped then.
                    if (getContext() != null) {
                        zBeginTime = Utils.getCurrentDateTimeFromRes(getContext());
                        SpUtil.putInt(getContext(), "fotangzzragment_shoudongnianfo", 0);
                    }

                    dismissLoading();
                    // Only a visible submit shows the result dialog. A silent one finishes
                    // quietly.
                    if (!silent) {
                        showBackResultDialog(showDialog);
                    }
                } else {
                    if (!silent) {
                        dismissLoading();
                        // The record is saved so resubmitPendingChant tries it once, silently, on
                        // the next open. A failed silent submit is not saved again.
                        SpUtil.putString(getContext(),
                                "jin_ri_nianfo_zeng_jias",
                                new Gson().toJson(chant));


                        // Without a network the activity closes at once. With a network the user
                        // gets an error toast and may retry.
                        if (!Common.isNetworkAvailable(getContext())) {
                            getActivity().finish();
                        } else {
                            showToast(getString(R.string.back_nianfo_result_error));
                            // The check runs before the increment, so the activity finishes on the
                            // fourth failure. The first three failures raise the count from 0 to
                            // 3.
                            if (submitFailCount >= 3) {
                                getActivity().finish();
                            }
                            submitFailCount++;

                        }
                    }

                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * Ends the session. It uploads any Bluetooth lesson repeats, then submits pendingChant visibly
     * if it has repeats, or closes the activity at once.
     */
    private void stopChanting() {
        try {

            // Stops the device count notifications so the uploaded value does not move.
            bluetoothReceiver.setNotifyEnabled(false);//数据停止传输
            if (lessonBean != null) {
            if (Integer.valueOf(nianfoCount.getText().toString()) > 0) {
                //上传念诵记录

                postTimesTask = new PostChantTimes()
                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0, lessonBean.getDeviceId(),
                                lessonBean.getId(), Integer.valueOf(nianfoCount.getText().toString()) - startCount});
            }
            }

            // With unsent repeats the activity stays open. The result dialog or the failure path
            // decides when it closes.
            if (pendingChant != null && pendingChant.getZtimes() > 0) {
                submitChantTask = new PostChantBuddhaPost()
                        .executeOnExecutor(
                                Executors.newCachedThreadPool(), pendingChant,
                                true, false);
                showLoading();
            } else {
                // With no unsent repeats nothing is submitted.
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats sessionCount into the back_nianfo_result text and shows the leave dialog. Its
     * listener receives this fragment.
     */
    private void showBackResultDialog(boolean showDialog) {
        try {
            // The dialog reports sessionCount, every tap since the view opened, including taps
            // already submitted. Leaving closes the activity, dedicating shares the session.
            new DialogManage().showNianfoCancelDialog(getActivity(),
                    String.format(getResources()
                                    .getString(R.string.back_nianfo_result),
                            sessionCount), getString(R.string.back_nianfo_resulr_new_1),
                    getResources().getString(R.string.back_nianfo_tip),
                    getResources().getString(R.string.back_nianfo_huixiang),
                    new NianFoZJFragmentBackResultDialogListener(NianFoZJFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between chanting and paused. A new AsyncTaskManage starts on each call.
     */
    private void toggleChanting() {
        try {
            asyncTaskManage = new AsyncTaskManage();
            asyncTaskManage.start(getContext(), MainApplication.launchCount);
            // Resuming shows the stats, progress and pearl again. updatePearlLocation picks the
            // visible pearl from the stored position.
            if (isPaused) {
                mNianfoStart.setText(getString(R.string.jieshu_nianfo));
                mLifoPearl0.setVisibility(View.VISIBLE);
                mNianfoDataLl.setVisibility(View.VISIBLE);
                mFaxin.setVisibility(View.VISIBLE);
                updatePearlLocation();
                isPaused = false;
                mFotangNianfoYigui.setVisibility(View.GONE);
            } else {
                // Pausing submits any unsent repeats and shows the card view with a commit
                // listener. Pearls and stats hide in either case.
                if (pendingChant != null && pendingChant.getZtimes() > 0) {
                    submitChantTask = new PostChantBuddhaPost()
                            .executeOnExecutor(Executors.newCachedThreadPool(), pendingChant);
                    mNianfoCardview.setVisibility(View.VISIBLE);
                    mNianfoCardview.setOnCommitListener(new NianFoZJFragmentCardCommitListener(NianFoZJFragment.this));
                }
                mNianfoDataLl.setVisibility(View.GONE);
                mLifoPearl0.setVisibility(View.GONE);
                mLifoPearl1.setVisibility(View.GONE);
                mLifoPearl2.setVisibility(View.GONE);
                mFaxin.setVisibility(View.GONE);
                isPaused = true;
                mFotangNianfoYigui.setVisibility(View.GONE);
                mNianfoStart.setText(getString(R.string.start_nianfo));
                clearPlaceholder();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Reads all Buddha records from the local database on a worker thread, then rebuilds the image
     * pager and picks the chant name and background.
     */
    class OtherBuddhaListDB extends AsyncTask<Void, Void, List<GDBuddhaBean>> {

        private OtherBuddhaListDB() {
        }

        @Override
        protected List<GDBuddhaBean> doInBackground(Void... voids) {

            return otherBuddhaListDB(voids);
        }

        @Override
        protected void onPostExecute(List<GDBuddhaBean> gdBuddhaBeans) {

            onOtherBuddhaListDB(gdBuddhaBeans);
        }

        /**
         * Any database exception gives null.
         */
        protected List<GDBuddhaBean> otherBuddhaListDB(Void... params) {
            List<GDBuddhaBean> list = null;
            try {
                GDBuddhaDao dao = new GDBuddhaDao(getContext());
                list = dao.queryAll();

            } catch (Exception e) {
                ExCatch.handle(e);
                list = null;
            }
            return list;
        }

        protected void onOtherBuddhaListDB(List<GDBuddhaBean> result) {
            super.onPostExecute(result);
            try {
                // A new list is built on each load. Old page fragments are cleared and the old
                // adapter notified before the new ones are added.
                buddhaList = new ArrayList<>();
                buddhaList.addAll(result);
                if (fragments != null) {
                    fragments.clear();
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                // The custom Buddha goes in before the first entry is read, so it can become entry
                // 0.
                addCustomBuddha();
                if (buddhaList.size() > 0) {
                    // The chant name comes from the nian_fo_fo_hao preference. Its default is the
                    // xiuxing_fo_hao entry at the first Buddha's id when the id is below 20, or
                    // entry 0 otherwise. Example: id 3 defaults to entry 3 and id 25 to entry 0.
                    if (buddhaList.get(0).getBuddhaId() < 20) {
                        buddhaName = SpUtil
                                .getString(getContext(),
                                        "nian_fo_fo_hao",
                                        getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[buddhaList.get(0).getBuddhaId()]);
                    } else {
                        buddhaName = SpUtil
                                .getString(getContext(),
                                        "nian_fo_fo_hao", getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
                    }
                    // Only a custom first entry can set the background from a file. Every other
                    // case uses fo_tang_bg2.
                    if (buddhaList.get(0).isCustom()) { // 自定义寺院背景
                        if (!TextUtils.isEmpty(customPresenter.getCustom().getBgPath())) {
                            File file = new File(customPresenter.getCustom().getBgPath());
                            if (file.exists()) {
                                updateBackground();
                            } else {
                                mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
                            }

                        } else {
                            mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
                        }
                    } else {
                        mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
                    }
                }
                // The placeholder layout hides once at least one Buddha exists. Each entry becomes
                // one page, built with its index.
                if (buddhaList != null && buddhaList.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                    for (int i = 0; i < buddhaList.size(); i++) {
                        fragments.add(NianFoFoXiangFragment.newInstance(buddhaList.get(i), i, getActivity()));
                    }
                }
                // A fresh adapter and page listener are attached on each load.
                pagerAdapter = new NianFoPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                // The arrows reset to the page 0 state: only the left arrow shows.
                leftSlide.setVisibility(View.VISIBLE);
                rightSlide.setVisibility(View.GONE);
                viewPager.addOnPageChangeListener(new NianFoZJFragmentPageChangeListener(NianFoZJFragment.this));

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Builds a card AppCall from four strings and logs it. params[2] must parse as an int, and a
     * NumberFormatException is caught. The result is always null.
     */
    class CommitCardPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {

            return commitCardPost(params);
        }

        protected Void commitCardPost(String... params) {
            try {

                // The call is only built and logged here. Its arguments are the four given strings
                // plus fixed values.
                AppCall call = MyPrayPost.PostCard(0, 0, params[0], 1, params[1],
                        Integer.parseInt(params[2]), 5, params[3]);
                LogUtil.getInstance().logDebug(TAG, "CommitCardPost: " + call);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

    }

    /**
     * Plays the card effect on the card text, then restores chanting. The text grows for 2 s, and
     * from 2.1 s it shrinks and moves up for 2 s.
     */
    final void playCardAnimation() {
        int height = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();
        AnimationSet cardSet = new AnimationSet(true);
        // Both scales combine within the set, so the card ends at 1.7 × 0.1 = 0.17 of its size.
        ScaleAnimation scaleAmingation = new ScaleAnimation(1, 1.7f, 1, 1.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAmingation.setDuration(2000);
        scaleAmingation.setInterpolator(new DecelerateInterpolator());
        cardSet.addAnimation(scaleAmingation);
        ScaleAnimation scaleAminga = new ScaleAnimation(1, 0.1f, 1, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // The shrink and the move start 100 ms after the growth ends.
        scaleAminga.setStartOffset(2100);
        scaleAminga.setDuration(2000);
        scaleAminga.setInterpolator(new AccelerateInterpolator());
        cardSet.addAnimation(scaleAminga);

        int textHeight = Utils.getLimitedTextHeight(mTempleCardnimation,
                mTempleCardnimation.getText().toString(),
                Utils.dpToPx(getContext(), 160f), 7);

        // Example, if dpToPx gives 3 px per dp: a 1920 px display minus 165 px gives 1755, then
        // 1755/1780 × 700 truncates to 690. Subtracting 300 and half of a 120 px text height gives
        // an upward move of 330 px.
        int offset = (int) (((1f * (height - Utils
                .dpToPx(getContext(), 55f))) / 1780) * 700)
                - Utils.dpToPx(getContext(), 100f) - textHeight / 2;//55 为上边的间距
        offset = PackageJudgeUtil.isSqyPackage(getContext()) ? offset + 50 : offset;
        // A negative y delta moves the card up by offset pixels.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -offset);
        translate.setStartOffset(2100);
        translate.setDuration(2000);
        translate.setInterpolator(new AccelerateInterpolator());
        cardSet.addAnimation(translate);
        mTempleCardnimation.startAnimation(cardSet);
        cardSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // After the animation the card hides, the card flow ends, the success dialog shows,
            // and the chanting UI returns.
            @Override
            public void onAnimationEnd(Animation animation) {

                mTempleCardnimation.setVisibility(View.GONE);
                awaitingCard = false;
                showCardSuccessDialog();
                finishChantingUi();
            }
        });
    }

    /**
     * Returns the screen to the chanting state. The left pearl is shown first, then
     * updatePearlLocation keeps only the stored position's pearl visible.
     */
    private void finishChantingUi() {
        mNianfoStart.setText(getString(R.string.jieshu_nianfo));
        mLifoPearl0.setVisibility(View.VISIBLE);
        mNianfoDataLl.setVisibility(View.VISIBLE);
        mFaxin.setVisibility(View.VISIBLE);
        updatePearlLocation();
        isPaused = false;

        mFotangNianfoYigui.setVisibility(View.GONE);
        // Music resumes only if it was playing when the page opened.
        if (musicWasPlaying) {
            MusicPlayerManage.getInstance(getContext()).resume();
        }
    }

    /**
     * Shows the card success dialog with an empty title and a single confirm button.
     */
    final void showCardSuccessDialog() {
        new TipDialog(getContext(), "", getString(R.string.card_post_success_huixiang),
                getString(R.string.know)).show();
    }

}
