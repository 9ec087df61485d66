/*
 * Runs a screen where the user starts a bathing ritual animation, watches an auto-scrolling list
 * of entries, and opens a menu for an intro page, records and sharing. onCreate binds the views
 * and builds two presenters. When the list presenter calls showYuFoList, a Timer posts message 200
 * to messageHandler every 40 ms so the list scrolls on the UI thread. Tapping start sends an empty
 * record to the operate presenter and schedules delayed view steps; onYuFoSaved keeps a positive
 * merit result in meritResult, which the last step shows as a toast and then clears. Sharing
 * either shares ids only or first captures and saves a screenshot, whose bitmap and file path are
 * released in onDestroy and onActivityResult.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.BathBuddhaBean;
import britenex.buddha.entity.BathBuddhaItemBean;
import britenex.buddha.entity.BathBuddhaResultBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.YuFoListAdapter;
import britenex.buddha.fotang.interf.IYuFoListV;
import britenex.buddha.fotang.interf.IYuFoOperateV;
import britenex.buddha.fotang.presenter.YuFoListPresenter;
import britenex.buddha.fotang.presenter.YuFoOperatePresenter;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Passes itself to both presenters and receives their results through the IYuFoListV and
 * IYuFoOperateV callbacks below.
 */
public class YuFoActivity extends BaseActivity implements IYuFoListV , IYuFoOperateV {
    @Bind(R.id.yu_fo_rootview)
    FrameLayout mRootView;
    private YuFoOperatePresenter operatePresenter;
    private YuFoListPresenter listPresenter;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;                         // 用于修改状态栏高度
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
    @Bind(R.id.yufo_animation)
    GifImageView mYufoAnimation;
    @Bind(R.id.yufo_start_btn)
    TextView mYufoStartBtn;
    @Bind(R.id.yu_fo_text)
    TextView mYuFoText;
    private YuFoListAdapter listAdapter;
    @Bind(R.id.list_view)
    ListView mListView;
    /**
     * Created in showYuFoList and cancelled in onDestroy together with scrollTask.
     */
    private Timer scrollTimer;
    private TimerTask scrollTask;
    /**
     * Kept in a field so each menu button's listener can dismiss the dialog before acting.
     */
    GCDialogNew menuDialog;
    /**
     * Built with no Looper argument in initPresenters, so it uses the looper of the thread running
     * onCreate, the UI thread, and can touch views from timer ticks.
     */
    Handler messageHandler;
    /**
     * Set by onYuFoSaved only when the merit value is above zero; read and cleared by the final
     * delayed step of startYuFo.
     */
    BathBuddhaResultBean meritResult;
    /**
     * Copy of the root view's drawing cache made in SetWallPaperTask.onPreExecute and shared by
     * the background save, the share call and the cleanup methods.
     */
    private Bitmap screenshotBitmap;
    /**
     * Path of the saved screenshot file; onDestroy and onActivityResult delete that file when it
     * exists.
     */
    private String savedImagePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Clearing the light-status-bar flag on API 23 and above makes the status bar icons
            // light, to suit the white title art set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_yu_fo, false);
        // Binding must come before initTitleBar and initPresenters, because the @Bind fields are
        // null until this call.
        ButterKnife.bind(this);
        initTitleBar();
        initPresenters();
    }

    private void initTitleBar(){
        mTitleBack.setImageResource(R.drawable.return_white);
        mTitleName.setText(getString(R.string.yu_fo_title));
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.more_white);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleView.setVisibility(View.GONE);
        // Sizes the spacer view to the real status bar height so the transparent title bar starts
        // below the system bar.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Common.getStatusBarHeight(this)
        );
        mStatusBarView.setLayoutParams(layoutParams);
        mAppTitleLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        // The ritual text and animation stay hidden until startYuFo shows them.
        mYuFoText.setVisibility(View.GONE);
        mYufoAnimation.setVisibility(View.GONE);
    }
    private void initPresenters(){
        operatePresenter = new YuFoOperatePresenter(this,this);
        listPresenter = new YuFoListPresenter(this,this);
        // The adapter is created before loadYuFoList so it already exists when showYuFoList
        // attaches it to the list.
        listAdapter = new YuFoListAdapter(this,listPresenter.getYuFoItems());
        listPresenter.loadYuFoList();
        messageHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Views are checked because a message can arrive after onDestroy has unbound
                    // them.
                    if (msg.what == 256) {             // 隐藏动画，恢复开始按钮
                        if (mYufoAnimation == null || mYuFoText == null || mYufoStartBtn == null) {
                            return;
                        }
                        mYufoAnimation.setVisibility(View.GONE);
                        mYuFoText.setVisibility(View.GONE);
                        mYufoStartBtn.setVisibility(View.VISIBLE);
                    } else if (msg.what == 200) {      // 列表自动滚动
                        if (mListView == null) {
                            return;
                        }
                        // Moves the list 3 pixels per tick; at one tick every 40 ms that is 75
                        // pixels a second.
                        mListView.smoothScrollBy(3, 0);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, which is what the null checks in the handler and
        // the delayed runnables rely on.
        ButterKnife.unbind(this);
        try {
            if (screenshotBitmap != null) {
                screenshotBitmap.recycle();
                screenshotBitmap = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // 删除截屏生成的图片
        try {
            // Deletes the screenshot file written by saveScreenshot so it does not outlive the
            // screen.
            if (!TextUtils.isEmpty(savedImagePath) && (new File(savedImagePath)).exists()) {
                (new File(savedImagePath)).delete();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The task is cancelled first, then the timer is purged and cancelled so no further
            // scroll messages are posted.
            if (scrollTask != null) {
                scrollTask.cancel();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (scrollTimer != null) {
            scrollTimer.purge();
            scrollTimer.cancel(); // 定时器销毁
            scrollTimer = null;
            scrollTask = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share flow can finish; the screenshot bitmap
        // and file are released afterwards because sharing has returned.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        try {
            if (screenshotBitmap != null) {
                screenshotBitmap.recycle();
                screenshotBitmap = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // 删除截屏生成的图片
        try {
            if (!TextUtils.isEmpty(savedImagePath) && (new File(savedImagePath)).exists()) {
                (new File(savedImagePath)).delete();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * title_img2 and title_text1 are bound here but have no case in the switch, so a click on them
     * does nothing.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.yufo_start_btn, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                showMenuDialog();
                break;
            case R.id.yufo_start_btn:
                startYuFo();
                break;
        }
    }

    // 点击开始洗尘
    private void startYuFo(){
        try {
            // 保存沐浴数据
            BathBuddhaBean bathBuddhaBean = new BathBuddhaBean();
            // The record is sent with id 0 and an empty contents string, serialized to JSON with
            // Gson.
            bathBuddhaBean.setId(0);
            bathBuddhaBean.setMeritToContents("");
            if (operatePresenter != null) {
                operatePresenter.saveYuFo(new Gson().toJson(bathBuddhaBean));
            }
            // Swaps the start button for the text and animation so the ritual cannot be restarted
            // until the final step puts the button back.
            mYuFoText.setVisibility(View.VISIBLE);
            mYufoStartBtn.setVisibility(View.GONE);
            mYufoAnimation.setVisibility(View.VISIBLE);
            mYufoAnimation.setImageResource(R.drawable.yu_fo_animations);
            // GifImageView loads a GIF resource as a GifDrawable; other art (the plain placeholder)
            // has nothing to pause.
            final GifDrawable gifDrawable = mYufoAnimation.getDrawable() instanceof GifDrawable
                    ? (GifDrawable) mYufoAnimation.getDrawable() : null;
            // At 4 s the GIF is paused, so its current frame stays on screen until the view is
            // hidden at 10.6 s.
            mYufoAnimation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mYufoAnimation != null && gifDrawable != null) {
                            // The view is checked too, so the pause is skipped once the views
                            // are unbound.
                            gifDrawable.pause();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000);
            // At 7 s the text plays its fade-and-rise effect, 3.6 s before it is hidden again.
            mYuFoText.postDelayed(new Runnable() {
                @Override
                public void run() {// 文字淡入特效
                    if (mYuFoText != null)
                        new AnimationManage().playFadeRise(YuFoActivity.this, mYuFoText);
                }
            }, 7000);
            // At 10.6 s the start state is restored; if onYuFoSaved has stored a result by then,
            // its merit value is shown once and the field is cleared so the next tap does not
            // repeat it.
            mYufoAnimation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(mYufoAnimation != null){
                            mYufoAnimation.setVisibility(View.GONE);
                            mYuFoText.setVisibility(View.GONE);
                            mYufoStartBtn.setVisibility(View.VISIBLE);
                            if (meritResult != null) {
                                if(meritResult.getMeritValue() > 0){
                                    showToast(String.format(getString(R.string.get_gongdezhis),meritResult.getMeritValue()));
                                }
                                meritResult = null;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 10600);

       } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    // 显示菜单对话框
    private void  showMenuDialog() {
        // Builds the menu from a layout and wires three buttons: introduction page, records and
        // share.
        menuDialog = new GCDialogNew(this)
                .loadLayout(R.layout.gcdialog_yufo_menu)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null) {
                    menuDialog.dismissDialog();
                }
                // The intro page gets both the url/title_name extras and the web_* extras, with
                // collection and sharing turned off.
                Intent newIntent = new Intent(YuFoActivity.this, CommonHtmlActivity.class)
                        .putExtra("url", "https://m.temple-app.example/yufosm.html")
                        .putExtra("title_name", getString(R.string.yu_fo_introduce));
                newIntent.putExtra("web_title_name", getString(R.string.yu_fo_introduce));
                newIntent.putExtra("web_load_url", "https://m.temple-app.example/h5/news.html?t=2&id=55158");
                newIntent.putExtra("web_need_conllection", false);
                newIntent.putExtra("web_need_share", false);
                startActivity(newIntent);
            }
        }).setOnClickListener(R.id.gcdialog_btn3_layout,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null) {
                    menuDialog.dismissDialog();
                }
                // Records need a logged-in user; otherwise a notice is shown and the login screen
                // opens.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(YuFoActivity.this,YuFoRecordActivity.class));
                } else {
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    startActivity(new Intent(YuFoActivity.this, LoginActivity.class));
                }
            }
        }).setOnClickListener(R.id.gcdialog_btn2_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null) {
                    menuDialog.dismissDialog();
                }
                showShareDialog();
            }
        });
        menuDialog.show();
    }

    // 显示分享对话框，可截屏时先保存截屏再分享
    final void showShareDialog() {
        new DialogManage().showShareDialog(this, new ShareDialogInterf() {
            @Override
            public void onShare(int way) {
                // The result of isShareEnabled picks the path: screenshot share when true, id-only
                // web share when false.
                boolean validTime = ShareManage.isShareEnabled(YuFoActivity.this, 31);
                if (validTime) {
                    // 截屏后分享
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{way, 31});
                } else {
                    // 不截屏，直接分享
                    new ShareManage().shareWebWithIdsOnly(YuFoActivity.this, way, 31, -1, 26, 0);
                }
            }

            @Override
            public void onCancel() {

            }
        }, true);
    }


    @Override
    public void onYuFoSaved(boolean isSucceed, BathBuddhaResultBean result, String msg) {
        try {
            if (isSucceed) {
                // Only results with a merit value above zero are kept, so a zero result gives no
                // toast at the end of the ritual.
                if (result.getMeritValue() > 0) {
                    meritResult = result;
                }
            }
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    @Override
    public void onYuFoFailed(boolean isSucceed, BathBuddhaResultBean result, String msg) {

    }

    @Override
    public void onYuFoResult(boolean isSucceed, BathBuddhaResultBean result, int count, String msg) {

    }

    @Override
    public void showYuFoList(List<BathBuddhaItemBean> items, boolean isMaster) {
        try {
            // Two or fewer items are treated as nothing to show: for example a list of 2 returns
            // here, the adapter is never attached and no timer starts.
            if (mListView == null || items == null || items.size() <= 2) {
                return;
            }
            mListView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
            scrollTimer = new Timer();
            // Returning true consumes every touch, so the user cannot drag or tap the list while
            // it scrolls on its own.
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // The TimerTask runs on the Timer's own thread, so it only posts message 200 and the
            // handler scrolls the view on the UI thread.
            scrollTask = new TimerTask() {
                @Override
                public void run() {
                    // 发送滚动消息
                    if (messageHandler != null) {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = 200;
                        messageHandler.sendMessage(msg);
                    }
                }
            };
            // First tick after 20 ms, then every 40 ms, which is 25 scroll steps a second.
            scrollTimer.schedule(scrollTask, 20,40);
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    @Override
    public void showProgress() {
        try {
            if (mListView == null) {
                mListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (mListView == null) {
                mListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    /**
     * Captures the root view on the UI thread, saves the image off the UI thread, then shares the
     * bitmap back on the UI thread; the fields hold the arguments between those steps.
     */
    public class SetWallPaperTask extends AsyncTask {
        /**
         * The defaults are overwritten by saveScreenshot from the values passed to
         * executeOnExecutor.
         */
        private boolean isSaveSucceed = true;
        private int shareType = 0;             // 分享方式
        private int shareFlag = 31;             // 分享标识

        @Override
        protected Object doInBackground(Object[] params) {
            return saveScreenshot((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onSaveFinished((Boolean) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // The drawing cache is built, copied with createBitmap and then disabled; the copy
                // is needed because disabling the cache discards the cached bitmap.
                mRootView.setDrawingCacheEnabled(true);
                mRootView.buildDrawingCache();
                Bitmap bm = mRootView.getDrawingCache();
                screenshotBitmap = Bitmap.createBitmap(bm);
                mRootView.setDrawingCacheEnabled(false);
            }catch (Exception e) {
                ExCatch.handleException(e);
            }
        }

        /**
         * 保存截屏到本地相册
         */
        protected Boolean saveScreenshot(Integer... values) {
            try {
                shareType = values[0];
                shareFlag = values[1];
                // If the capture in onPreExecute failed, nothing is saved and onSaveFinished skips
                // sharing.
                if (screenshotBitmap == null) {
                    isSaveSucceed = false;
                    return false;
                }
                // The current time in milliseconds in the file name keeps each saved file
                // distinct; 80 is passed to saveBitmap with the path and name.
                savedImagePath = BitmapUtil.saveBitmap(screenshotBitmap,PathUtil.getDownloadImagePath(),
                        "pay_certificate" + System.currentTimeMillis() + ".jpg",80);
                isSaveSucceed = true;
                // Adds the image to the media store and broadcasts a scan of the file so it
                // appears in the gallery.
                if (!TextUtils.isEmpty(savedImagePath)) {
                    MediaStore.Images.Media.insertImage(getContentResolver(), screenshotBitmap, savedImagePath, null);
                    Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(savedImagePath));
                    intentBroadcast.setData(uri);
                    sendBroadcast(intentBroadcast);
                }

                // Returns true even when saveBitmap gives an empty path, since the share below
                // uses the in-memory bitmap and not the file.
                return isSaveSucceed;           // 截屏结束，提示分享
            } catch (Exception e) {
                ExCatch.handleException(e);
                // On any error the bitmap is recycled and false is returned, so no share is
                // attempted.
                if (screenshotBitmap != null) {
                    screenshotBitmap.recycle();
                }
                isSaveSucceed = false;
                return false;
            }
        }

        /**
         * 完成截屏动作
         */
        protected void onSaveFinished(Boolean isSucceed) {
            try {
                dismissLoading();
                // Reads the isSaveSucceed field set by saveScreenshot, which holds the same value
                // as the isSucceed argument.
                if (isSaveSucceed) {                // 保存成功，调用分享
                    new ShareManage().shareBitmap(YuFoActivity.this, shareType,shareFlag,screenshotBitmap, 26, 0);
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }
}
