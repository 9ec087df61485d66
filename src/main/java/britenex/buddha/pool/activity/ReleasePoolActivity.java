/*
 * Runs the release-pool screen: an animated pond scene, a grid of animals the user can release,
 * and a short release ceremony. onCreate binds views, starts the ambient frame and swim
 * animations, and creates ReleaseAnimalPresenter and CapitalPayPresenter, whose results arrive
 * through the IAnimalListV and ICapitalPayV callbacks. Tapping an animal opens
 * ReleaseAnimalDialog; its onRelease calls presenter.release, and onReleaseResult opens the start
 * dialog, whose button picks an animation by animal Id. Each animated view's end callback
 * increments finishedCount. Once that equals expectedCount, the shared end dialog shows, music
 * plays and a task is saved, and closing the dialog resets both counters.
 */
package britenex.buddha.pool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.pool.adapter.AnimalListAdapter;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.pool.presenters.ReleaseAnimalPresenter;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the state of one release cycle in plain fields (levels, counters, opId, dialogs), which
 * are read and written from click, dialog, animation and EventBus callbacks.
 */
public class ReleasePoolActivity extends BaseActivity implements ICapitalPayV, IAnimalListV {
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.release_recyclerview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    TextView mEmptyLayout;
    /**
     * Backdrop for the release animation. It is made visible when the start dialog's button runs
     * with an animal and hidden again by each end-dialog exit path.
     */
    @Bind(R.id.release_pool_bg)
    View mReleasePoolBg;
    /**
     * mReleasePoolFish1 to 3 serve both playFishLevelAnimations (Id 1) and playFishAnimations
     * (other Ids), each time with a different frame drawable set on them first.
     */
    @Bind(R.id.release_pool_fish1)
    View mReleasePoolFish1;
    @Bind(R.id.release_pool_fish2)
    View mReleasePoolFish2;
    @Bind(R.id.release_pool_fish3)
    View mReleasePoolFish3;
    @Bind(R.id.release_pool_bird1)
    View mReleasePoolBird1;
    @Bind(R.id.release_pool_bird2)
    View mReleasePoolBird2;
    @Bind(R.id.release_pool_bird3)
    View mReleasePoolBird3;
    @Bind(R.id.release_pool_bird4)
    View mReleasePoolBird4;
    /**
     * The three tortoise views are also the targets of playJiayuAnimations (Id 5), which swaps in
     * the jiayu frame drawable before moving them.
     */
    @Bind(R.id.release_pool_tortoise1)
    View mReleasePoolTortoise1;
    @Bind(R.id.release_pool_tortoise2)
    View mReleasePoolTortoise2;
    @Bind(R.id.release_pool_tortoise3)
    View mReleasePoolTortoise3;
    @Bind(R.id.release_pool_niqiu1)
    View mReleasePoolNiqiu1;
    @Bind(R.id.release_pool_niqiu2)
    View mReleasePoolNiqiu2;
    @Bind(R.id.release_pool_niqiu3)
    View mReleasePoolNiqiu3;

    /**
     * Number of fog layers added by addFogClouds; layer i starts (i - 1) * 10 s after onCreate, so
     * with 4 the last one begins at 30 s.
     */
    private static final int CLOUD_COUNT = 4;

    @Bind(R.id.pool_release)
    ImageView mPoolRelease;
    @Bind(R.id.pool_cloud)
    FrameLayout mPoolCloud;
    @Bind(R.id.pool_frog)
    View mPoolFrog;
    /**
     * mPoolFish1 to 7 run the pool_fish frame drawable and the left-swim animation in the ambient
     * loop.
     */
    @Bind(R.id.pool_fish1)
    View mPoolFish1;
    @Bind(R.id.pool_fish2)
    View mPoolFish2;
    @Bind(R.id.pool_fish3)
    View mPoolFish3;
    @Bind(R.id.pool_fish4)
    View mPoolFish4;
    @Bind(R.id.pool_fish5)
    View mPoolFish5;
    @Bind(R.id.pool_fish6)
    View mPoolFish6;
    @Bind(R.id.pool_fish7)
    View mPoolFish7;

    /**
     * mPoolFish11 to 18 run the pool_fish1 frame drawable and the right-swim animation, which
     * starts after each left swim ends.
     */
    @Bind(R.id.pool_fish11)
    View mPoolFish11;
    @Bind(R.id.pool_fish12)
    View mPoolFish12;
    @Bind(R.id.pool_fish13)
    View mPoolFish13;
    @Bind(R.id.pool_fish14)
    View mPoolFish14;
    @Bind(R.id.pool_fish15)
    View mPoolFish15;
    @Bind(R.id.pool_fish16)
    View mPoolFish16;
    @Bind(R.id.pool_fish17)
    View mPoolFish17;
    @Bind(R.id.pool_fish18)
    View mPoolFish18;

    @Bind(R.id.pool_bg)
    RelativeLayout mPoolBg;
    /**
     * entryDialog exists only while the first-visit tip is open. startDialog is rebuilt for each
     * release and cleared when its button is pressed. endDialog is built once in createEndDialog
     * and reused for every release.
     */
    GCDialog entryDialog;
    GCDialog startDialog;
    GCDialog endDialog;
    /**
     * Names picked on ReleaseAnimalActivity, filled by parseAnimalData when that screen returns
     * result code 11.
     */
    private List<String> selectedAnimals; //选中的动物

    /**
     * Created in initViews. The animation end callbacks call saveTask on it, and onDestroy cancels
     * it and sets it to null; the null checks before saveTask depend on that.
     */
    AsyncTaskManage taskManage; //任务管理


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind must follow setContentView so the views exist,
        // initTitleBar and initViews use the bound fields, and setItemClickListener needs the
        // adapter created in initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasepool, false);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar();
        initViews();
        setItemClickListener();
    }

    private void initTitleBar() {
        mTitleImg1.setImageResource(R.drawable.more_black);
        mTitleName.setText(getString(R.string.release_pool));
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        // Gives the placeholder view the height returned by Common.getStatusBarHeight, so the
        // title content starts below the status bar area.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        mAppTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));


    }

    private void initViews() {
        // Created first so the end-of-animation callbacks have a task manager once a release runs.
        taskManage = new AsyncTaskManage();
        // Besides the first-visit tip, this builds endDialog, which every release animation checks
        // for when it finishes.
        checkEntryDialog();
        //添加雾
        addFogClouds();
        //池塘背景样式
        playPoolBgAnimation();
        //青蛙动画
        playFrogAnimation();
        // Starts the ambient fish frames and, after 1.5 s, the repeating left/right swim loop.
        startFishAnimations();
        //添加电话监听
        startTelephonyListener();

        // The presenter is created before the adapter because the adapter is built from
        // presenter.getAnimals(). Later list callbacks do not hand a new list to the adapter; they
        // only call notifyDataSetChanged.
        presenter = new ReleaseAnimalPresenter(this, this);
        adapter = new AnimalListAdapter(this, presenter.getAnimals());
        RecyclerViewManage manage = new RecyclerViewManage(this);
        // The list is set up without pull-to-refresh or load-more, so its content changes only
        // through the presenter's callbacks.
        manage.setupNoRefreshNoLoadMore(mRecyclerView, adapter, manage.createGridLayoutManager(1, 6));
        // checkCanPost runs again on EventBus types 80 and 34. Its message is read through
        // presenter.getCanPostMessage() when an item is tapped.
        presenter.loadLocal();
        presenter.checkCanPost();

        capitalPayPresenter = new CapitalPayPresenter(this, this);
        // The answer arrives in onMeritOwnerResult, and the stored owner is passed to each
        // ReleaseAnimalDialog built afterwards.
        capitalPayPresenter.loadMeritOwner();
    }

    /**
     * Kept so onDestroy can release the call-state listener.
     */
    private TelephonyUtils telephonyUtils;

    private void startTelephonyListener() {
        try {
            // A failure to set up call listening is handed to ExCatch, so the screen still opens
            // without it.
            telephonyUtils = new TelephonyUtils(this);
            telephonyUtils.setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void onStop() {
                    // During a call the end music is stopped but not released, so musicPlayer
                    // stays non-null until onDestroy or a new playEndMusic replaces it.
                    if (musicPlayer != null && musicPlayer.isPlaying()) {
                        musicPlayer.stop();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void checkEntryDialog() {
        // The tip dialog is shown only on the first visit, recorded under the release_entry_dialog
        // preference; on that visit the list is made visible only when the tip is closed.
        if (!SpUtil.getBoolean(this, "release_entry_dialog")) {
            showEntryDialog();
            SpUtil.putBoolean(this, "release_entry_dialog", true);
        } else {
            // Later visits skip the tip and show the animal list straight away.
            mRecyclerView.setVisibility(View.VISIBLE);

        }

        // Runs on both branches, so endDialog exists before any release animation can finish.
        createEndDialog();
    }

    //放生完成播放的音乐
    MediaPlayer musicPlayer;

    final void playEndMusic() {
        // A new player is created for each finished release. The field refers to the latest one,
        // which the completion listener, the call listener and onDestroy act on.
        musicPlayer = MediaPlayer.create(this, R.raw.release_pool_end_music);
        musicPlayer.start();
        // 设置音乐播放完成时的监听器
        musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // After playback ends on its own, the player is released and the field cleared, so
                // onDestroy and the call listener skip it.
                if (musicPlayer != null) {
                    musicPlayer.release();
                    musicPlayer = null;
                }

            }
        });
    }

    CapitalPayPresenter capitalPayPresenter;  //中心支付
    /**
     * Set by onMeritOwnerResult on a successful load. It is null until then and is passed as is
     * into each new ReleaseAnimalDialog.
     */
    MeritOwnerBean meritOwner;
    private AnimalListAdapter adapter;
    /**
     * The most recently opened release dialog; onMeritOwnerResult updates it while it is showing.
     */
    ReleaseAnimalDialog animalDialog;
    private void setItemClickListener() {
        // Order of checks on a tap: login first, then the free-animal block, then the release
        // dialog.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                //判断是否登录
                if (!UserInfo.isLogin()) {
                    // A logged-out user gets a toast and the login screen, and no dialog opens.
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(ReleasePoolActivity.this, LoginActivity.class));
                    return;
                }

                // An animal with Price 0 or below is blocked while the presenter holds a non-empty
                // can-post message, which is shown instead. Animals with a positive price always
                // go on to the dialog.
                if (((AnimalBean) o).Price <= 0 && !TextUtils.isEmpty(presenter.getCanPostMessage())) {
                    showToast(presenter.getCanPostMessage());
                    return;
                }

                // The dialog gets the whole animal list with the tapped index i, the current
                // meritOwner (possibly null) and the can-post message.
                animalDialog = new ReleaseAnimalDialog(ReleasePoolActivity.this, presenter.getAnimals(), meritOwner, i,presenter.getCanPostMessage());

                animalDialog.setReleaseCallback(new ReleaseAnimalDialog.ReleaseCallback() {
                    @Override
                    public void onRelease(int position, int count, int positiveCount, String meritOwner) {
                        // The loading indicator from onLoadingStart is closed before the release
                        // request, and the list is hidden while the release runs.
                        dismissLoading();

                        mRecyclerView.setVisibility(View.GONE);
                        // position indexes presenter.getAnimals(). The String meritOwner here is
                        // the dialog's value and shadows the meritOwner field. The outcome comes
                        // back through onReleaseResult.
                        if (presenter != null)
                            presenter.release(presenter.getAnimals().get(position), count, meritOwner);
                    }

                    @Override
                    public void onLoadingStart() {
                        showLoading();
                    }

                    @Override
                    public void onLoadingFinish() {
                        dismissLoading();
                    }
                });
                animalDialog.show();
            }
        });
    }


    ReleaseAnimalPresenter presenter;

    /**
     * super.onDestroy runs first. unbind then clears the view fields, EventBus stops delivering
     * events, the end music is released, the pending tasks are cancelled and the call state is no
     * longer followed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Released here as well, because the completion listener fires only when playback ends on
        // its own.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (taskManage != null) {
            taskManage.cancel();
            taskManage = null;
        }
        if (telephonyUtils != null) {
            telephonyUtils.release();
        }
    }

    @Nullable
    @OnClick({R.id.pool_release, R.id.title_back, R.id.title_img1, R.id.title_name})
    public void onClick(View view) {
        // title_back and title_name both close the screen; title_img1 opens the pool menu dialog.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                DialogManage dialogManage = new DialogManage();
                dialogManage.showPoolMoreDialog(this);
                break;
            // Request code 10 is matched in onActivityResult; the release button is hidden as the
            // other screen opens.
            case R.id.pool_release:
                //跳转到放生界面
                startActivityForResult(new Intent(ReleasePoolActivity.this, ReleaseAnimalActivity.class), 10);
                mPoolRelease.setVisibility(View.GONE);
                break;
        }
    }

    //tip  显示可用动物
    @Override
    public void showAnimals(List<AnimalBean> animals, boolean isLoadMore) {
        try {
            // The null check covers callbacks arriving after onDestroy, when ButterKnife.unbind
            // has cleared all view fields together.
            if (mRecyclerView != null) {
                mEmptyLayout.setVisibility(View.GONE);
                // The animals argument is not used; the adapter is only told to redraw from the
                // list it was built with.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            // A network failure and an empty result both only show the empty view; the list keeps
            // whatever it showed before.
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showCachedAnimals(List<AnimalBean> animals, boolean isLoadMore) {
        // Cached data triggers a redraw only for load-more; a first cached page leaves the adapter
        // untouched.
        if (isLoadMore) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty: the item click handler reads presenter.getCanPostMessage() directly instead.
     */
    @Override
    public void showCanPostMessage(String message) {

    }

    @Override
    public void onReleaseResult(boolean releaseResult, AnimalBean animalBean, int position, String msg) {
        // A failed release of a free animal (Price 0 or below) only shows an error. Any other
        // outcome, including a failed paid release, opens the start dialog. position becomes the
        // start dialog's result, which sets both the animation count and expectedCount.
        if (!releaseResult && animalBean.Price <= 0) {
            showToast(getString(R.string.release_error));
        } else {
            showStartDialog(position, animalBean);
        }
    }

    //开始放生的dialog

    private void showStartDialog(final int result, final AnimalBean finalAnimalBean) {
        // result is the number of animals to animate, and only 1 to 3 produce animations.
        // finalAnimalBean selects the kind; null means the call came from onActivityResult and
        // only restores the list.
        startDialog = new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_normal3)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.release_pool_start))
                .setText(R.id.gcdialog_text3, getString(R.string.release_pool_shuang_shou))
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared so a later showStartDialog builds a fresh dialog.
                        if (startDialog != null) {
                            startDialog.dismissCancel();
                            startDialog = null;
                        }
                        if (finalAnimalBean == null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The pool backdrop replaces the list for the animation, and the thanks
                        // toast appears 4 s later.
                        mReleasePoolBg.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        showThanksToast();
                        // Example: Id 2 with result 3 sets expectedCount and tortoiseLevel to 3
                        // and starts three tortoise animations; the third end callback brings
                        // finishedCount to 3 and shows the end dialog. A result outside 1 to 3
                        // starts no animation, so no callback counts and the end dialog does not
                        // appear. finishedCount is not reset here; it starts from the 0 left by
                        // the end dialog's exit paths.
                        expectedCount = result;


                        // Ids 1 to 3 go through the level fields and their play methods, while Ids
                        // 4 and 5 and the fallback take the count as an argument. Id 1 and the
                        // fallback use the same three fish views, and Id 5 uses the tortoise
                        // views.
                        if (finalAnimalBean.Id == 1) { //放生锦鲤
                            fishLevel = result;  //结果判断动画的效果
                            playFishLevelAnimations();
                        } else if (finalAnimalBean.Id == 2) {  //放生乌龟
                            tortoiseLevel = result;
                            playTortoiseAnimations();

                        } else if (finalAnimalBean.Id == 3) { //放生鸟
                            birdLevel = result;
                            playBirdAnimations();
                        } else if (finalAnimalBean.Id == 4) {  //放生泥鳅
                            playNiqiuAnimations(result);

                        } else if (finalAnimalBean.Id == 5) { //放生嘉鱼
                            playJiayuAnimations(result); //嘉鱼动画

                        } else {  //其他为放生鲤鱼
                            playFishAnimations(result); //鲤鱼动画
                        }
                    }
                })
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    // The back-key handler is empty, so this handler takes no action while the
                    // start dialog is showing.
                    @Override
                    public void onClick(Activity activity) {
                    }
                });

        // When PackageJudgeUtil.isSqyPackage returns false, the third line is hidden and the other
        // texts are replaced with alternative strings.
        if (!PackageJudgeUtil.isSqyPackage(this)) {
            startDialog.setVisible(R.id.gcdialog_text3, false)
                    .setText(R.id.gcdialog_text1, getString(R.string.read_lowly))
                    .setText(R.id.gcdialog_text2, getString(R.string.release_start_tip))
                    .setText(R.id.gcdialog_btn, getString(R.string.read_lowly_complete));
        }
        if (startDialog != null) {
            startDialog.show();
        }
    }

    //显示谢谢主人的弹框
    final void showThanksToast() {
        try {
            // Posting through a view runs the toast on the UI thread 4000 ms after the animation
            // starts; failures inside are only printed.
            mTitleImg1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showToast(getString(R.string.xiexie_zhuren));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    //进入放生的dialog
    private void showEntryDialog() {
        // gcdialog_text3 is filled and then hidden, so only the title, tip and button show.
        entryDialog = new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_normal3)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.release_pool_tip))
                .setText(R.id.gcdialog_text3, getString(R.string.release_shuang_shou))
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setVisible(R.id.gcdialog_text3, false)
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button and the back key do the same thing: dismiss, clear the field
                        // and reveal the animal list.
                        if (entryDialog != null) {
                            entryDialog.dismissCancel();
                            entryDialog = null;
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                })
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onClick(Activity activity) {
                        if (entryDialog != null) {
                            entryDialog.dismissCancel();
                            entryDialog = null;
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
        // The empty dismiss listener adds nothing; the list is revealed only by the button and
        // back-key handlers.
        entryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        if (entryDialog != null)
            entryDialog.show();
    }


    //放生结束状态
    private void createEndDialog() {
        // Built once and kept for the activity's life. Its handlers call dismiss without clearing
        // endDialog, so each animation's end callback can show the same instance again. Every exit
        // path reveals the list, resets finishedCount and expectedCount to 0 so the next release
        // counts from zero, and hides the backdrop.
        endDialog = new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_release_end)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.cheng_sheng_hao))
                .setText(R.id.gcdialog_text3, getString(R.string.shuang_shou_he_shi))
                .setText(R.id.gcdialog_btn1, getString(R.string.hui_xiang_zhong_sheng))
                .setText(R.id.gcdialog_btn2, getString(R.string.release_animals))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {  //回向众生
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed and the list revealed right away. The counters
                        // are reset and the backdrop hidden only in the share callback's onResult;
                        // until it runs, both counts keep their values.
                        if (endDialog != null) {
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ShareManage discusGroupAddManage = new ShareManage();

                        // opId comes from the last EventBus type 34 message, or is 0 if none has
                        // arrived; it is passed twice, together with the screen title.
                        discusGroupAddManage.showShareWithTextIds(ReleasePoolActivity.this, opId, getString(R.string.release_pool), 16, opId, new ShareManageAbstr() {
                            @Override
                            public void onResult() {
                                super.onResult();
                                finishedCount = 0;
                                expectedCount = 0;
                                mReleasePoolBg.setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() { //放生动物
                    @Override
                    public void onClick(View v) {
                        if (endDialog != null) {
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Opens TempleActivity and resets the counters immediately.
                        startActivity(new Intent(ReleasePoolActivity.this, TempleActivity.class));
                        finishedCount = 0;
                        expectedCount = 0;
                        mReleasePoolBg.setVisibility(View.GONE);
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {  //关闭
                    @Override
                    public void onClick(View v) {
                        // Close button: the same reset without navigating.
                        if (endDialog != null) {
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        finishedCount = 0;
                        expectedCount = 0;
                        mReleasePoolBg.setVisibility(View.GONE);
                    }
                })
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onClick(Activity activity) {
                        // The back key behaves like the close button.
                        if (endDialog != null) {
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        finishedCount = 0;
                        expectedCount = 0;
                        mReleasePoolBg.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 数据回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10, from the release button, is handled here; UMShareAPI gets every
        // result afterwards.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:

                // Result code 11 carries the animalData extra, which is parsed into
                // selectedAnimals. The start dialog then opens with no animal, so its button only
                // shows the list again.
                if (resultCode == 11) {
                    String animalData = data.getStringExtra("animalData");
                    selectedAnimals = parseAnimalData(animalData);
                    showStartDialog(0, null);
                } else {
                    // Any other result, including a cancel, just reveals the list.
                    mRecyclerView.setVisibility(View.VISIBLE);


                }
                break;
        }
        // Forwarded for every request so share flows started from the end dialog receive their
        // activity results through UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    private List<String> parseAnimalData(String animalData) {
        // Expects text wrapped in one leading and one trailing character, with entries separated
        // by comma-space and each ending in a separator character and a flag digit. Example:
        // "[carp:1, bird:0]" splits into "carp:1" and "bird:0", and only "carp" is kept. A null
        // input or "[]" throws, since the substring calls assume each entry has at least one
        // character.
        List<String> selectedAnimals = new ArrayList<>();
        String animalStr = animalData.substring(1, animalData.length() - 1);
        String[] strings = animalStr.split(", ");

        for (int i = 0; i < strings.length; i++) {
            String string = strings[i];
            // The last character is the flag. Only "1" keeps the entry, minus its last two
            // characters.
            if (string.substring(string.length() - 1).equals("1")) {
                selectedAnimals.add(string.substring(0, string.length() - 2)); //放生名称
            }
        }
        return selectedAnimals;
    }

    //开始各个动物的动画效果
    private void startFishAnimations() {
        //低阶段的鱼
        playFishFrames(mPoolFish1);
        playFishFrames(mPoolFish2);
        playFishFrames(mPoolFish3);
        playFishFrames(mPoolFish4);
        playFishFrames(mPoolFish5);
        playFishFrames(mPoolFish6);
        playFishFrames(mPoolFish7);


        //高阶段的鱼动画
        playOtherFishFrames(mPoolFish11);
        playOtherFishFrames(mPoolFish12);
        playOtherFishFrames(mPoolFish13);
        playOtherFishFrames(mPoolFish14);
        playOtherFishFrames(mPoolFish15);
        playOtherFishFrames(mPoolFish16);
        playOtherFishFrames(mPoolFish17);
        playOtherFishFrames(mPoolFish18);

        //游动的动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 1500 ms after onCreate the low fish start the first left swim. From then on,
                // each left swim's end schedules the right swims and each right swim's end
                // schedules the next left swims, so the two groups keep alternating. Every one of
                // a group's end callbacks schedules the whole other group, so each view is
                // restarted several times in quick succession and keeps only its last started
                // animation.
                animateFishSwimLeft(mPoolFish1);
                animateFishSwimLeft(mPoolFish2);
                animateFishSwimLeft(mPoolFish3);
                animateFishSwimLeft(mPoolFish4);
                animateFishSwimLeft(mPoolFish5);
                animateFishSwimLeft(mPoolFish6);
                animateFishSwimLeft(mPoolFish7);

            }
        }, 1500);

    }

    /**
     * Created with the activity on the main thread, so everything posted to it runs on the UI
     * thread. Its posts chain the swim loop and the fog layers.
     */
    Handler handler = new Handler();

    private void animateFishSwimRight(View view) {
        // Once ButterKnife.unbind has cleared the fields, the posted calls receive null, nothing
        // is started and the loop ends.
        if (view != null) {
            try {
                // 创建动画集合
                AnimationSet animationSet = new AnimationSet(true);

                // 第一阶段：向右移动
                TranslateAnimation moveRight = new TranslateAnimation(0, 600, 0, -50);
                moveRight.setDuration(3000); // 3秒
                animationSet.addAnimation(moveRight);

// 第二阶段：向斜下方移动
                TranslateAnimation moveUp = new TranslateAnimation(0, 400, 0, 150);
                moveUp.setStartOffset(4000); // 在第一阶段后开始
                moveUp.setDuration(2000); // 2秒
                animationSet.addAnimation(moveUp);
// 第三阶段：向斜上方移动
                TranslateAnimation moveDown = new TranslateAnimation(0, 600, 0, -70);
                moveDown.setStartOffset(7000); // 在第二阶段后开始
                moveDown.setDuration(4000); // 4秒
                animationSet.addAnimation(moveDown);

                // 保持半透明
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 0.2f);
                // 3000 + 2000 + 3000 + 3000 is 11000 ms, matching the third move's end at 7000 +
                // 4000, so the view stays at 0.2 alpha for the whole 11 s set.
                alphaAnimation.setDuration(3000 + 2000+ 3000 + 3000); // 11秒，覆盖整个移动过程

                animationSet.addAnimation(alphaAnimation);


                // The listener is attached right after startAnimation, which is early enough
                // because the animation only begins running on the next frame.
                view.startAnimation(animationSet);

                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 4000 ms after this fish's 11 s swim, the low group swims left again.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateFishSwimLeft(mPoolFish1);
                                animateFishSwimLeft(mPoolFish2);
                                animateFishSwimLeft(mPoolFish3);
                                animateFishSwimLeft(mPoolFish4);
                                animateFishSwimLeft(mPoolFish5);
                                animateFishSwimLeft(mPoolFish6);
                                animateFishSwimLeft(mPoolFish7);
                            }
                        }, 4000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void animateFishSwimLeft(View view) {
        // A null view is skipped without scheduling anything, which ends the loop after unbind.
        if (view != null) {
            try {
                // 创建动画集合
                AnimationSet animationSet = new AnimationSet(true);

                // 第一阶段：向左移动
                TranslateAnimation moveLeft = new TranslateAnimation(0, -350, 0, -100);
                // The set moves from 0 to 3 s, holds from 3 to 7 s, then drifts from 7 s to 13 s,
                // so it runs 13 s in all.
                moveLeft.setDuration(3000);
                animationSet.addAnimation(moveLeft);

                // 第二阶段：斜向左下方移动
                TranslateAnimation moveLeftDown = new TranslateAnimation(0, -1500, 0, 200);
                moveLeftDown.setStartOffset(7000);
                moveLeftDown.setDuration(6000);
                animationSet.addAnimation(moveLeftDown);

                // The view is held at half opacity for the first 3000 ms. fadeOut then takes it
                // from 0.5 to 0 between 7000 and 13000 ms, so the fish is invisible when the set
                // ends.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.5f);
                alphaAnimation.setDuration(3000);
                animationSet.addAnimation(alphaAnimation);

                // 第二阶段的渐隐效果
                AlphaAnimation fadeOut = new AlphaAnimation(0.5f, 0.0f);
                fadeOut.setStartOffset(7000); // 在第二阶段开始时
                fadeOut.setDuration(6000); // 渐隐持续6秒
                animationSet.addAnimation(fadeOut);


                view.startAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 1500 ms after a left swim ends, the high group starts its 11 s right
                        // swim.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateFishSwimRight(mPoolFish11);
                                animateFishSwimRight(mPoolFish12);
                                animateFishSwimRight(mPoolFish13);
                                animateFishSwimRight(mPoolFish14);
                                animateFishSwimRight(mPoolFish15);
                                animateFishSwimRight(mPoolFish16);
                                animateFishSwimRight(mPoolFish17);
                                animateFishSwimRight(mPoolFish18);
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    //鱼类游动图 播放低级的鱼动画
    private void playFishFrames(View view) {
        // Swaps the view's background for the frame-animation drawable and starts it. If the
        // drawable is not an AnimationDrawable, the cast fails and ExCatch gets the exception.
        if (view != null) {
            try {
                view.setBackgroundResource(R.drawable.pool_fish);
                ((AnimationDrawable) (view.getBackground())).start();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    //播放高级的鱼动画
    private void playOtherFishFrames(View view) {
        // Same as playFishFrames, using the pool_fish1 drawable for the high group.
        if (view != null) {
            try {
                view.setBackgroundResource(R.drawable.pool_fish1);
                ((AnimationDrawable) (view.getBackground())).start();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    //播放呱呱的小动画
    private void playFrogAnimation() {
        // There is no null check or try here, unlike the fish helpers, so a failure in this cast
        // escapes from initViews and therefore from onCreate.
        mPoolFrog.setBackgroundResource(R.drawable.pool_frog);
        ((AnimationDrawable) (mPoolFrog.getBackground())).start();
    }

    //设置背景 播放帧动画效果
    private void playPoolBgAnimation() {
        // Also not caught; the pool background is a frame animation started once and left running.
        mPoolBg.setBackgroundResource(R.drawable.pool_bg);
        ((AnimationDrawable) (mPoolBg.getBackground())).start();
    }

    //添加雾  带有动画的移动
    private void addFogClouds() {

        // The loop runs i = 1 to CLOUD_COUNT inclusive, adding one full-size fog image per layer,
        // stacked in mPoolCloud.
        for (int i = 1; i <= CLOUD_COUNT; i++) {
            final ImageView cloudView = createFogView(); //创建背景雾

            // The tag holds the layer number as a string, "1" to "4".
            cloudView.setTag(i + "");
            cloudView.setVisibility(View.INVISIBLE);  //初始不显示
            mPoolCloud.addView(cloudView);
            //更新雾动画  定时交替播放
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delay is (i - 1) * 10 * 1000 ms: layer 1 shows at once, layer 2 at 10000
                    // ms and layer 4 at 30000 ms. Each then runs the clound_anim animation.
                    cloudView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(ReleasePoolActivity.this, R.anim.clound_anim);  //添加雾动画
                    cloudView.startAnimation(animation);
                }
            }, (i - 1) * 10 * 1000);

        }
    }

    //创建云雾视图
    public ImageView createFogView() {
        // Fills its FrameLayout parent; the caller sets the tag and visibility.
        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.pool_fog);
        return imageView;

    }


    /**
     * Set from EventBus type 34 and passed to the share call in the end dialog.
     */
    int opId = 0;
    /**
     * Animation counts per animal kind, set by the start dialog for Ids 1 to 3 or by EventBus type
     * 90. The play methods act only on 1, 2 or 3.
     */
    int fishLevel = 0;
    int tortoiseLevel = 0;
    int birdLevel = 0;
    /**
     * Completion counter pair: expectedCount is set by the start dialog and finishedCount rises by
     * one per finished release animation. The end dialog shows when they match, and both go back
     * to 0 when it closes.
     */
    long expectedCount, finishedCount;//期待的数量  完成的数量

    final void playTortoiseAnimations() {
        // Level n animates the first n tortoise views; any value other than 1 to 3 animates none.
        if (tortoiseLevel == 1) {
            //播放当前的乌龟的进场效果 及放生效果
            setTortoiseFrames(mReleasePoolTortoise1);
            animateTortoiseMove(mReleasePoolTortoise1);
        } else if (tortoiseLevel == 2) {
            setTortoiseFrames(mReleasePoolTortoise1);
            animateTortoiseMove(mReleasePoolTortoise1);
            setTortoiseFrames(mReleasePoolTortoise2);
            animateTortoiseMove(mReleasePoolTortoise2);
        } else if (tortoiseLevel == 3) {
            setTortoiseFrames(mReleasePoolTortoise1);
            animateTortoiseMove(mReleasePoolTortoise1);
            setTortoiseFrames(mReleasePoolTortoise2);
            animateTortoiseMove(mReleasePoolTortoise2);
            setTortoiseFrames(mReleasePoolTortoise3);
            animateTortoiseMove(mReleasePoolTortoise3);
        }
    }


    private void animateTortoiseMove(View view) {

        // There is no null check or try, unlike the fish and bird versions. Example on a 1080 x
        // 1920 display: the view moves by (-310, -490) px over 6 s. From 2 s it shrinks to half
        // size around the absolute pivot (-310, -590) and fades to 0, ending invisible.
        WindowManager wm = getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        AnimationSet animationSet = new AnimationSet(true);

// 创建平移动画，向左上方移动
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, -screenWidth / 3 + 50, 0, -screenHeight / 3 + 150);
        translateAnimation.setDuration(6000); // 持续6秒
        animationSet.addAnimation(translateAnimation);

// 创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.5f, 1.0f, 0.5f, -screenWidth / 3 + 50, -screenHeight / 3 + 50);
        scaleAnimation.setStartOffset(2000); // 2秒后开始缩放
        scaleAnimation.setDuration(4000); // 缩放持续4秒
        animationSet.addAnimation(scaleAnimation);

// 创建渐隐动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // 从完全可见到完全透明
        alphaAnimation.setStartOffset(2000); // 2秒后开始渐隐
        alphaAnimation.setDuration(4000); // 持续4秒
        animationSet.addAnimation(alphaAnimation);

        // One linear interpolator drives all three parts, since the set was created with
        // shareInterpolator true.
        animationSet.setInterpolator(new LinearInterpolator());
// 将动画集合应用到视图上
        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shared completion rule: every finished animated view counts once. The view that
                // makes finishedCount equal expectedCount shows the end dialog, reveals the list,
                // plays the end music and saves the task. The isShowing check keeps an end dialog
                // that is still open from being shown twice.
                finishedCount++;
                if (endDialog != null && !endDialog.isShowing() && expectedCount == finishedCount) {
                    endDialog.show(); //显示回向众生
                    mRecyclerView.setVisibility(View.VISIBLE);
                    //保存任务
                    playEndMusic();
                    // Skipped after onDestroy has set taskManage to null.
                    if (taskManage != null)
                        taskManage.saveTask(ReleasePoolActivity.this, MainApplication.launchCount);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setTortoiseFrames(View view) {
        // Not guarded: a null view or a background that is not an AnimationDrawable throws to the
        // caller.
        view.setBackgroundResource(R.drawable.release_pool_tortoise);
        ((AnimationDrawable) (view.getBackground())).start();

    }

    //小鸟的动画
    final void playBirdAnimations() {
        // Same level rule as the tortoises, using the first three bird views.
        if (birdLevel == 1) {
            //播放鸟的动画
            setBirdFrames(mReleasePoolBird1);
            animateBirdFlight(mReleasePoolBird1);
        } else if (birdLevel == 2) {
            setBirdFrames(mReleasePoolBird1);
            animateBirdFlight(mReleasePoolBird1);
            setBirdFrames(mReleasePoolBird2);
            animateBirdFlight(mReleasePoolBird2);

        } else if (birdLevel == 3) {
            setBirdFrames(mReleasePoolBird1);
            animateBirdFlight(mReleasePoolBird1);
            setBirdFrames(mReleasePoolBird2);
            animateBirdFlight(mReleasePoolBird2);
            setBirdFrames(mReleasePoolBird3);
            animateBirdFlight(mReleasePoolBird3);
        }
    }

    private void animateBirdFlight(View view) {
        if (view != null) {
            try {
                // On a 1080 x 1920 display the bird moves (-1480, -1920) px over 6 s, fully past
                // the top-left screen edge. It shrinks around that same absolute point and fades
                // from 2 s on.
                WindowManager wm = getWindowManager();
                int screenWidth = wm.getDefaultDisplay().getWidth();
                int screenHeight = wm.getDefaultDisplay().getHeight();

                AnimationSet animationSet = new AnimationSet(true);

// 创建平移动画，向左上方飞出屏幕
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, -screenWidth - 400, 0, -screenHeight);
                translateAnimation.setDuration(6000); // 持续6秒
                animationSet.addAnimation(translateAnimation);

// 创建缩放动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1.0f, 0.5f, 1.0f, 0.5f, -screenWidth - 400, -screenHeight);
                scaleAnimation.setStartOffset(2000); // 2秒后开始缩放
                scaleAnimation.setDuration(4000); // 缩放持续4秒
                animationSet.addAnimation(scaleAnimation);

// 创建渐隐动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // 从完全可见到完全透明
                alphaAnimation.setStartOffset(2000); // 2秒后开始渐隐
                alphaAnimation.setDuration(4000); // 持续4秒
                animationSet.addAnimation(alphaAnimation);

                animationSet.setInterpolator(new LinearInterpolator());
// 将动画集合应用到视图上
                view.startAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Same completion rule as in animateTortoiseMove.
                        finishedCount++;
                        if (endDialog != null && !endDialog.isShowing() && expectedCount == finishedCount) {
                            endDialog.show(); //显示回向众生
                            mRecyclerView.setVisibility(View.VISIBLE);
                            //保存任务
                            playEndMusic();
                            if (taskManage != null)
                                taskManage.saveTask(ReleasePoolActivity.this, MainApplication.launchCount);

                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    private void setBirdFrames(View view) {
        if (view != null) {
            try {
                // Sets the bird frame drawable, with the same null check and ExCatch handling as
                // the fish helpers.
                view.setBackgroundResource(R.drawable.release_pool_bird);
                ((AnimationDrawable) (view.getBackground())).start();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    //播放泥鳅的动画
    private void playNiqiuAnimations(int peoples) {
        // peoples is the start dialog's result; 1 to 3 animates that many niqiu views, and any
        // other value animates none.
        if (peoples == 1) {
            setNiqiuFrames(mReleasePoolNiqiu1);
            animateNiqiuFall(mReleasePoolNiqiu1);
        } else if (peoples == 2) {
            setNiqiuFrames(mReleasePoolNiqiu1);
            animateNiqiuFall(mReleasePoolNiqiu1);
            setNiqiuFrames(mReleasePoolNiqiu2);
            animateNiqiuFall(mReleasePoolNiqiu2);
        } else if (peoples == 3) {
            setNiqiuFrames(mReleasePoolNiqiu1);
            animateNiqiuFall(mReleasePoolNiqiu1);
            setNiqiuFrames(mReleasePoolNiqiu2);
            animateNiqiuFall(mReleasePoolNiqiu2);
            setNiqiuFrames(mReleasePoolNiqiu3);
            animateNiqiuFall(mReleasePoolNiqiu3);
        }
    }

    private void animateNiqiuFall(View view) {
        if (view != null) {
            try {
                WindowManager wm = this.getWindowManager();
                wm.getDefaultDisplay().getWidth();
                wm.getDefaultDisplay().getHeight();

                // Moves a fixed (-300, -1000) px, up and to the left, over 6 s regardless of
                // screen size.
                AnimationSet animationSet = new AnimationSet(true);

// 参数说明：fromXDelta, toXDelta, fromYDelta, toYDelta
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, -300, 0, -1000);
                translateAnimation.setDuration(6000); // 持续6秒
                animationSet.addAnimation(translateAnimation);


// 创建缩放动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1.0f, 0.5f, 1.0f, 0.5f, 0.5F, 0.5F);
                // With this six-float constructor the pivot is in absolute pixels, so 0.5F, 0.5F
                // scales toward the view's top-left corner.
                scaleAnimation.setStartOffset(2000); // 2秒后开始缩放
                scaleAnimation.setDuration(4000); // 缩放持续4秒
                animationSet.addAnimation(scaleAnimation);

// 创建渐隐动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // 从完全可见到完全透明
                alphaAnimation.setStartOffset(2000); // 2秒后开始渐隐
                alphaAnimation.setDuration(4000); // 持续4秒
                animationSet.addAnimation(alphaAnimation);
                animationSet.setInterpolator(new LinearInterpolator());

// 将动画集合应用到视图上
                view.startAnimation(animationSet);

                animationSet.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Same completion rule as in animateTortoiseMove.
                        finishedCount++;
                        if (endDialog != null && !endDialog.isShowing() && expectedCount == finishedCount) {
                            endDialog.show(); //显示回向众生
                            mRecyclerView.setVisibility(View.VISIBLE);
                            //保存任务
                            playEndMusic();
                            if (taskManage != null)
                                taskManage.saveTask(ReleasePoolActivity.this, MainApplication.launchCount);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void setNiqiuFrames(View view) {
        if (view != null) {
            try {
                view.setBackgroundResource(R.drawable.release_pool_niqiu);
                ((AnimationDrawable) (view.getBackground())).start();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    //播放鲤鱼的动画
    private void playFishAnimations(int peoples) {
        // Fallback for Ids not matched earlier: the same three views as the Id 1 path, but with
        // the release_pool_jinli frames and animateFishSink.
        if (peoples == 1) {
            setJinliFrames(mReleasePoolFish1);
            animateFishSink(mReleasePoolFish1);
        } else if (peoples == 2) {
            setJinliFrames(mReleasePoolFish1);
            animateFishSink(mReleasePoolFish1);
            setJinliFrames(mReleasePoolFish2);
            animateFishSink(mReleasePoolFish2);
        } else if (peoples == 3) {
            setJinliFrames(mReleasePoolFish1);
            animateFishSink(mReleasePoolFish1);
            setJinliFrames(mReleasePoolFish2);
            animateFishSink(mReleasePoolFish2);
            setJinliFrames(mReleasePoolFish3);
            animateFishSink(mReleasePoolFish3);
        }
    }

    /**
     * Same timing as animateFishDive: a fixed (-700, -600) px move over 6 s, with scaling and
     * fading from 2 s and the pivot in absolute pixels.
     */
    private void animateFishSink(View view) {
        if (view != null) {
            try {
                WindowManager wm = this.getWindowManager();
                wm.getDefaultDisplay().getWidth();
                wm.getDefaultDisplay().getHeight();

                AnimationSet animationSet = new AnimationSet(true);

// 参数说明：fromXDelta, toXDelta, fromYDelta, toYDelta
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, -700, 0, -600); // 向左上方移动
                translateAnimation.setDuration(6000); // 持续6秒
                animationSet.addAnimation(translateAnimation);


// 创建缩放动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1.0f, 0.5f, 1.0f, 0.5f, 0.5F, 0.5F);
                scaleAnimation.setStartOffset(2000); // 2秒后开始缩放
                scaleAnimation.setDuration(4000); // 缩放持续4秒
                animationSet.addAnimation(scaleAnimation);

// 创建渐隐动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // 从完全可见到完全透明
                alphaAnimation.setStartOffset(2000); // 2秒后开始渐隐
                alphaAnimation.setDuration(4000); // 持续4秒
                animationSet.addAnimation(alphaAnimation);

                animationSet.setInterpolator(new LinearInterpolator());
// 将动画集合应用到视图上
                view.startAnimation(animationSet);

                animationSet.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Same completion rule as in animateTortoiseMove.
                        finishedCount++;
                        if (endDialog != null && !endDialog.isShowing() && expectedCount == finishedCount) {
                            endDialog.show(); //显示回向众生
                            mRecyclerView.setVisibility(View.VISIBLE);
                            //保存任务
                            playEndMusic();
                            if (taskManage != null)
                                taskManage.saveTask(ReleasePoolActivity.this, MainApplication.launchCount);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    private void setJinliFrames(View view) {
        if (view != null) {
            try {
                view.setBackgroundResource(R.drawable.release_pool_jinli);
                ((AnimationDrawable) (view.getBackground())).start();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    //播放嘉鱼动画
    private void playJiayuAnimations(int peoples) {
        // Id 5 reuses the tortoise views; 1 to 3 of them get the jiayu frames and the
        // tortoise-style path.
        if (peoples == 1) {
            setJiayuFrames(mReleasePoolTortoise1);
            animateJiayuMove(mReleasePoolTortoise1);
        } else if (peoples == 2) {
            setJiayuFrames(mReleasePoolTortoise1);
            animateJiayuMove(mReleasePoolTortoise1);
            setJiayuFrames(mReleasePoolTortoise2);
            animateJiayuMove(mReleasePoolTortoise2);
        } else if (peoples == 3) {
            setJiayuFrames(mReleasePoolTortoise1);
            animateJiayuMove(mReleasePoolTortoise1);
            setJiayuFrames(mReleasePoolTortoise2);
            animateJiayuMove(mReleasePoolTortoise2);
            setJiayuFrames(mReleasePoolTortoise3);
            animateJiayuMove(mReleasePoolTortoise3);
        }
    }


    private void animateJiayuMove(View view) {

        // Same geometry as animateTortoiseMove; the two differ only in the frame drawable set on
        // the views beforehand.
        WindowManager wm = getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        AnimationSet animationSet = new AnimationSet(true);

// 创建平移动画，向左上方移动
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, -screenWidth / 3 + 50, 0, -screenHeight / 3 + 150);
        translateAnimation.setDuration(6000); // 持续6秒
        animationSet.addAnimation(translateAnimation);

// 创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.5f, 1.0f, 0.5f, -screenWidth / 3 + 50, -screenHeight / 3 + 50);
        scaleAnimation.setStartOffset(2000); // 2秒后开始缩放
        scaleAnimation.setDuration(4000); // 缩放持续4秒
        animationSet.addAnimation(scaleAnimation);

// 创建渐隐动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // 从完全可见到完全透明
        alphaAnimation.setStartOffset(2000); // 2秒后开始渐隐
        alphaAnimation.setDuration(4000); // 持续4秒
        animationSet.addAnimation(alphaAnimation);

        animationSet.setInterpolator(new LinearInterpolator());
// 将动画集合应用到视图上
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same completion rule as in animateTortoiseMove.
                finishedCount++;
                if (endDialog != null && !endDialog.isShowing() && expectedCount == finishedCount) {
                    endDialog.show(); //显示回向众生
                    mRecyclerView.setVisibility(View.VISIBLE);
                    //保存任务
                    playEndMusic();
                    if (taskManage != null)
                        taskManage.saveTask(ReleasePoolActivity.this, MainApplication.launchCount);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setJiayuFrames(View view) {
        // Not guarded, like setTortoiseFrames.
        view.setBackgroundResource(R.drawable.release_pool_jiayu);
        ((AnimationDrawable) (view.getBackground())).start();
    }

    //播放不同数目的锦鲤 表现的动画不一样
    final void playFishLevelAnimations() {
        // fishLevel n animates the first n release fish views with the release_pool_fish frames.
        if (fishLevel == 1) {
            setFishFrames(mReleasePoolFish1);
            animateFishDive(mReleasePoolFish1);
        } else if (fishLevel == 2) {
            setFishFrames(mReleasePoolFish1);
            animateFishDive(mReleasePoolFish1);
            setFishFrames(mReleasePoolFish2);
            animateFishDive(mReleasePoolFish2);
        } else if (fishLevel == 3) {
            setFishFrames(mReleasePoolFish1);
            animateFishDive(mReleasePoolFish1);
            setFishFrames(mReleasePoolFish2);
            animateFishDive(mReleasePoolFish2);
            setFishFrames(mReleasePoolFish3);
            animateFishDive(mReleasePoolFish3);
        }
    }

    private void animateFishDive(View view) {
        if (view != null) {
            try {
                // Same fixed movement as animateFishSink.
                WindowManager wm = this.getWindowManager();
                wm.getDefaultDisplay().getWidth();
                wm.getDefaultDisplay().getHeight();

                AnimationSet animationSet = new AnimationSet(true);

// 参数说明：fromXDelta, toXDelta, fromYDelta, toYDelta
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, -700, 0, -600);
                translateAnimation.setDuration(6000); // 持续6秒
                animationSet.addAnimation(translateAnimation);


// 创建缩放动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1.0f, 0.5f, 1.0f, 0.5f, 0.5F, 0.5F);
                scaleAnimation.setStartOffset(2000); // 2秒后开始缩放
                scaleAnimation.setDuration(4000); // 缩放持续4秒
                animationSet.addAnimation(scaleAnimation);

// 创建渐隐动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // 从完全可见到完全透明
                alphaAnimation.setStartOffset(2000); // 2秒后开始渐隐
                alphaAnimation.setDuration(4000); // 持续4秒
                animationSet.addAnimation(alphaAnimation);
                animationSet.setInterpolator(new LinearInterpolator());

// 将动画集合应用到视图上
                view.startAnimation(animationSet);

                animationSet.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Same completion rule as in animateTortoiseMove.
                        finishedCount++;
                        if (endDialog != null && !endDialog.isShowing() && expectedCount == finishedCount) {
                            endDialog.show(); //显示回向众生
                            mRecyclerView.setVisibility(View.VISIBLE);
                            //保存任务
                            playEndMusic();
                            if (taskManage != null)
                                taskManage.saveTask(ReleasePoolActivity.this, MainApplication.launchCount);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    //锦鲤的背景图片帧动画
    private void setFishFrames(View view) {
        if (view != null) {
            try {
                view.setBackgroundResource(R.drawable.release_pool_fish);
                ((AnimationDrawable) (view.getBackground())).start();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    //接收eventBus信息
    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        // @Subscribe without a threadMode runs on the thread that posted the event, so the UI work
        // below assumes the poster used the main thread. Any exception, such as a wrong content
        // type or a malformed type 90 string, goes to ExCatch and skips the remaining checks.
        try {
            // Type 80 only re-runs the can-post check.
            if (80 == messageEvent.getType() && presenter != null) { //检查是否可以放生
                presenter.checkCanPost();
            }
            if (34 == messageEvent.getType()) {
                // Type 34 content must be a DtoMeritResult. Its opId is kept for the end dialog's
                // share, and a positive merit value is formatted into a toast.
                DtoMeritResult dto = (DtoMeritResult) messageEvent.getContent();
                opId = dto.getOpId();
                if (dto.getMeritValue() > 0) {
                    showToast(String.format(getString(R.string.get_gongdezhis), (dto.getMeritValue())));
                }
                if (presenter != null) {
                    presenter.checkCanPost();
                }
            }

            // 解析放生动物数据 1：锦鲤  2：乌龟  3：鸟
            if (90 == messageEvent.getType()) {
                // Type 90 is a comma-separated list: each item's first character picks the kind,
                // and its last character is read as a one-digit level. Example: "1a2,3a1" sets
                // fishLevel to 2 and birdLevel to 1 and leaves tortoiseLevel as it was. An empty
                // item throws on substring(0, 1), and a non-digit last character throws in
                // parseInt.
                String data = ((String) messageEvent.getContent());
                String[] items = data.split(",");
                for (int i = 0; i < items.length; i++) {
                    if (items[i].substring(0, 1).equals("1")) {
                        String tmp = items[i];
                        fishLevel = Integer.parseInt(tmp.substring(tmp.length() - 1, tmp.length()));
                    }
                    if (items[i].substring(0, 1).equals("2")) {
                        String tmp = items[i];
                        tortoiseLevel = Integer.parseInt(tmp.substring(tmp.length() - 1, tmp.length()));
                    }
                    if (items[i].substring(0, 1).equals("3")) {
                        String tmp = items[i];
                        birdLevel = Integer.parseInt(tmp.substring(tmp.length() - 1, tmp.length()));
                    }
                }
            }
            // Type 333 reloads the merit owner when capitalPayPresenter exists. Only without it is
            // the content used as the new owner name, and then only if an owner is already loaded.
            if (333 == messageEvent.getType()) {
                if (capitalPayPresenter != null) {  //中心支付钱包
                    capitalPayPresenter.loadMeritOwner();
                } else {  //更改功德主姓名
                    String realName = (String) messageEvent.getContent();
                    if (meritOwner != null)
                        meritOwner.setMeritOwnerName(realName);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * The payment callbacks onPayResult, onCapitalUserResult and onResult are left empty; this
     * screen acts only on onMeritOwnerResult.
     */
    @Override
    public void onPayResult(boolean isPayResult, String msg, CapitalPayResultBean payResultBean) {

    }

    @Override
    public void onCapitalUserResult(boolean result, String msg, CapitalUserBean user) {

    }

    //获取功德主
    @Override
    public void onMeritOwnerResult(boolean ret, String msg, MeritOwnerBean meritOwner) {
        // A failed or empty result leaves the previous meritOwner in place. A new owner is stored
        // even when its name is empty, but it is pushed into an open release dialog only when the
        // name is set. Dialogs opened later receive the stored value when they are constructed.
        if (ret && meritOwner != null) {
            try {
                this.meritOwner = meritOwner;
                if (!TextUtils.isEmpty(this.meritOwner.getMeritOwnerName())) { //功德主姓名不为空
                    if (animalDialog != null && animalDialog.isShowing()) { //dialog 不为空
                        animalDialog.setMeritOwner(meritOwner);  //更新功德主的信息
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    public void onResult(boolean isPay, String msg) {

    }
}
