/*
 * Base screen that the app's activities extend. onCreate prepares a hidden loading dialog, records
 * the subclass name in the shared TAG, starts push tracking, watches screen on/off and registers
 * the activity in ActivityListUtil, which onDestroy undoes. A timeout alarm for TimeoutService is
 * armed when the app goes to the background or the screen turns off, and cancelled on resume or
 * screen-on. The class also applies the status-bar tint after setContentView, applies the app's
 * font scale to resources, and forwards activity and permission results to GCMedia and
 * GCPermission.
 */
package britenex.buddha.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.regular.ActivityListUtil;
import britenex.buddha.regular.ScreenObserver;
import britenex.buddha.regular.TimeoutService;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends FragmentActivity implements View.OnTouchListener {
    /**
     * Static, so it holds the simple class name of whichever activity ran onCreate most recently,
     * not necessarily this one.
     */
    public static String TAG = "BaseActivity";
    private GCDialogNew mLoadingDialog;
    /**
     * Static so a single toast is reused across all activities, and new text replaces whatever is
     * showing instead of queuing.
     */
    private static Toast mToast = null;
    private ScreenObserver screenObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadView();
        initDataTag();
        initPash();
        // Screen-off arms the alarm only while the app is in the foreground; the background case
        // is handled by onStop.
        screenObserver = new ScreenObserver(this);

        screenObserver.setListener(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (!ScreenObserver.isAppInBackground(BaseActivity.this)) {
                    cancelAlarmManager();
                }
            }

            @Override
            public void onScreenOff() {
                if (!ScreenObserver.isAppInBackground(BaseActivity.this)) {
                    cancelAlarmManager();
                    setAlarmManager();
                }
            }
        });

        ActivityListUtil.getInstance().addActivity(this);
    }

    /**
     * Reads minutes from the "music_time_task" preference and converts to milliseconds, e.g. 30
     * gives 30 * 60 * 1000 = 1,800,000 ms from now; a stored 0 or missing value arms nothing.
     */
    final void setAlarmManager() {
        long timeout = SpUtil.getInt(this, "music_time_task", 0) * 60 * 1000;
        Log.e(TAG, "isTimeOutMode=" + "yes" + ",timeout=" + timeout);
        if (timeout != 0) {
            Intent intent = new Intent(this, TimeoutService.class);
            intent.putExtra("action", "timeout");
            // Request code 0x400 must match cancelAlarmManager so both build an equal
            // PendingIntent; the "action" extra is ignored for that matching, and
            // FLAG_UPDATE_CURRENT refreshes it.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0x400, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            long triggerTime = System.currentTimeMillis() + timeout;
            assert alarmManager != null;
            // RTC_WAKEUP uses wall-clock time and can wake the device to start TimeoutService.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            Log.e(TAG, "----->设置定时器");
        }
    }

    /**
     * Callers run this before setAlarmManager so at most one timeout alarm is pending.
     */
    final void cancelAlarmManager() {
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent i = new Intent(this, TimeoutService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0x400, i, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(pendingIntent);
        Log.e(TAG, "----->取消定时器");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initStateBar();
    }

    /**
     * Lets a screen skip the status-bar styling that the single-argument overload always applies.
     */
    public void setContentView(int layoutResID, boolean isNeedSetStateBar) {
        super.setContentView(layoutResID);
        if (isNeedSetStateBar) {
            initStateBar();
        }
    }

    /**
     * Must run after the layout is set, because it reaches into the first child of the content
     * view.
     */
    protected void initStateBar() {
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);//状态栏设置
        systemBarTintManager.setStatusBarTintEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            systemBarTintManager.setStatusBarTintResource(R.color.white);//设置状态栏颜色
        } else {
            systemBarTintManager.setStatusBarTintResource(R.color.color_33000000);//设置状态栏颜色
        }
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release the dialog and stop the screen listener so neither outlives the activity;
        // failures go to ExCatch and do not stop the destroy.
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.release();
                mLoadingDialog = null;
            }
            screenObserver.stopListening();
            ActivityListUtil.getInstance().removeActivity(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each result goes to GCMedia first, then GCPermission, so each can act on the request
            // codes it issued.
            GCMedia.getInstance().onActivityResult(this, requestCode, resultCode, data);
            GCPermission.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initPash() {
        PushAgent.getInstance(this).onAppStart();
    }

    private void initLoadView() {
        try {
            // Built once per activity and hidden at once so showLoading only has to show it;
            // pressing back on the dialog finishes the activity.
            mLoadingDialog = new DialogManage().showLoadingNewDialog((Context) this).setOnBackListener(context -> finish());
            mLoadingDialog.dismiss();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Returns true only when this call actually displayed the dialog; already visible, missing
     * dialog or a failure gives false.
     */
    public boolean showLoading() {
        try {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
                return true;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return false;
    }

    /**
     * Returns true only when a visible dialog was hidden.
     */
    public boolean dismissLoading() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                return true;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return false;
    }

    private void initDataTag() {
        BaseActivity.TAG = this.getClass().getSimpleName();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        // Arms the timeout only when the whole app has left the foreground, not when moving
        // between its own activities.
        if (ScreenObserver.isAppInBackground(BaseActivity.this)) {
            cancelAlarmManager();
            setAlarmManager();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Returning to the foreground removes any pending timeout.
        cancelAlarmManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Up to Android N the configured font scale is pushed into the resources on every call; later
     * versions get it through attachBaseContext instead.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                Configuration config = res.getConfiguration();
                config.fontScale = MainApplication.getInstance().getTextSizeScale();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // Above N, the activity is attached to a context built from a copy of the
            // configuration with the app's font scale, falling back to the plain context if that
            // fails.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                try {
                    Configuration config = newBase.getResources().getConfiguration();
                    config.fontScale = MainApplication.getInstance().getTextSizeScale();
                    super.attachBaseContext(newBase.createConfigurationContext(config));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    super.attachBaseContext(newBase);
                }
            } else {
                super.attachBaseContext(newBase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or null text is only logged; otherwise the shared toast is created on first use and
     * later reused with new text and duration.
     */
    public void showToast(String str, int duration) {
        try {
            if (TextUtils.isEmpty(str)) {
                LogUtil.getInstance().logDebug(TAG, "toast内容不能为空!!!!!");
            } else {
                if (null == mToast) {
                    mToast = Toast.makeText(BaseActivity.this, str, duration);
                } else {
                    mToast.setText(str);
                    mToast.setDuration(duration);
                }
                mToast.show();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void showToast(String str) {
        try {
            showToast(str, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Replace removes fragments already in the container; commit is applied asynchronously.
     */
    public void switchFragmentForReplace(int container, BaseFragment targetFragment) {
        try {
            getSupportFragmentManager().beginTransaction().replace(container, targetFragment).commit();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Unlike replace, add keeps existing fragments in the container, so the new one is stacked
     * over them.
     */
    public void showFragment(int container, BaseFragment targetFragment) {
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(container, targetFragment)
                    .show(targetFragment)
                    .commit();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Request code of the camera permission asked through requestPermission.
     */
    public static final int CAMERA_REQ_CODE = 0x101;

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in onRequestPermissionsResult, which passes it to GCPermission.
     */
    public void requestPermission(int requestCode, String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getActionMasked();
        return false;
    }
}
