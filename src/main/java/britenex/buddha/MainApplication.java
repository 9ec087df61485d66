/*
 * Application object that sets the UI locale and initializes SDKs and push at startup, then holds
 * app-wide static state such as the session id, logged-in user, switch settings and addresses. In
 * the main process (process name equal to the package name) it runs the full init chain: SDKs,
 * image loading, local database, daily reset, base data, push, file downloader and music. Other
 * processes only get SDKs and push. A lifecycle callback posts a visit log on every activity
 * resume through AddVisitLog. Push registration uploads the device token through
 * UpdateDeviceToken, and a SharedPreferences flag stops later uploads once one succeeds.
 */
package britenex.buddha;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.init.InitData;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathToName;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class MainApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate and null before it; getTextSizeScale and the push
     * callbacks read it through SpUtil.
     */
    public static MainApplication instance;
    private static BlueToothBroadcast blueToothBroadcast;
    public static String sessionId = "";
    /**
     * Read by the resume callback only when UserInfo.isLogin() is true.
     */
    public static UserInfo userInfo;

    public static String cacheKey;
    private static final String TAG = "MainApplication";

    /**
     * Scale is 1 + (index - 1) * 0.05 with the stored index defaulting to 3, e.g. index 3 gives
     * 1.10, index 1 gives 1.0 and index 5 gives 1.20. The 1.1f fallback used without an instance
     * or on error equals the default index.
     */
    public float getTextSizeScale(){
        if(instance != null){
            try {
                return 1 + 1.0f * (SpUtil.getInt(instance, "switch_text_size_index",3)-1) *0.05f;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1.1f;
    }

    private void applyLanguage() {
        try {
            String lanCountry;
            // For the Seagdrs package the default country is TW (the country of
            // Locale.TRADITIONAL_CHINESE); otherwise the default is "system".
            if(PackageJudgeUtil.isSeagdrsPackage(this)){
                Locale locale = getResources().getConfiguration().locale;
                lanCountry = SpUtil.getString(this, "switch_language", Locale.TRADITIONAL_CHINESE.getCountry());
            }else {
                lanCountry = SpUtil.getString(this,"switch_language","system");
            }
            // "system" keeps the device default locale; any other stored value becomes a Chinese
            // locale with that country, e.g. "TW" gives zh_TW.
            Utils.setLocale(this,lanCountry.equals("system")?Locale.getDefault():new Locale("zh",lanCountry));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so every later step, including getTextSizeScale and the push callbacks, can
        // reach the instance.
        instance = this;

        applyLanguage();
        hideHiddenApiWarning();
        String processName = Utils.getProcessName(this, android.os.Process.myPid());
        // When the process name cannot be read, neither init path runs, but the one-key login
        // setting and lifecycle callbacks below are still applied.
        if (processName != null) {
            boolean defaultProcess = processName.equals(instance.getPackageName());
            if (defaultProcess) { // init only in app process
                initAppComponents();
            } else {
                // Non-main processes skip image loading, the local database, music and the
                // downloader; only SDKs and push are set up.
                InitData.getInstance(this).initSdks();
                initPush();
            }
        }
        OneKeyLoginManager.getInstance().setDebug(false);

        // Visit tracking: 注册 Activity 生命周期回调，自动上报每个页面的访问记录
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}

            // Builds a JSON visit record for the resumed activity and sends it in the background.
            // Device id, user name and mobile fall back to empty strings when unavailable or
            // logged out.
            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.getInstance().logDebug("test", "Resumed:" + activity.getLocalClassName());
                String deviceId = "";
                if (!TextUtils.isEmpty(Utils.getDeviceId2())) deviceId = Utils.getDeviceId2();

                String userName = "";
                String phone = "";
                // userInfo is only dereferenced after the login check, so a logged-out state sends
                // empty name and phone.
                if (UserInfo.isLogin()) {
                    userName = userInfo.getName();
                    phone = userInfo.getMobile();
                }

                JSONObject jo = new JSONObject();
                try {
                    jo.put("ClassPath", activity.getLocalClassName());
                    jo.put("AppVersion", Utils.getVersionName(getApplicationContext()));
                    jo.put("DeviceSerialNo", deviceId);
                    jo.put("UserName", userName);
                    // PageName is a readable title mapped from the same class path sent as
                    // ClassPath.
                    jo.put("PageName", PathToName.getPageTitle(activity.getLocalClassName()));
                    jo.put("Mobile", phone);
                    // The three arguments become params[0..2] of AddVisitLog, which casts them as
                    // String, Integer and String, so their order and types must stay in step. A
                    // new cached thread pool is created on each resume.
                    new AddVisitLog().executeOnExecutor(Executors.newCachedThreadPool(),
                            "192.168.1.108", 1508315, jo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
            }


        });

        setupUnused();
    }
    private void setupUnused() {
    }
    /**
     * From API 28 on, reflects into ActivityThread.currentActivityThread() and sets its
     * mHiddenApiWarningShown field to true, so the platform treats the hidden-API warning as
     * already shown. Any reflection failure is printed and startup continues.
     */
    private void hideHiddenApiWarning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class<?> clz = Class.forName("android.app.ActivityThread");
                Method methodCurrentActivityThread = clz.getDeclaredMethod("currentActivityThread");
                methodCurrentActivityThread.setAccessible(true);
                Object activityThread = methodCurrentActivityThread.invoke(null);
                Field mHiddenApiWarningShownField = clz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShownField.setAccessible(true);
                mHiddenApiWarningShownField.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigned only in initAppComponents, so it stays null outside the main process and
     * refreshInitData relies on the main-process path having run.
     */
    private InitData initData;

    /**
     * Main-process startup chain, run in this order on the main thread; initPush also creates
     * mainHandler, which the push message handler needs.
     */
    private void initAppComponents() {
        initData = InitData.getInstance(this);
        initData.initSdks();

        /**图片加载配置*/
        initData.initImageLoading();
        initData.startInitLocalWorkDb();
        initData.checkTodayReset();
        initData.startGetBaseData();

        initPush();

        /**文件下载框架初始化*/
        FileDownloader.setupOnApplicationOnCreate(this);

        /**音频下载初始化 音频播放初始化*/
        MusicDownLoadManage.getInstance(this).init();
        // Music download manager is initialized before the player.
        MusicPlayerManage.getInstance(this).initPlayer();

    }

    /**
     * Reloads tributes through the InitData instance kept from startup.
     */
    public void refreshInitData() {
        initData.startGetTributes();
    }

    /**
     * App-wide switch settings, written through setSystemSwitchSet and read through
     * getSystemSwitchSet or directly.
     */
    public static SystemSwitchSetBean systemSwitchSet;

    public static MeritOwnerBean meritOwner;
    /**
     * 奖品
     */
    public static List<PrizeGiftBean> prizeGifts = new ArrayList<>();
    public static SystemSwitchSetBean getSystemSwitchSet() {
        return systemSwitchSet;
    }

    public static void setSystemSwitchSet(SystemSwitchSetBean systemSwitchSet) {
        MainApplication.systemSwitchSet = systemSwitchSet;
    }

    /**
     * Creates mainHandler before building the handlers that post to it. The resource package is
     * set to britenex.buddha, the package of R, which differs from the application id in
     * BuildConfig.
     */
    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mainHandler = new Handler(getMainLooper());
        mPushAgent.setResourcePackageName("britenex.buddha");
        mPushAgent.setNotificationPlaySound(2);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // builder_id 1 gets a custom layout showing title, text and both icons; any other
                // id falls back to the SDK's default notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.view_push_notification);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon1, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_large_icon2, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.getNotification();
                    default:
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);


        // Custom notification actions just toast the message's custom payload.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                try {
                    LogUtil.getInstance().logDebug(TAG, "device token: " + deviceToken);
                    sendBroadcast(new Intent(ACTION_UPDATE_STATUS));

                    boolean isUploadUmengDeviceToken = SpUtil.getBoolean(instance, "sp_upload_umeng_device_token", false);
                    if (!isUploadUmengDeviceToken) {
                        // An empty third argument makes UpdateDeviceToken treat this as a plain
                        // upload, not a user bind.
                        updateDeviceToken(deviceToken, "");
                    }
                    SpUtil.putString(instance, "sp_umeng_device_token", deviceToken);


                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.getInstance().logDebug(TAG, "register failed: " + s + " " + s1);
                // Failure also broadcasts the status action, so listeners hear about both
                // outcomes.
                sendBroadcast(new Intent(ACTION_UPDATE_STATUS));
            }
        });
    }

    Handler mainHandler;
    public static final String ACTION_UPDATE_STATUS = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * Sends the push token to the server off the main thread. Params are positional: [0] is passed
     * to AppCallPost first (updateDeviceToken supplies Utils.getDeviceId2() there), [1] is the
     * push token, and [2] selects bind mode when it is non-empty.
     */
    class UpdateDeviceToken extends AsyncTask<String, Void, Void> {

        private boolean isBindRequest = false;

        @Override
        protected Void doInBackground(String... params) {
            return uploadDeviceToken(params);
        }

        protected Void uploadDeviceToken(String... params) {

            try {
                String memberId = params[0];
                String umengDeviceToken = params[1];
                // For example, params[2] "" gives a plain upload, while a non-empty member id
                // gives a bind.
                isBindRequest = !TextUtils.isEmpty(params[2]);
                boolean updateResult = false;

                // The DataHandle starts with false and parses the response as a Boolean.
                DataHandle handle = new DataHandle<>(new Boolean(updateResult))
                        .appCallPost(AppCallPost.updateDeviceToken(memberId, umengDeviceToken, 1, "YOUR_UMENG_APP_KEY"),
                                new TypeToken<Boolean>() {
                                }.getType());
                // Any exception, including from the call or the unboxing of its result, goes to
                // ExCatch and leaves both flags unchanged.
                updateResult = (boolean) handle.getResult();
                if (updateResult) {
                    if (isBindRequest)//绑定
                    {
                        LogUtil.getInstance().logDebug(TAG, "绑定Token成功: ");
                        // A bind and a plain upload set separate flags; only the upload flag is
                        // checked in the register callback.
                        SpUtil.putBoolean(instance, "sp_bind_user_umeng_device_token", true);
                    } else {
                        LogUtil.getInstance().logDebug(TAG, "上传Token成功: ");

                        SpUtil.putBoolean(instance, "sp_upload_umeng_device_token", true);
                    }
                } else {

                    LogUtil.getInstance().logDebug(TAG, "失败: ");
                }

            } catch (Exception e) {

                ExCatch.handle(e);
            }
            return null;
        }

    }

    /**
     * Argument order matches the positional params of UpdateDeviceToken; a new cached thread pool
     * is created per call.
     */
    public void updateDeviceToken(String deviceToken, String memberId) {
        new UpdateDeviceToken().executeOnExecutor(Executors.newCachedThreadPool(), Utils.getDeviceId2(), deviceToken, memberId);
    }



    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context. The current process is then killed right after the start request.
     */
    public void restartApp() {
        try {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    public void exitApp()
    {
        try {
            // Ends the VM immediately; exceptions are swallowed.
            System.exit(0);
        } catch (Exception e) {
        }
    }

    //获得或创建HttpProxyCacheServer对象
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        // The context's application must be this MainApplication for the cast to succeed. The
        // proxy is built on the first call and reused afterwards.
        MainApplication app = (MainApplication) context.getApplicationContext();
        return app.proxyCacheServer == null ? (app.proxyCacheServer = app.createProxyCacheServer()) : app.proxyCacheServer;
    }

    private HttpProxyCacheServer proxyCacheServer;//定义全局HttpProxyCacheServer
    private HttpProxyCacheServer createProxyCacheServer() {
        // The cache is capped at 1 GiB (1024 * 1024 * 1024 bytes) and 100 files and lives in the
        // temp path.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024L * 1024 * 1024) // 1 Gb for cache
                .maxCacheFilesCount(100)
                .cacheDirectory(new File(PathUtil.getTempPath()))//设置缓存路径
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    /**
     * Names cache files through FileUtil.getCacheFileName, so a given URL maps to the same cached
     * file across requests.
     */
    public class MyFileNameGenerator implements FileNameGenerator {
        @Override
        public String generate(String url) {
            return FileUtil.getCacheFileName(url, true);
        }
    }

    public static int sortIndex = 0;
    /**
     * Copies BuildConfig.DEBUG at class load, which is false in this build.
     */
    public static boolean isDebugMode = BuildConfig.DEBUG;

    public static int launchCount = 0;
    public static int retryCount = 0;
    public static int pendingCount = 0;
    public static int errorCount = 0;
    public static int visitCount = 0;


    public static List<DtoUserAddressApiBean>  userAddresses=new ArrayList<>();
    public static String deviceSerialNo = "";

    /** Set by a chat screen while it is open, with the code of the user or group it shows; RingUtils stays silent for that chat. */
    public static boolean isChatting = false;
    public static String currentChatCode = "";



    public static boolean initialized = false;

    /**
     * Posts one visit record; params must arrive as a String, an Integer and the JSON string, in
     * the order the resume callback passes them.
     */
    class AddVisitLog extends AsyncTask<Object, Void, Void> {
        @Override
        protected Void doInBackground(Object... params) {
            return addVisitLog(params);
        }

        protected Void addVisitLog(Object... params) {
            try {
                // The DataHandle starts with an empty string and parses the response as a String,
                // which is only logged. Failures go to ExCatch.
                DataHandle handle = new DataHandle<>("")
                        .appCallPost(AppCallPost.AddVisitLog((String) params[0], (Integer) params[1], (String) params[2]),
                                new TypeToken<String>() {}.getType());
                LogUtil.getInstance().logDebug("test", handle.getResult().toString());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        /**
         * Delegates to finishVisitLog, which only calls the base onPostExecute.
         */
        @Override
        protected void onPostExecute(Void result) {
            finishVisitLog(result);
        }

        protected void finishVisitLog(Void result) {
            super.onPostExecute(result);
        }
    }
}
