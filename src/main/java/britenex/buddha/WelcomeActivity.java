/*
 * Runs the app's launch screen. It applies the saved language, binds the views, restores a saved
 * session in the background and starts the step service, then holds the rest of startup behind a
 * privacy consent stored under the "privacy" preference. After consent it starts one-key login and
 * asks for storage and phone-state permissions. A grant leads to a database copy, a zip download
 * unpacked into a temp folder and a server request for startup pictures; a denial schedules the
 * jump. The pictures become ViewPager pages, or else a delayed jump opens MainActivity, guarded by
 * the jumped flag.
 */
package britenex.buddha;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.fragment.WelcomeNavigationPageAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.WelcomeNavigationFragment;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.init.InitData;
import britenex.buddha.manage.FileManage;
import britenex.buddha.talk.adapter.ViewPagerAdapter;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.utils.ZipUtils;
import britenex.buddha.view.CountDownProgressBar;
import britenex.buddha.view.NoLineColorSpan;
import britenex.buddha.xiyou.util.StepService;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 功 能: 启动页
 */
public class WelcomeActivity extends FragmentActivity {

    private static final String TAG = "WelcomeActivity";

    /**
     * Views injected by ButterKnife.bind in onCreate; they can only be used after that call, so
     * any method that touches them must run after bind.
     */
    @Bind(R.id.ll_welcome)
    RelativeLayout mLlWelcome;
    @Bind(R.id.welcome_viewpager)
    ViewPager mWelcomeViewpager;
    @Bind(R.id.welcome_bg)
    ImageView mWelcomeBg;
    @Bind(R.id.welcome_btn)
    TextView mWelcomeBtn;
    @Bind(R.id.welcome_dian_linear)
    LinearLayout mWelcomeDianLinear;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.image_view)
    ImageView imageView;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.skip)
    TextView skip;
    /**
     * Countdown bar started by startCountdownBar when exactly one startup page is shown; its
     * finish callback calls jumpToMain.
     */
    @Bind(R.id.cpb_countdown)
    public CountDownProgressBar cpbCountdown;


    /**
     * Pages built in initPages, one per entry of picUrls and in the same order, then handed to
     * navigationAdapter; a size of 1 starts the countdown bar.
     */
    private List<Fragment> fragments;
    //ViewPager的适配器
    private ViewPagerAdapter viewPagerAdapter;
    private WelcomeNavigationPageAdapter navigationAdapter;
    private Timer timer;
    private int[] welcomeImages; // 欢迎页图片(3张)
    /**
     * Updated by onPageStateChanged: dragging (1) sets it false, while settling (2) and idle (0)
     * set it true.
     */
    private boolean isScrolling;

    /**
     * Page indicator views, index-aligned with fragments; onPageSelected gives the view at the
     * selected position the selected shape and all others the normal shape.
     */
    List<View> dots;
    /**
     * Read from the "welcome_one" preference with default true in initAfterPrivacy; that
     * preference is written false from the welcome button and from an idle state on the last page.
     */
    private boolean firstLaunch = false;// 是否第一次启动
    /**
     * Logined task started by restoreLogin only when a saved session id exists.
     */
    private AsyncTask<String, String, Integer> loginTask;

    /**
     * 系统开关设置
     */
    private SystemSwitchSetBean switchSet;
    /**
     * 是否已经跳转
     */
    public boolean jumped = false;
    /**
     * picUrls, picOrders and picStyles are filled together in GetSetting.onPostExecute, one entry
     * per usable startup picture, so index i of each list describes the same picture and initPages
     * reads them by the same index.
     */
    private List<String> picUrls = new ArrayList<>();
    private List<Integer> picOrders = new ArrayList<>();
    private List<Integer> picStyles = new ArrayList<>();

    // 倒计时10秒
    int countdownSeconds = 10;
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * 加载资源文件
     *
     * @param bundle 布包
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is set before setContentView, so the layout is inflated after the language
        // choice has been applied.
        applyLanguage();
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_welcome);

        // Binding must come before initStartup, which immediately uses the bound countdown view.
        ButterKnife.bind(this);
        initStartup();
        initExtras();
        startStepService();
    }

    /**
     * 启动步数记录计步服务
     */
    private void startStepService() {
        // 启动计步服务
        Intent intent = new Intent(this, StepService.class);
        // From API 26 the foreground variant is used; that platform call expects the started
        // service to call startForeground shortly afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent);
        } else this.startService(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.getInstance().logDebug(TAG, "onStop");
    }

    /**
     * 界面销毁
     */

    @Override
    protected void onDestroy() {
        // Removing the pending runnables keeps a delayed jump or countdown tick from running after
        // the activity is gone.
        super.onDestroy();
        LogUtil.getInstance().logDebug(TAG, "onDestroy");
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(mainRunnable);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacks(delayRunnable);
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        if (loginTask != null) {
            // The login restore is left to finish, so the user info is set and the events are posted.
            loginTask = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Hands the result to GCPermission so it can finish any request it started; failures
            // go to ExCatch instead of crashing startup.
            GCPermission.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Forwards the system's permission answer to GCPermission, the helper that issued the
            // request in initAfterPrivacy.
            GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 初始化一键登录
     */
    private void initOneKeyLogin() {
        try {
            // The init status is ignored and any exception is only printed, so startup carries on
            // whether or not one-key login initialises.
            OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复登录信息，并根据是否已同意隐私政策弹出对话框或继续初始化
     */
    @SuppressWarnings("deprecation")
    private void initStartup() {
        // The countdown text stays hidden; restoreLogin runs next, before consent is checked, so a
        // saved session is restored on every launch.
        countdown.setVisibility(View.GONE);
        // 恢复登录用户信息
        restoreLogin();
        // With the default false a fresh install shows the dialog; once the submit button has
        // stored true, later launches go straight to initAfterPrivacy.
        if (!Boolean.valueOf(SpUtil.getBoolean(this, "privacy", false))) {
            showPrivacyDialog();
        } else {
            initAfterPrivacy();
        }
    }

    /**
     * 恢复登录信息
     */
    public void restoreLogin() {
        // An empty string means no saved session; otherwise the id is stored in
        // MainApplication.sessionId before the background login task starts.
        String id = PreferencesUtils.getSession(WelcomeActivity.this);
        if (!"".equals(id)) {
            MainApplication.sessionId = id;
            // The task is kept so onDestroy can release the reference to it.
            loginTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    /**
     * 展示隐私政策对话框
     */
    private void showPrivacyDialog() {
        // The dialog uses R.style.Dialog and is made non-cancelable further down, so only the
        // cancel and submit buttons close it.
        Dialog builder = new Dialog(this, R.style.Dialog);
        View unfollowView = LayoutInflater.from(this).inflate(R.layout.privacy_dialog, null);
        builder.setContentView(unfollowView);
        TextView privacyText = unfollowView.findViewById(R.id.privacy_text);
        TextView cancel = unfollowView.findViewById(R.id.cancel);
        TextView submit = unfollowView.findViewById(R.id.submit);
        // 文字点击操作
        SpannableStringBuilder builderAgreement = new SpannableStringBuilder();
        String unfollowAppMsgText = getString(R.string.privacy_dialog);
        builderAgreement.append(unfollowAppMsgText);
        // The agreement and privacy spans open the same address with the app's package code
        // appended, differing only in the title passed to CommonWebActivity.
        NoLineColorSpan userAgreementSpan = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://m.temple-app.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(WelcomeActivity.this);
                CommonWebActivity.launch(WelcomeActivity.this, getString(R.string.user_protocol), url, url, false, false);
            }
        };
        NoLineColorSpan userPrivacySpan = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://m.temple-app.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(WelcomeActivity.this);
                CommonWebActivity.launch(WelcomeActivity.this, getString(R.string.privacy_protocol), url, url, false, false);
            }
        };
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores false and ends the process with System.exit(0), so the next launch
                // shows this dialog again.
                SpUtil.putBoolean(WelcomeActivity.this, "privacy", false);
                builder.cancel();
                System.exit(0);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Consent is stored before initAfterPrivacy runs, so it is persisted even if the
                // later startup steps fail.
                SpUtil.putBoolean(WelcomeActivity.this, "privacy", true);
                initAfterPrivacy();
                builder.cancel();
            }
        });
        // The clickable ranges are character offsets 34–40 and 41–47 of R.string.privacy_dialog;
        // they must match the link words of every translation, and setSpan throws
        // IndexOutOfBoundsException if the string is shorter than 47 characters.
        builderAgreement.setSpan(userAgreementSpan, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAgreement.setSpan(userPrivacySpan, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(builderAgreement);
        int color = Color.parseColor("#CCAD52");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
        // The same two ranges get the gold colour; the text is set again afterwards so the view
        // shows the coloured spans.
        builderAgreement.setSpan(foregroundColorSpan, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAgreement.setSpan(foregroundColorSpan1, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the spans' onClick handlers.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(builderAgreement);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        Window window = builder.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog takes 80% of the screen width, e.g. 1080 px wide gives (int) 864.0 = 864 px.
        int width = (int) (dm.widthPixels * 0.8); // 设置宽度的大小
        // If the dialog has no window, the width is left at the style's default.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
        builder.show();
    }

    /**
     * 隐私政策点击之后开始执行
     */
    void initAfterPrivacy() {
        try {
            // ExCatch.init and the one-key login setup follow, then the permission request.
            firstLaunch = SpUtil.getBoolean(this, "welcome_one", true);
            ExCatch.init();
            //开始一键登录
            initOneKeyLogin();
            /*
             * 基本权限申请
             */
            GCPermission.getInstance().requestPermission(WelcomeActivity.this, new GCPermissionCall() {
                // Receives one granted flag for the three permissions passed after this callback;
                // the phone info request is made either way and its result is ignored.
                @Override
                public void onResult(boolean granted) {
                    try {
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The database copy and the resource download run only when permissions are
                    // granted. When they are denied, neither runs and the jump is scheduled.
                    if (granted) {
                        InitData.getInstance(WelcomeActivity.this).startCopyDb();
                        downloadResources();
                    } else {
                        scheduleJumpToMain();
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            // Old databases are cleaned right after the request is issued, without waiting for the
            // permission callback, so this runs before the database copy.
            InitData.getInstance(this).cleanOldDbs();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void initExtras() {
    }

    /**
     * The bar runs for 3000 ms and then calls jumpToMain, whose jumped flag stops a second
     * MainActivity launch if the user already tapped the button.
     */
    private void startCountdownBar() {
        // 创建并设置 CountDownProgressBar
        cpbCountdown.setDuration(3000, new CountDownProgressBar.OnFinishListener() {
            @Override
            public void onFinish() {
                jumpToMain();
            }
        });
    }

    /**
     * 设置handler，延迟1秒后自动跳转至主页面
     */
    public Handler delayHandler = new Handler();

    /**
     * Waits one second before jumping; onDestroy and the skip button remove this runnable if it is
     * still pending.
     */
    private void scheduleJumpToMain() {
        delayHandler.postDelayed(delayRunnable, 1000L);
    }

    /**
     * Goes through jumpToMain rather than starting MainActivity itself, so it cannot open a second
     * MainActivity.
     */
    public Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToMain();
        }
    };


    /**
     * 下载并更新配置
     */
    final void downloadResources() {
        // 设置存放配置文件的目录
        File foxiangTempFile = new File(PathUtil.getTempPath() + "/foxiang/");
        // 文件不完整时删除目录，否则直接获取配置
        if (foxiangTempFile.exists()) {
            // An existing folder with fewer than 38 entries is taken as incomplete and deleted,
            // then the zip is downloaded again. With 38 or more entries, or when listFiles returns
            // null, the download is skipped and the settings are fetched directly.
            File[] files = foxiangTempFile.listFiles();
            if (files != null && files.length < 38) {
                try {
                    foxiangTempFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new GetSetting().executeOnExecutor(Executors.newCachedThreadPool());
                return;
            }
        }
        // The archive is saved as buddha.zip in the temp path and unpacked into the foxiang folder
        // on success.
        String url = "https://media.temple-app.example/Media/buddha/buddha_android.zip";
        FileUtil.download(WelcomeActivity.this, url, PathUtil.getTempPath() + "buddha.zip", new FileManage.FileManageInterf() {
            @Override
            public void onSuccess(String filename) {
                File sourceFile = new File(PathUtil.getTempPath(), "buddha.zip");
                try {
                    //1.创建解压路径
                    if (!foxiangTempFile.exists()) {
                        // The target folder is created here because the incomplete-folder branch
                        // above may have deleted it.
                        foxiangTempFile.mkdirs();
                    }
                    if (sourceFile.exists()) {
                        LogUtil.getInstance().logDebug("WelcomeActivity", "sourceFile: " + sourceFile.length());
                    }
                    //2.解压文件到指定路径
                    ZipUtils.unzipFile(foxiangTempFile, sourceFile);
                    //3.解压后自己处理需求
                    File[] files = foxiangTempFile.listFiles();
                    if (files == null || files.length <= 0) {
                        Log.e("error", "空目录");
                    }
                    List<String> fileList = new ArrayList<>();
                    for (int i = 0; i < files.length; i++) {
                        //获取文件的绝对路径（也就是解压后路径）
                        fileList.add(files[i].getAbsolutePath());
                        LogUtil.getInstance().logDebug("WelcomeActivity", "UnRARTools: " + files[i].getAbsolutePath());
                    }
                    // The settings request runs after a successful unpack and also from the catch
                    // below, so picture setup continues whether or not the archive unpacks.
                    new GetSetting().executeOnExecutor(Executors.newCachedThreadPool());
                } catch (Exception e) {
                    e.printStackTrace();
                    new GetSetting().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }

            @Override
            public void onFailure(String msg, String stackTrace) {
                // A failed download only shows a toast; the settings request still runs so the
                // launch screen can still move on.
                try {
                    Toast.makeText(WelcomeActivity.this, WelcomeActivity.this.getString(R.string.download_bad), Toast.LENGTH_SHORT).show();
                    new GetSetting().executeOnExecutor(Executors.newCachedThreadPool());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the system switch settings for this install's channel on a new cached thread pool,
     * then builds the startup pages from them on the UI thread.
     */
    @SuppressLint("SetTextI18n")
    class GetSetting extends AsyncTask<Void, String, SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {
            SystemSwitchSetBean s = null;
            try {
                // The channel name comes from ChannelUtil, with "fy100000" passed as its fallback
                // value.
                String channel = ChannelUtil.getChannel(WelcomeActivity.this, "fy100000");
                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
                // Stays null if the request throws, which onPostExecute handles with the static
                // image and a delayed jump.
                s = dataHandle.appCallPost(AppCallPost.getUserSwitchSetV2(channel), new TypeToken<SystemSwitchSetBean>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return s;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean s) {
            super.onPostExecute(s);
            try {
                if (s != null) {
                    picUrls.clear();
                    // Each startup picture setting is a comma string of style, order and URL, and
                    // needs more than two fields. For example "1,2,img/a.jpg" gives style 1, order
                    // 2 and URL "img/a.jpg". A non-numeric style or order throws
                    // NumberFormatException, which lands in this method's catch block.
                    if (s.getStartupPic1() != null && !s.getStartupPic1().equals("") && s.getStartupPic1().split(",").length > 2) {
                        picStyles.add(Integer.valueOf(s.getStartupPic1().split(",")[0]));
                        picOrders.add(Integer.valueOf(s.getStartupPic1().split(",")[1]));
                        picUrls.add(s.getStartupPic1().split(",")[2]);
                        // 下载图片
                        String url = s.getStartupPic1().split(",")[2];
                        String filePath;
                        // The cache folder is the app's external files dir if available, else
                        // public external storage when mounted, else internal files; each ends in
                        // /msg/head.
                        if (MainApplication.instance.getExternalFilesDir("") != null) {
                            filePath = MainApplication.instance.getExternalFilesDir("").getAbsolutePath() + "/msg/head";
                        } else if (Environment.getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED)) {
                            filePath = Environment.getExternalStorageDirectory()
                                    + "/" + MainApplication.instance.getPackageName() + "/msg/head";
                        } else {
                            filePath = MainApplication.instance.getFilesDir().getAbsolutePath() + "/msg/head";
                        }
                        // The file name is the text after the last slash, e.g. "img/a.jpg" gives
                        // "a.jpg".
                        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                        // 验证是否已经下载成功
                        File file = new File(filePath, fileName);
                        LogUtil.getInstance().logError("WelcomeActivity", file.exists() + "");
                        // Only the first picture is cached: when its file is missing, its URL is
                        // saved under "welcome_img" and it is downloaded on a plain background
                        // thread.
                        if (!file.exists()) {
                            SpUtil.putString(WelcomeActivity.this, "welcome_img", url);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapUtil.downloadImage(WelcomeActivity.this, s.getStartupPic1().split(",")[2], fileName);
                                }
                            }).start();
                        }
                    }
                    if (s.getStartupPic2() != null && !s.getStartupPic2().equals("") && s.getStartupPic2().split(",").length > 2) {
                        picStyles.add(Integer.valueOf(s.getStartupPic2().split(",")[0]));
                        picOrders.add(Integer.valueOf(s.getStartupPic2().split(",")[1]));
                        picUrls.add(s.getStartupPic2().split(",")[2]);
                    }
                    if (s.getStartupPic3() != null && !s.getStartupPic3().equals("") && s.getStartupPic3().split(",").length > 2) {
                        picStyles.add(Integer.valueOf(s.getStartupPic3().split(",")[0]));
                        picOrders.add(Integer.valueOf(s.getStartupPic3().split(",")[1]));
                        picUrls.add(s.getStartupPic3().split(",")[2]);

                    }
                    // With at least one usable picture the pager is built; otherwise the skip
                    // label is hidden, the static image is shown and the one-second jump is
                    // scheduled.
                    if (picUrls.size() > 0) {
                        initPagesSafely();
                    } else {
                        skip.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        scheduleJumpToMain();
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    scheduleJumpToMain();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    private void initPagesSafely() {
        try {
            initPages();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 获取滚动图集合
     */
    private void initPages() {
        try {
            // welcomeImages is filled with three copies of the same drawable.
            welcomeImages = new int[]{R.drawable.welcome_img, R.drawable.welcome_img, R.drawable.welcome_img};
            fragments = new ArrayList<>();
            dots = new ArrayList<>();
            // Each page fragment gets its URL, its position, its style, its order and the total
            // page count; one indicator view is added per page.
            for (int i = 0; i < picUrls.size(); i++) {
                // 将图片填充到集合中
                fragments.add(WelcomeNavigationFragment.newInstance(picUrls.get(i), i, picStyles.get(i), picOrders.get(i), picUrls.size()));
                //添加view视图
                View dot = new View(this);
                //第一个页面需要显示选中状态,其余默认情况
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                } else {
                    dot.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                }
                if (mWelcomeDianLinear != null)
                    mWelcomeDianLinear.addView(dot);
                dots.add(dot);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Each indicator is a 20 × 20 px square with 8 px left and right margins.
                layoutParams.width = 20;
                layoutParams.height = 20;
                layoutParams.setMargins(8, 0, 8, 0);
                dot.setLayoutParams(layoutParams);
            }

            navigationAdapter = new WelcomeNavigationPageAdapter(getSupportFragmentManager(),fragments);
            mWelcomeViewpager.setAdapter(navigationAdapter);

            mWelcomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < dots.size(); i++) {
                        if (i == position) {
                            dots.get(position).setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                        } else {
                            dots.get(i).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                        }
                    }

                    // On the last page the indicators are hidden; the welcome button is shown on
                    // every page.
                    if (position == dots.size() - 1) {
                        mWelcomeBtn.setVisibility(View.VISIBLE);
                        mWelcomeDianLinear.setVisibility(View.GONE);
                    } else {
                        mWelcomeBtn.setVisibility(View.VISIBLE);
                        mWelcomeDianLinear.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    onPageStateChanged(state);
                }
            });
            // A single page cannot be swiped, so the indicators are hidden and the 3-second bar
            // leads to the jump. With more pages no timer is started here, and the user leaves
            // with the button or skip.
            if (fragments.size() == 1) {
                mWelcomeBtn.setVisibility(View.VISIBLE);
                mWelcomeDianLinear.setVisibility(View.GONE);
                startCountdownBar();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }


    /**
     * Shows the current seconds value and posts the first tick one second later.
     */
    private void startCountdown() {
        countdown.setText(countdownSeconds + "");
        countdownHandler.postDelayed(countdownRunnable, 1000);
    }


    /*
     * 取消跳转
     */
    public Handler mainHandler = new Handler();

    /**
     * Opens MainActivity without checking the jumped flag; the welcome button, the skip button,
     * cancelMainJump and onDestroy remove it if it is pending.
     */
    public Runnable mainRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    };

    public void cancelMainJump() {
        mainHandler.removeCallbacks(mainRunnable);
    }

    /**
     * (ViewPager)滑动时状态改变监听器
     *
     * @param state 0:空闲;1:拖动中;2:惯性滑动中
     */
    final void onPageStateChanged(int state) {
        // Idle after a drag that never settled (state 1 straight to 0) leaves isScrolling false.
        // On the last page this happens when the user pulls further past the end, which marks the
        // guide as seen. Drags that change page pass through state 2, which sets isScrolling true
        // first.
        switch (state) {
            case 0:
                // 如果视图到达最后一个，并且从右往左滑(再次向左滑动)
                if (mWelcomeViewpager.getCurrentItem() == mWelcomeViewpager.getAdapter()
                        .getCount() - 1 && !isScrolling) {
                    SpUtil.putBoolean(WelcomeActivity.this, "welcome_one", false);
                }
                isScrolling = true;
                break;
            case 1:
                isScrolling = false;
                break;
            case 2:
                isScrolling = true;
                break;
        }
    }

    public Handler countdownHandler = new Handler();

    /**
     * Each tick subtracts one and shows the new value, re-posting itself while it is above zero
     * and the view is bound. Starting at 10, the label shows 10, then 9 down to 1, and the tick
     * that reaches 0 stops without updating the text.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0 && countdown != null) {
                countdown.setText(countdownSeconds + "");
                // The repeat is posted on a new Handler created on the UI thread, so it runs on
                // the same main looper as countdownHandler.
                Handler postDelayedHandler = new Handler();
                postDelayedHandler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * Tapping the root layout does nothing. The welcome button marks the guide as seen and jumps
     * through jumpToMain. Skip starts MainActivity directly after removing the pending jump
     * runnables, bypassing the jumped flag.
     */
    @OnClick({R.id.welcome_btn, R.id.ll_welcome, R.id.skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_welcome:
                break;
            case R.id.welcome_btn:
                SpUtil.putBoolean(this, "welcome_one", false);
                mainHandler.removeCallbacks(mainRunnable);
                jumpToMain();
                break;
            case R.id.skip:
                startActivity(new Intent(this, MainActivity.class));
                mainHandler.removeCallbacks(mainRunnable);
                delayHandler.removeCallbacks(delayRunnable);
                finish();
                break;
        }
    }

    /**
     * 跳转到主页面，只跳转一次
     */
    final void jumpToMain() {
        // The flag makes the countdown bar, the delayed runnable and the welcome button share one
        // jump, whichever fires first.
        if (!jumped) {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
            jumped = true;
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the launch screen can only be left through a jump or the
        // cancel exit; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获得焦点时加载设备信息
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus gain, so the values are read again when focus returns after the
        // privacy dialog or another window closes.
        if (hasFocus) {
            loadDeviceInfo();
        }
    }

    /**
     * 加载设备信息
     */
    private void loadDeviceInfo() {
        // The three values from Utils are stored in the MainApplication fields named on each line.
        try {
            MainApplication.retryCount = Utils.getStatusBarHeight(this);
            MainApplication.pendingCount = Utils.getVisibleDisplayHeight(this);
            MainApplication.errorCount = Utils.getNavigationBarHeight(this);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Restores the logged-in user in the background and notifies subscribers on the UI thread when
     * that works.
     */
    @SuppressLint("staticFieldLeak")
    private class Logined extends AsyncTask<String, String, Integer> {


        @Override
        protected Integer doInBackground(String... params) {
            int type = 0;
            try {
                // Success needs a non-null model whose Error is the empty string; Result is
                // serialised to JSON with Gson and parsed back into UserInfo. Success returns
                // 10001, anything else 0.
                AppCall model = User.Logined();
                if (model != null && "".equals(model.Error)) {
                    LogUtil.getInstance().logDebug(TAG, "Logined: " + model);
                    String userInfo = new Gson().toJson(model.Result);
                    MainApplication.userInfo = new Gson().fromJson(userInfo, UserInfo.class);
                    type = 10001;
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return type;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // On success, EventBus messages with codes 27, 74 and 80 are posted in that order
                // to the default bus.
                if (10001 == result) {
                    EventBus.getDefault().post(new EventBusMessage(27));
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(80));
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    // 增加语言自动转换设置
    private void applyLanguage() {
        // For the package that isSeagdrsPackage matches, the default stored language is the
        // country code of Locale.TRADITIONAL_CHINESE ("TW"); for others it is "system".
        try {
            String language;
            if (PackageJudgeUtil.isSeagdrsPackage(this)) {
                Locale locale = getResources().getConfiguration().locale;
                language = SpUtil.getString(WelcomeActivity.this, "switch_language", Locale.TRADITIONAL_CHINESE.getCountry());
            } else {
                // 根据系统语言
                language = SpUtil.getString(WelcomeActivity.this, "switch_language", "system");
            }
            // "system" picks the device default locale; any other value becomes the country of a
            // Chinese locale, e.g. "TW" gives zh_TW.
            Utils.setLocale(WelcomeActivity.this, language.equals("system") ? Locale.getDefault() : new Locale("zh", language));

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }
}
