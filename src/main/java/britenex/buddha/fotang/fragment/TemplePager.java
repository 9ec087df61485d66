/*
 * Builds one temple page: it inflates the layout, shows a buddha image chosen from the bean, and
 * runs three offering slots (incense, vases and fruit plates). Tapping a slot does one of two
 * things. If an offering is active, it shows how long that offering has left. Otherwise it fills
 * the shared tribute list with that slot's options. Picking an option charges the user's balance
 * when it has a price, saves the offering in two local tables, schedules a Timer task to clear the
 * slot when its duration ends, and posts it to the server from a background task. The lit flags
 * decide which path a tap takes; recording, restoring and the timer tasks all update them. The
 * static DAOs and bitmaps are created once and shared by every page.
 */
package britenex.buddha.fotang.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.BuddhaSelectGDActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class TemplePager implements IFotangCustomV {
    /**
     * Shared by all pages. initBuddhaView creates it together with commitTributeBeanDao, and both
     * are created only while this field is still null.
     */
    static TributeDateBaseDao tributeDao;
    private static CommitTributeBeanDao commitTributeBeanDao;
    /**
     * 供奉的图片资源id
     */
    static int[] tributeDrawableIds = new int[] {
        0, R.drawable.xiuxing_xiang, 0, R.drawable.xiuxing_fruit_panzi, R.drawable.xiuxing_huaping_2
    };
    /**
     * Set in pixels from 270 dp and 300 dp each time initBuddhaView runs, so the last page built
     * decides the shared values.
     */
    public static int foxiangWidth;
    public static int foxiangHeight;

    /**
     * These type codes are also indices into tributeDrawableIds: 1 gives the incense image, 3 the
     * plate and 4 the vase. They match the tributeTypeId cases in recordTribute and the type keys
     * passed to tributeDao.
     */
    static final int XIANG_TYPE = 1;
    static final int HUAPING_TYPE = 4;
    static final int PANZI_TYPE = 3;
    private RelativeLayout contentLayout;
    /**
     * 当前供奉的佛
     */
    GDBuddhaBean buddha;
    /**
     * 依赖页面
     */
    TempleActivity activity;
    /**
     * 当前供奉的索引
     */
    int position = 0;
    private GCDialog gcDialog;
    /**
     * 供奉列表所在的view
     */
    View recyclerView;
    private View rootView;
    Context context;
    /**
     * Decoded once by loadTributeBitmaps and shared across pages. xiangBitmap backs the
     * transparent-pixel hit test on the incense view.
     */
    static Bitmap xiangBitmap;
    static Bitmap huapingBitmap;
    static Bitmap panziBitmap;
    private GDBuddhaDao buddhaDao;
    /**
     * Passed with the threshold 3 to DateUtil.isDiffAtLeast in canPrayToday.
     */
    private int timeUnit = 1;
    private ObjectAnimator translationXAnim;
    private ObjectAnimator translationYAnim;
    private ObjectAnimator scaleXAnim;
    private ObjectAnimator scaleYAnim;
    private AnimatorSet animatorSet;
    ImageView leftFlameImage;
    ImageView rightFlameImage;
    ImageView xiangSmokeImage;
    ImageView guangRotateImage;
    ImageView guangRotateImage2;
    ImageView circleImage;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;
    LinearLayout tributeLayout;
    LinearLayout tributeDefaultLayout;
    TextView foHaoText;
    ImageView tributeBgImage;
    ImageView huapingLeftImage;
    ImageView huapingRightImage;
    ImageView panziLeftImage;
    ImageView panziRightImage;
    ImageView xiangImage;
    ImageView defaultImage;
    ImageView foxiangImage;
    RelativeLayout circleLayout;
    RelativeLayout containerLayout;
    FrameLayout rootLayout;
    /**
     * 供奉对话框
     */
    Dialog tributeDialog;
    /**
     * 供奉提示内容textview
     */
    TextView contentText;
    /**
     * 供奉提示我知道button
     */
    TextView knowButton;
    /**
     * Formats the start and end times in recordTribute. It is reached only from the main thread,
     * through a list tap or the postDelayed runnable, so the shared SimpleDateFormat state is not
     * used concurrently.
     */
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Sent with every PostTribute call. It starts at 0 and is set once, either from the server's
     * opId or from a random value in 0..99999, and then stays fixed for the page's life.
     */
    private int opId = 0;
    private Resources resources;
    private SimpleDateFormat timeFormat;
    /**
     * 供奉是否已燃
     */
    boolean xiangLit = false;
    /**
     * The lit flags are set by recordTribute and restoreTribute and cleared by MyTimerTask. While
     * a flag is true, a tap on that slot shows the remaining-time dialog instead of the option
     * list.
     */
    boolean huapingLit = false;
    boolean panziLit = false;
    /**
     * Set by initBuddhaView. When true, slot taps show the empty-tribute dialog, the idle
     * animations are not started and the circle layout is hidden.
     */
    boolean isDefaultFoxiang = false;
    FoTangTributeAdapter tributeAdapter;
    /**
     * Owned by the caller and shared; every offering schedules its expiry task on it.
     */
    private Timer timer;
    /**
     * Replaced with a new presenter on each paid tap. The pay call inside the callback reads this
     * field, not a local.
     */
    CapitalPayPresenter capitalPayPresenter;
    private FoTangCustomPresenter fotangPresenter;
    Animation scaleAnimation;
    /**
     * 供奉栏
     */
    private AsyncTask selectTask;

    /**
     * The order of steps matters. Views are looked up before bindClickListeners, and
     * loadTributeBitmaps runs before initBuddhaView because resetTributeViews builds a touch
     * listener from xiangBitmap. initBuddhaView must also finish before isDefaultFoxiang is read
     * below.
     */
    public TemplePager(Context context, GDBuddhaBean buddha, Timer timer, FoTangTributeAdapter tributeAdapter, int position,
        FoTangCustomPresenter fotangPresenter) {
        this.context = context;
        // The context must be a TempleActivity; any other Context makes this cast throw.
        this.activity = (TempleActivity) context;
        this.buddha = buddha;
        this.tributeAdapter = tributeAdapter;
        this.timer = timer;
        this.position = position;
        this.fotangPresenter = fotangPresenter;
        // The pattern comes from a string resource. It formats the clock time when an offering
        // ends in showTributeDialog.
        timeFormat = new SimpleDateFormat(context.getString(R.string.hh_mm), Locale.getDefault());
        initState();
        // The option list belongs to the activity, so every page shows and hides the same view.
        recyclerView = activity.recyclerView;
        rootView = View.inflate(context, R.layout.fragment_fotang_common_home, null);
        leftFlameImage = (ImageView) rootView.findViewById(R.id.fo_tang_light_left_flame);
        rightFlameImage = (ImageView) rootView.findViewById(R.id.fo_tang_light_right_flame);
        xiangSmokeImage = (ImageView) rootView.findViewById(R.id.fo_tang_xiang_smoke);
        guangRotateImage = (ImageView) rootView.findViewById(R.id.fo_tang_guang_rotate);
        guangRotateImage2 = (ImageView) rootView.findViewById(R.id.fo_tang_guang_rotate_2);
        circleImage = (ImageView) rootView.findViewById(R.id.fo_tang_circle_image);
        foxiangImage = (ImageView) rootView.findViewById(R.id.fo_tang_foxiang);
        circleLayout = (RelativeLayout) rootView.findViewById(R.id.fo_tang_circle_layout);
        defaultImage = (ImageView) rootView.findViewById(R.id.default_image);
        xiangImage = (ImageView) rootView.findViewById(R.id.fo_tang_xiang);
        huapingRightImage = (ImageView) rootView.findViewById(R.id.fo_tang_huaping_right);
        huapingLeftImage = (ImageView) rootView.findViewById(R.id.fo_tang_huaping_left);
        panziLeftImage = (ImageView) rootView.findViewById(R.id.fotang_panzi_left);
        panziRightImage = (ImageView) rootView.findViewById(R.id.fo_tang_panzi_right);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.fo_tang_container_layout);
        rootLayout = (FrameLayout) rootView.findViewById(R.id.fo_tang_root_layout);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.fotang_content_layout);
        // The @Bind fields are assigned by hand here, like every other view.
        mHuiXiangBtn = (ImageView) rootView.findViewById(R.id.fo_tang_huixiang);
        mChanHuiBtn = (ImageView) rootView.findViewById(R.id.fo_tang_chanhui);
        tributeLayout = (LinearLayout) rootView.findViewById(R.id.fo_tang_tribute_layout);
        tributeDefaultLayout = (LinearLayout) rootView.findViewById(R.id.fo_tang_tribute_default_layout);
        foHaoText = (TextView) rootView.findViewById(R.id.fohao);
        tributeBgImage = (ImageView) rootView.findViewById(R.id.fo_tang_tribute_bg);
        bindClickListeners();
        loadTributeBitmaps();
        initBuddhaView();
        // Fetches the pay-way switch in the background; onPostExecute picks which of the two
        // tribute layouts is visible. Each call creates its own cached thread pool.
        selectTask =
            new SelectPrayIncenseWay().executeOnExecutor(Executors.newCachedThreadPool());

        // isDefaultFoxiang is known only after initBuddhaView, so the flame, smoke and rotation
        // loops run only for a real or custom buddha.
        if (!isDefaultFoxiang) {
            startIdleAnimations();
        }
    }

    private void initState() {
    }

    /**
     * Only xiangBitmap is tested, but all three bitmaps are decoded together, so they are either
     * all set or all null. The target sizes are 115x115 dp for incense, 100x177 dp for the vase
     * and 100x89 dp for the plate.
     */
    private void loadTributeBitmaps() {
        if (xiangBitmap == null) {
            xiangBitmap = BitmapUtil.decodeSampledBitmap(context.getResources(),
                tributeDrawableIds[XIANG_TYPE],
                Utils.dpToPx(context, 115.0F),
                Utils.dpToPx(context, 115.0F));
            huapingBitmap = BitmapUtil.decodeSampledBitmap(context.getResources(),
                tributeDrawableIds[HUAPING_TYPE],
                Utils.dpToPx(context, 100.0F),
                Utils.dpToPx(context, 177.0F));
            panziBitmap = BitmapUtil.decodeSampledBitmap(context.getResources(),
                tributeDrawableIds[PANZI_TYPE],
                Utils.dpToPx(context, 100.0F),
                Utils.dpToPx(context, 89.0F));
        }
    }

    public View getView() {
        return rootView;
    }

    /**
     * Installs this page's handler on the tribute adapter shared with the activity. Free
     * offerings, and any offering in the isZhcPackage build, are committed at once. Paid ones need
     * a login and enough balance.
     */
    public void bindAdapter() {
        tributeAdapter.setItemClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onTributeClick(final TributeBean bean) {
                try {
                    if (bean.getPrice() > 0 && !PackageJudgeUtil.isZhcPackage(activity)) { //是否需要付费
                        // A logged-out user gets a toast and the login page; nothing is charged or
                        // recorded.
                        if (!UserInfo.isLogin()) {
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            // The loading dialog is dismissed when the lookup or the pay call
                            // fails, on the short-balance branch and in onPayResult.
                            final GCDialog dialog = DialogManage.getInstance().showLoadingNewDialog(activity);
                            dialog.show();
                            // Flow: loadCapitalUser leads to onCapitalUserResult. That checks the
                            // balance and calls pay, and onPayResult then plays the animation,
                            // which commits the offering.
                            capitalPayPresenter = new CapitalPayPresenter(activity, new ICapitalPayV() {
                                @Override
                                public void onCapitalUserResult(boolean isSuccess, String message, CapitalUserBean capitalUserBean) {
                                    if (isSuccess) {
                                        try {
                                            // Example: an available balance of 5 against a price
                                            // of 10 dismisses the dialog and opens the recharge
                                            // page without paying.
                                            if (capitalUserBean.getAvailableMoney() >= bean.getPrice()) { //余额充足
                                                try {
                                                    if (capitalPayPresenter != null) {
                                                        // The consume type and price come from the bean; the
                                                        // other arguments are fixed.
                                                        capitalPayPresenter.pay(bean.getConsumeTypeId(),
                                                            bean.getPrice(), 1,  "",
                                                            1, 1, "");
                                                    }
                                                } catch (Exception e) {
                                                    dialog.dismissCancel();
                                                    ExCatch.handle(e);
                                                }
                                            } else {
                                                dialog.dismissCancel();//关闭
                                                Toast.makeText(activity,
                                                    activity.getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                                activity.startActivity(new Intent(activity, RechargeHomeActivity.class));
                                            }
                                        } catch (Exception e) {
                                            dialog.dismissCancel();
                                            ExCatch.handle(e);
                                        }
                                    } else {
                                        dialog.dismissCancel();
                                    }
                                }

                                @Override
                                public void onResult(boolean isSuccess, String message) {
                                }

                                @Override
                                public void onPayResult(boolean isSuccess, String message,
                                    CapitalPayResultBean capitalPayResultBean) {
                                    try {
                                        // Dismissed first, so the loading dialog closes whether or
                                        // not the payment succeeded.
                                        dialog.dismissCancel();
                                        if (isSuccess) {
                                            // On success, recording and posting happen inside the
                                            // animation's delayed runnable, not here. On failure,
                                            // only a non-empty server message is shown.
                                            playTributeAnimation(bean);
                                        } else {
                                            if (!TextUtils.isEmpty(message)) {
                                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        ExCatch.handle(e);
                                    }
                                }

                                @Override
                                public void onMeritOwnerResult(boolean isSuccess, String message,
                                    MeritOwnerBean meritOwnerBean) {

                                }
                            });
                            // Starts the chain; the callbacks above do the rest.
                            capitalPayPresenter.loadCapitalUser();
                        }
                    } else {
                        commitTribute(bean);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
    }

    /**
     * Maps a tribute id to its animation frame array. Ids 1 to 7, 26, 27 and 31 have their own
     * arrays, and every other id falls back to the pingan frames. For example, id 26 returns
     * fuguiImagePair.
     */
    private int[] getTributeFrames(TributeBean bean){
        int[] pearId;
        switch (bean.getId()) {
            case 1:
                pearId = FoTangConstants.pinganImagePair;
                break;
            case 2:
                pearId = FoTangConstants.xiaozaiImagePair;
                break;
            case 3:
                pearId = FoTangConstants.zengcaiImagePair;
                break;
            case 4:
                pearId = FoTangConstants.haoyunImagePair;
                break;
            case 5:
                pearId = FoTangConstants.tianshouImagePair;
                break;
            case 6:
                pearId = FoTangConstants.qiuziImagePair;
                break;
            case 7:
                pearId = FoTangConstants.shantanImagePair;
                break;
            case 31:
                pearId = FoTangConstants.tianshouAltImagePair;
                break;
            case 26:
                pearId = FoTangConstants.fuguiImagePair;
                break;
            case 27:
                pearId = FoTangConstants.type9ImagePair;
                break;
            default:
                pearId = FoTangConstants.pinganImagePair;
                break;
        }
        return pearId;
    }

    /**
     * Plays the offering frames on the incense view, whatever slot the offering belongs to, and
     * commits the offering only after a 3500 ms delay. Event codes 315 and 316 are posted before
     * and after for listeners elsewhere.
     */
    private void playTributeAnimation(final TributeBean bean){
        activity.resetTributeState();
        EventBus.getDefault().post(new EventBusMessage(315));
        final AnimationDrawable drawable = new AnimationDrawable();
        int[] pearId = getTributeFrames(bean);
        for (int i : pearId) {
            // Each frame lasts 2000 ms and the drawable is stopped at 3500 ms. So only the first
            // frame (0 to 2000 ms) and part of the second (2000 to 3500 ms) are shown.
            drawable.addFrame(activity.getResources().getDrawable(i), 2000);
        }
        xiangImage.setImageDrawable(drawable);
        drawable.start();
        xiangImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawable.stop();
                // commitTribute runs here, after payment and animation, so a paid offering is
                // saved only once the animation has run its delay.
                commitTribute(bean);
                EventBus.getDefault().post(new EventBusMessage(316));
                if (foHaoText != null) {
                    // Ids below 20 index the name array directly; for example, id 7 shows element
                    // 7. Any larger id shows element 0.
                    if (buddha.getBuddhaId() < 20) {
                        foHaoText.setVisibility(View.VISIBLE);
                        foHaoText.setText(context.getResources().getStringArray(R.array.xiuxing_fo_hao)[buddha.getBuddhaId()]);
                        playFoHaoAnimation();
                    } else {
                        foHaoText.setVisibility(View.VISIBLE);
                        foHaoText.setText(context.getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
                        playFoHaoAnimation();
                    }
                }
            }
        }, 3500);
    }

    /**
     * Over 3000 ms, the name text rises 400 px while scaling 1 to 2 to 1, starting 200 ms later,
     * and is hidden when the set ends. The translationX animator goes 0 to 0, so there is no
     * sideways movement. Each call replaces the animator fields.
     */
    final void playFoHaoAnimation() {

        try {
            translationXAnim = ObjectAnimator.ofFloat(foHaoText, "translationX", 0f, 0f);
            translationYAnim = ObjectAnimator.ofFloat(foHaoText, "translationY", 0f, -400f);


            scaleXAnim = ObjectAnimator.ofFloat(foHaoText, "scaleX", 1f, 2f, 1f);
            scaleYAnim = ObjectAnimator.ofFloat(foHaoText, "scaleY", 1f, 2f, 1f);
            scaleXAnim.setStartDelay(200);
            scaleYAnim.setStartDelay(200);
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(3000);
            // All four animators start together; the set's 3000 ms duration overrides their own
            // durations.
            animatorSet.play(translationXAnim).with(translationYAnim).with(scaleXAnim).with(scaleYAnim);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Hidden at the end, so the next offering has to set it visible again, as
                    // playTributeAnimation does.
                    foHaoText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the offering locally first, which updates the slot and schedules its timer, and then
     * posts it on a fresh thread pool. The pending CommitTributeBean row stays until TributePost
     * sees a true status or SendTribute sends it in a batch.
     */
    final void commitTribute(TributeBean bean) {
        recordTribute(bean, bean.getDuration());
        TributePost tributePost = new TributePost();
        tributePost.executeOnExecutor(Executors.newCachedThreadPool(), bean);
    }

    @Override
    public void onCustomSaved(boolean isSuccess, BuddhaCustomBean bean, String content) {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onCustomResult(boolean isSuccess, int position, String content) {

    }

    @Override
    public void onCustomDeleted(boolean isSuccess, int position, String content) {

    }

    /**
     * Posts a single offering and reads back the merit result. buddhaId and tribute are captured
     * in doInBackground so onPostExecute deletes the pending row for the same buddha and tribute.
     */
    class TributePost extends AsyncTask<TributeBean, Void, AppCall> {
        TributeBean tribute;
        int buddhaId = 0;

        private TributePost() {
        }

        @Override
        protected AppCall doInBackground(TributeBean... beans) {
            AppCall appCall = null;
            try {
                tribute = beans[0];
                int id = tribute.getId();
                buddhaId = buddha.getBuddhaId();
                // The reported window is the last ten seconds. For example, an end of 12:00:10
                // gives a start of 12:00:00.
                String startTime = DateUtil.formatMillis(System.currentTimeMillis() - 10000, DateUtil.dateTimeFormat);
                // 供奉结束时间
                String endTime = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateTimeFormat);
                appCall = MyPrayPost.PostTribute(buddha.getBuddhaId(), id, startTime, endTime, opId);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return appCall;
        }

        @Override
        protected void onPostExecute(AppCall appCall) {
            super.onPostExecute(appCall);
            try {
                // With no call or no Result, nothing changes and the local pending row remains.
                if (appCall == null || appCall.Result == null) {
                    if (appCall != null) {
                        String error = appCall.Error;
                    }
                    return;
                }
                // Result arrives as a generic object, so it is converted to JSON and parsed back
                // into DtoMeritResult.
                Gson gson = new Gson();
                String resultJson = gson.toJson(appCall.Result);
                DtoMeritResult result = gson.fromJson(resultJson, new TypeToken<DtoMeritResult>() {
                }.getType());
                if (result == null) {
                    // A missing result still gives opId a value once, a random int from 0 to
                    // 99999, so later posts carry a nonzero id.
                    if (opId == 0) {
                        Random r = new Random(System.currentTimeMillis());
                        opId = (int) (r.nextDouble() * 100000);
                    }
                    return;
                }
                // A toast appears only for a nonzero merit value.
                if (0 != result.getMeritValue()) {
                    Toast.makeText(context, context.getString(R.string.get_gongdezhi) + ":" + result.getMeritValue(),
                        Toast.LENGTH_SHORT).show();
                }
                // Only a true status removes the pending row, matched by buddha id and tribute id.
                if (result.isStatus()) {
                    // 删除本地数据
                    commitTributeBeanDao.delete(buddhaId, tribute.getId());
                }
                // A server opId of 0 or less falls back to a random id. A positive one is adopted
                // only while opId is still 0, so the first value set is kept.
                if (result.getOpId() <= 0) {
                    if (opId == 0) {
                        Random r = new Random(System.currentTimeMillis());
                        opId = (int) (r.nextDouble() * 100000);
                    }
                } else {
                    if (opId == 0) opId = result.getOpId();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Sends every pending offering row in one request and, on success, asks the activity to sync
     * merit.
     */
    public class SendTribute extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                //从数据库中取出供奉信息，提交到服务器
                List<CommitTributeBean> tributes = commitTributeBeanDao.findAll();
                // No rows means no request, and the result is false.
                if (tributes == null || tributes.size() <= 0) return false;
                List<Map<String, Object>> tributeList = new ArrayList<>();
                for (CommitTributeBean tribute : tributes) {
                    Map<String, Object> temp = new HashMap<>();
                    temp.put("BeginTime", tribute.getStartTime());
                    temp.put("EndTime", tribute.getEndTime());
                    temp.put("TributeId", tribute.getTributeId());
                    temp.put("BuddhaId", tribute.getBuddhaId());
                    temp.put("vFalg", 1);
                    tributeList.add(temp);
                }
                AppCall call = TempleHttp.sendPrey(Utils.toJson2(tributeList));
                // Rows are deleted only when the call returned and its Error field equals the
                // empty string. Otherwise they stay for a later run.
                if (call != null && "".equals(call.Error)) {
                    commitTributeBeanDao.deleteAll(tributes);
                    commitTributeBeanDao.deleteAll(tributes);
                    return true;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Merit sync starts only after a successful batch.
                if (result && activity != null) {
                    activity.startMeritSync();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Reads the server switch that decides which tribute layout this page shows.
     */
    class SelectPrayIncenseWay extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        private SelectPrayIncenseWay() {
        }

        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {
            return new DataHandle<>(new SystemSwitchSetBean())
                .appCallPost(AppCallPost.GetPayWay(), new TypeToken<SystemSwitchSetBean>() {
                }.getType())
                .getResult();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean systemSwitchSetBean) {
            super.onPostExecute(systemSwitchSetBean);

            // A PrayIncenseWay of 0 shows the default layout; any other value shows the tribute
            // layout.
            if (systemSwitchSetBean.getPrayIncenseWay() == 0) {
                tributeDefaultLayout.setVisibility(View.VISIBLE);
                tributeLayout.setVisibility(View.GONE);
            } else {
                tributeDefaultLayout.setVisibility(View.GONE);
                tributeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves the offering in both tables, lights the matching slot and schedules its expiry, then
     * closes the option list. The end time is the start plus expiredTime minutes; for example, 30
     * minutes turns 10:00:00 into 10:30:00.
     */
    private void recordTribute(TributeBean bean, int expiredTime) {
        try {
            List<ImageView> views = tributeAdapter.getImages();
            Date date = new Date();
            // 供奉开始时间
            String startTime = dateTimeFormat.format(date);
            // 供奉结束时间
            String endTime = dateTimeFormat.format(new Date(date.getTime() + expiredTime * 60 * 1000));
            // The TributeDate row is keyed by tribute type and buddha name. findByType and
            // deleteByType use that same pair, so restore and expiry work per buddha name.
            TributeDate tributeDate = new TributeDate(bean.getName(), "", bean.getId(),
                dateTimeFormat.format(new Date()), bean.getTributeTypeId(), buddha.getName());
            tributeDate.setBuddhaId(buddha.getBuddhaId());
            tributeDate.setDuration(bean.getDuration());
            tributeDao.save(tributeDate);
            CommitTributeBean commitTribute = new CommitTributeBean();
            commitTribute.setBuddhaId(buddha.getBuddhaId());
            commitTribute.setStartTime(startTime);
            commitTribute.setEndTime(endTime);
            commitTribute.setTributeId(bean.getId());
            commitTribute.setIsCommitDataToServer(false);
            commitTributeBeanDao.save(commitTribute);
            // Only types 1, 3 and 4 light a slot and schedule a timer; other types are saved but
            // change no slot state.
            switch (bean.getTributeTypeId()) {
                case 1:
                    // The delay is the duration in milliseconds; for example, 60 minutes becomes
                    // 3,600,000 ms.
                    this.timer.schedule(new MyTimerTask(XIANG_TYPE, xiangImage), bean.getDuration() * 60 * 1000);
                    xiangSmokeImage.setVisibility(View.VISIBLE);
                    xiangLit = true;
                    buddha.setXiangTributeId(bean.getId());
                    buddha.setXiangInitTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    break;
                case 3:
                    panziLit = true;
                    this.timer.schedule(new MyTimerTask(PANZI_TYPE, panziLeftImage, panziRightImage), bean.getDuration() * 60 * 1000);
                    buddha.setGuoTributeId(bean.getId());
                    buddha.setGuoInitTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    break;
                case 4:
                    huapingLit = true;
                    this.timer.schedule(new MyTimerTask(HUAPING_TYPE, huapingLeftImage, huapingRightImage), bean.getDuration() * 60 * 1000);
                    buddha.setHuaTributeId(bean.getId());
                    buddha.setHuaInitTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    break;
            }
            // These are the views registered through tributeAdapter.setImages when the slot was
            // tapped. Each shows the offering image, and touches on it pass through.
            for (ImageView view : views) {
                Utils.setFoxiangImageByIndex(bean.getId(), view);
                view.setOnTouchListener(touchListener);
            }
            // An empty list closes the options after an offering; event 304 tells other listeners.
            tributeAdapter.setTributes(new ArrayList<TributeBean>());
            activity.resetTributeState();
            EventBus.getDefault().post(new EventBusMessage(304));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 检查是否需要提示去捐香
     */
    private boolean checkDonatePrompt() {
        // Shows the donate prompt at most once per calendar day and returns true when it was
        // shown. The last-shown time is kept in preferences under notice_donate_time.
        boolean closeGcDialog = false;
        try {
            long oldTime = SpUtil.getLong(activity, "notice_donate_time", 1513740608L);
            if (!DateUtil.isToday(oldTime)) {
                SystemSwitchSetBean systemSwitchSet = activity.getSystemSwitchSet();
                // Prompts only when pay is switched on.
                if (systemSwitchSet != null && systemSwitchSet.getIsOpenPay() == 1) {
                    if (systemSwitchSet != null && !TextUtils.isEmpty(systemSwitchSet.getConsumeGuidValue())) {
                        String[] value = systemSwitchSet.getConsumeGuidValue().split(";");
                        // The guide value is split on ';' and needs at least two parts, with a
                        // first part that is neither empty nor "0". For example, "1;" splits to
                        // ["1"] because Java drops trailing empty strings, so no prompt appears;
                        // "0;text" is rejected too.
                        if (value != null && value.length > 1 && !TextUtils.isEmpty(value[0]) && !value[0].equals("0")) {
                            String text = "";
                            // An empty second part uses the default text; otherwise the second
                            // part is shown as given.
                            if (TextUtils.isEmpty(value[1])) { //文字
                                text = activity.getString(R.string.go_to_donate_now);
                            } else {
                                text = value[1];
                            }
                            DialogManage dialogManage = new DialogManage();
                            dialogManage.showTemplePagerTributeDialog(activity, text, new DialogManage.OnBtnTypeListener() {
                                @Override
                                public void onClick(int type) {
                                    // Button type 10 stops both media players before opening the
                                    // donate page; any other type just closes.
                                    if (10 == type) {
                                        try {
                                            if (activity.getAuxMediaPlayer() != null) {
                                                activity.getAuxMediaPlayer().stop();
                                            }
                                            if (activity.getMediaPlayer() != null) {
                                                activity.getMediaPlayer().stop();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ActivityUtil.startActivity(activity, DonateHomeWebActivity.class);
                                    }
                                }
                            });
                            // The time is saved when the dialog is shown, not when it is answered,
                            // so the next prompt comes a day later at the earliest.
                            SpUtil.putLong(activity, "notice_donate_time", System.currentTimeMillis());
                            closeGcDialog = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return closeGcDialog;
    }

    /**
     * 需恢复默认的图片
     */
    private void resetTributeViews() {
        // Puts the empty-slot images back and hides the smoke. Incense taps on transparent pixels
        // are swallowed through xiangBitmap.
        huapingLeftImage.setImageResource(R.drawable.flower_bg);
        huapingRightImage.setImageResource(R.drawable.flower_bg);
        panziLeftImage.setImageResource(R.drawable.fruit_bg);
        panziRightImage.setImageResource(R.drawable.fruit_bg);
        xiangImage.setImageResource(R.drawable.candler_bg);
        xiangImage.setOnTouchListener(new MOnTouchListener(xiangBitmap, XIANG_TYPE));
        xiangSmokeImage.setVisibility(View.INVISIBLE);
    }
    /**
     * 初始化供奉图片，对图片资源进行显示前的处理
     */
    private void initBuddhaView() {
        try {
            // Both DAOs depend on tributeDao being null, so they are always created as a pair.
            if (tributeDao == null) {
                tributeDao = new TributeDateBaseDao(context);
                commitTributeBeanDao = new CommitTributeBeanDao(context);
            }
            if (buddhaDao == null) {
                buddhaDao = new GDBuddhaDao(context);
            }
            resetTributeViews();
            foxiangWidth = Utils.dpToPx(activity, 270.0F);
            foxiangHeight = Utils.dpToPx(activity, 300.0F);
            // Id 0 means no buddha is chosen: the default image is shown, the page is marked
            // default and no slot state is restored.
            if (buddha.getBuddhaId() == 0) {//没有定义佛
                foxiangImage.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                foxiangImage.setOnClickListener(clickListener);
                // The bitmap is read back from the view for the pixel hit test; this cast requires
                // a BitmapDrawable.
                Bitmap foxiangBitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
                foxiangImage.setImageBitmap(foxiangBitmap);
                foxiangImage.setOnTouchListener(new MOnTouchListener(foxiangBitmap, 0));
                isDefaultFoxiang = true;
            } else {
                // A custom buddha with no file path uses its built-in custom id, and custom id 0
                // falls back to the default image. A custom buddha with a path is decoded from
                // that file and gets no click or touch listener.
                if (buddha.isCustom()) { //自定义首页加载
                    if (TextUtils.isEmpty(buddha.getBuddhaPath())) {//自带
                        if (buddha.getBuddhaCustomId() != 0) {
                            Utils.setFoxiangImage(activity, buddha.getBuddhaCustomId(),buddha.getBuddhaCustomType(), foxiangImage);
                            Bitmap foxiangBitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
                            foxiangImage.setOnClickListener(clickListener);
                            foxiangImage.setOnTouchListener(new MOnTouchListener(foxiangBitmap, 0));
                            isDefaultFoxiang = false;
                        } else {
                            foxiangImage.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                            foxiangImage.setOnClickListener(clickListener);
                            Bitmap foxiangBitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
                            foxiangImage.setOnTouchListener(new MOnTouchListener(foxiangBitmap, 0));
                            isDefaultFoxiang = true;
                        }
                    } else { // 本地图库
                        foxiangImage.setImageBitmap(BitmapFactory.decodeFile(buddha.getBuddhaPath()));
                        isDefaultFoxiang = false;
                    }
                } else {
                    Utils.setFoxiangImage(activity, buddha.getBuddhaId(),buddha.getBuddhaType(), foxiangImage);
                    Bitmap foxiangBitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
                    foxiangImage.setOnClickListener(clickListener);
                    foxiangImage.setOnTouchListener(new MOnTouchListener(foxiangBitmap, 0));
                    isDefaultFoxiang = false;
                }
                // 恢复供奉状态
                restoreTribute(XIANG_TYPE);
                // All three slots are restored for every nonzero buddha id, so offerings still
                // running when the page is rebuilt come back with timers for their remaining time.
                restoreTribute(HUAPING_TYPE);
                restoreTribute(PANZI_TYPE);
            }
            // The rotating circle is shown only for a real or custom buddha.
            circleLayout.setVisibility(isDefaultFoxiang ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 透明像素点事件处理
     */
    private class MOnTouchListener implements View.OnTouchListener {

        /**
         * The bitmap used for the hit test. The coordinates of the event are used directly as
         * bitmap pixel positions.
         */
        private Bitmap bitmap;
        /**
         * Mode 0 is used for the buddha image and XIANG_TYPE for incense; only mode 3 forwards the
         * event to huapingLeftImage.
         */
        private int mode;

        /**
         *
         * @param bitmap  需要判断的bitmap
         * @param mode  bitmap关联的事件模式
         */
        private MOnTouchListener(Bitmap bitmap, int mode) {
            this.bitmap = bitmap;
            this.mode = mode;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                boolean flag = true;
                // A pixel whose ARGB value is 0 returns true, consuming the touch so the view's
                // click listener does not fire. An opaque pixel returns false, so normal click
                // handling runs. A coordinate outside the bitmap throws, and the catch returns
                // false.
                if (bitmap.getPixel((int) event.getX(), (int) event.getY()) == 0) {
                    if (this.mode == 3) {
                        huapingLeftImage.onTouchEvent(event);
                    }
                } else {
                    return false;
                }
                return flag;
            } catch (Exception e) {
                return false;
            }
        }
    }


    /**
     * 为控件绑定点击事件
     */
    private void bindClickListeners() {
        // The buddha image is not wired here; initBuddhaView sets its click listener for each
        // case.
        huapingLeftImage.setOnClickListener(clickListener);
        huapingRightImage.setOnClickListener(clickListener);
        panziLeftImage.setOnClickListener(clickListener);
        panziRightImage.setOnClickListener(clickListener);
        xiangImage.setOnClickListener(clickListener);
        rootLayout.setOnClickListener(clickListener);
    }

    /**
     * Starts the flame, smoke and rotation loops; the constructor calls this only for a
     * non-default page.
     */
    private void startIdleAnimations() {
        startLightAnimation(leftFlameImage);
        startLightAnimation(rightFlameImage);
        startSmokeAnimation();
        startCircleRotation();
    }

    /**
     * Replays the empty-slot drawables through Utils.replayAnimation, including the default
     * tribute image.
     */
    public void setDefaultImages() {
        Utils.replayAnimation(huapingLeftImage, R.drawable.flower_bg);
        Utils.replayAnimation(huapingRightImage, R.drawable.flower_bg);
        Utils.replayAnimation(panziLeftImage, R.drawable.fruit_bg);
        Utils.replayAnimation(panziRightImage, R.drawable.fruit_bg);
        Utils.replayAnimation(xiangImage, R.drawable.candler_bg);
        Utils.replayAnimation(defaultImage, R.drawable.default_fo_tang_tribute);
    }

    /**
     * Also called when refreshContainer's scale animation ends, which restarts the three rotation
     * animations.
     */
    public void startCircleRotation() {
        Animation circleRotate = AnimationUtils.loadAnimation(context, R.anim.lifo_circle_anim);
        circleImage.startAnimation(circleRotate);
        Animation guangRotate = AnimationUtils.loadAnimation(context, R.anim.xiuxing_set_rotate);
        guangRotateImage.startAnimation(guangRotate);
        Animation guangRotate2 = AnimationUtils.loadAnimation(context, R.anim.xiuxing_set_rotate2);
        guangRotateImage2.startAnimation(guangRotate2);
    }

    /**
     * The background resource must be an AnimationDrawable for this cast and start to work.
     */
    private void startLightAnimation(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
        anim.start();
    }

    private void startSmokeAnimation() {
        xiangSmokeImage.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable animation = (AnimationDrawable) xiangSmokeImage.getBackground();
        animation.start();
    }

    /**
     * A buddha with no create time can always be prayed to. Otherwise, DateUtil.isDiffAtLeast
     * compares that time with now, using timeUnit and the threshold 3.
     */
    private boolean canPrayToday(GDBuddhaBean bean) {
        String lastTime = bean.getCreateTime();
        if (TextUtils.isEmpty(lastTime)) {
            return true;
        }
        String currentTime = DateUtil.formatNow(DateUtil.dateTimeFormat);
        return DateUtil.isDiffAtLeast(lastTime, currentTime, timeUnit, DateUtil.dateTimeFormat, 3);
    }

    /**
     * On confirm, event 308 is posted with this page's position; cancel does nothing.
     */
    final void showConfirmDialog() {
        try {
            ConfirmDialog dialog = new ConfirmDialog(activity,
                    activity.getString(R.string.common_tip_title),
                    activity.getString(R.string.quereng_song_shen) + "?",
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.confirm));
            dialog.setConfirmClickListener(new ConfirmClicklistener() {
                @Override
                public void onConfirm(boolean confirmed) {
                    if (confirmed) {
                        EventBus.getDefault().post(new EventBusMessage(308, position));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 恢复上次供奉状态
     */
    public void restoreTribute(int tributeType) {
        // Looks up the stored offering for this slot type and buddha name. The timer task gets the
        // stored tributeTypeId, and MyTimerTask later uses that value as the image index and to
        // decide which lit flag to clear.
        try {
            TributeDate tributeDate = tributeDao.findByType(tributeType, buddha.getName());
            if (tributeDate != null) {
                int duration = tributeDate.getDuration();
                // A slot is restored only when DateUtil.isWithinDuration returns true for the
                // stored time and duration. Its timer then fires after
                // DateUtil.getRemainingMillis.
                if (DateUtil.isWithinDuration(tributeDate.getTime(), duration)) {
                    switch (tributeType) {
                        case XIANG_TYPE:
                            // The image comes from the stored tribute id, and touches pass
                            // through.
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), xiangImage);
                            xiangImage.setOnTouchListener(touchListener);
                            xiangSmokeImage.setVisibility(View.VISIBLE);
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), xiangImage),
                                DateUtil.getRemainingMillis(tributeDate.getTime(), (long) duration));
                            xiangLit = true;
                            break;
                        case PANZI_TYPE:
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), panziLeftImage);
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), panziRightImage);
                            panziLeftImage.setOnTouchListener(touchListener);
                            panziRightImage.setOnTouchListener(touchListener);
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), panziLeftImage, panziRightImage),
                                DateUtil.getRemainingMillis(tributeDate.getTime(), (long) duration));
                            panziLit = true;
                            break;
                        case HUAPING_TYPE:
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), huapingLeftImage);
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), huapingRightImage);
                            huapingLeftImage.setOnTouchListener(touchListener);
                            huapingRightImage.setOnTouchListener(touchListener);
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), huapingLeftImage, huapingRightImage),
                                DateUtil.getRemainingMillis(tributeDate.getTime(), (long) duration));
                            huapingLit = true;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 点击事件
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While the activity's operation area is hidden, every tap, including the dialog's
            // know button, only shows the start tip and returns.
            if (!activity.isOperationVisible()) {
                new TipDialog(activity, activity.getString(R.string.common_tip_title),
                    activity.getString(R.string.fotang_start_lifo_tip), activity.getString(R.string.know)).show();
                return;
            }

            switch (v.getId()) {
                case R.id.dialog_tv_know://点击我知道，对话框消失
                    if (tributeDialog != null) {
                        tributeDialog.dismiss();
                    }
                    break;
                case R.id.fo_tang_foxiang:
                    // A custom buddha from the gallery ignores taps, and the players keep running
                    // because this break skips the stop below.
                    if (buddha.isCustom() && !TextUtils.isEmpty(buddha.getBuddhaPath())) {
                        break;
                    }
                    // With a custom, path-less buddha and 18 collected buddha ids, a toast is
                    // shown instead of opening selection.
                    if (buddha.isCustom() && TextUtils.isEmpty(buddha.getBuddhaPath()) && (activity.collectBuddhaIds().size() == 18)) {
                        Toast.makeText(activity,
                            activity.getString(R.string.temple_over), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // A chosen buddha must pass canPrayToday before the send-off confirm dialog
                    // appears. Otherwise the selection page opens with the bean and the ids
                    // already in use.
                    if (buddha.getBuddhaId() != 0 && (!buddha.isCustom() || !TextUtils.isEmpty(buddha.getBuddhaPath()))) {
                        if (!canPrayToday(buddha)) {
                            Toast.makeText(activity,
                                activity.getString(R.string.qing_fo_tip_sqy_tip), Toast.LENGTH_SHORT).show();
                            break;
                        }
                        showConfirmDialog();
                    } else {
                        // 佛像选择页面，如果佛像为0则表示未供奉,已供奉但自定义图库没有选择的也属于未选择
                        Intent i = new Intent(context, BuddhaSelectGDActivity.class);
                        // The position is stored on the bean so the selection page can tell which
                        // page it came from.
                        buddha.setPosition(position);
                        i.putExtra("fo_tang_buddha_bean", buddha);
                        i.putExtra("fo_tang_buddha_list", activity.collectBuddhaIds());
                        context.startActivity(i);
                    }
                    // Both players are stopped after either the confirm dialog or the selection
                    // page; the early breaks above skip this.
                    try {
                        TempleActivity templeActivity = (TempleActivity) context;
                        if (templeActivity != null) {
                            MediaPlayer player = templeActivity.getMediaPlayer();
                            if (player != null) {
                                player.stop();
                            }
                            player = templeActivity.getAuxMediaPlayer();
                            if (player != null) {
                                player.stop();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.fo_tang_xiang:
                    // Each slot case works the same way. It resets tribute state; a default page
                    // gets the no-tribute dialog and a lit slot the status dialog. Otherwise the
                    // list shows this slot's options, unless the same slot's list is already
                    // visible, in which case it is hidden.
                    activity.resetTributeState();
                    if (isDefaultFoxiang) {
                        showNoTributeDialog();
                        return;
                    }
                    if (xiangLit) {
                        // 已供奉，则提示"已供奉多少分钟"
                        showTributeDialog(XIANG_TYPE);
                        return;
                    }
                    // A second tap on the same slot while its options are visible hides the list.
                    // A tap on another slot swaps in that slot's options.
                    if (!Utils.hasVisibleItems(recyclerView, tributeAdapter) || tributeAdapter.getSelectedIndex() != XIANG_TYPE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // 初始化列表，更新适配器数据源及相关点击参数
                        tributeAdapter.setTributes(TempleActivity.tributeListType1);
                        tributeAdapter.setSelectedIndex(XIANG_TYPE);
                        tributeAdapter.setImages(XIANG_TYPE, xiangImage);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case R.id.fo_tang_huaping_left:
                case R.id.fo_tang_huaping_right:
                    activity.resetTributeState();
                    if (isDefaultFoxiang) {
                        showNoTributeDialog();
                        return;
                    }
                    if (huapingLit) {
                        // 已供奉，则提示"已供奉多少分钟"
                        showTributeDialog(HUAPING_TYPE);
                        return;
                    }
                    if (!Utils.hasVisibleItems(recyclerView, tributeAdapter) || tributeAdapter.getSelectedIndex() != HUAPING_TYPE) {

                        recyclerView.setVisibility(View.VISIBLE);
                        // 初始化列表，更新适配器数据源及相关点击参数
                        tributeAdapter.setSelectedIndex(HUAPING_TYPE);
                        tributeAdapter.setTributes(TempleActivity.tributeListType4);
                        tributeAdapter.setImages(HUAPING_TYPE, huapingLeftImage, huapingRightImage);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case R.id.fo_tang_panzi_right:
                case R.id.fotang_panzi_left:
                    activity.resetTributeState();
                    if (isDefaultFoxiang) {
                        showNoTributeDialog();
                        return;
                    }
                    if (panziLit) {
                        // 已供奉，则提示"已供奉多少分钟"
                        showTributeDialog(PANZI_TYPE);
                        return;
                    }
                    if (!Utils.hasVisibleItems(recyclerView, tributeAdapter) || tributeAdapter.getSelectedIndex() != PANZI_TYPE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // 初始化列表，更新适配器数据源及相关点击参数
                        tributeAdapter.setSelectedIndex(PANZI_TYPE);
                        tributeAdapter.setTributes(TempleActivity.tributeListType3);
                        tributeAdapter.setImages(PANZI_TYPE, panziLeftImage, panziRightImage);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case R.id.fo_tang_root_layout:
                    // A tap on the background closes the option list by emptying it.
                    tributeAdapter.setTributes(new ArrayList<TributeBean>());
                    activity.resetTributeState();
                    break;
            }
        }
    };

    /**
     * 供奉物的触摸事件，不拦截
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so touches on lit slot images go on to their click listeners.
            return false;
        }
    };

    /**
     * 启动佛像容器的缩放动画
     */
    Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads scaleAnimation when it runs, so refreshContainer must set the animation before
            // posting this runnable.
            containerLayout.startAnimation(scaleAnimation);
        }
    };

    /**
     * 显示空供奉提示
     */
    final void showNoTributeDialog() {
        // initDialog must run first; it creates contentText and sets resources, which is read
        // next.
        initDialog();
        contentText.setText(resources.getString(R.string.diaglog_fotang_default));
        tributeDialog.show();
    }

    /**
     * 供奉点击事件触发的方法
     *
     * @param type
     */
    private void showTributeDialog(int type) {

        // Must come first, because contentText and resources are set only inside initDialog.
        initDialog();//供奉对话框

        if (tributeDao == null) {
            tributeDao = new TributeDateBaseDao(context);
        }
        TributeDate tributeDate = tributeDao.findByType(type, buddha.getName());
        if (tributeDate != null) {

            String tribute;
            // For example, a 60-minute offering made 20 minutes ago leaves 40 minutes. The end
            // clock time is now plus 40 minutes, and the text shows 20 minutes offered and 40
            // remaining.
            long minutes = DateUtil.getMinutesSince(tributeDate.getTime());
            int totalTime = tributeDate.getDuration();
            long leftMinute = totalTime - minutes;
            Date endTime = new Date(new Date().getTime() + leftMinute * 60 * 1000);

            String newTime = DateUtil.formatDuration(activity, leftMinute);
            String time = timeFormat.format(endTime);
            if (TextUtils.isEmpty(time)) {
                time = "";
            }
            String tributedTime = DateUtil.formatDuration(activity, minutes);
            tribute = resources.getString(R.string.dialog_fotang_tribute_first) + tributeDate.getName() +
                resources.getString(R.string.dialog_fotang_tribute_second) +
                tributedTime + resources.getString(R.string.dialog_fotang_tribute_three) +
                newTime + "(" + time + ")"
                + resources.getString(R.string.dialog_fotang_tribute_five);
            contentText.setText(tribute);
            tributeDialog.show();
        }
    }

    /**
     * 初始化供奉对话框
     */
    public void initDialog() {
        // Built once per page. The know button goes through clickListener, whose dialog_tv_know
        // case dismisses the dialog.
        if (tributeDialog == null) {
            tributeDialog = new Dialog(context, R.style.Dialog);
            tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
            knowButton = (TextView) tributeDialog.findViewById(R.id.dialog_tv_know);
            contentText = (TextView) tributeDialog.findViewById(R.id.dialog_tv_content);
            resources = context.getResources();
            knowButton.setOnClickListener(clickListener);
            tributeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Cancels any running or pending scale animation first. A default page then just shows the
     * container; any other page posts a fresh scale that makes the container visible when it
     * starts and restarts the rotations when it ends.
     */
    public void refreshContainer() {
        try {
            if (scaleAnimation != null) {
                containerLayout.clearAnimation();
                if (scaleAnimation.hasStarted()) {
                    scaleAnimation.cancel();
                }
                containerLayout.removeCallbacks(scaleRunnable);
            }
            // The container is shown at once for id 0 without a custom image, or for a custom bean
            // with no path and custom id 0.
            if ((buddha.getBuddhaId() == 0 && !buddha.isCustom() ||
                buddha.isCustom() && TextUtils.isEmpty(buddha.getBuddhaPath()) && (buddha.getBuddhaCustomId() == 0))) {
                containerLayout.setVisibility(View.VISIBLE);
            } else {
                scaleAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.buddha_scale);
                // The runnable runs later on the main thread, so the listener set just below is
                // attached before the animation starts.
                containerLayout.post(scaleRunnable);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                        containerLayout.setVisibility(View.VISIBLE);
                        LogUtil.getInstance().logInfo("TempleActiveActivity ", buddha.getName() + "动画开始");
                    }

                    @Override public void onAnimationEnd(Animation animation) {
                        startCircleRotation();
                        LogUtil.getInstance().logInfo("TempleActiveActivity ", buddha.getName() + "动画结束");
                    }

                    @Override public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Shows the container for id 0 without a custom image, or for a custom bean with an empty path
     * or custom id 0; otherwise it is hidden. For example, a custom bean with a path but custom id
     * 0 is visible here.
     */
    public void updateContainerVisibility(String tag, int visibility) {
        if ((buddha.getBuddhaId() == 0 && !buddha.isCustom()) ||
            (buddha.isCustom() && (TextUtils.isEmpty(buddha.getBuddhaPath()) || (buddha.getBuddhaCustomId() == 0)))) {
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 供奉定时器
     */
    class MyTimerTask extends TimerTask {
        /**
         * The views reset when this task fires, with one entry for incense or two for vases and
         * plates.
         */
        List<ImageView> views = new ArrayList<>();
        int tributeType;

        public MyTimerTask(int tributeType, ImageView... imageViews) {
            for (ImageView view : imageViews) {
                views.add(view);
            }
            this.tributeType = tributeType;
        }

        @Override
        public void run() {
            // Timer runs on a background thread, so database and view work is moved to the UI
            // thread.
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // Removes the stored offering for this type and buddha name, so
                        // restoreTribute will not light the slot again.
                        tributeDao.deleteByType(tributeType, buddha.getName());
                        for (ImageView imageView : views) {
                            imageView.setImageResource(tributeDrawableIds[tributeType]);
                        }
                        // Clearing the flag lets the next tap on this slot open the option list
                        // again.
                        if (XIANG_TYPE == tributeType) {
                            xiangSmokeImage.setVisibility(View.INVISIBLE);
                            xiangLit = false;
                        } else if (HUAPING_TYPE == tributeType) {
                            huapingLit = false;
                        } else if (PANZI_TYPE == tributeType) {
                            panziLit = false;
                        }
                    }
                });
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
