/*
 * Runs one memorial altar screen where the user places incense, vase flowers and fruit offerings
 * for the item passed in its arguments, and keeps each offering lit until its duration runs out. A
 * click on an altar spot fills the horizontal tribute list. Picking a tribute either goes through
 * a balance check and payment, then a frame animation, or is applied at once. Applying writes a
 * local lit-time record and a pending-commit record, schedules a Timer task that clears the
 * offering when its minutes run out, and posts the tribute to the server on a background task. On
 * every rebuild, restoreState re-reads the local records so offerings still within their duration
 * reappear lit. The three lit flags, the shared Timer and the DAOs are read by the click handler,
 * the timer tasks and the restore path.
 */
package britenex.buddha.fotang.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.base.BaseFragment;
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
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.JiSiActivity;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

/**
 * Needs a JiSiActivity host: onAttach casts to it, and the click and apply paths switch visibility
 * between this fragment's tribute list and the activity's own recyclerView.
 */
public class JiSiFragment extends BaseFragment {


    @Bind(R.id.to_user_name)
    TextView toUserName;
    @Bind(R.id.from_user_name)
    TextView fromUserName;
    @Bind(R.id.recycler_view)
    RefreshRecyclerView recyclerView;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView foTangHuapingLeft;
    @Bind(R.id.fotang_panzi_left)
    ImageView fotangPanziLeft;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView foTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_left)
    ImageView foTangLightLeft;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView foTangXiangSmoke;
    @Bind(R.id.fo_tang_xiang)
    ImageView foTangXiang;
    @Bind(R.id.fo_tang_cup)
    ImageView foTangCup;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView foTangLightRightFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView foTangLightRight;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView foTangHuapingRight;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView foTangPanziRight;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout foTangTributeLayout;
    @Bind(R.id.excess_animation_tv)
    StrokeTextView excessAnimationTv;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.fo_tang_person_face)
    ImageView foTangPersonFace;
    @Bind(R.id.ji_si_pai)
    ImageView jiSiPai;


    /**
     * Item read from the arguments in setupViews; its id scopes every local tribute record through
     * getTributeKey, and its names, picture and merit text fill the altar.
     */
    private ExcessItemBean excessItem;
    /**
     * Lit flags for the three offering types. applyTribute and restoreTribute set them,
     * MyTimerTask clears them on expiry, and restoreState resets them before re-reading the
     * database; a lit spot opens the remaining-time dialog instead of the tribute list.
     */
    boolean isIncenseLit = false;
    boolean isVaseLit = false;
    boolean isFruitLit = false;
    private boolean isLoaded = false;
    /**
     * Operation id kept from the first server reply that sets it, whether taken from the reply or
     * randomly generated; once non-zero it is never replaced.
     */
    private int opId = 0;
    private FoTangTributeAdapter tributeAdapter;
    private JiSiActivity jiSiActivity;
    CapitalPayPresenter payPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is any other activity, so the fragment can only
        // live inside JiSiActivity.
        this.jiSiActivity = (JiSiActivity) activity;
    }

    public static final String KEY_JISI_ID = "jisi_id";
    TributeDateBaseDao tributeDao;
    private CommitTributeBeanDao commitDao;
    /**
     * Tribute type codes as stored in TributeDate records and returned by
     * TributeBean.getTributeTypeId(); they also index tributeImageIds, so the values must stay in
     * step with that array.
     */
    static final int TYPE_INCENSE = 1;
    static final int TYPE_VASE = 4;
    static final int TYPE_FRUIT = 3;
    /**
     * Holds the most recent Timer only: initAdapter and each restoreTribute call that finds a live
     * record replace it, and the newest instance is the one applyTribute schedules on.
     */
    private Timer timer;
    /**
     * Hour-minute format built from a string resource in setupViews; showTributeDialog formats the
     * computed end time with it.
     */
    private SimpleDateFormat timeFormat;
    private Resources resources;

    Dialog tributeDialog;
    TextView dialogKnowTv;
    TextView dialogContentTv;
    // 不拦截触摸事件
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener noopTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    /**
     * 获得一个JiSiFragment实例
     *
     * @param excessItemBean 超度实体类
     * @return Fragment实例
     */
    public static JiSiFragment newInstance(ExcessItemBean excessItemBean) {

        // The bean travels as a Serializable under the "excessItemBean" key, which setupViews
        // reads back.
        JiSiFragment answerFragment = new JiSiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("excessItemBean", excessItemBean);
        answerFragment.setArguments(bundle);

        return answerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before the three setup calls because they all touch the bound views;
        // setAdapterListener in turn needs the adapter built by initAdapter.
        View view = inflater.inflate(R.layout.fragment_jisi, null);
        ButterKnife.bind(this, view);
        //                 表现层
        setupViews();
        //                 初始化适配器
        initAdapter();
//                 定义适配器事件
        setAdapterListener();
        return view;
    }


    //表现层
    public void setupViews() {
        // Kept hidden until restoreState learns that the item has a picture URL.
        foTangPersonFace.setVisibility(View.INVISIBLE);
        timeFormat = new SimpleDateFormat(getString(R.string.hh_mm), Locale.getDefault());
        if (getArguments() != null) {
            excessItem = (ExcessItemBean) getArguments().getSerializable("excessItemBean");
            // Runs before initAdapter, so restoreTribute opens its own DAO here and may assign a
            // Timer that initAdapter then replaces; tasks already scheduled on the replaced Timer
            // still fire.
            restoreState();
            setBackgrounds();
        }
        // When both the giver and the receiver names are empty strings, the incense, vase and
        // plate views are disabled so no offering can be started; any non-empty name enables all
        // five again.
        if ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName())) {
            foTangXiang.setEnabled(false);
            foTangHuapingLeft.setEnabled(false);
            foTangHuapingRight.setEnabled(false);
            fotangPanziLeft.setEnabled(false);
            foTangPanziRight.setEnabled(false);
        } else {
            foTangXiang.setEnabled(true);
            foTangHuapingLeft.setEnabled(true);
            foTangHuapingRight.setEnabled(true);
            fotangPanziLeft.setEnabled(true);
            foTangPanziRight.setEnabled(true);
        }
    }

    //    初始化适配器
    public void initAdapter() {
        // Both lamp flames loop continuously, independent of which offerings are lit.
        startLightAnimation(foTangLightLeftFlame);
        startLightAnimation(foTangLightRightFlame);
        tributeDao = new TributeDateBaseDao(getContext());
        commitDao = new CommitTributeBeanDao(getContext());
        timer = new Timer();
        tributeAdapter = new FoTangTributeAdapter(getContext(), null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The tribute list is horizontal with RecyclerMode.NONE and starts empty; onViewClicked
        // fills it when an altar spot is clicked.
        RecyclerViewManager.with(tributeAdapter, linearLayoutManager)
                .setMode(RecyclerMode.NONE)
                .into(recyclerView, getContext());
        loadBitmaps();
    }

    /**
     * Static, so the decoded bitmaps are shared by every instance and decoded only once per
     * process.
     */
    static Bitmap incenseBitmap;
    static Bitmap vaseBitmap;
    static Bitmap fruitBitmap;

    private void loadBitmaps() {
        // Only incenseBitmap is checked, since all three are assigned together; the sizes are
        // target bounds in dp, for example 115 by 115 for incense and 100 by 177 for the vase.
        if (incenseBitmap == null) {
            incenseBitmap = BitmapUtil.decodeSampledBitmap(getResources(), tributeImageIds[TYPE_INCENSE], Utils.dpToPx(getContext(), 115), Utils.dpToPx(getContext(), 115));
            vaseBitmap = BitmapUtil.decodeSampledBitmap(getResources(), tributeImageIds[TYPE_VASE], Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 177));
            fruitBitmap = BitmapUtil.decodeSampledBitmap(getResources(), tributeImageIds[TYPE_FRUIT], Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 89));
        }
    }

    /**
     * Indexed by the TYPE_ constants: index 1 is incense, 3 the fruit plate, 4 the vase, and 0 and
     * 2 hold no image. MyTimerTask uses these images to show an expired offering.
     */
    static int[] tributeImageIds = new int[]{
            0,
            R.drawable.xiuxing_xiang,
            0,
            R.drawable.xiuxing_fruit_panzi,
            R.drawable.xiuxing_huaping_2
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fo_tang_huaping_left, R.id.fo_tang_huaping_right, R.id.fotang_panzi_left, R.id.fo_tang_panzi_right, R.id.fo_tang_xiang, R.id.relative_layout,R.id.ji_si_pai})
    public void onViewClicked(View view) {
        // While this fragment's tribute list shows items, any bound click just closes it and
        // brings back the activity's list, so a second tap on the same spot works as a toggle.
        if (Utils.hasVisibleItems(recyclerView, tributeAdapter)) {
            recyclerView.setVisibility(View.GONE);
            jiSiActivity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            switch (view.getId()) {
                case R.id.ji_si_pai:
                    jiSiActivity.showAddDialog(false);
                    break;
                case R.id.fo_tang_huaping_left:
                case R.id.fo_tang_huaping_right:
                    if (isVaseLit) {
                        // A lit vase opens the remaining-time dialog instead of offering new
                        // tributes.
                        showTributeDialog(TYPE_VASE);
                    } else {
                        if (Utils.hasVisibleItems(recyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_VASE) {
                            recyclerView.setVisibility(View.GONE);
                            jiSiActivity.recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            jiSiActivity.recyclerView.setVisibility(View.GONE);
                            // The selected type tells the adapter which altar views the chosen
                            // tribute will change; setImages records the two vase views that
                            // applyTribute later paints.
                            tributeAdapter.setSelectedIndex(TYPE_VASE);
                            tributeAdapter.setTributes(JiSiActivity.fruitTributes);
                            tributeAdapter.setImages(TYPE_VASE, foTangHuapingLeft,foTangHuapingRight);
                        }
                    }
                    break;
                case R.id.fotang_panzi_left:
                case R.id.fo_tang_panzi_right:
                    if (isFruitLit) {
                        showTributeDialog(TYPE_FRUIT);
                    } else {
                        if (Utils.hasVisibleItems(recyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_FRUIT) {
                            recyclerView.setVisibility(View.GONE);
                            jiSiActivity.recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            jiSiActivity.recyclerView.setVisibility(View.GONE);
                            tributeAdapter.setSelectedIndex(TYPE_FRUIT);
                            tributeAdapter.setTributes(JiSiActivity.lampTributes);
                            tributeAdapter.setImages(TYPE_FRUIT, fotangPanziLeft, foTangPanziRight);
                        }
                    }
                    break;
                case R.id.fo_tang_xiang:
                    if (isIncenseLit) {
                        showTributeDialog(TYPE_INCENSE);
                    } else {
                        if (Utils.hasVisibleItems(recyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_INCENSE) {
                            recyclerView.setVisibility(View.GONE);
                            jiSiActivity.recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            jiSiActivity.recyclerView.setVisibility(View.GONE);
                            tributeAdapter.setTributes(JiSiActivity.flowerTributes);
                            tributeAdapter.setSelectedIndex(TYPE_INCENSE);
                            // Incense has a single view, so only foTangXiang is registered with
                            // the adapter.
                            tributeAdapter.setImages(TYPE_INCENSE, foTangXiang);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows how long a lit offering has left, read from the local record for this type and item
     * key; with no record nothing is shown. For example, a 60-minute tribute lit 20 minutes ago
     * gives 60 − 20 = 40 minutes for the text.
     */
    private void showTributeDialog(int tributeType) {
        // Builds the dialog on first use, so dialogContentTv is never null below.
        initTributeDialog();
        if (tributeDao == null) {
            tributeDao = new TributeDateBaseDao(getContext());
        }
        TributeDate newTributeDate = tributeDao.query(tributeType, getTributeKey());
        if (newTributeDate != null) {
            long currentTime = DateUtil.getMinutesSince(newTributeDate.getTime());
            int duration = newTributeDate.getDuration();
            String currentTimeString = DateUtil.formatDuration(getActivity(), duration - currentTime);
            // End time is now plus the remaining minutes in milliseconds, for example 40 × 60 ×
            // 1000 = 2,400,000 ms ahead.
            Date endDate = new Date(new Date().getTime() + ((duration - currentTime) * 60 * 1000));
            if (TextUtils.isEmpty(timeFormat.format(endDate))) {
            }
            DateUtil.formatDuration(getActivity(), currentTime);
            String dialogContentText = String.format(getString(R.string.fotang_tribute_chaodu), newTributeDate.getName(), currentTimeString);
            dialogContentTv.setText(dialogContentText);
            tributeDialog.show();
        }
    }

    /**
     * Lazily creates one reusable dialog for this fragment; later calls only reuse it.
     */
    public void initTributeDialog() {
        if (tributeDialog == null) {
            tributeDialog = new Dialog(getContext(), R.style.Dialog);
            tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
            dialogKnowTv = (TextView) tributeDialog.findViewById(R.id.dialog_tv_know);
            dialogContentTv = (TextView) tributeDialog.findViewById(R.id.dialog_tv_content);
            resources = getContext().getResources();
            dialogKnowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tributeDialog != null) {
                        tributeDialog.dismiss();
                    }
                }
            });
            tributeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Routes a picked tribute down one of two paths: a priced tribute outside the package that
     * PackageJudgeUtil.isZhcPackage checks goes through a balance check and payment, then the
     * animation; otherwise it is applied at once with no animation.
     */
    private void setAdapterListener() {
        tributeAdapter.setItemClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onTributeClick(final TributeBean tributeBean) {
                try {
                    if (tributeBean.getPrice() > 0 && !PackageJudgeUtil.isZhcPackage(getContext())) {
                        // The loading dialog stays up across the whole chain: loadCapitalUser,
                        // then pay, then the payment result; each branch that ends the chain
                        // dismisses it.
                        final GCDialog dialog = DialogManage.getInstance().showLoadingNewDialog(getActivity());
                        dialog.show();
                        payPresenter = new CapitalPayPresenter(getContext(), new ICapitalPayV() {
                            @Override
                            public void onPayResult(boolean isSuccess, String error, CapitalPayResultBean resultBean) {
                                try {
                                    dialog.dismissCancel();
                                    if (isSuccess) {
                                        playTributeAnimation(tributeBean);
                                    } else {
                                        if (!TextUtils.isEmpty(error)) {
                                            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ExCatch.handle(ex);
                                }
                            }

                            @Override
                            public void onCapitalUserResult(boolean isSuccess, String error, CapitalUserBean resultBean) {
                                if (isSuccess) {
                                    try {
                                        // Pays only when the available balance covers the price;
                                        // for example, a balance of 5 against a price of 8 shows
                                        // the not-enough toast and opens the recharge screen
                                        // instead.
                                        if (resultBean.getAvailableMoney() >= tributeBean.getPrice()) {
                                            try {
                                                if (payPresenter != null) {
                                                    // Only the consume type id and the price come from
                                                    // the tribute; every other argument is fixed for a
                                                    // single purchase.
                                                    payPresenter.pay(tributeBean.getConsumeTypeId(), tributeBean.getPrice(), 1, "", 1, 1, "");
                                                }
                                            } catch (Exception ex) {
                                                dialog.dismissCancel();
                                                ExCatch.handle(ex);
                                            }
                                        } else {
                                            dialog.dismissCancel();
                                            Toast.makeText(getContext(), getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(getContext(), RechargeHomeActivity.class);
                                            startActivity(intent);
                                        }
                                    } catch (Exception ex) {
                                        dialog.dismissCancel();
                                        ExCatch.handle(ex);
                                    }
                                } else {
                                    dialog.dismissCancel();
                                    if (!TextUtils.isEmpty(error)) {
                                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onMeritOwnerResult(boolean isSuccess, String error, MeritOwnerBean meritOwnerBean) {

                            }

                            @Override
                            public void onResult(boolean isSuccess, String userInfo) {

                            }
                        });
                        // Starts the chain: the balance reply arrives in onCapitalUserResult
                        // above, which then may call pay, whose reply arrives in onPayResult.
                        payPresenter.loadCapitalUser();
                    } else {
                        applyTribute(tributeBean);
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        });
    }

    /**
     * 开始灯动画
     *
     * @param lightImg 动画将要所作用的图片
     */
    private void startLightAnimation(ImageView lightImg) {
        // The flame is an AnimationDrawable background, so the cast below holds only while that
        // drawable resource is an animation list.
        lightImg.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable animation = (AnimationDrawable) lightImg.getBackground();
        animation.start();
    }

    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 上香/灯/花/果动画
     */
    private void playTributeAnimation(final TributeBean tributeBean) {
        recyclerView.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventBusMessage(315));
        final AnimationDrawable animationDrawable = new AnimationDrawable();
        int[] frameIds = getAnimationFrames(tributeBean);
        for (int i = 0; i < frameIds.length; i++) {
            // Each frame is scheduled for 2000 ms, but the animation is stopped after 3500 ms, so
            // with two frames the second shows for about 1.5 s.
            animationDrawable.addFrame(getResources().getDrawable(frameIds[i]), 2000);
        }
        foTangXiang.setImageDrawable(animationDrawable);
        animationDrawable.start();
        foTangXiang.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                // The tribute is recorded only after the animation ends, so the lit state and the
                // server post both wait the 3500 ms delay.
                applyTribute(tributeBean);
                EventBus.getDefault().post(new EventBusMessage(316));
            }
        }, 3500);
    }

    /**
     * 应用进香/灯/花/果的效果
     *
     * @param tributeBean 贡品实体类
     */
    @SuppressLint("ClickableViewAccessibility")
    private void applyTribute(TributeBean tributeBean) {
        try {
            List<ImageView> images = tributeAdapter.getImages();
            Date now = new Date();
            // Despite the names, endTime holds the current time and startTime holds now plus the
            // duration; they go into the commit record as its start and end.
            String endTime = dateFormat.format(now);
            int max = tributeBean.getDuration();
            // The duration is in minutes, so 30 minutes gives an end 30 × 60 × 1000 = 1,800,000 ms
            // after now.
            Date endDate = new Date(now.getTime() + (long) (max * 60 * 1000));
            String startTime = dateFormat.format(endDate);

            TributeDate tributeDate = new TributeDate(tributeBean.getName(), "", tributeBean.getId(), dateFormat.format(new Date()), tributeBean.getTributeTypeId(), getTributeKey());
            tributeDate.setDuration(tributeBean.getDuration());
            // The record's time is the current moment and its key is this item's tribute key,
            // which is what showTributeDialog and restoreTribute query by.
            tributeDao.insert(tributeDate);
            CommitTributeBean ctb = new CommitTributeBean();
            ctb.setStartTime(endTime);
            ctb.setEndTime(startTime);
            ctb.setTributeId(tributeBean.getId());
            ctb.setIsCommitDataToServer(false);
            // Marked as not yet committed; TributePost.handleResult deletes it by tribute id once
            // the server reports success.
            commitDao.insert(ctb);
            // A type id other than the three handled here lights nothing and schedules no expiry.
            switch (tributeBean.getTributeTypeId()) {
                case TYPE_INCENSE:
                    timer.schedule(new MyTimerTask(TYPE_INCENSE, foTangXiang), tributeBean.getDuration() * 60 * 1000);
                    foTangXiangSmoke.setVisibility(View.VISIBLE);
                    isIncenseLit = true;
                    break;
                case TYPE_VASE:
                    isVaseLit = true;
                    timer.schedule(new MyTimerTask(TYPE_VASE, foTangHuapingLeft, foTangHuapingRight), tributeBean.getDuration() * 60 * 1000);
                    break;
                case TYPE_FRUIT:
                    isFruitLit = true;
                    timer.schedule(new MyTimerTask(TYPE_FRUIT, fotangPanziLeft, foTangPanziRight), tributeBean.getDuration() * 60 * 1000);
                    break;
            }
            for (ImageView image : images) {
                Utils.setFoxiangImageByIndex(tributeBean.getId(), image);
                // Switching to the pass-through listener drops the transparency mask, so every
                // touch on a lit offering counts as a click.
                image.setOnTouchListener(noopTouchListener);
            }
            // Emptying the adapter closes the tribute list so the next altar click starts fresh.
            tributeAdapter.setTributes(new ArrayList<TributeBean>());
            recyclerView.setVisibility(View.GONE);
            jiSiActivity.recyclerView.setVisibility(View.VISIBLE);
            // Only when incense, vase and fruit are all lit and the item has merit text does that
            // text play its rising animation.
            if (isIncenseLit && isVaseLit && isFruitLit) {
                if(excessItem != null){
                    if(!TextUtils.isEmpty(excessItem.getMeritToContents())){
                        excessAnimationTv.setText(excessItem.getMeritToContents());
                        AnimationManage animationManage = new AnimationManage();
                        animationManage.playTextRise(getActivity(),excessAnimationTv,jiSiActivity.recyclerView);
                    }
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        // Rebuilds the whole altar from the local records, including the one just inserted, so the
        // displayed state matches what a later restart would show.
        restoreState();
        // Each call builds a new cached thread pool; the arguments are the tribute and the commit
        // flag, which postTribute reads back by position.
        new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tributeBean, true);
    }



    @NonNull
    final String getTributeKey() {
        if (excessItem != null) {
            return KEY_JISI_ID + excessItem.getId();
        }
        return "";
    }

    private int[] getAnimationFrames(TributeBean tributeBean) {
        // Ids not listed below keep this default frame set.
        int[] frameIds = FoTangConstants.pinganImagePair;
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
            case 31:
                frameIds = FoTangConstants.tianshouAltImagePair;
                break;
            case 26:
                frameIds = FoTangConstants.fuguiImagePair;
                break;
            case 27:
                frameIds = FoTangConstants.type9ImagePair;
                break;
        }
        return frameIds;
    }

    /**
     * Resets all three lit flags and the default images, fills in the names and face picture, then
     * re-lights each type whose local record is still within its duration.
     */
    private void restoreState() {
        try {
            isIncenseLit = false;
            isVaseLit = false;
            isFruitLit = false;
            // Must run before restoreTribute, since restoreTribute only paints types that are
            // still lit and never clears the others.
            resetImages();
            if (excessItem != null) {
                toUserName.setText(excessItem.getToUserName());
                fromUserName.setText(excessItem.getFromUserName());
                if (!TextUtils.isEmpty(excessItem.getPicUrl())) {
                    foTangPersonFace.setVisibility(View.VISIBLE);
                    ImageLoadingManage.loadWithDefault(getContext(), excessItem.getPicUrl(), foTangPersonFace);
                } else {
                    foTangPersonFace.setVisibility(View.INVISIBLE);
                }
            }
            restoreTribute(TYPE_INCENSE);
            restoreTribute(TYPE_VASE);
            restoreTribute(TYPE_FRUIT);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Returns all five altar views to their empty images and masks the incense view's touches with
     * the incense bitmap; the null check skips this while the views are not bound.
     */
    private void resetImages() {
        try {
            if (foTangHuapingLeft != null) {
                foTangHuapingLeft.setImageResource(R.drawable.flower_bg);
                foTangHuapingRight.setImageResource(R.drawable.flower_bg);
                fotangPanziLeft.setImageResource(R.drawable.fruit_bg);
                foTangPanziRight.setImageResource(R.drawable.fruit_bg);
                foTangXiang.setImageResource(R.drawable.candler_bg);

                foTangXiang.setOnTouchListener(new MOnTouchListener(incenseBitmap, TYPE_INCENSE));
                foTangXiangSmoke.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 恢复香油果的状态
     *
     * @param tributeType 香油果类型
     */
    public void restoreTribute(int tributeType) {
        try {
            TributeDate tribute = new TributeDateBaseDao(getContext()).query(tributeType, getTributeKey());
            if (tribute != null) {
                int duration = tribute.getDuration();
                if (DateUtil.isWithinDuration(tribute.getTime(), duration)) {
                    timer = new Timer();
                    switch (tributeType) {
                        case TYPE_INCENSE:
                            Utils.setFoxiangImageByIndex(tribute.getTributeId(), foTangXiang);
                            foTangXiang.setOnTouchListener(noopTouchListener);
                            foTangXiangSmoke.setVisibility(View.VISIBLE);
                            // The delay is what is left of the duration: for example, a 60-minute
                            // record written 45 minutes ago expires in about 15 minutes, not 60.
                            timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), foTangXiang), DateUtil.getRemainingMillis(tribute.getTime(), (long) duration));
                            isIncenseLit = true;
                            // Only incense gets the moving smoke; the fruit and vase cases only
                            // change images and listeners.
                            startSmokeAnimation();
                            break;
                        case TYPE_FRUIT:
                            Utils.setFoxiangImageByIndex(tribute.getTributeId(), fotangPanziLeft);
                            Utils.setFoxiangImageByIndex(tribute.getTributeId(), foTangPanziRight);
                            fotangPanziLeft.setOnTouchListener(noopTouchListener);
                            foTangPanziRight.setOnTouchListener(noopTouchListener);
                            timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), fotangPanziLeft, foTangPanziRight), DateUtil.getRemainingMillis(tribute.getTime(), (long) duration));
                            isFruitLit = true;
                            break;
                        case TYPE_VASE:
                            Utils.setFoxiangImageByIndex(tribute.getTributeId(), foTangHuapingLeft);
                            Utils.setFoxiangImageByIndex(tribute.getTributeId(), foTangHuapingRight);
                            foTangHuapingLeft.setOnTouchListener(noopTouchListener);
                            foTangHuapingRight.setOnTouchListener(noopTouchListener);
                            timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), foTangHuapingLeft, foTangHuapingRight), DateUtil.getRemainingMillis(tribute.getTime(), (long) duration));
                            isVaseLit = true;
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void startSmokeAnimation() {
        foTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable animation = (AnimationDrawable) foTangXiangSmoke.getBackground();
        animation.start();
    }

    @SuppressLint("ClickableViewAccessibility")

    public void setBackgrounds() {
        Utils.setImage(foTangHuapingLeft, R.drawable.flower_bg);
        Utils.setImage(foTangHuapingRight, R.drawable.flower_bg);
        Utils.setImage(fotangPanziLeft, R.drawable.fruit_bg);
        Utils.setImage(foTangPanziRight, R.drawable.fruit_bg);
        Utils.setImage(foTangXiang, R.drawable.candler_bg);
    }

    /**
     * Ignores taps on fully transparent pixels of a mask bitmap, so only the visible shape of an
     * altar item counts as a click.
     */
    private class MOnTouchListener implements View.OnTouchListener {

        private Bitmap mask;
        private int mode;

        private MOnTouchListener(Bitmap mask, int mode) {
            this.mask = mask;
            this.mode = mode;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // A pixel value of 0 is fully transparent; the touch is consumed and no click
                // follows. A touch outside the bitmap makes getPixel throw, which is caught and
                // gives false, so the click goes through.
                if (mask.getPixel((int) event.getX(), (int) event.getY()) == 0) {
                    // In fruit mode the swallowed touch is handed on to the left vase view.
                    if (mode == TYPE_FRUIT) {
                        foTangHuapingLeft.onTouchEvent(event);
                    }
                    return true;
                }
                return false;
            } catch (Exception ex) {
            }
            return false;
        }
    }

    /**
     * Sends one tribute to the server off the main thread and, on the main thread, clears its
     * pending-commit record and sets opId.
     */
    class TributePost extends AsyncTask {

        int retryCount = 0;
        TributeBean tributeBean;
        boolean commitToServer = true;

        private TributePost() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            return postTribute(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((AppCall) o);
        }

        protected AppCall postTribute(Object... objects) {
            AppCall call = null;
            try {
                tributeBean = (TributeBean) objects[0];
                commitToServer = (boolean) objects[1];
                // The window sent runs from ten seconds before now, held in endTime, to now, held
                // in startTime, and the two are passed in that order.
                String endTime = DateUtil.formatMillis(System.currentTimeMillis() - 10 * 1000, DateUtil.dateTimeFormat);
                String startTime = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateTimeFormat);
                call = MyPrayPost.PostTribute(tributeBean.getId(), endTime, startTime);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return call;
        }

        protected void handleResult(AppCall result) {
            // Called from onPostExecute with the same result, so the base hook runs once before
            // the result is handled.
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (result.Result != null) {
                        Gson gson = new Gson();
                        // Result is serialised back to JSON and parsed again to turn the generic
                        // payload into a DtoMeritResult.
                        DtoMeritResult data = gson.fromJson(gson.toJson(result.Result), new TypeToken<DtoMeritResult>() {
                        }.getType());
                        if (data != null) {
                            if (data.isStatus()) {
                                // Only a successful status removes the pending record; otherwise
                                // it stays in the local table.
                                commitDao.delete(tributeBean.getId());
                            }
                            // A missing or non-positive server id falls back to a random value in
                            // 0 to 99,999, and only while opId is still 0, so the first value set
                            // is kept.
                            if (data.getOpId() <= 0) {
                                if (opId == 0) {
                                    Random random = new Random(System.currentTimeMillis());
                                    opId = (int) (random.nextDouble() * 100000);
                                }
                            } else {
                                if (opId == 0) {
                                    opId = data.getOpId();
                                }
                            }
                        } else {
                            if (opId == 0) {
                                Random random = new Random(System.currentTimeMillis());
                                opId = (int) (random.nextDouble() * 100000);
                            }
                        }
                    } else {
                        // A null Result is treated as a failure and the call's Error text is
                        // shown.
                        String msg = result.Error;
                        showToast(msg);
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }

    /**
     * 定时器
     */
    class MyTimerTask extends TimerTask {
        List<ImageView> views;
        int type;


        /**
         * Takes every view that shows this type's offering, one for incense and two for the vase
         * and the plate, so all are reset together.
         */
        public MyTimerTask(int type, ImageView... view) {
            views = new ArrayList<>();
            for (ImageView imageView : view) {
                views.add(imageView);
            }
            this.type = type;
        }

        @Override
        public void run() {
            try {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deleting by type and item key means showTributeDialog and restoreTribute
                        // no longer find this offering.
                        tributeDao.delete(type, getTributeKey());
                        for (ImageView view : views) {
                            // The type indexes tributeImageIds directly; for example the vase,
                            // type 4, gets the image at index 4.
                            view.setImageResource(tributeImageIds[type]);
                        }
                        if (TYPE_INCENSE == type) {
                            if (foTangXiangSmoke != null) {
                                foTangXiangSmoke.setVisibility(View.INVISIBLE);
                            }
                            isIncenseLit = false;
                        } else if (TYPE_VASE == type) {
                            isVaseLit = false;
                        } else if (TYPE_FRUIT == type) {
                            isFruitLit = false;
                        }
                    }
                });
            } catch (Exception ex) {

                ExCatch.handle(ex);
            }
        }
    }
}
