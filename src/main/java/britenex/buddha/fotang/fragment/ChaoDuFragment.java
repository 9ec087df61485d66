/*
 * Runs the ceremony screen for one memorial tablet item: it shows the tablet's names and photo, a
 * Buddha image, and three offering slots (incense, vases, fruit bowls) that the user fills from a
 * horizontal tribute list. Choosing a tribute either charges the user's balance first and plays a
 * frame animation, or commits at once. commitTribute then writes a local SQLite record, schedules
 * a Timer task that resets the slot when the tribute's minutes run out, and posts the offering to
 * the server in an AsyncTask. When the view is rebuilt, restoreTribute reads the saved records
 * back and arms timers for the time still left. The fields excessItem and buddhaBean, the three
 * slot flags and the timer are shared by all of these paths, and EventBus messages from the host
 * reload or reset them.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.adapter.ExcessTributeListAdapter;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.fotang.presenter.ExcessListPresenter;
import britenex.buddha.fotang.presenter.ExcessOperatePresenter;
import britenex.buddha.fotang.view.ExcessEditDialog;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * @description 超度界面的fragment
 */
public class ChaoDuFragment extends BaseFragment implements IExcessListV{

    /**
     * 牌位头像
     */
    @Bind(R.id.fo_tang_person_face)
    ImageView mPersonFace;
    /**
     * 牌位名字
     */
    @Bind(R.id.fo_tang_person_name)
    TextView mPersonNameTv;
    /**
     * 超度人的名字
     */
    @Bind(R.id.fo_tang_excesser)
    TextView mExcesserTv;
    /**
     * 牌位view
     */
    @Bind(R.id.fo_tang_pai_layout)
    RelativeLayout mPaiLayout;
    /**
     * The tablet itself. Tapping it asks the host activity to open the tablet edit dialog.
     */
    @Bind(R.id.fo_tang_pai)
    View mPaiIv;
    /**
     * 供品选择列表
     */
    @Bind(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;
    /**
     * 左边的灯
     */
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    /**
     * 右边的灯
     */
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    /**
     * 香的烟
     */
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    /**
     * 旋转的光
     */
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    /**
     * A second rotating light. startRotateAnimations gives it its own rotation animation, separate
     * from the first.
     */
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;

    /**
     * 转圈的小菩萨
     */
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;

    /**
     * 佛像
     */
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    /**
     * 装转圈小菩萨的layout
     */
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    /**
     * 香
     */
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;
    /**
     * 右边的花瓶
     */
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    /**
     * 左边的花瓶
     */
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    /**
     * 左边的钵子
     */
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    /**
     * 右边的钵子
     */
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    /**
     * 最外层的layout
     */
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    /**
     * 放置佛像、香、花瓶、钵子的layout
     */
    @Bind(R.id.fo_tang_container_layout)
    RelativeLayout mFoTangContainerLayout;
    /**
     * This view and the next one get no click listener in this class.
     */
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;
    @Bind(R.id.fo_tang_start_btn)
    TextView mStartExcessBtn;
    /**
     * Target of the bloom animation in showExcessAnimation. Its image depends on the excess
     * tribute's id.
     */
    @Bind(R.id.excess_animation_iv)
    ImageView mExcessAnimationIv;
    /**
     * Shows the item's merit text. It rises only once incense, flowers and fruit are all active at
     * the same time.
     */
    @Bind(R.id.excess_animation_tv)
    StrokeTextView mExcessTvAnimation;

    /**
     * Set only through setHost. showDonateNotice reads the system switch from it, so that method
     * needs setHost to have run first.
     */
    ChaoDuActivity activity;
    private ExcessEditDialog excessEditDialog;
    ExcessTributeDialog excessTributeDialog;
    ExcessListPresenter excessListPresenter;
    private MasterImageDialog masterImageDialog;

    /**
     * 提交供品记录所用的Id（没有超度项时使用）
     */
    private int opId = 0;

    /**
     * 是否已加载超度信息
     */
    private boolean excessLoaded = false;

    /**
     * Stored by setHost.
     */
    private int excessType = 0;

    /**
     * Tribute 表, SQLite
     * 记录本地上香，花瓶，钵子的ID，和上供开始的时间（方便倒计时重进App）
     */
    TributeDateBaseDao tributeDateDao;

    /**
     * CommitTribute 表 ， SQLite
     * 供品上传表
     */
    private CommitTributeBeanDao commitTributeDao;

    /**
     * Set in onAttach by casting the host, so attaching to any activity other than ChaoDuActivity
     * throws. Tapping the tablet calls this reference.
     */
    private ChaoDuActivity chaoDuActivityHost;
    private View rootView;

    /**
     * Runs the slot-expiry tasks. resetViews and restoreTribute each assign a new Timer to this
     * field, and onDestroyView cancels whichever Timer the field holds at that point.
     */
    private Timer timer;

    /**
     * Prefix of the per-item key for local tribute records. For example, item id 42 gives the key
     * "chaodu_id42".
     */
    public static final String CHAODU_ID_KEY = "chaodu_id";

    /**
     * 当前超度项
     */
    ExcessItemBean excessItem;

    /**
     * 当前上供的佛
     */
    private GDBuddhaBean buddhaBean;

    /**
     * Used both as the fallback Buddha id and, as index 10, to pick the fallback name from the
     * Buddha name array.
     */
    private static final int DEFAULT_BUDDHA_ID = 10;

    /**
     * 时:分 格式
     */
    private SimpleDateFormat hourMinuteFormat;
    /**
     * Static, so each newInstance call overwrites it for every instance.
     */
    private static Context sContext;
    /**
     * Built lazily by initTributeDialog. knowButton and contentTextView are looked up inside it.
     */
    Dialog tributeDialog;
    TextView knowButton;
    TextView contentTextView;
    private FoTangTributeAdapter tributeAdapter;
    private ExcessTributeListAdapter excessTributeAdapter;

    /**
     * A new presenter is created on each paid tribute tap, and its callbacks read this field when
     * they call pay.
     */
    CapitalPayPresenter capitalPayPresenter;

    /**
     * Static, so each bitmap is decoded at most once per process. xiangBitmap is also the pixel
     * map for the incense touch test.
     */
    static Bitmap xiangBitmap;
    static Bitmap flowerBitmap;
    static Bitmap fruitBitmap;

    /**
     * These values match both the tributeTypeId cases in commitTribute and the indexes into
     * tributeImageIds. The adapter's selected index uses them too.
     */
    static final int TYPE_XIANG = 1;
    static final int TYPE_FLOWER = 4;
    static final int TYPE_FRUIT = 3;

    /**
     * 供品图片，按供品类型区分
     */
    static int[] tributeImageIds = new int[]{
            0,
            R.drawable.xiuxing_xiang,   //香1
            0,
            R.drawable.xiuxing_fruit_panzi,   //水果3
            R.drawable.xiuxing_huaping_2   //花4
    };

    /**
     * Tribute 表，SQLite
     * 用户本地上供时间格式
     */
    static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 初始化Dialog的资源
     */
    private Resources res;
    /**
     * Each flag is true while that slot's tribute is counting down. commitTribute and
     * restoreTribute set it; MyTimerTask and the reset paths clear it. While a flag is true,
     * tapping its slot shows the countdown instead of the list.
     */
    boolean xiangActive = false;
    boolean flowerActive = false;
    boolean fruitActive = false;

    private ExcessOperatePresenter excessOperatePresenter;

    /**
     * 为true时，点击香、花瓶、钵子只弹出提示
     */
    private boolean tributeBlocked = false;

    /**
     * 不消费触摸事件的监听
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Returning false leaves the event unconsumed, so the view's click still fires. This
        // listener replaces the pixel test once a slot holds a tribute.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    };

    /**
     * The item travels in the arguments as a Serializable under "excessItemBean", and resetViews
     * reads it back from there.
     */
    public static ChaoDuFragment newInstance(ExcessItemBean excessItemBean, Context context) {
        ChaoDuFragment chaoDuFragment = new ChaoDuFragment();
        sContext = context;
        Bundle bundle = new Bundle();
        bundle.putSerializable("excessItemBean", excessItemBean);
        chaoDuFragment.setArguments(bundle);
        return chaoDuFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        chaoDuActivityHost = (ChaoDuActivity) activity;
    }

    /**
     * resetViews also assigns a new Timer to the same field, so if this runs before onViewCreated,
     * the timer passed in is replaced.
     */
    public void setHost(ChaoDuActivity activity, Timer timer, int type) {
        this.activity = activity;
        this.timer = timer;
        this.excessType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root. ButterKnife binds the fields before anything reads them, and the EventBus
        // registration here is undone in onDestroyView.
        rootView = ViewGroup.inflate(getContext(), R.layout.fragment_fotang_chao_du, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: resetViews needs the bound views, setupAdapters creates the adapters and
        // DAOs, and bindListeners attaches listeners to those adapters, which would be null if it
        // ran first.
        resetViews();
        setupAdapters();
        bindListeners();
    }

    /**
     * Returns the screen to its empty state. It is also called when the current item is deleted
     * and when the list comes back empty. If arguments exist, it reloads the item from them, which
     * also restores any running tributes, and it always finishes by assigning a new Timer.
     */
    private void resetViews(){
        xiangActive = false;
        flowerActive = false;
        fruitActive = false;
        mFoTangFoxiang.setImageResource(R.drawable.foxiang_dizang1);
        mFotangPanziLeft.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangPanziRight.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangHuapingLeft.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangHuapingRight.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangXiang.setImageResource(R.drawable.xiuxing_xiang);
        mPersonFace.setVisibility(View.INVISIBLE);
        mExcesserTv.setText("");
        mPersonNameTv.setText("");
        // Shows the default Buddha first. loadExcessFromArguments replaces this image when an item
        // is present.
        Utils.setFoxiangImage(getContext(), DEFAULT_BUDDHA_ID, 0, mFoTangFoxiang);      //加载默认佛
        mRecyclerView.setVisibility(View.GONE);
        mFoTangCircleLayout.setVisibility(View.GONE);
        showLightFlames();

        // If the item key has been removed, excessItem reads back as null, and
        // loadExcessFromArguments then falls back to the default Buddha.
        if (getArguments() != null) {
            excessItem = (ExcessItemBean) getArguments().getSerializable("excessItemBean");
            loadExcessFromArguments();
        }
        timer = new Timer();
    }

    /**
     * Creates the two DAOs used by commitTribute, showTributeCountdown and MyTimerTask, and
     * attaches the tribute adapter to the RecyclerView with a horizontal layout and
     * RecyclerMode.NONE. The excess-tribute adapter wraps the host's static list.
     */
    private void setupAdapters() {

        tributeDateDao = new TributeDateBaseDao(getContext());
        commitTributeDao = new CommitTributeBeanDao(getContext());

        /*
         * 上供Adapter
         */
        tributeAdapter = new FoTangTributeAdapter(getContext(), null);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewManager.with(tributeAdapter, layout).setMode(RecyclerMode.NONE).into(mRecyclerView, getContext());

        /*
         * 超度供品Adapter
         */
        excessTributeAdapter = new ExcessTributeListAdapter(getContext(), ChaoDuActivity.excessTributeList);
        new RecyclerViewManage(getContext());

        // The pattern comes from a string resource. showTributeCountdown uses this format to
        // render the end time.
        hourMinuteFormat = new SimpleDateFormat(getString(R.string.hh_mm), Locale.getDefault());

        setupNothing();
        loadTributeBitmaps();
        excessListPresenter = new ExcessListPresenter(getContext(), this);
        // Loading the list ends in exactly one of the IExcessListV callbacks: showExcessList,
        // hideLoading or showEmptyView.
        excessListPresenter.loadExcessList();

    }

    /**
     * 超度动画
     */
    public void startExcessCeremony() {
        // Puts the placeholder images back in all three slots before the rotation and smoke start.
        // It runs after each list load and on event 337.
        resetTributeImages();
        mFoTangCircleLayout.setVisibility(View.VISIBLE);
        startRotateAnimations();
        startSmokeAnimation();
    }

    /**
     * Sets the name text and returns the size chosen. For the tablet name, lengths up to 3 get 16
     * and 4 gets 13; both kinds then use 10 for 5, 9 for 6 and 7 for 7 or 8, and the other name
     * uses 13 for any length up to 4. Empty names, and names longer than 8, skip setTextSize and
     * return 14, so the view keeps its previous size.
     */
    private int setNameTextSize(boolean isOwner, TextView textView, String name){
        int textSize =14;
        if (TextUtils.isEmpty(name)){
            textView.setText("");
        }else {
            textView.setText(name);
            if (isOwner){
                if (name.length() <= 3){
                    textSize = 16;
                    textView.setTextSize(textSize);
                } else if (name.length() <= 4){
                    textSize = 13;
                    textView.setTextSize(textSize);
                } else if (name.length() <= 5){
                    textSize = 10;
                    textView.setTextSize(textSize);
                } else if (name.length() <= 6){
                    textSize = 9;
                    textView.setTextSize(textSize);
                } else if (name.length() <= 8){
                    textSize = 7;
                    textView.setTextSize(textSize);
                }
            }else {

                if (name.length() <= 4){
                    textSize = 13;
                    textView.setTextSize(textSize);
                } else if (name.length() <= 5){
                    textSize = 10;
                    textView.setTextSize(textSize);
                } else if (name.length() <= 6){
                    textSize = 9;
                    textView.setTextSize(textSize);
                } else if (name.length() <= 8){
                    textSize = 7;
                    textView.setTextSize(textSize);
                }
            }
        }

        return textSize;
    }

    /**
     * 根据当前超度项显示牌位信息、佛像，并恢复仍在上供中的供品
     */
    private void loadExcessFromArguments(){
        // Reads the item's names, photo and Buddha id into the views, builds buddhaBean, then
        // restores any unexpired tributes for this item. Any exception goes to ExCatch, and
        // excessLoaded then keeps its old value.
        try {
            xiangActive = false;
            flowerActive = false;
            fruitActive = false;
            resetBuddhaImages();
            // The Buddha id is used directly as an index into this resource array.
            String[] default_gd_f_name = getResources().getStringArray(R.array.xiuxing_fo_name);
            if (excessItem != null){
                int ownerSize = setNameTextSize(false, mExcesserTv, excessItem.getFromUserName());
                int cSize = setNameTextSize(true, mPersonNameTv, excessItem.getToUserName());
                // Keeps the sender's name smaller than the tablet name. For example, a 4-character
                // sender name gets 13 and a 5-character tablet name gets 10; since 13 >= 10, the
                // sender is set to 9. Two empty names give 14 and 14, so the sender becomes 13.
                if (ownerSize >= cSize){
                    mExcesserTv.setTextSize(cSize - 1);
                }
                if (!TextUtils.isEmpty(excessItem.getPicUrl())){
                    mPersonFace.setVisibility(View.VISIBLE);
                    ImageLoadingManage.loadWithDefault(getContext(), excessItem.getPicUrl(), mPersonFace);
                } else {
                    mPersonFace.setVisibility(View.INVISIBLE);
                }
                // Only ids from 1 to length - 1 index the array. Zero, negative or too-large ids
                // use the default Buddha instead.
                if (excessItem.getBuddhaId() > 0 && excessItem.getBuddhaId() < default_gd_f_name.length){
                    buddhaBean = new GDBuddhaBean(default_gd_f_name[excessItem.getBuddhaId()], default_gd_f_name[excessItem.getBuddhaId()], default_gd_f_name[excessItem.getBuddhaId()], excessItem.getBuddhaId(), -1, false, false, "", 0,"", 0,
                            "", 0, "");
                } else {
                    buddhaBean = new GDBuddhaBean(default_gd_f_name[10], default_gd_f_name[10], default_gd_f_name[10], DEFAULT_BUDDHA_ID, -1, false, false, "", 0, "",0,
                            "", 0, "");
                }
            } else {
                buddhaBean = new GDBuddhaBean(default_gd_f_name[10], default_gd_f_name[10], default_gd_f_name[10], 10, -1, false, false, "", 0,
                        "",0,"", 0, "");
            }
            // Each restoreTribute call looks up its slot type under getRecordKey(), so only
            // tributes placed for this item come back.
            if (buddhaBean != null && buddhaBean.getBuddhaId() != 0){
                Utils.setFoxiangImage(getContext(), buddhaBean.getBuddhaId(), buddhaBean.getBuddhaType(), mFoTangFoxiang);

                /*
                 * 重新初始化： 香、花瓶、钵子的倒计时定时器
                 */
                restoreTribute(TYPE_XIANG);
                restoreTribute(TYPE_FLOWER);
                restoreTribute(TYPE_FRUIT);
            }else {
                Utils.setFoxiangImage(getContext(), DEFAULT_BUDDHA_ID, 0, mFoTangFoxiang);      //加载默认佛
                tributeBlocked = false;
            }
            // Hides the start button and marks the item as loaded once the views and restored
            // tributes are in place.
            mStartExcessBtn.setVisibility(View.GONE);
            excessLoaded = true;
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 上供事件
     */
    private void bindListeners() {
        // Taps on the offering list decide between the paid path and an immediate commit.
        tributeAdapter.setItemClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onTributeClick(TributeBean tributeBean) {
                try {
                    // The paid path runs only for a positive price with payment enabled. Otherwise
                    // the tribute is committed directly, without the frame animation. The paid
                    // flow is loadCapitalUser, then onCapitalUserResult, then pay if the balance
                    // suffices, then onPayResult, then playTributeAnimation.
                    if (tributeBean.getPrice() > 0 && !PackageJudgeUtil.isPayDisabled(getContext())) {
                        // The loading dialog opens before the presenter exists. Each failure path
                        // below dismisses it; on the success path it stays open until onPayResult.
                        GCDialog gcDialog = DialogManage.getInstance().showLoadingNewDialog(getActivity());
                        gcDialog.show();
                        capitalPayPresenter = new CapitalPayPresenter(getContext(), new ICapitalPayV() {
                            @Override
                            public void onPayResult(boolean is, String msg, CapitalPayResultBean capitalPayResultBean) {
                                try {
                                    gcDialog.dismissCancel();
                                    if (is) {
                                        // The payment succeeded, so the animation runs and commits
                                        // the tribute when it ends.
                                        playTributeAnimation(tributeBean);
                                    }else {
                                        if (!TextUtils.isEmpty(msg)){
                                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    ExCatch.handle(e);
                                }
                            }

                            @Override
                            public void onCapitalUserResult(boolean is, String msg, CapitalUserBean capitalUserBean) {
                                if (is){
                                    try {
                                        // For example, a balance of 5 against a price of 6 shows
                                        // the not-enough toast and opens the recharge screen
                                        // without paying.
                                        if (capitalUserBean.getAvailableMoney() >= tributeBean.getPrice()){
                                            try {
                                                if (capitalPayPresenter != null){
                                                    // Charges the tribute's consume type id and price.
                                                    // The other arguments are fixed literals.
                                                    capitalPayPresenter.pay(tributeBean.getConsumeTypeId(), tributeBean.getPrice(), 1, "", 1,1, "");
                                                }
                                            } catch (Exception e){
                                                gcDialog.dismissCancel();
                                                ExCatch.handle(e);
                                            }
                                        }else{
                                            gcDialog.dismissCancel();
                                            Toast.makeText(getContext(), getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                            startActivity(new Intent(getContext(), RechargeHomeActivity.class));
                                        }
                                    } catch (Exception e) {
                                        gcDialog.dismissCancel();
                                        ExCatch.handle(e);
                                    }
                                } else {
                                    gcDialog.dismissCancel();
                                }
                            }


                            @Override
                            public void onMeritOwnerResult(boolean is, String msg, MeritOwnerBean meritOwnerBean) {

                            }

                            @Override
                            public void onResult(boolean isLoading, String msg) {

                            }
                        });
                        capitalPayPresenter.loadCapitalUser();
                    }
                    else {
                        // For a free tribute, or when payment is disabled, the tribute is
                        // committed at once with no charge and no animation.
                        commitTribute(tributeBean);
                    }
                } catch (Exception ex){
                    ExCatch.handle(ex);
                }

            }
        });

        /*
         * 超度供品列表点击事件
         */
        excessTributeAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // Selecting an excess tribute requires a login. Without one, the user is sent to
                // the login screen instead.
                if (!UserInfo.isLogin()) {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    TributeBean tributeBean = (TributeBean) o;
                    // The dialog gets the host's shared list and the tapped position, and the
                    // tablet name comes from excessItem.
                    excessTributeDialog = new ExcessTributeDialog(getContext(), ChaoDuActivity.excessTributeList, excessItem.getToUserName(), position, "");
                    excessTributeDialog.setCallback(new ExcessTributeDialog.ReleaseCallback() {
                        @Override
                        public void onConfirm(int opId, int markId, int place, String memo) {
                            // The opId parameter here shadows the field, so the field stays
                            // unchanged. This path writes no local record and starts no timer: it
                            // only posts to the server, with the second argument false, and plays
                            // the bloom animation.
                            dismissLoading();
                            new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tributeBean, false);
                            showExcessAnimation(tributeBean.getId());
                        }

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                        }
                    });
                    excessTributeDialog.show();
                }
            }
        });
    }

    /**
     * 做动画，处理动画
     */
    private void showExcessAnimation(int type) {
        // Picks the bloom image from the tribute id: 28 gives gold, 29 gives the car, and any
        // other id gives the house. Event 315 is posted before the animation and 316 after 4700
        // ms, the same pair playTributeAnimation sends.
        try {
            EventBus.getDefault().post(new EventBusMessage(315));
            if (type == 28) {
                mExcessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (type == 29) {
                mExcessAnimationIv.setImageResource(R.drawable.excess_car);
            } else {
                mExcessAnimationIv.setImageResource(R.drawable.excess_house);
            }
            new AnimationManage().playBloom(getContext(), mExcessAnimationIv);
            mFoTangXiang.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventBusMessage(316));
                }
            }, 4700);
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * 点击牌位、香、花瓶、钵子等的处理
     */
    @OnClick({R.id.fo_tang_start_btn, R.id.fo_tang_pai, R.id.fo_tang_root_layout, R.id.fo_tang_foxiang,
            R.id.fo_tang_xiang, R.id.fo_tang_huaping_right, R.id.fo_tang_huaping_left, R.id.fo_tang_panzi_right,
            R.id.fotang_panzi_left})
    public void onViewClicked(View view) {
        // The login check runs first for every bound id, the start button included. The start
        // button does nothing more after it.
        if (!UserInfo.isLogin()) {
            showToast(getString(R.string.no_login));
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        if (view.getId() == R.id.fo_tang_start_btn){
            return;
        }
        /*
         * 收起供品RecyclerView
         */
        if (Utils.hasVisibleItems(mRecyclerView, tributeAdapter)) {
            mRecyclerView.setVisibility(View.GONE);
            getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.VISIBLE);
        }
        else {
            switch (view.getId()) {
                case R.id.fo_tang_pai:
                    chaoDuActivityHost.showExcessEditDialog(false);
                    break;
                case R.id.fo_tang_huaping_left:
                case R.id.fo_tang_huaping_right:
                    // A placeholder item counts as unfilled only when both names equal "". A null
                    // name does not match "", so it passes this check.
                    if (excessItem == null || ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName()))){
                        Toast.makeText(getContext(), "请您先填写牌位信息！", Toast.LENGTH_SHORT).show();
                    }else {

                        if (tributeBlocked) {
                            showNoticeDialog();
                            return;
                        }

                        // While flowers are counting down, the tap shows the time left instead of
                        // reopening the list.
                        if (flowerActive) {
                            showTributeCountdown(TYPE_FLOWER);
                            return;
                        }

                        /*
                         * 点击花瓶时，收起或者展开RecyclerView,始终定位在花瓶处
                         */
                        if (!(Utils.hasVisibleItems(mRecyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_FLOWER)) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.GONE);
                            tributeAdapter.setSelectedIndex(TYPE_FLOWER);
                            tributeAdapter.setTributes(ChaoDuActivity.flowerTributeList);
                            tributeAdapter.setImages(TYPE_FLOWER, mFoTangHuapingLeft, mFoTangHuapingRight);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.fotang_panzi_left:
                case R.id.fo_tang_panzi_right:
                    if (excessItem == null || ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName()))){
                        Toast.makeText(getContext(), "请您先填写牌位信息！", Toast.LENGTH_SHORT).show();
                    }else{
                        if (tributeBlocked) {
                            showNoticeDialog();
                            return;
                        }
                        if (fruitActive) {
                            showTributeCountdown(TYPE_FRUIT);
                            return;
                        }

                        // The fruit case follows the same open-or-close rule as the vases, but
                        // with the fruit list and both bowls.
                        if (Utils.hasVisibleItems(mRecyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_FRUIT) {
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.GONE);
                            tributeAdapter.setSelectedIndex(TYPE_FRUIT);
                            tributeAdapter.setTributes(ChaoDuActivity.fruitTributeList);
                            tributeAdapter.setImages(TYPE_FRUIT, mFotangPanziLeft, mFoTangPanziRight);
                        }
                    }
                    break;
                case R.id.fo_tang_root_layout:
                    // A tap on the background empties the tribute list and hides it.
                    tributeAdapter.setTributes(new ArrayList());
                    mRecyclerView.setVisibility(View.GONE);
                    break;
                case R.id.fo_tang_foxiang:
                    break;
                case R.id.fo_tang_xiang:
                    if (excessItem == null || ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName()))){
                        Toast.makeText(getContext(), "请您先填写牌位信息！", Toast.LENGTH_SHORT).show();
                    }else {
                        if (tributeBlocked) {
                            showNoticeDialog();
                            return;
                        }

                        if (xiangActive) {
                            showTributeCountdown(TYPE_XIANG);
                            return;
                        }

                        // The incense case registers only the single incense view with the
                        // adapter.
                        if (Utils.hasVisibleItems(mRecyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_XIANG) {
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.GONE);
                            tributeAdapter.setTributes(ChaoDuActivity.xiangTributeList);
                            tributeAdapter.setSelectedIndex(TYPE_XIANG);
                            tributeAdapter.setImages(TYPE_XIANG, mFoTangXiang);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 显示超度信息编辑窗口，addNewExcess为true时不带入当前超度项
     */
    public void showEditDialog(boolean addNewExcess) {
        // A null item makes the dialog start blank. The loading dialog shown in onResult is closed
        // by whichever list callback answers the reload.
        excessEditDialog = new ExcessEditDialog(getContext(), addNewExcess ? null : excessItem);
        excessEditDialog.setCallback(new ExcessEditDialog.OnExcessCallback() {
            @Override
            public void onResult(ExcessResultBean resultBean) {
                showLoading();
                if (excessListPresenter != null){
                    excessListPresenter.loadExcessList();
                }
                mStartExcessBtn.setVisibility(View.GONE);
            }

        });
        excessEditDialog.show();
    }

    /**
     *  EventBus 事件：
     *  337：显示传入的超度项并开始超度动画
     *  345：当前超度项被删除时，重置界面并重新加载
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // Events 335 and 336 are accepted but cause no change.
        try {
            if (335 == event.getType() || 336 == event.getType()) {
            }else if (337 == event.getType()){
                // A null content keeps the current item, but the reload and ceremony still run.
                ExcessItemBean excessNewData = (ExcessItemBean) event.getContent();
                if (excessNewData != null){
                    excessItem = excessNewData;
                }
                loadExcessFromArguments();
                excessLoaded = true;
                startExcessCeremony();
            }else if (345 == event.getType()){
                // The content must be an Integer, since it is unboxed here. Only deleting the item
                // on screen resets the view. Removing the argument keeps resetViews from loading
                // the deleted item again.
                int deleteExcessId = (Integer) event.getContent();
                if (excessItem != null && excessItem.getId() == deleteExcessId){
                    excessItem = null;
                    if (getArguments() != null) {
                        getArguments().remove("excessItemBean");
                    }
                    resetViews();
                    if (excessListPresenter != null){
                        excessListPresenter.loadExcessList();
                    }
                }
            }
        } catch (Exception ex){
            ExCatch.handle(ex);
        }

    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer discards pending expiry tasks, but their database rows remain, so
        // restoreTribute brings back the ones still within their duration next time.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void doNothing() {

    }

    /**
     * 加载Bitmap图片: 香, 花, 钵子
     */
    private void loadTributeBitmaps() {
        // Only xiangBitmap is checked, because all three bitmaps are decoded together. The targets
        // are 115x115, 100x177 and 100x89 dp, converted to pixels.
        if (xiangBitmap == null) {
            xiangBitmap = BitmapUtil.decodeSampledBitmap(getResources(), tributeImageIds[TYPE_XIANG], Utils.dpToPx(getContext(), 115), Utils.dpToPx(getContext(), 115));
            flowerBitmap = BitmapUtil.decodeSampledBitmap(getResources(), tributeImageIds[TYPE_FLOWER], Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 177));
            fruitBitmap = BitmapUtil.decodeSampledBitmap(getResources(), tributeImageIds[TYPE_FRUIT], Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 89));
        }
    }

    @Override
    public View getView() {
        // Returns the root inflated in onCreateView, held in rootView.
        return rootView;
    }

    /**
     * 按供品Id取对应的帧动画
     * @param tributeBean 供品
     * @return 帧动画图片
     */
    private int[] getFrameIds(TributeBean tributeBean) {
        // Maps tribute ids to their frame arrays. Any unlisted id, for example 8, falls back to
        // the pingan frames, just like id 1.
        int[] frameIds;
        switch (tributeBean.getId()) {
            case 1:
                frameIds = FoTangConstants.pinganImagePair;
                break;
            case 2:
                frameIds = FoTangConstants.xiaozaiImagePair;
                break;
            case 3:
                frameIds = FoTangConstants.zengcaiImagePair;
                break;
            case 4:
                frameIds = FoTangConstants.haoyunImagePair;
                break;
            case 5:
                frameIds = FoTangConstants.tianshouImagePair;
                break;
            case 6:
                frameIds = FoTangConstants.qiuziImagePair;
                break;
            case 7:
                frameIds = FoTangConstants.shantanImagePair;
                break;
            case 26:
                frameIds = FoTangConstants.fuguiImagePair;
                break;
            case 27:
                frameIds = FoTangConstants.type9ImagePair;
                break;
            case 31:
                frameIds = FoTangConstants.tianshouAltImagePair;
                break;
            default: {
                frameIds = FoTangConstants.pinganImagePair;
                break;
            }
        }
        return frameIds;
    }

    /**
     * 播放上供动画，结束后提交供品
     * @param tributeBean 供品BEAN
     */
    private void playTributeAnimation(TributeBean tributeBean) {
        // Each frame lasts 2000 ms, but the runnable stops the animation at 3500 ms, partway
        // through the second frame. Only then does it commit the tribute and post 316.
        mRecyclerView.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventBusMessage(315));
        final AnimationDrawable animationDrawable = new AnimationDrawable();

        int[] frameIds = getFrameIds(tributeBean);

        for (int i = 0; i < frameIds.length; i++) {
            animationDrawable.addFrame(getResources().getDrawable(frameIds[i]), 2000);
        }

        mFoTangXiang.setImageDrawable(animationDrawable);
        animationDrawable.start();

        mFoTangXiang.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                commitTribute(tributeBean);
                EventBus.getDefault().post(new EventBusMessage(316));
            }
        }, 3500);
    }

    /**
     * 本地供品记录的key，没有超度项时为空字符串
     * @return 记录key
     */
    final String getRecordKey() {
        // Scopes the local records to the current item. For example, item id 7 gives "chaodu_id7".
        return excessItem != null ? CHAODU_ID_KEY + excessItem.getId() : "";
    }

    /**
     * 提交供品至Server，存入Tribute表，SQLite
     * 提交超度供品记录，CommitTribute表，SQLite
     *
     */
    private void commitTribute(TributeBean tributeBean) {
        // Saves a local record and an upload row, schedules the slot's expiry, swaps the slot
        // images and clears the list. The server post at the end runs even if any of those steps
        // throws.
        try{

            List<ImageView> imageViews = tributeAdapter.getImages();
            Date startDate = new Date();

            /*
             * 1.存入本地数据库
             * StartTime,
             * EndTime,
             */
            String startTime = fullDateFormat.format(startDate);
            // The duration is in minutes and the product is computed as an int, so durations above
            // 35,791 minutes overflow. For example, 30 minutes gives an end time 1,800,000 ms
            // after the start.
            String endTime = fullDateFormat.format(new Date(startDate.getTime() + tributeBean.getDuration() * 60 * 1000));

            // The stored time is the moment of insertion, under this slot type and the item's key.
            // restoreTribute and showTributeCountdown measure elapsed minutes from it.
            TributeDate tributeDate = new TributeDate(tributeBean.getName(), "", tributeBean.getId(), fullDateFormat.format(new Date()), tributeBean.getTributeTypeId(), getRecordKey());
            tributeDate.setBuddhaId(buddhaBean.getBuddhaId());
            tributeDate.setDuration(tributeBean.getDuration());
            tributeDateDao.insert(tributeDate);

            /*
             * 供品上传表
             */
            CommitTributeBean commitTributeBean = new CommitTributeBean();
            commitTributeBean.setBuddhaId(buddhaBean.getBuddhaId());
            commitTributeBean.setStartTime(startTime);
            commitTributeBean.setEndTime(endTime);
            commitTributeBean.setTributeId(tributeBean.getId());
            // The row stays marked as not uploaded until a successful server result calls
            // setCommitted with the same Buddha and tribute ids.
            commitTributeBean.setIsCommitDataToServer(false);
            commitTributeDao.insert(commitTributeBean);

            /*
             * 1、设置倒计时
             * 2、保存buddhaBean
             */
            switch (tributeBean.getTributeTypeId()) {
                case 1:
                    timer.schedule(new MyTimerTask(TYPE_XIANG, mFoTangXiang), tributeBean.getDuration() * 60 * 1000);
                    mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                    xiangActive = true;
                    buddhaBean.setXiangTributeId(tributeBean.getId());
                    buddhaBean.setXiangInitTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    break;
                case 3:
                    fruitActive = true;
                    timer.schedule(new MyTimerTask(TYPE_FRUIT, mFotangPanziLeft, mFoTangPanziRight), tributeBean.getDuration() * 60 * 1000);
                    buddhaBean.setGuoTributeId(tributeBean.getId());
                    buddhaBean.setGuoInitTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    break;
                case 4:
                    flowerActive = true;
                    timer.schedule(new MyTimerTask(TYPE_FLOWER, mFoTangHuapingLeft, mFoTangHuapingRight), tributeBean.getDuration() * 60 * 1000);
                    buddhaBean.setHuaTributeId(tributeBean.getId());
                    buddhaBean.setHuaInitTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    break;
            }
            // Shows the tribute's image in each registered slot view and swaps the pixel test for
            // the pass-through listener, so a tap now falls through to the click handler, which
            // shows the countdown.
            for (ImageView iv : imageViews) {
                Utils.setFoxiangImageByIndex(tributeBean.getId(), iv);
                iv.setOnTouchListener(touchListener);
            }

            /*
             * 设置上供为空，RecyclerView置：不可见
             */
            tributeAdapter.setTributes(new ArrayList<>());
            mRecyclerView.setVisibility(View.GONE);
            getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.VISIBLE);

            EventBus.getDefault().post(new EventBusMessage(304));

            // The rising merit text plays only when this commit leaves all three slots active and
            // the item has non-empty merit text.
            if (xiangActive && flowerActive && fruitActive && excessItem != null){
                if (!TextUtils.isEmpty(excessItem.getMeritToContents())){
                    mExcessTvAnimation.setText(excessItem.getMeritToContents());
                    new AnimationManage().playTextRise(getActivity(), mExcessTvAnimation,getActivity().findViewById(R.id.tribute_recycler_view));
                }
            }

        } catch (Exception e){
            ExCatch.handle(e);
	    }
        /*
         * 2.提交到Server
         */
        new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tributeBean, true);


    }

    /**
     * 超度列表加载完成后开始超度动画
     * @param excessItems  超度项
     * @param isRollBackBlock  是否回滚
     */
    @Override
    public void showExcessList(List<ExcessItemBean> excessItems, boolean isRollBackBlock) {
        // The contents of the list are not read here. Any successful load marks the item as loaded
        // and starts the ceremony.
        try {
            dismissLoading();
            if (excessItems != null && excessItems.size() > 0) {
                if (excessItems.get(0) != null) {
                }
            }
            excessLoaded = true;
            /*
             * 超度动画
             */
            startExcessCeremony();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        mStartExcessBtn.setVisibility(View.GONE);
        excessLoaded = false;
    }

    @Override
    public void showEmptyView() {
        dismissLoading();
        mStartExcessBtn.setVisibility(View.GONE);
        excessLoaded = false;
        excessItem = null;
        if (getArguments() != null) {
            getArguments().remove("excessItemBean");
        }
        resetViews();
        buddhaBean = null;
    }

    /**
     * 每天最多显示一次捐赠提示弹窗
     * @return 是否显示了弹窗
     */
    private boolean showDonateNotice() {
        // Shows at most one donation prompt per day, and only when payment is switched on and
        // consumeGuidValue has a first part that is neither empty nor "0". For example, "1;Give
        // now" shows "Give now", and "1; " falls back to the default text. "1;" splits into just
        // ["1"], so no prompt appears.
        boolean isShow = false;

        try {
            long currentTime = SpUtil.getLong(getContext(), "notice_donate_time", 1513740608L);
            if (!DateUtil.isToday(currentTime)) {
                SystemSwitchSetBean systemSwitchSetBean = activity.getSystemSwitch();
                if (systemSwitchSetBean != null && systemSwitchSetBean.getIsOpenPay() == 1) {
                    if (systemSwitchSetBean != null && !TextUtils.isEmpty(systemSwitchSetBean.getConsumeGuidValue())) {
                        String[] noticeTitles = systemSwitchSetBean.getConsumeGuidValue().split(";");

                        if (noticeTitles != null && noticeTitles.length > 1) {
                            if (!TextUtils.isEmpty(noticeTitles[0])) {
                                if (!noticeTitles[0].equals("0")) {
                                    String content = TextUtils.isEmpty(noticeTitles[1]) ? getString(R.string.go_to_donate_now) : noticeTitles[1];
                                    new DialogManage().showAppraiseDialog(getActivity(), content, new DialogManage.OnBtnTypeListener() {
                                        @Override
                                        public void onClick(int type) {
                                            // Type 10 from the dialog opens the donation page.
                                            // Other types only close it.
                                            if (10 == type) {
                                                ActivityUtil.startActivity(getContext(), DonateHomeWebActivity.class);
                                            }
                                        }
                                    });
                                    // The stored time is what makes the prompt wait until the next
                                    // day.
                                    SpUtil.putLong(getContext(), "notice_donate_time", System.currentTimeMillis());
                                    isShow = true;
                                }
                            }
                        }
                    }

                }

            }
        } catch (Exception ex){
            ExCatch.handle(ex);
        }

        return isShow;
    }

    private void resetBuddhaImages(){
        try {
            // The check on one vase stands for all the bound views, so this reset is skipped after
            // unbind.
            if (mFoTangHuapingLeft != null) {
                mFoTangHuapingLeft.setImageResource(R.drawable.flower_bg);           //花瓶
                mFoTangHuapingRight.setImageResource(R.drawable.flower_bg);
                mFotangPanziLeft.setImageResource(R.drawable.fruit_bg);              //水果
                mFoTangPanziRight.setImageResource(R.drawable.fruit_bg);
                mFoTangXiang.setImageResource(R.drawable.candler_bg);                //香
                // Incense gets the pixel-test listener, so touches on transparent pixels of the
                // incense image are consumed.
                mFoTangXiang.setOnTouchListener(new MOnTouchListener(xiangBitmap, TYPE_XIANG));

                mFoTangXiangSmoke.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    private void setupNothing() {
    }

    /**
     * 播放灯的动画
     */
    private void showLightFlames() {
        startLightAnimation(mFoTangLightLeftFlame);
        startLightAnimation(mFoTangLightRightFlame);
    }

    /**
     * 重置供品图片为初始设置
     */
    public void resetTributeImages() {
        // Shows the same placeholders as resetBuddhaImages but leaves the listeners, the flags and
        // the smoke untouched.
        Utils.setImage(mFoTangHuapingLeft, R.drawable.flower_bg);    //花瓶
        Utils.setImage(mFoTangHuapingRight, R.drawable.flower_bg);
        Utils.setImage(mFotangPanziLeft, R.drawable.fruit_bg);       //水果
        Utils.setImage(mFoTangPanziRight, R.drawable.fruit_bg);
        Utils.setImage(mFoTangXiang, R.drawable.candler_bg);         //香
    }

    /**
     * 超度时，播放旋转动画
     */
    public void startRotateAnimations() {
        // Each of the three views runs its own loaded animation.
        Animation ciecleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
        mFoTangCircleImage.startAnimation(ciecleAnim);

        Animation guangAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
        mFoTangGuangRotate.startAnimation(guangAnim);

        Animation guangAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
        mFoTangGuangRotate2.startAnimation(guangAnim2);
    }
    /**
     * 灯光的闪烁动画
     * @param img 显示动画的ImageView
     */
    private void startLightAnimation(ImageView img) {
        // The background drawable must be an AnimationDrawable; any other type makes the cast
        // throw.
        img.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable lightAnimationDrawable = (AnimationDrawable) img.getBackground();
        lightAnimationDrawable.start();
    }

    /**
     * 烟的流动动画
     */
    private void startSmokeAnimation() {
        // Like the flames, this needs smoke_move to be an animation drawable.
        mFoTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable smokeAnimationDrawable = (AnimationDrawable) mFoTangXiangSmoke.getBackground();
        smokeAnimationDrawable.start();
    }

    /**
     * 从本地Tribute表恢复仍在有效期内的供品，并重新设置定时器
     */
    public void restoreTribute(int type) {
        // Looks up the record for this type under the current item's key. If it is still within
        // its duration, a new Timer fires after the remaining milliseconds; an expired record is
        // left as it is. The type stored in the record drives the expiry images.
        try {
            TributeDate tributeDate = new TributeDateBaseDao(getContext()).queryByType(type, getRecordKey());
            if (tributeDate != null) {
                int duration = tributeDate.getDuration();
                if (DateUtil.isWithinDuration(tributeDate.getTime(), duration)) {
                    timer = new Timer();
                    switch (type) {
                        case TYPE_XIANG:
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), mFoTangXiang);
                            mFoTangXiang.setOnTouchListener(touchListener);
                            mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                            // The remaining time is measured from the stored start. For example,
                            // 60 minutes started 45 minutes ago schedules the task about 15
                            // minutes ahead.
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), mFoTangXiang), DateUtil.getRemainingMillis(tributeDate.getTime(), (long) duration));
                            xiangActive = true;
                            startSmokeAnimation();
                            break;

                        case TYPE_FLOWER:
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), mFoTangHuapingLeft);
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), mFoTangHuapingRight);
                            mFoTangHuapingLeft.setOnTouchListener(touchListener);
                            mFoTangHuapingRight.setOnTouchListener(touchListener);
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), mFoTangHuapingLeft, mFoTangHuapingRight), DateUtil.getRemainingMillis(tributeDate.getTime(), (long) duration));
                            flowerActive = true;
                            break;

                        case TYPE_FRUIT:
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), mFotangPanziLeft);
                            Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), mFoTangPanziRight);
                            mFotangPanziLeft.setOnTouchListener(touchListener);
                            mFoTangPanziRight.setOnTouchListener(touchListener);
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), mFotangPanziLeft, mFoTangPanziRight), DateUtil.getRemainingMillis(tributeDate.getTime(), (long) duration));
                            fruitActive = true;
                            break;

                    }
                }
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    /**
     * 显示默认提示
     */
    private void showNoticeDialog() {
        // initTributeDialog must run first, because it creates both contentTextView and res.
        initTributeDialog();
        contentTextView.setText(res.getString(R.string.diaglog_fotang_default));
        tributeDialog.show();
    }

    /**
     * 当前供品点击时，显示剩余时长
     * @param type 供品type
     */
    private void showTributeCountdown(int type) {
        // Time left is the duration minus the minutes elapsed. For example, 60 minus 45 gives 15
        // minutes. With no record, nothing is shown.
        initTributeDialog();
        if (tributeDateDao == null) {
            tributeDateDao = new TributeDateBaseDao(getContext());
        }
        TributeDate tributeDate = tributeDateDao.queryByType(type, getRecordKey());
        if (tributeDate != null) {
            long downPassMinute = DateUtil.getMinutesSince(tributeDate.getTime());
            int duration = tributeDate.getDuration();

            String remainDuration = DateUtil.formatDuration(getActivity(), duration - downPassMinute);

            // The multiplication is done in long, so large remainders do not overflow.
            Date endDate = new Date(new Date().getTime() + (duration - downPassMinute) * 60L * 1000L);
            String endDateString = hourMinuteFormat.format(endDate);
            if (TextUtils.isEmpty(endDateString)) {
            }
            DateUtil.formatDuration(getActivity(), downPassMinute);

            String content = String.format(getString(R.string.fotang_tribute_chaodu), tributeDate.getName(), remainDuration);
            contentTextView.setText(content);
            tributeDialog.show();
        }
    }

    public void initTributeDialog() {
        // Built once and reused. The know button only dismisses the dialog.
        if (tributeDialog == null) {
            tributeDialog = new Dialog(getContext(), R.style.Dialog);
            tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
            knowButton = (TextView) tributeDialog.findViewById(R.id.dialog_tv_know);
            contentTextView = (TextView) tributeDialog.findViewById(R.id.dialog_tv_content);
            res = getContext().getResources();

            knowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tributeDialog != null) {
                        tributeDialog.dismiss();
                    }
                }
            });
            tributeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 按图片像素判断触摸点是否在透明区域，透明区域消费触摸事件
     */
    private class MOnTouchListener implements View.OnTouchListener {
        /**
         * Decoded at the target size, not at the view's size. A touch's view coordinates are read
         * directly as bitmap pixel coordinates.
         */
        private Bitmap bitmap;
        private int mode;

        private MOnTouchListener(Bitmap bitmap,int mode) {
            this.bitmap = bitmap;
            this.mode = mode;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            try {
                //获取Bitmap 对应坐标的Pixel
                int color = bitmap.getPixel((int)motionEvent.getX(),(int)motionEvent.getY());
                // A value of 0 means a fully transparent pixel, which consumes the touch and so
                // suppresses the click. For the fruit mode, the event is passed to the left vase
                // first. Any other pixel returns false, and so does an out-of-range coordinate,
                // since it throws.
                if (color == 0){
                   if (mode == TYPE_FRUIT){
                       mFoTangHuapingLeft.onTouchEvent(motionEvent);
                   }
                   return true;
                }
                return false;
            }catch (Exception e){
                return false;
            }
         }

    }

    /**
     * 供品上供所需的TimerTask设置
     */
    class MyTimerTask extends TimerTask {
        /**
         * Holds the slot views to reset and the type id, which indexes tributeImageIds and picks
         * the flag to clear.
         */
        List<ImageView> views = new ArrayList<>();
        int tributeTypeId;

        public MyTimerTask(int tributeTypeId, ImageView... imageViews) {
            for (ImageView imageView : imageViews) {
                views.add(imageView);
            }
            this.tributeTypeId = tributeTypeId;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and moves the work to the UI thread. If the fragment is
            // detached, getContext() is null and the exception goes to ExCatch.
            try {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes the record first, so neither restoreTribute nor the countdown
                        // sees an expired tribute.
                        tributeDateDao.deleteByType(tributeTypeId, getRecordKey());
                        for (ImageView imageView : views) {
                            // Restores the idle image for the type, for example TYPE_FRUIT gives
                            // the fruit bowl. Slots 0 and 2 of the table hold 0 because no type
                            // uses them.
                            imageView.setImageResource(tributeImageIds[tributeTypeId]);
                        }
                        if (TYPE_XIANG == tributeTypeId) {
                            mFoTangXiangSmoke.setVisibility(View.INVISIBLE);
                            xiangActive = false;
                        } else if (TYPE_FLOWER == tributeTypeId) {
                            flowerActive = false;
                        } else if (TYPE_FRUIT == tributeTypeId) {
                            fruitActive = false;
                        }

                    }
                });
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 向Server提交供品记录，参数：供品BEAN，是否来自上供
     */
    class TributePost extends AsyncTask {
        /**
         * params[0] must be the TributeBean and params[1] a Boolean. A wrong type throws inside
         * the try and leaves the call null.
         */
        TributeBean tributeBean;
        int buddhaId = 0;
        boolean fromTribute = true;

        @Override
        protected Object doInBackground(Object[] params) {
            return postTribute(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((AppCall) result);
        }

        protected AppCall postTribute(Object... params) {
            AppCall call;
            try {
                tributeBean = (TributeBean) params[0];
                fromTribute = (Boolean) params[1];
                int tributeId = tributeBean.getId();
                // Reads buddhaBean on the background thread. If it is null, the exception yields a
                // null call, and handleResult then does nothing.
                buddhaId = buddhaBean.getBuddhaId();
                // The reported window is the last 10 seconds, ending at the time of posting.
                String startTime = DateUtil.formatMillis(System.currentTimeMillis() - 10000L, DateUtil.dateTimeFormat);
                String endTime = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateTimeFormat);
                // The item's id is used when an item is set. Otherwise the opId fallback is sent.
                call = MyPrayPost.PostExcessTribute(buddhaBean.getBuddhaId(), tributeId, startTime, endTime,
                        excessItem != null ? excessItem.getId() : opId);
            } catch (Exception e) {
                ExCatch.handle(e);
                call = null;
            }
            return call;
        }

        protected void handleResult(AppCall call) {
            super.onPostExecute(call);
            // A null call means the request failed inside the try, so there is nothing to handle.
            if (call != null) {
                try {
                    if (call.Result != null) {
                        Gson gson = new Gson();
                        // Converts the loose result to JSON and back to get a typed
                        // DtoMeritResult.
                        DtoMeritResult result = (DtoMeritResult) gson.fromJson(gson.toJson(call.Result),
                                new TypeToken<DtoMeritResult>() {
                                }.getType());
                        if (result != null) {
                            if (result.isStatus()) {
                                commitTributeDao.setCommitted(buddhaId, tributeBean.getId());
                            }
                            // opId is only set while it is 0: a positive server opId is used when
                            // there is one, otherwise a random int from 0 to 99999. A random 0
                            // leaves it open to be set again on the next result.
                            if (result.getOpId() <= 0) {
                                if (opId == 0) {
                                    Random random = new Random(System.currentTimeMillis());
                                    opId = (int) (random.nextDouble() * 100000.0);
                                }
                            } else if (opId == 0) {
                                opId = result.getOpId();
                            }
                        } else if (opId == 0) {
                            Random random = new Random(System.currentTimeMillis());
                            opId = (int) (random.nextDouble() * 100000.0);
                        }
                    } else {
                        String error = call.Error;
                        // Shows the server's error text when the result is absent.
                        showToast(error);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }
}
