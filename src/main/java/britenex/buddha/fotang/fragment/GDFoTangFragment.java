/*
 * Shows the shrine screen: a buddha image, offering images, and candle, smoke and halo animations,
 * with buttons for login, card, temple and share flows. onCreateView inflates and binds the layout
 * and registers with EventBus. onViewCreated resets the offerings, starts the candles and runs
 * initData, which builds the DAOs and FoTangCustomPresenter, then loads the background and the
 * buddha. A custom record with status 1 wins over the first saved buddha, and the chosen hall or
 * buddha name keys the offering lookups. EventBus messages and presenter callbacks repeat those
 * loads, and two AsyncTasks capture the root layout to save it or set it as wallpaper.
 */
package britenex.buddha.fotang.fragment;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareOnclickCallback;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the IFotangCustomV view for FoTangCustomPresenter, which receives this instance and
 * reports back through onCustomSaved.
 */
public class GDFoTangFragment extends BaseFragment implements IFotangCustomV {

    /**
     * The same codes go to TributeDateBaseDao.queryTribute and to the switches in showTribute, so
     * stored records must use these values: 1 for incense, 4 for vases, 3 for fruit plates.
     */
    static final int TRIBUTE_XIANG = 1;  //香
    static final int TRIBUTE_HUAPING = 4;  //花瓶
    static final int TRIBUTE_PANZI = 3;  //盘子
    private static final String TAG = "GDFoTangFragment";
    private AnimationManage animationManage;
    private Timer timer;
    /**
     * Saved buddhas read from GDBuddhaDao; showBuddha uses only the first entry, and only when no
     * custom buddha is active.
     */
    private List<GDBuddhaBean> buddhaBeans;
    private GDBuddhaDao buddhaDao;
    /**
     * Replaced by a new instance on some EventBus messages and in onCustomSaved, so later reads of
     * getBuddhaCustom() go through the newest one; it stays null until initData, which
     * hasCustomBuddha and loadBackground check for.
     */
    private FoTangCustomPresenter presenter;
    /**
     * Created in initData; showTribute needs it, so offerings can be shown only after initData has
     * run.
     */
    private TributeDateBaseDao tributeDateDao;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.temple_container)
    RelativeLayout templeContainer;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_left)
    ImageView lightLeft;
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView lightRight;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    @Bind(R.id.fo_tang_start_btn)
    TextView templeLifo;
    @Bind(R.id.fotang_title_rl)
    RelativeLayout mFotangTitleRl;
    @Bind(R.id.fotang_share)
    ImageView mFotangShare;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn; //回向师按钮
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;//忏悔师按钮
    @Bind(R.id.fotang_content_layout)
    RelativeLayout mFoTangContentLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initViews, which reads mChanHuiBtn, mFotangShare and templeLifo
        // directly.
        View view = inflater.inflate(R.layout.fragment_fotang_gd_home, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView. Because this runs before
        // onViewCreated calls initData, onEventMainThread's try block handles any message that
        // arrives while the DAOs and presenter are still unset by passing the exception to
        // ExCatch.handle.
        EventBus.getDefault().register(this);
        initViews(view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so work that finishes later, such as an image load,
        // finds null references.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order is required: the DAOs exist before any query, and loadCustom is called on the new
     * presenter before loadBackground and refreshBuddhaData read getBuddhaCustom(); both use
     * whatever that call returns at this point.
     */
    private void initData() {
        tributeDateDao = new TributeDateBaseDao(getContext());
        buddhaDao = new GDBuddhaDao(getContext());
        buddhaBeans = buddhaDao.queryAll();
        presenter = new FoTangCustomPresenter(getContext(), this);
        presenter.loadCustom();
        loadBackground();
        refreshBuddhaData();
    }

    private void initViews(View view) {
        // The huixiang and chanhui buttons are made visible only for the two package variants
        // checked here; otherwise they keep the visibility set in the layout.
        if (PackageJudgeUtil.isFjyyPackage(getContext()) || PackageJudgeUtil.isMainPackage(getContext())) {
            mChanHuiBtn.setVisibility(View.VISIBLE);
            mHuiXiangBtn.setVisibility(View.VISIBLE);
        }
        // The share icon always starts hidden.
        mFotangShare.setVisibility(View.GONE);
        startButtonAnimation();
        // Failures in this block, including the title lookup, go to ExCatch.handle and do not
        // abort onCreateView.
        try {
            TextView titleName = (TextView) view.findViewById(R.id.title_name);
            titleName.setText(getString(R.string.fotang));
            animationManage = new AnimationManage();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 3000);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 加载背景
     */
    private void loadBackground() {
        // The custom background is used only when a presenter exists, its record has status 1, the
        // path is non-empty and the file exists. Every other case falls back to fo_tang_bg2; for
        // example, a status-1 record whose file was deleted takes the inner else branch.
        try {
            if (presenter != null
                    && presenter.getBuddhaCustom() != null
                    && presenter.getBuddhaCustom().getStatus() == 1
                    && !TextUtils.isEmpty(presenter.getBuddhaCustom().getBgPath())) {
                File bgFile = new File(presenter.getBuddhaCustom().getBgPath());
                if (bgFile.exists()) {
                    // The image loads asynchronously into this target; fo_tang_bg2 is passed to
                    // the loader as well.
                    ImageLoadingManage.loadIntoSimpleTarget(getContext(), presenter.getBuddhaCustom().getBgPath(), new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            // The resource is cast to Bitmap, so the loader must deliver a bitmap
                            // for this path.
                            setBackgroundBitmap((Bitmap) resource, glideAnimation);
                        }

                        public void setBackgroundBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The load can complete after onDestroyView has unbound the views; a
                            // null root layout means the fragment has no view any more, so the
                            // result is dropped.
                            if (mFoTangRootLayout == null) {
                                return;
                            }
                            if (bitmap != null) {
                                Drawable drawable = new BitmapDrawable(bitmap);
                                mFoTangRootLayout.setBackground(drawable);
                            }
                        }
                    }, R.drawable.fo_tang_bg2);
                } else {
                    mFoTangRootLayout.setBackgroundResource(R.drawable.fo_tang_bg2);
                }
            } else {
                mFoTangRootLayout.setBackgroundResource(R.drawable.fo_tang_bg2);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * 开始button动画
     */
    private void startButtonAnimation() {
        // The background must be set first so that getBackground returns the animation-list
        // drawable, which must be an AnimationDrawable for the cast and start to succeed.
        templeLifo.setBackgroundResource(R.drawable.animation_fotang_start_new);
        AnimationDrawable btnAnimation = (AnimationDrawable) templeLifo.getBackground();
        btnAnimation.start();
    }

    /**
     * 结束button动画
     */
    private void stopButtonAnimation() {
        AnimationDrawable btnAnimation = (AnimationDrawable) templeLifo.getBackground();
        if (btnAnimation != null) {
            btnAnimation.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Offerings are reset to defaults before initData, so showTribute, reached through
        // refreshBuddhaData, overwrites only the types that have a current record.
        setDefaultImages();
        startLightAnimation(mFoTangLightLeftFlame);
        startLightAnimation(mFoTangLightRightFlame);
        initData();
    }

    /**
     * 将所有供品恢复默认状态
     */
    private void setDefaultImages() {
        mFotangPanziLeft.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangPanziRight.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangHuapingLeft.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangHuapingRight.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangXiang.setImageResource(R.drawable.xiuxing_xiang);
    }

    /**
     * 刷新佛像信息
     */
    private void refreshBuddhaData() {
        try {

            // Re-queries instead of reusing buddhaBeans, so a change to the saved buddhas is
            // picked up before showBuddha redraws.
            buddhaBeans = buddhaDao.queryAll();
            showBuddha();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. Types 73 and 305
     * replace the presenter, then reload the background and the buddha from it. Type 304 only
     * re-queries the saved buddhas, and any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {

            if (73 == message.getType()) {
                presenter = new FoTangCustomPresenter(getContext(), this);
                refreshBuddhaData();
                loadBackground();
            } else if (304 == message.getType()) {
                refreshBuddhaData();
            } else if (305 == message.getType()) {  //当选择背景成功时接收
                presenter = new FoTangCustomPresenter(getContext(), this);
                loadBackground();
                refreshBuddhaData();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 根据机型调整佛像大小和位置
     * 背景图高度按1280计算
     * 以高度55dp(toolbar的高度为基准)算出佛像大小
     */
    private void adjustFoxiangSize() {
        Point screenSize = Utils.getScreenSize(getContext());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFoTangFoxiang.getLayoutParams();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) templeContainer.getLayoutParams();
        int m1 = params2.topMargin;
        int screenHeight = screenSize.y;
        if (MainApplication.pendingCount > 0 && MainApplication.pendingCount != screenSize.y) {
            screenHeight = MainApplication.pendingCount;
        } else {
            screenHeight = screenSize.y - Common.getNavigationBarHeight(getContext()); //减去虚拟按键
        }
        int foxiangWdith = (int) ((screenHeight - Utils.dpToPx(getContext(), 55.0F)) * 1.0f / 1280 * 770);
        //770为背景图的佛像高度，要缩放的目标高度
        foxiangWdith = foxiangWdith - Utils.dpToPx(getContext(), 35.0F);
        if (foxiangWdith > (int) (screenSize.x * 0.9)) {//佛像最大宽度不得超过屏幕0.9
            int width = (int) (screenSize.x * 0.9);
            //改变传入佛像的位置
            m1 = m1 + (foxiangWdith - width);
            foxiangWdith = width;
        }
        layoutParams.width = foxiangWdith;
        layoutParams.height = layoutParams.width;
        mFoTangFoxiang.setLayoutParams(layoutParams);
        params2.topMargin = m1;
        templeContainer.setLayoutParams(params2);
    }

    /**
     * 调整底部按钮
     * <p>
     * 跟顶部toolbar同理，背景图高度按1280计算
     */
    private void adjustContentMargin() {
        Point screenSize = Utils.getScreenSize(getContext());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFoTangContentLayout.getLayoutParams();
        int m = layoutParams.bottomMargin;
        int marginBottom = 0;
        int screenHeight = screenSize.y;
        if (MainApplication.pendingCount > 0 && MainApplication.pendingCount != screenSize.y) {
            screenHeight = MainApplication.pendingCount;
        } else {
            screenHeight = screenSize.y - Common.getNavigationBarHeight(getContext());  //减去虚拟按键
        }
        marginBottom = (int) ((float) (screenHeight - Utils.dpToPx(getContext(), 55.0F)) * 1.0f / 1280 * 230);
        layoutParams.bottomMargin = marginBottom;
        mFoTangContentLayout.setLayoutParams(layoutParams);

    }

    /**
     * 底部法脉动画
     */
    public void startCircleAnimations() {
        // Shows the halo layout and starts the circle animation and the two rotating-light
        // animations. showBuddha calls this whenever it sets a buddha image.
        try {
            mFoTangCircleLayout.setVisibility(View.VISIBLE);
            Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
            mFoTangCircleImage.startAnimation(mAnimation);

            Animation guangAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
            mFoTangGuangRotate.startAnimation(guangAnimation);

            Animation guang2Animation = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
            mFoTangGuangRotate2.startAnimation(guang2Animation);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 蜡烛动画
     */
    private void startLightAnimation(ImageView imageView) {
        // Same pattern as the start button: set the animation-list background, then start the
        // AnimationDrawable it yields. It runs once for each candle-flame view.
        try {
            imageView.setBackgroundResource(R.drawable.animation_fotang_light);
            AnimationDrawable btnAnimation = (AnimationDrawable) imageView.getBackground();
            btnAnimation.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 香烟动画
     */
    private void startSmokeAnimation() {
        try {
            // Started only from showTribute when a current incense record exists, right after the
            // smoke view is made visible.
            mFoTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
            AnimationDrawable smokeAnimation = (AnimationDrawable) mFoTangXiangSmoke.getBackground();
            smokeAnimation.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 弹出替换佛像的提示，点击后不再显示
     */
    private void showPromptDialog() {
        try {
            if (SpUtil.getBoolean(getContext(), "prompt_replace", true)) {
                final GCDialog dialog = new GCDialog(getActivity());
                dialog.loadLayout(R.layout.gcdialog_prompt)
                        .setBackgroundResource(R.id.prompt_relativelayout, R.drawable.prompt_replace)
                        .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismissCancel();
                                SpUtil.putBoolean(getContext(), "prompt_replace", false);
                            }
                        }).show();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * These ids match the ones given listeners by the view binder, so every click on those views
     * lands in this switch.
     */
    @OnClick({R.id.fo_tang_root_layout, R.id.fo_tang_start_btn, R.id.fotang_title_rl, R.id.fotang_share, R.id.title_back,
            R.id.title_name, R.id.fo_tang_huixiang, R.id.fo_tang_chanhui})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and the title text both finish the host activity.
            case R.id.title_back:
            case R.id.title_name:
                getActivity().finish();
                break;
            case R.id.fo_tang_huixiang:  //点击回向师按钮
                // Without a login the user is sent to LoginActivity and shown a toast. With a
                // login CardActivity opens, and it differs from the chanhui case only in the
                // card_title extra.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getContext(),
                            CardActivity.class)
                            .putExtra("card_title", getString(R.string.huixiang_shi))
                    );
                }
                break;
            case R.id.fo_tang_chanhui:  //点击忏悔师按钮
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getContext(), CardActivity.class)
                            .putExtra("card_title", getString(R.string.chanhui_shi))
                    );
                }
                break;
            case R.id.fotang_share:
                // In the share sheet, onDynamicClick only saves the shrine image to the gallery,
                // while onMoreClick saves it and also sets it as wallpaper. Both run through
                // setWallpaper.
                new ShareManage().showShareWithCallback(getActivity(), 0, 17, 0,
                        new ShareManageAbstr() {
                        }, new ShareOnclickCallback() {

                            @Override
                            public void onDynamicClick() {
                                setWallpaper(false);
                            }

                            @Override
                            public void onMoreClick() {
                                setWallpaper(true);
                            }
                        });

                break;
            // Clicks on the root layout are consumed with no action.
            case R.id.fo_tang_root_layout:
                break;
            case R.id.fo_tang_start_btn: //点击法器开始
                // The start button opens TempleActivity with no extras.
                startActivity(new Intent(getContext(), TempleActivity.class));

                break;
        }
    }

    /**
     * Acts only on success with a non-null record whose status is 1. The presenter is replaced,
     * the buddha is redrawn only when the custom image file exists, and the background is reloaded
     * in any case. On failure a non-empty error is shown as a toast; success with any other status
     * changes nothing.
     */
    @Override
    public void onCustomSaved(boolean result, BuddhaCustomBean buddhaCustom, String error) {
        try {
            if (result && buddhaCustom != null) {
                if (buddhaCustom.getStatus() == 1) {
                    presenter = new FoTangCustomPresenter(getContext(), this);
                    if (!TextUtils.isEmpty(buddhaCustom.getBuddhaPath()) && new File(buddhaCustom.getBuddhaPath()).exists()) {
                        refreshBuddhaData();
                    }
                    loadBackground();
                }
            } else {
                if (!TextUtils.isEmpty(error)) {
                    showToast(error);
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onCustomResult(boolean b, int i, String s) {

    }

    @Override
    public void onCustomDeleted(boolean b, int i, String error) {

    }

    /**
     * Captures the root layout and saves it under a name built from the current time in
     * milliseconds, then adds it to the media store and shows a toast. The bitmap field carries
     * the capture from the background step to onPostExecute, which recycles it.
     */
    public class SaveFoTangTask extends AsyncTask {
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast requires the task to be executed with a Boolean array; captureFoTang does
            // not read the values.
            return captureFoTang((Boolean[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showSaveResult((String) o);
        }

        /**
         * 截取佛堂画面并保存
         */
        protected String captureFoTang(Boolean... params) {
            // An empty path signals failure; showSaveResult skips the media insert and the toast
            // when it sees one.
            String imgPath = "";
            try {
                // The drawing cache is enabled only for the capture and disabled right after the
                // bitmap is created.
                mFoTangRootLayout.setDrawingCacheEnabled(true);
                mFoTangRootLayout.buildDrawingCache();
                bitmap = Bitmap.createBitmap(mFoTangRootLayout.getDrawingCache());
                mFoTangRootLayout.setDrawingCacheEnabled(false);

                //保存到sd卡目录下
                String fileName = System.currentTimeMillis() + ".jpg";
                imgPath = BitmapUtil.saveBitmap(bitmap, PathUtil.getDownloadImagePath(), fileName, 80);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return imgPath;
        }

        /**
         * 加入相册并提示结果
         */
        protected void showSaveResult(String imagePath) {
            try {
                // Loading is dismissed before the path check, so it closes on both success and
                // failure; the bitmap is recycled in both cases too.
                dismissLoading();
                if (!TextUtils.isEmpty(imagePath)) {
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                            bitmap, imagePath, null);
                    // Asks the media scanner to index the saved file.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri uri = Uri.fromFile(new File(imagePath));
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);
                    showToast(getString(R.string.save_to_alum_success));
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * Unlike SaveFoTangTask, this task captures the layout in onPreExecute on the main thread, and
     * the background step always writes to the same file name, fotang.jpg. The Boolean parameter
     * chooses between saving only and saving plus setting the wallpaper.
     */
    public class SetWallPaperTask extends AsyncTask {
        private boolean setAsWallpaper = false;
        private Bitmap bitmap;
        /**
         * 操作是否成功
         */
        private boolean saveSucceeded = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // A failed capture leaves bitmap null, which saveAndSetWallpaper reports as
                // failure without writing anything.
                mFoTangRootLayout.setDrawingCacheEnabled(true);
                mFoTangRootLayout.buildDrawingCache();
                bitmap = Bitmap.createBitmap(mFoTangRootLayout.getDrawingCache());
                mFoTangRootLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }

        @Override
        protected Object doInBackground(Object[] objects) {

           return saveAndSetWallpaper((Boolean[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            Boolean result = (Boolean) o;
            showWallpaperResult(result);
        }

        /**
         * 保存到相册，并按需设置成壁纸
         */
        protected Boolean saveAndSetWallpaper(Boolean... param) {

            try {
                // param[0] comes from setWallpaper's Boolean array; true adds the wallpaper step
                // after saving.
                this.setAsWallpaper = param[0];
                if (bitmap == null) {
                    saveSucceeded = false;
                    return false;
                }
                //保存到sd卡目录下
                String fileName = "fotang.jpg";
                String imagePath = BitmapUtil.saveBitmap(bitmap, PathUtil.getDownloadImagePath(), fileName, 80);
                if (!TextUtils.isEmpty(imagePath)) {
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                            bitmap, imagePath, null);
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri uri = Uri.fromFile(new File(imagePath));
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);
                    saveSucceeded = true;
                } else {
                    saveSucceeded = false;
                }
                //是否设置壁纸
                if (this.setAsWallpaper && bitmap != null) {
                    try {
                        WallpaperManager wpm = WallpaperManager.getInstance(getContext());
                        wpm.getDesiredMinimumHeight();
                        wpm.getDesiredMinimumWidth();
                        // Suggests the bitmap's own width and height as the desired wallpaper size
                        // before the bitmap is applied.
                        wpm.suggestDesiredDimensions(bitmap.getWidth(), bitmap.getHeight());
                        wpm.setBitmap(bitmap);
                        wpm.getDesiredMinimumHeight();
                        wpm.getDesiredMinimumWidth();
                        saveSucceeded = true;
                    } catch (Exception e) {
                        ExCatch.handle(e);
                        saveSucceeded = false;
                    }
                }
                // The bitmap is recycled here on the normal path and in the catch on the error
                // path, so it cannot be used after this task finishes.
                bitmap.recycle();
                return saveSucceeded;
            } catch (Exception e) {
                ExCatch.handle(e);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                saveSucceeded = false;
            }
            // Reached only through the outer catch, where saveSucceeded has already been set to
            // false to match this return value.
            return false;
        }

        /**
         * 显示壁纸操作的结果
         */
        protected void showWallpaperResult(Boolean result) {
            try {
                dismissLoading();
                // Reads saveSucceeded instead of result; the two always agree, because every
                // return above gives either that field or false after setting it to false. Failure
                // with setAsWallpaper true opens a dialog instead of a toast.
                if (saveSucceeded) {
                    if (setAsWallpaper) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else {
                        showToast(getString(R.string.save_to_alum_success));
                    }
                } else {
                    if (setAsWallpaper) {
                        showWallpaperErrorTip();
                    } else {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    private void setWallpaper(boolean setAsWallpaper) {
        try {
            // A new cached thread pool is created on each call. The argument is a real Boolean[],
            // which is what lets doInBackground cast its Object[] parameter to Boolean[].
            new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), new Boolean[]{setAsWallpaper});
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 显示设置壁纸错误提示
     */
    private void showWallpaperErrorTip() {
        // Shown from showWallpaperResult when the wallpaper step did not succeed.
        TipDialog dialog = new TipDialog(getContext(),
                "",
                getString(R.string.set_wallpaper_error_tip),
                getString(R.string.know));
        dialog.show();
    }


    /**
     * 显示佛像和供品
     */
    private void showBuddha() {
        try {
            // The buddha image is chosen in this order: an active custom record (its image file,
            // else its non-zero custom id, else the default drawable), then the first saved
            // buddha. For example, a custom record with an empty path and id 0 shows
            // xiuxing_foxiang_default_gd.
            if (hasCustomBuddha()) { //自定义过佛像
                BuddhaCustomBean buddhaCustomBean = presenter.getBuddhaCustom();
                if (!TextUtils.isEmpty(buddhaCustomBean.getBuddhaPath())
                        && (new File(buddhaCustomBean.getBuddhaPath()).exists())) { //如果存在自定义图片，优先加载
                    Bitmap bitmap = BitmapFactory.decodeFile(buddhaCustomBean.getBuddhaPath());
                    mFoTangFoxiang.setImageBitmap(bitmap);
                } else if (buddhaCustomBean.getBuddhaCustomId() != 0) {
                    Utils.setFoxiangImage(getContext(), buddhaCustomBean.getBuddhaCustomId(),
                            buddhaCustomBean.getBuddhaCustomType(), mFoTangFoxiang);
                } else {
                    mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                }
                startCircleAnimations();
                // Offerings for a custom buddha are looked up by its hall name; for a saved
                // buddha, the buddha's own name is the key.
                showTribute(TRIBUTE_XIANG, presenter.getBuddhaCustom().getHallName());
                showTribute(TRIBUTE_HUAPING, presenter.getBuddhaCustom().getHallName());
                showTribute(TRIBUTE_PANZI, presenter.getBuddhaCustom().getHallName());
            } else if (buddhaBeans != null) { //根据已保存的佛像加载
                if (buddhaBeans.size() != 0) {
                    GDBuddhaBean buddhaBean = buddhaBeans.get(0);
                    Utils.setFoxiangImage(getContext(), buddhaBean.getBuddhaId(), buddhaBean.getBuddhaType(),
                            mFoTangFoxiang);
                    showTribute(TRIBUTE_XIANG, buddhaBean.getName());
                    showTribute(TRIBUTE_HUAPING, buddhaBean.getName());
                    showTribute(TRIBUTE_PANZI, buddhaBean.getName());
                    startCircleAnimations();
                } else {
                    // With no saved buddha the halo is hidden, but the buddha image and offerings
                    // are left unchanged.
                    mFoTangCircleLayout.setVisibility(View.GONE);
                }
            } else {
                mFoTangCircleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 判断是否自定义过佛像
     *
     * @return true 自定义过  false 未自定义
     */
    private boolean hasCustomBuddha() {
        // Status 1 marks a custom buddha as active; any other status, a null record or a null
        // presenter counts as none.
        return presenter != null && presenter.getBuddhaCustom() != null && presenter.getBuddhaCustom().getStatus() == 1;
    }

    /**
     * 显示各个时段的供品
     *
     * @param hallName 佛堂名称
     */
    private void showTribute(int type, String hallName) {
        try {
            // An empty name changes nothing. A record outside its duration also leaves the current
            // images in place, normally the defaults set in onViewCreated.
            if (!TextUtils.isEmpty(hallName)) {
                // Records are keyed by offering type and name, so each of the three calls from
                // showBuddha reads its own record.
                TributeDate date = tributeDateDao.queryTribute(type, hallName);
                if (date != null) {
                    int duration = date.getDuration();  //持续时间
                    //根据供奉时间和持续时间判断是否显示
                    if (DateUtil.isWithinDuration(date.getTime(), duration)) {
                        // The record's tribute id picks one image for both views of a pair; only
                        // incense also shows and animates the smoke.
                        switch (type) {
                            case TRIBUTE_XIANG:
                                Utils.setFoxiangImageByIndex(date.getTributeId(), mFoTangXiang);
                                mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                                startSmokeAnimation();
                                break;
                            case TRIBUTE_HUAPING:
                                Utils.setFoxiangImageByIndex(date.getTributeId(), mFoTangHuapingLeft);
                                Utils.setFoxiangImageByIndex(date.getTributeId(), mFoTangHuapingRight);
                                break;
                            case TRIBUTE_PANZI:
                                Utils.setFoxiangImageByIndex(date.getTributeId(), mFotangPanziLeft);
                                Utils.setFoxiangImageByIndex(date.getTributeId(), mFoTangPanziRight);
                                break;
                        }
                    }
                } else {
                    // A missing record resets only this type's offering images. Smoke visibility
                    // is not reset.
                    switch (type) {
                        case TRIBUTE_XIANG:
                            mFoTangXiang.setImageResource(R.drawable.xiuxing_xiang);
                            break;
                        case TRIBUTE_HUAPING:
                            mFoTangHuapingLeft.setImageResource(R.drawable.xiuxing_huaping);
                            mFoTangHuapingRight.setImageResource(R.drawable.xiuxing_huaping);
                            break;
                        case TRIBUTE_PANZI:
                            mFotangPanziLeft.setImageResource(R.drawable.xiuxing_fruit_panzi);
                            mFoTangPanziRight.setImageResource(R.drawable.xiuxing_fruit_panzi);
                            break;
                    }
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


}
