/*
 * Shows a pager with one ChaoDuFragment per entry fetched from the server, and beside it a grid of
 * tributes read from the local database. A confirmed tribute choice plays a full-screen animation.
 * GetExcessListRequest fetches the entries on every onResume and again after each submission from
 * ExcessEditDialog, and each result rebuilds fragments, adapter and arrows in initListData.
 * EventBus messages link the parts: 315 and 316 show and hide an overlay around the animation, 335
 * opens the photo chooser, and 342 reloads the grid. Music that was playing on entry is paused,
 * and it is resumed on leaving.
 */
package britenex.buddha.fotang.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.ChaoDuPageAdapter;
import britenex.buddha.fotang.adapter.ExcessTributeListAdapter;
import britenex.buddha.fotang.fragment.ChaoDuFragment;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.fotang.presenter.ExcessListPresenter;
import britenex.buddha.fotang.view.ExcessEditDialog;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.ThreadUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 超度 */
public class ChaoDuActivity extends BaseActivity implements ISystemSwitchSetV, IExcessListV {

    private static final String TAG = "ChaoDuActivity";

    /**
     * Created once in initTributeData and reused on every later reload of the tribute lists.
     */
    private TributeBeanDao tributeBeanDao;
    /**
     * Set in onCreate only when music was playing and was paused; both exit paths resume playback
     * only when it is true.
     */
    private boolean wasPlayed = false;
    private AsyncTaskManage asyncTaskManage;
    /**
     * Kept so onDestroy can cancel them. Each new fetch replaces the reference, so only the latest
     * task of each kind is reachable from here.
     */
    private AsyncTask getMeritValueTask, getTributeListTask;
    /**
     * Handed to mFragment in initView and cancelled in onDestroy.
     */
    private Timer timer;
    private ChaoDuFragment mFragment;
    /**
     * Written by SynchronousMeritValue on its worker thread and read in its onPostExecute.
     */
    private String meritValue;
    /**
     * Snapshot of mExcessLayout taken by SetWallPaperTask; it is recycled in onActivityResult and
     * onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Path of the JPEG saved by SetWallPaperTask; onActivityResult and onDestroy delete the file.
     */
    private String savePath;
    private ChaoDuPageAdapter mExcessPageAdapter;
    /**
     * Entries shown by the pager, replaced by each GetExcessListRequest result. It stays null
     * until the first fetch completes.
     */
    List<ExcessItemBean> mList;
    ExcessEditDialog mExcessEditDialog;
    MasterImageDialog mMasterImageDialog;
    /**
     * Static, so these lists are shared by every instance and outlive the activity.
     * initTributeData replaces all four on each call, and the grid adapter keeps a reference to
     * the excessTributeList object.
     */
    public static List<TributeBean> flowerTributeList, xiangTributeList, fruitTributeList,excessTributeList;
    private ExcessTributeListAdapter mExcessTributeListAdapter;
    /**
     * Plain flag read by checkFirstSwitch and written by getFirstSwitch; nothing else in this
     * class touches it.
     */
    private boolean isRefresh = false;
    /**
     * Page 0 with size 15 is sent with every list request; neither value changes in this class.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    /**
     * Start page, taken from the launching intent's position extra in initListData.
     */
    private int position = 0;
    /**
     * Handed to each pager adapter built in initListData, then cleared and refilled on every list
     * result.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private SystemSwitchSetPresenter mSystemSwitchSetPresenter;

    /**
     * Each bound field below is assigned by ChaoDuActivity$$ViewBinder in onCreate and nulled
     * again in onDestroy.
     */
    @Bind(R.id.chaodu_layout)
    FrameLayout mExcessLayout;
    @Bind(R.id.chaodu_start_btn)
    TextView mTempleStartBtn;
    @Bind(R.id.fotang_back)
    LinearLayout mFotangBack;//返回
    @Bind(R.id.title_name)
    TextView mTitleName;//标题
    @Bind(R.id.title_right_bg)
    ImageView mTitleRightBg;//右侧更多按钮的背景
    @Bind(R.id.fotang_more)
    LinearLayout mFotangMoreLayout;//右侧更多按钮的layout
    /**
     * Overlay shown during the tribute animation. While shown it carries a click listener that
     * does nothing, which makes it take taps.
     */
    @Bind(R.id.temple_secreen_layout)
    FrameLayout mSecreenLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tribute_recycler_view)
    SuperRecyclerView mExcessRecyclerView;
    @Bind(R.id.excess_animation_iv)
    ImageView mExcessAnimationIv;
    /**
     * rightSlide moves the pager back a page and leftSlide moves it forward, as handled in
     * onViewClicked.
     */
    @Bind(R.id.right_slide)
    ImageView rightSlide;
    @Bind(R.id.left_slide)
    ImageView leftSlide;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * The more-menu dialog, kept in a field so its own button handlers can dismiss it.
     */
    GCDialogNew dialog;
    ExcessTributeDialog mExcessTributeDialog;
    GuideDialog guideDialog; 
	/**
	 * Returns the flag last set by getFirstSwitch, false until that is called.
	 */
	public boolean checkFirstSwitch() {
        return isRefresh;
    }

    public void getFirstSwitch(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
    /**
     * Returns null until initView creates the presenter, and also if initView failed before that
     * step.
     */
    public SystemSwitchSetBean getSystemSwitch() {
        if (mSystemSwitchSetPresenter != null) {
            return mSystemSwitchSetPresenter.getSwitchSet();
        }
        return null;
    }
    /**
     * Order matters here. Views are bound before initView reads them, and EventBus registration
     * comes before initView, so the 342 message from the tribute loader it starts can reach this
     * activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chao_du);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        // The task manager gets the application's launch count; onDestroy cancels it.
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.start(this, MainApplication.launchCount);
		// Music found playing is paused and remembered in wasPlayed. A failure here is reported
		// but does not stop the screen from opening.
		try {
            wasPlayed = MusicPlayerManage.getInstance(this).isPlaying();
            if (wasPlayed) {
                MusicPlayerManage.getInstance(this).pause();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Rebuilds the pager from mList. The old fragments are cleared and the old adapter notified,
     * then one ChaoDuFragment is made per entry and a new adapter installed. It must run on the
     * main thread after mList is set, as GetExcessListRequest does, and each call also creates a
     * fresh ExcessListPresenter.
     */
    private void initListData() {
        mTitleName.setText(getString(R.string.chaodu_title));
        if (mFragmentList != null) {
            mFragmentList.clear();
            if (mExcessPageAdapter != null) {
                mExcessPageAdapter.notifyDataSetChanged();
            }
        }

        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mFragmentList.add(ChaoDuFragment.newInstance(mList.get(i), this));
            }
        }
        mExcessPageAdapter = new ChaoDuPageAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mExcessPageAdapter);
        // Exactly one entry happens only when the fetch returned nothing and the blank entry was
        // appended (0 + 1), so the start button replaces the grid. With 3 fetched entries there
        // are 4 pages, and the grid stays visible.
        if (mList.size() == 1) {
            mTempleStartBtn.setVisibility(View.VISIBLE);
            mExcessRecyclerView.setVisibility(View.GONE);
        } else {
            mTempleStartBtn.setVisibility(View.GONE);
            mExcessRecyclerView.setVisibility(View.VISIBLE);
        }
        // The page to open comes from the intent's position extra, 0 if absent. onNewIntent stores
        // a newer intent, and the next fetch reads it here.
        position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        // Only page 0 gets its arrows set here: nothing comes before it, so only the forward arrow
        // leftSlide shows. The listener is attached after setCurrentItem, so it covers later page
        // changes only.
        if (viewPager.getCurrentItem() == 0) {
            rightSlide.setVisibility(View.GONE);
            leftSlide.setVisibility(View.VISIBLE);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // With more than one page, the last page shows the start button instead of the grid;
            // when a blank entry was appended, this is that entry's page. The arrows follow the
            // index: with 4 pages, page 0 shows leftSlide only, page 3 rightSlide only, and pages
            // 1 and 2 both.
            @Override
            public void onPageSelected(int i) {
                if (mList.size() > 1) {
                    if (i == mList.size() - 1) {
                        mTempleStartBtn.setVisibility(View.VISIBLE);
                        mExcessRecyclerView.setVisibility(View.GONE);
                    } else {
                        mTempleStartBtn.setVisibility(View.GONE);
                        mExcessRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (i == 0) {
                        rightSlide.setVisibility(View.GONE);
                        leftSlide.setVisibility(View.VISIBLE);
                    } else if (i == mList.size() - 1) {
                        rightSlide.setVisibility(View.VISIBLE);
                        leftSlide.setVisibility(View.GONE);
                    } else {
                        rightSlide.setVisibility(View.VISIBLE);
                        leftSlide.setVisibility(View.VISIBLE);
                    }
                }
                // On every page change, the adapter's current fragment has its recycler_view
                // hidden. This needs that fragment to already have a view.
                ChaoDuFragment fragment = (ChaoDuFragment) ((ChaoDuPageAdapter) viewPager.getAdapter()).currentFragment;
                RefreshRecyclerView recyclerView = (RefreshRecyclerView) fragment.getView().findViewById(R.id.recycler_view);
                recyclerView.setVisibility( View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A new presenter replaces the previous one on each rebuild; showExcessEditDialog uses it
        // to reload after a submission.
        mExcessList = new ExcessListPresenter(this, this);
    }

    /**
     * Sets up the parts that do not depend on the server list: the one-time guide, the timer, the
     * tribute lists and grid, the switch presenter and the host fragment. Any exception stops the
     * rest of this setup and is only printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        try {
            // The guide shows while the preference is missing or true, and the flag is cleared
            // after the first show. The 100 ms delay gives frameLayout time to be laid out before
            // its height is read.
            if (SpUtil.getBoolean(this, "chao_du_tribute_guide", true)) {
                frameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guideDialog = new GuideDialog(ChaoDuActivity.this, frameLayout.getHeight());
                        guideDialog.showChaoduTributeGuide();
                        SpUtil.putBoolean(ChaoDuActivity.this, "chao_du_tribute_guide", false);
                    }
                }, 100);
            }
            // The timer has to exist before mFragment.setHost receives it. onDestroy cancels it.
            timer = new Timer();
            // The lists are first read synchronously from the database. addRunnable then loads
            // tribute data, and the 342 message refreshes the grid afterwards.
            initTributeData();
            ThreadUtils.execute( addRunnable);
            mSystemSwitchSetPresenter = new SystemSwitchSetPresenter(this, this);
            mSystemSwitchSetPresenter.refresh();
            mFragment = new ChaoDuFragment();
            mFragment.setHost(this, timer, 0);
            // The adapter is given the static excessTributeList object itself. The 342 handler
            // keeps that same object and refills it, so the grid sees new data.
            mExcessTributeListAdapter = new ExcessTributeListAdapter(this, excessTributeList);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            recyclerViewManage.setupNoRefreshNoLoadMore(mExcessRecyclerView, mExcessTributeListAdapter, recyclerViewManage.createGridLayoutManager(1, 3));
            mExcessTributeListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object itemData, final int position) {
                    // A guest gets a toast and the login screen instead of the dialog.
                    if (!UserInfo.isLogin()) {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(ChaoDuActivity.this, LoginActivity.class));
                    } else {
                        TributeBean tributeBean = (TributeBean) itemData;
                        // position is the clicked tribute's index in the grid. The entry of mList
                        // whose name goes to the dialog is the one on the current page.
                        mExcessTributeDialog = new ExcessTributeDialog(ChaoDuActivity.this, excessTributeList, mList.get(viewPager.getCurrentItem()).getToUserName(), position, "");
                        mExcessTributeDialog.setCallback(new ExcessTributeDialog.ReleaseCallback() {
                            @Override
                            public void onConfirm(int tributeIndex, int num, int layoutHeight, String content) {
                                dismissLoading();
                                // tributeIndex indexes the static excessTributeList as it
                                // stands at confirm time.
                                playExcessAnimation(excessTributeList.get(tributeIndex).getId());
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
                        mExcessTributeDialog.show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 加载贡品数据
     */
    Runnable addRunnable = new Runnable() {
        // Started from initView through ThreadUtils.execute; the grid picks up its result through
        // the 342 message handler.
        @Override
        public void run() {
            new TributeDateBaseDao(ChaoDuActivity.this).loadTributeData(ChaoDuActivity.this);
        }
    };
    /**
     * Offers camera or gallery and passes the chosen file path to mExcessEditDialog.uploadImage;
     * with no edit dialog the path is dropped. It is opened by message 335. The chooser is
     * dismissed right after a choice, and the file path arrives later through the callbacks.
     */
    public void showMasterImageDialog(Context context) {
        try {
            mMasterImageDialog = new MasterImageDialog(this);
            mMasterImageDialog.setClickListener(new MasterImageDialog.OnClickListener() {
                @Override
                public void onPhotoClick() {//相机
                    // The camera opens only when both the camera and storage read permissions are
                    // granted; a refusal shows a toast.
                    GCPermission.getInstance()
                            .requestPermission(ChaoDuActivity.this, new GCPermissionCall() {
                                @Override
                                public void onResult(boolean permission) {
                                    if (permission) {
                                        GCMedia.getInstance().takePhoto(ChaoDuActivity.this, new GCMediaCall() {
                                            @Override
                                            public void onMediaResult(String filePath) {
                                                if (mExcessEditDialog != null) {
                                                    mExcessEditDialog.uploadImage(filePath);
                                                }
                                            }
                                        });
                                    } else {
                                        showToast(getString(R.string.user_forbid_camera_permission));
                                    }
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                    mMasterImageDialog.dismiss();
                }

                @Override
                public void onAlbumsClick() {
                    GCMedia.getInstance().pickPhoto(ChaoDuActivity.this, new GCMediaCall() {
                        @Override
                        public void onMediaResult(String filePath) {

                            if (mExcessEditDialog != null) {
                                mExcessEditDialog.uploadImage(filePath);
                            }
                        }
                    });
                    mMasterImageDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    mMasterImageDialog.dismiss();
                }
            });
            mMasterImageDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 播放贡品动画
     */
    private void playExcessAnimation(int id) {
        // Hides the grid and posts 315, which shows the overlay; after 4700 ms the grid returns
        // and 316 hides the overlay. Id 28 picks excess_gold, 29 coloured_glaze, and any other id
        // agate, so id 30 gets agate.
        try {
            mExcessRecyclerView.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(315));
            if (id == 28) {
                mExcessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (id == 29) {
                mExcessAnimationIv.setImageResource(R.drawable.coloured_glaze);
            } else {
                mExcessAnimationIv.setImageResource(R.drawable.agate);
            }
            new AnimationManage().playBloom(this, mExcessAnimationIv);
            // The activity may be destroyed before the delay ends. ButterKnife.unbind has then
            // nulled mExcessRecyclerView, which the check inside catches.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mExcessRecyclerView != null) {
                        mExcessRecyclerView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventBusMessage(316));
                    }
                }
            }, 4700);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initData() {

    }

    /**
     * Fetches the entry list on each resume, including the first one after onCreate, so mList is
     * set only once this task's result arrives. Each call makes a new cached thread pool.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTributeListTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Reads the tribute lists for type ids 1, 3, 4 and 7 into the static fields, replacing the
     * previous list objects. When the whole table is empty it asks the application to refresh its
     * data, at most three times per activity instance, counted in num.
     */
    private void initTributeData() {
        try {
            if (tributeBeanDao == null) {
                tributeBeanDao = new TributeBeanDao(this);
            }
            xiangTributeList = tributeBeanDao.findSortedByTypeId(1, null);
            fruitTributeList = tributeBeanDao.findSortedByTypeId(3, null);
            flowerTributeList = tributeBeanDao.findSortedByTypeId(4, null);
            excessTributeList = tributeBeanDao.findSortedByTypeId(7,null);
            List<TributeBean> list = tributeBeanDao.findAll();
            if (list == null || list.size() <= 0) {
                if (num < 3) {
                    MainApplication.instance.refreshInitData();
                    num++;
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
    /**
     * Counts the refresh requests made by initTributeData. It is never reset, so a fourth or later
     * empty read asks for nothing.
     */
    private int num = 0;
    /**
     * Shared by the five clickable views bound in ChaoDuActivity$$ViewBinder. ViewPager clamps an
     * out-of-range index, so right_slide on page 0 stays on page 0.
     */
    @OnClick({R.id.fotang_back, R.id.fotang_more, R.id.chaodu_start_btn, R.id.left_slide, R.id.right_slide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fotang_back:
                // Back resumes music paused in onCreate before finishing.
                if (wasPlayed) {
                    MusicPlayerManage.getInstance(this).play();
                }
                finish();
                break;
            case R.id.fotang_more:
                showMoreMenu();
                break;
            case R.id.chaodu_start_btn:
                // The start button needs a login; a logged-in user gets the edit dialog with no
                // entry filled in.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showExcessEditDialog(true);
                }
                break;
            case R.id.left_slide:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.right_slide:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the edit dialog either blank (null) or filled with the current page's entry. The last
     * page always opens blank: with 4 pages, page 3 forces true even when false was passed.
     */
    public void showExcessEditDialog(Boolean isStartButSubList) {
        if (viewPager.getCurrentItem() == mList.size() - 1) {
            isStartButSubList = true;
        }
        mExcessEditDialog = new ExcessEditDialog(this, isStartButSubList ? null : mList.get(viewPager.getCurrentItem()));
        mExcessEditDialog.setCallback(new ExcessEditDialog.OnExcessCallback() {
            // Loading stays visible until showExcessList dismisses it. The start button stays
            // hidden until initListData sets its visibility again.
            @Override
            public void onResult(ExcessResultBean extras) {
                showLoading();
                if (mExcessList != null) {
                    mExcessList.loadData();
                }
                mTempleStartBtn.setVisibility(View.GONE);
            }
        });
        mExcessEditDialog.show();
    }

    /**
     * Tears down in stages. Views are unbound and the subscriber removed first; then the timer,
     * task manager and both fetch tasks are cancelled; then the snapshot is recycled and its saved
     * file deleted. Each stage has its own try, so a failure in one does not skip the next.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (asyncTaskManage != null) {
                asyncTaskManage.cancel();
                asyncTaskManage = null;
            }

            if (getMeritValueTask != null) {//获取功德值
                getMeritValueTask.cancel(true);
                getMeritValueTask = null;
            }

            if (getTributeListTask != null) {//获取超度列表
                getTributeListTask.cancel(true);
                getTributeListTask = null;
            }

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

        try {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Deletes only the local JPEG; the media store entry made in SetWallPaperTask is a
            // separate copy.
            if (!TextUtils.isEmpty(savePath))
                if (new File(savePath).exists()) {
                    new File(savePath).delete();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (335 == message.getType()) {
                showMasterImageDialog(ChaoDuActivity.this);
            } else if (336 == message.getType()) {

            } else if (315 == message.getType()) {
                // The overlay is selected and given a click listener so that it takes taps during
                // the animation.
                mSecreenLayout.setVisibility(View.VISIBLE);
                mSecreenLayout.setOnClickListener(mSecreenClickListener);
                mSecreenLayout.setSelected(true);
            } else if (316 == message.getType()) {
                // Reverses 315: the overlay is deselected, made unclickable, hidden and stripped
                // of its listener.
                mSecreenLayout.setSelected(false);
                mSecreenLayout.setClickable(false);
                mSecreenLayout.setVisibility(View.GONE);
                mSecreenLayout.setOnClickListener(null);
            }else if (342 == message.getType()) {
                // Posted from the thread that stored the tributes; the grid's list is refilled on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, the grid holds list A with 0 items and the reload sets
                        // excessTributeList to a new list B with 5. A is cleared, receives B's 5
                        // items and becomes the static list again, and the adapter redraws. If A
                        // is null, the grid is not refreshed.
                        List<TributeBean> shownList = excessTributeList;
                        initTributeData();
                        if (shownList != null && excessTributeList != null && shownList != excessTributeList) {
                            shownList.clear();
                            shownList.addAll(excessTributeList);
                            excessTributeList = shownList;
                            mExcessTributeListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Does nothing on click; setting it makes the overlay clickable, so taps stop there.
     */
    View.OnClickListener mSecreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }
        }
    };

    /**
     * Builds a four-button menu, and each button dismisses it first. The buttons open an intro web
     * page, ExcessListActivity for logged-in users, the share dialog, and a blank
     * ExcessEditDialog.
     */
    private void showMoreMenu() {
        dialog = new GCDialogNew(this).loadLayout(R.layout.gcdialog_excess_menu).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }
                        Intent intent = new Intent(ChaoDuActivity.this, CommonHtmlActivity.class)
                                .putExtra("url", "https://m.site.example/chaodusm.html")
                                .putExtra("title_name", getString(R.string.chaodu_jieshao));
                        intent.putExtra("web_title_name", getString(R.string.excess_introduce));
                        intent.putExtra("web_load_url", "https://m.site.example/h5/news.html?t=2&id=55159");
                        intent.putExtra("web_need_conllection", false);//是否需要收藏
                        intent.putExtra("web_need_share", false);// 是否需要分享
                        startActivity(intent);
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }
	                    // A guest goes to login with a toast; a logged-in user goes to
	                    // ExcessListActivity.
	                    if (!UserInfo.isLogin()) {
		                    startActivity(new Intent(ChaoDuActivity.this, LoginActivity.class));
                        showToast( getString(R.string.no_login));
                        }else {
		                    startActivity(new Intent(ChaoDuActivity.this, ExcessListActivity.class));
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }
                        showSaveDialog();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn4_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }
                        showExcessEditDialog(true);
                    }
                });
        dialog.show();
    }

    /**
     * 显示分享对话框
     */
    final void showSaveDialog() {
        // When ShareManage.isShareEnabled returns true for 30, the screen is captured and shared
        // by SetWallPaperTask. Otherwise only a web share by ids is sent, with no image.
        DialogManage dm = new DialogManage();
        dm.showShareDialog(this, new ShareDialogInterf() {
            @Override
            public void onShare(int shareType) {
                if (ShareManage.isShareEnabled(ChaoDuActivity.this, 30)) {
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), shareType, 30);
                } else {
                    ShareManage sm = new ShareManage();
                    sm.shareWebWithIdsOnly(ChaoDuActivity.this, shareType, 30, -1,
                            25, 0);
                }
            }

            @Override
            public void onCancel() {
            }
        }, true);
    }

    /**
     * 保存超度图片并分享
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * onPostExecute reads flag, not the returned Boolean, to decide whether to share.
         */
        private boolean flag = true;
        /**
         * Both defaults are overwritten in doInBackground from the execute arguments: first the
         * share type, then the size.
         */
        private int shareType = 0;
        private int shareSize = 30;

        /**
         * Runs on the main thread, where the view can be drawn. The layout's drawing cache is
         * built and copied into bitmap, and the cache is then disabled again. If this fails and
         * bitmap is null, doInBackground sets flag to false.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();

            try {
                //设置布局可以获取绘图的缓存
                mExcessLayout.setDrawingCacheEnabled(true);
                mExcessLayout.buildDrawingCache();
                Bitmap cacheBitmap = mExcessLayout.getDrawingCache();
                bitmap = Bitmap.createBitmap(cacheBitmap);
                mExcessLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        /**
         * Saves bitmap as a JPEG at quality 80, named excess plus the current time in milliseconds
         * and .jpg. It then inserts the image into the media store and broadcasts a scan of the
         * file. flag becomes true once saving returns, even if the path is empty.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                shareType = params[0];
                shareSize = params[1];

                if (bitmap == null) {
                    flag = false;
                } else {
                    savePath = BitmapUtil.saveBitmap(bitmap, PathUtil.getDownloadImagePath(), "excess" + System.currentTimeMillis() + ".jpg", 80);
                    flag = true;
                    if (!TextUtils.isEmpty(savePath)) {
                        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, savePath, null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(savePath)));
                        sendBroadcast(intent);
                    }
                }
                return flag;

            } catch (Exception ex) {
                ExCatch.handle(ex);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                flag = false;
            }
            return false;
        }

        /**
         * Needs flag true. A negative share type publishes the saved image as a new post through
         * DynamicPulishActivity; any other type shares the bitmap directly.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            try {
                dismissLoading();
                if (flag) {
                    if (shareType < 0) {
                        List<MediasItem> mediaItemList = new ArrayList<>();
                        MediasItem mediaItem = new MediasItem();
                        mediaItem.setItemId("certificate");
                        mediaItem.setMediaType(1);
                        mediaItem.setMediaPath(savePath);
                        mediaItem.setThumbnailPath(savePath);
                        mediaItem.size =
                                String.valueOf(FileUtil.getFileSize(savePath));
                        mediaItemList.add(mediaItem);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("media_result", mediaItem);
                        bundle.putSerializable("publish_dynamic_for_theme", null);

                        ActivityUtil.startActivity(ChaoDuActivity.this, DynamicPulishActivity.class, bundle);
                    } else {
                        ShareManage sm = new ShareManage();
                        sm.shareBitmap(ChaoDuActivity.this, shareType, shareSize, bitmap,
                                25, 0);
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Fetches the user's merit value on a worker thread and stores it in the user info and in
     * preferences; syncMeritValue starts it.
     */
    public class SynchronousMeritValue extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                AppCall result = TempleHttp.getMyMerit();
                if (result != null) {
                    // Only a response with an empty Error and a non-null Result is kept; otherwise
                    // meritValue keeps its previous value.
                    if ("".equals(result.Error) &&
                            result.Result != null) {
                        meritValue = result.Result.toString();
                    }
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
                if (!TextUtils.isEmpty(meritValue)) {
                    // The value is parsed as a double and truncated, so 12.9 becomes 12.
                    int mobilMerit = (int) Double.parseDouble(meritValue);

                    if (UserInfo.isLogin() && MainApplication.userInfo != null) {
                        MainApplication.userInfo.setMerit(mobilMerit);
                    }

                    SpUtil.putInt(ChaoDuActivity.this, "meritValue", mobilMerit);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Hands the result to the share SDK first. Then it drops the snapshot and deletes the saved
     * JPEG that SetWallPaperTask left for the share flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        try {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(savePath))
                if (new File(savePath).exists()) {
                    new File(savePath).delete();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty; getSystemSwitch reads the presenter's current set when it is needed.
     */
    @Override
    public void onSwitchSetResult(boolean isSuc,SystemSwitchSetBean bean, String msg) {
    }

    /**
     * Resumes paused music and posts message 73 before finishing. The toolbar back button in
     * onViewClicked also resumes music but posts nothing.
     */
    @Override
    public void onBackPressed() {
        if (wasPlayed) {
            MusicPlayerManage.getInstance(this).play();
        }
        EventBus.getDefault().post(new EventBusMessage(73));
        super.onBackPressed();
    }

    /**
     * Each call starts a new task on a new cached pool and replaces getMeritValueTask, which
     * onDestroy cancels.
     */
    public void syncMeritValue() {
        getMeritValueTask = new SynchronousMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
    }
    ExcessListPresenter mExcessList;
    /**
     * The list and isRefresh passed in are not used. Loading is dismissed, and the pages are
     * fetched again by GetExcessListRequest, whose result rebuilds the pager.
     */
    @Override
    public void showExcessList(List<ExcessItemBean> list, boolean isRefresh) {
        try {
            dismissLoading();
            getTributeListTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyView() {

    }
    /**
     * Fetches page pageIndex of size pageSize (0 and 15) on a worker thread and hands the parsed
     * list to the inner showExcessList on the main thread. errMsg keeps the error text from the
     * last request.
     */
    class GetExcessListRequest extends AsyncTask<Object,Object,List<ExcessItemBean>>{
        String errMsg = "";

        private GetExcessListRequest() {
        }

        @Override
        protected List<ExcessItemBean> doInBackground(Object... params) {
            // Stays null when the request throws, and the result handler treats null as no update.
            List<ExcessItemBean> tempList = null;
            try {
                DataHandle  dataHandle = new DataHandle<>(new ArrayList<ExcessItemBean>()).appCallPost(AppCallPost.getExcessList(pageIndex, pageSize),
                        new TypeToken<List<ExcessItemBean>>() {
                        }.getType());
                tempList = (List<ExcessItemBean>) dataHandle.getResult();
                errMsg = dataHandle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return tempList;
        }

        @Override
        protected void onPostExecute(List<ExcessItemBean> result) {
            showExcessList(result);
        }

        protected void showExcessList(List<ExcessItemBean> result) {
            super.onPostExecute(result);
            try {
                // doInBackground returns null when the request throws. mList and the pager are
                // then left as they were.
                if (result == null) {
                    return;
                }
                mList = new ArrayList<>();
                mList.clear();
                mList.addAll(result);
                // With fewer than 20 entries, a blank entry is appended as the last page (buddha
                // id 10, empty names, city -1), where the start button and the blank edit dialog
                // appear. 0 fetched entries give 1 page, 19 give 20, and 20 give 20 with no blank.
                if(mList.size() < 20){
                    ExcessItemBean item = new ExcessItemBean();
                     item.setBuddhaId(10);
                    item.setFromUserName("");
                    item.setToUserName("");
                    item.setCityId(-1);
                    item.setAddress("");
                    item.setPicUrl("");
                    mList.add(item);
                }
                // Runs on the main thread, since this is reached from onPostExecute.
                initListData();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
