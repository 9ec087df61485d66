/*
 * Static helpers shared across the app, grouped loosely into unit conversion, screen and
 * system-bar measurement, date and count formatting, media URL rewriting, animation control and
 * the loading of Buddha images into views. Most methods are independent and keep no state. There
 * are two exceptions. lastClickTime is read and written by both isClickIntervalPassed and
 * isRapidClick, so a call to either one moves the window the other sees. Config.useProductionImId
 * is set by setLocale from the locale's country and later decides whether convertChinese turns
 * text into traditional script.
 */
package britenex.buddha.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taobe.tec.jcc.JChineseConvertor;

public class Utils {
    // px转dp
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        // Multiplies by density and rounds the same way. For example, 10dp at density 3.0 gives
        // 30.5, which truncates to 30.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        // Uses scaledDensity, which also applies the user's font-size setting, so the result
        // changes when that setting changes even at the same screen density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @SuppressLint("NewApi")
    public static android.graphics.Point getScreenSize(Context context) {
        android.view.Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        display.getRealMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Point outSize = new Point();
        outSize.set(width, height);
        return outSize;
    }

    public static int getVisibleDisplayHeight(Activity activity) {
        Rect rect = new Rect();
        // The visible frame excludes the status bar, the navigation bar and any open soft
        // keyboard, so the returned height shrinks when the keyboard opens.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        LogUtil.getInstance().logDebug("getDecorViewHeight", "" + rect.height());
        // These two calls only compute and log values; the returned height comes from the visible
        // frame alone.
        getKeyboardHeight(activity);
        getNavigationBarHeight(activity);
        return rect.height();

    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the platform's own dimension by name. If the name is missing the id is 0, and
        // getDimensionPixelSize then throws Resources.NotFoundException, because nothing here
        // guards against it.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Same lookup as for the navigation bar, with the same behaviour when the system dimension
        // is absent.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + height);


        return height;
    }

    public static <T> String toJson2(List<Map<String, T>> list) {
        // Gson serialises each map as a JSON object inside a JSON array.
        return new Gson().toJson(list);
    }

    public static String joinWithComma(List<GDBuddhaBean> list) {
        // Each bean is written through its toString, separated by commas with none after the last
        // one. An empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    /**
     * @param dateTimeStr
     * @return true 如果 dateTimeStr 为空，否则返回 DateUtil 对 dateTimeStr 与当前时间相差是否达到 timeDiff 的判断
     */
    public static boolean isDateValid(String dateTimeStr, int timeDiff) {
        // A non-empty timestamp is compared with the current time, both in
        // DateUtil.dateTimeFormat. An empty or null string counts as valid without any check.
        if (!TextUtils.isEmpty(dateTimeStr))
            return DateUtil.isDiffAtLeast(dateTimeStr, DateUtil.formatNow(DateUtil.dateTimeFormat), timeDiff, DateUtil.dateTimeFormat, 1);
        return true;
    }

    public static boolean hasVisibleItems(View view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        return view.getVisibility() == View.VISIBLE && adapter.getItemCount() > 0;
    }

    public static void replayAnimation(ImageView imageView, int animDrawableResId) {
        Drawable drawable = imageView.getDrawable();
        // A static bitmap or any other non-animation drawable is left alone.
        if (drawable instanceof BitmapDrawable) {
            return;
        } else if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            // Clearing the image first makes the next setImageResource load a fresh
            // AnimationDrawable, so playback restarts from the first frame.
            imageView.setImageResource(0);
            imageView.setImageResource(animDrawableResId);
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

    public static byte[] readFileBytes(String path) {
        // An empty array is returned when the file is missing or reading fails, so callers never
        // receive null.
        byte[] buffer = new byte[0];
        if (new File(path).exists()) {
            try {
                File file = new File(path);
                FileInputStream in = new FileInputStream(file);

                // The buffer is sized to the whole file and filled with a single read call.
                buffer = new byte[(int) file.length()];
                in.read(buffer);
                in.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (java.io.IOException e2) {
                e2.printStackTrace();
            }
        }
        return buffer;
    }

    public static String formatSeconds(int seconds) {

        // The parts are not zero-padded. For example, 125 seconds gives "2:5", not "02:05".
        int m = seconds / 60;
        int s = seconds % 60;
        return m + ":" + s;
    }


    public static void playAnimation(ImageView imageView, int animDrawableResId) {
        imageView.setImageResource(animDrawableResId);
        Drawable drawable = imageView.getDrawable();
        // Only starts playback when the resource is an animation list; other drawables are simply
        // shown.
        if (drawable instanceof AnimationDrawable)
            ((AnimationDrawable) drawable).start();
    }

    public static void stopAnimation(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable)
            ((AnimationDrawable) drawable).stop();
    }

    public static String getVersionName(Context context) {
        String version_name = "";
        try {
            // Any failure, such as the package not being found, yields "". A null versionName is
            // returned as null.
            version_name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version_name = "";
        }
        return version_name;
    }

    public static String getBuildInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            // Lists every declared static field of Build as "name=value" lines. If a field's value
            // is null, toString throws, the catch ends the loop, and only the lines built so far
            // are returned.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                sb.append(field.getName() + "=" + field.get(null).toString());
                sb.append("\n");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String getStackTraceString(Throwable e) {
        // Prints the stack trace into an in-memory writer so the full trace, including causes,
        // becomes one string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    public static Object[] toArray(Object... params) {
        return params;
    }

    public static int getVersionCode() {
        int code = 0;
        try {
            // Uses the application singleton instead of a passed context, so
            // MainApplication.instance must already be set. Returns 0 if the package lookup fails.
            PackageInfo pi = MainApplication.instance.getPackageManager().getPackageInfo(MainApplication.instance.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getVersionNameText(Context context) {
        String version_name = "";
        try {
            // Because of the += onto "", a null versionName becomes the text "null" here, unlike
            // getVersionName.
            version_name += context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version_name = "";
        }
        return version_name;
    }

    public static boolean shouldUpdateZeroTime(Context context) {
        // Returns true at most once per day. The first call stores the start of today and returns
        // true. Later calls return true and store a new start-of-day only when the stored time is
        // at least a day old.
        boolean needRefresh = true;
        String zeroUpdateTime = SpUtil.getString(context, "zero_update_time");
        if (TextUtils.isEmpty(zeroUpdateTime)) {
            SpUtil.putString(context, "zero_update_time", DateUtil.formatMillis(DateUtil.getTodayStartMillis(), DateUtil.dateTimeFormat));
        } else if (DateUtil.isAtLeastOneDayApart(zeroUpdateTime, DateUtil.getCurrentDateTime())) {
            SpUtil.putString(context, "zero_update_time", DateUtil.formatMillis(DateUtil.getTodayStartMillis(), DateUtil.dateTimeFormat));
        } else {
            needRefresh = false;
        }
        return needRefresh;
    }

    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        // Only the process named exactly after the package is checked. Any importance other than
        // IMPORTANCE_FOREGROUND, visible included, counts as background. If no such process is
        // listed, the result is false.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + processInfo.importance + ",context.getClass().getName()="
                        + context.getClass().getName());
                isInBackground = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                break;
            }
        }
        return isInBackground;
    }

    public static int getMaxDayOfMonth() {
        Calendar time = Calendar.getInstance();
        // Moving the calendar to the month's last day and formatting "dd" yields the number of
        // days in the current month. For example, a leap-year February gives 29.
        time.set(Calendar.DAY_OF_MONTH, time.getActualMaximum(Calendar.DAY_OF_MONTH));//当月最后一天
        SimpleDateFormat ft = new SimpleDateFormat("dd");
        return Integer.parseInt(ft.format(time.getTime()));
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当前时间加50分钟，拆分为年、月、日、时、分、秒
     *
     * @return
     */
    public static List<Integer> getFutureDateParts() {

        // The '#' separators split the parts and the trailing spaces are removed before splitting.
        // The result is six integers: year, month (1–12), day, hour, minute and second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy#MM#dd#HH#mm#ss     ");
        // 3,000,000 ms is 50 minutes, so every part describes the moment 50 minutes from now.
        long now = System.currentTimeMillis() + 3000000;//50分
        String[] str = format.format(new Date(now)).replace(" ", "").split("#");

        List<Integer> pars = new ArrayList<>();

        for (int i = 0; i < str.length; i++) {
            pars.add(Integer.parseInt(str[i]));
        }

        return pars;
    }


    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        String str = format.format(new Date(now));

        return str;
    }

    public static String getCurrentDateTimeFromRes(Context mContext) {
        // The pattern comes from a string resource, so each localisation can supply its own
        // format.
        SimpleDateFormat format = new SimpleDateFormat(mContext.getString(R.string.yyyy_mm_dd_HH_mm_ss));
        long now = System.currentTimeMillis();
        String str = format.format(new Date(now));

        return str;
    }

    public static String getHalfHourLaterString() {
        long now = System.currentTimeMillis() + 30 * 60 * 1000;
        Date date = new Date(now);
        // Uses the default locale's MEDIUM date and time styles, so the text differs by device
        // language.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(date);
    }

    public static List<Integer> getWeekDates() {
        // Returns [year, month, day] for roughly one week ahead. The year and month come from the
        // time 50 minutes ahead, while the days left in the month come from today.
        List<Integer> times = Utils.getFutureDateParts();
        List<Integer> pars = new ArrayList<>();
        // until is the number of days left in this month. When fewer than 7 remain, the date rolls
        // into the next month on day 7 − until. For example, on the 27th of a 31-day month, until
        // is 4 and the result is day 3 of the next month.
        int until = getMaxDayOfMonth() - getCurrentDay();
        int current = 7 - until;

        if (until < 7 && times.get(1) != 12) {// year,month,day
            int month = times.get(1) + 1;

            pars.add(0, times.get(0));
            pars.add(1, month);
            pars.add(2, current);

        } else if (times.get(1) == 12 && until < 7) {
            pars.add(0, times.get(0) + 1);
            pars.add(1, 1);
            pars.add(2, current);
        } else {
            // Otherwise the day is just moved on by 7 in the same month.
            int day = times.get(2) + 7;
            pars.add(0, times.get(0));
            pars.add(1, times.get(1));
            pars.add(2, day);
        }

        return pars;
    }

    public static void setLocale(Context context, java.util.Locale locale) {
        try {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            if (locale != null) {
                // A null locale falls back to simplified Chinese for the resource configuration.
                config.locale = locale;
            } else
                config.locale = Locale.SIMPLIFIED_CHINESE;
            resources.updateConfiguration(config, dm);
            // Only a locale whose country matches traditional Chinese clears useProductionImId;
            // every other country sets it. convertChinese reads this flag to choose whether to
            // convert to traditional script.
            if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                Config.useProductionImId = true;
            } else if (locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                Config.useProductionImId = false;
            } else {
                Config.useProductionImId = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceId2() {
        String device_id = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, such as a SecurityException when the phone-state permission is missing,
            // is swallowed and leaves "".
            device_id = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }
        return device_id;
    }

    /**
     * Shared by isClickIntervalPassed and isRapidClick, so calls to either method affect the
     * other's timing.
     */
    private static long lastClickTime = 0;

    public static boolean isClickIntervalPassed() {
        boolean isIntervalPassed = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Accepts a click only when more than 500 ms have passed since the last accepted one, and
        // records the time only on acceptance. A click exactly 500 ms later is rejected.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            isIntervalPassed = true;
        }
        return isIntervalPassed;
    }

    public static void hideSystemUi(Activity gdActivity) {
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
// Navigation bar hiding:  Backwards compatible to ICS.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, fullscreen plus immersive mode keeps both bars hidden until the
            // user swipes from an edge.
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        View decorView = gdActivity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static boolean hasNavigationBar(Context mContext) {
        boolean hasSoftwareKeys = true;
        Resources resources = mContext.getResources();
        // Starts from the framework's config_showNavigationBar flag and assumes no soft keys when
        // that resource does not exist.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasSoftwareKeys = resources.getBoolean(id);
        } else {
            hasSoftwareKeys = false;
        }

        try {
            // SystemProperties is a hidden class, so it is reached by reflection. The property
            // "qemu.hw.mainkeys" overrides the resource: "1" means hardware keys, so there is no
            // navigation bar, and "0" forces one. If the lookup fails, the resource value stands.
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasSoftwareKeys = false;
            } else if ("0".equals(navBarOverride)) {
                hasSoftwareKeys = true;
            }
        } catch (Exception e) {

        }

        return hasSoftwareKeys;
    }

    public static int getNavigationBarHeightIfShown(Context mContext) {
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the dimension is missing or no navigation bar is present, so it is safe
        // to add to layout offsets.
        if (resourceId > 0 && hasNavigationBar(mContext)) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String formatRelativeDate(Context context, String date) {
        String dateStr = RelativeDateFormat.format(context, date);
        // The gx_before suffix is appended only when RelativeDateFormat has not already included
        // it, so it never appears twice.
        if (!dateStr.contains(context.getString(R.string.gx_before)))
            dateStr = dateStr + context.getString(R.string.gx_before);
        return dateStr;
    }

    public static void openUserCenter(Context context, String userId) {
        try {
            // An empty id does nothing. Every other branch opens OtherUserCenterActivity with the
            // id in the "user_code" extra, whether or not the id matches the logged-in user.
            if (!TextUtils.isEmpty(userId)) {

                if (MainApplication.userInfo == null) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", userId));
                } else {
                    if (MainApplication.userInfo != null && MainApplication.userInfo.getCode().equals(userId)) {

                        Intent intent = new Intent(context, OtherUserCenterActivity.class);
                        intent.putExtra("user_code", userId);
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", userId));
                    }
                }

            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 如果大于一万，返回 十.百万
     */
    public static String formatCountWan(Context mContext, int count) {

        String countRet = Integer.toString(count);
        // Values under five digits are returned unchanged.
        if (countRet.length() < 5) {

        } else {
            String countStr = Integer.toString(count);
            // Keeps the digits above ten thousand, then a dot, then the next two digits. For
            // example, 123456 gives "12.34" followed by the wan suffix.
            countRet = countStr.substring(0, countStr.length() - 4) + "." + countStr.substring(countStr.length() - 4, countStr.length() - 2);
            // Trailing zeros are dropped. For example, 120000 becomes "12.00" and then "12", and
            // 125000 becomes "12.50" and then "12.5".
            if (Integer.parseInt(countRet.substring(countRet.length() - 1, countRet.length())) == 0) {
                if (Integer.parseInt(countRet.substring(countRet.length() - 2, countRet.length() - 1)) == 0) {
                    countRet = countRet.substring(0, countRet.length() - 3) + mContext.getString(R.string.wan);
                } else {
                    countRet = countRet.substring(0, countRet.length() - 1) + mContext.getString(R.string.wan);
                }
            } else {
                countRet += mContext.getString(R.string.wan);
            }
        }
        return countRet;
    }
    /*
	 * 将秒数转换为时间字符串
	 */

    public static String formatDuration(int duration) {
        String strTime = "";
        // Each unit is zero-padded to two digits. For example, 45 gives "00:45", 125 gives "02:05"
        // and 3725 gives "01:02:05".
        if (duration < 60) {
            int small = duration;
            strTime = "00:" + (small < 10 ? ("0" + small) : small);
        } else if (duration >= 60 * 60) {
            int h = duration / 3600;
            int small = duration % 3600 / 60;
            int sec = duration % 60;
            strTime = (h < 10 ? ("0" + h) : h) + ":" + (small < 10 ? ("0" + small) : small) + ":"
                    + (sec < 10 ? ("0" + sec) : sec);
        } else {
            int small = duration / 60;
            int sec = duration % 60;
            strTime = (small < 10 ? ("0" + small) : small) + ":" + (sec < 10 ? ("0" + sec) : sec);
        }
        return strTime;
    }

    public static boolean isIdCard(String str) {
        // matches() requires the whole string to be either 14 or 17 digits followed by one digit
        // or letter, which makes 15 or 18 characters in total. A null string throws.
        Pattern p = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * dp转px
     */
    public static int dpToPxTypedValue(Context context, int values) {
        // The result is truncated, not rounded. For example, 1dp at density 1.5 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, values, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取textView的宽度
     *
     * @param textView
     * @return
     */
    public static int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }

        Rect bounds = new Rect();
        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Adding left to the width gives the right edge measured from the drawing origin, so any
        // leading offset of the glyphs is counted.
        int width = bounds.left + bounds.width();

        return width;
    }


    public static int getKeyboardHeight(Activity mActivity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect visiableReact = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visiableReact);
        // Subtracts the visible frame from the full display height, so the result also includes
        // system bars outside the visible frame, not only the keyboard.
        return outMetrics.heightPixels - visiableReact.height();
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String removeZeros(String value) {
        // Removes every '0' character, not only leading or trailing ones. For example, "2020"
        // becomes "22".
        return value != null ? value.replaceAll("0", "") : "";
    }

    public static String formatSpacing(String label) {
        String temp = "";
        if (label != null) {
            temp = label;
            // Applies only when the last '0' is at index 3. Characters 2 and 3 are then replaced
            // by one space. For example, "1230xyz" becomes "12 xyz".
            if (label.lastIndexOf("0") == 3) {
                temp = label.substring(0, 2) + " " + label.substring(4, label.length());
            }
        }
        return temp;
    }

    public static String formatTimeLabel(Context context, String startTime, int tag) {
        String temp = "";
        // startTime must contain a space followed by at least five characters, as in "yyyy-MM-dd
        // HH:mm:ss". The five characters give "HH:mm".
        String now = startTime.split(" ")[1].substring(0, 5);
        switch (tag) {
            case 0:
                temp = now + context.getResources().getString(R.string.gx_start);
                break;
            case 1:
                temp = context.getResources().getString(R.string.gx_mingtian) + now + context.getResources().getString(R.string.gx_start);
                break;
            case 2:
                temp = context.getResources().getString(R.string.gx_houtian) + now + context.getResources().getString(R.string.gx_start);
                break;
            default:
                // Tags of 3 and above put the tag number itself before gx_dayh and leave out the
                // time.
                temp = tag + context.getResources().getString(R.string.gx_dayh) + context.getResources().getString(R.string.gx_start);
                break;
        }
        return temp;
    }

    public static void hideKeyboard(Context mContext, EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isRapidClick() {
        long currentClickTime = System.currentTimeMillis();

        // Reads the same lastClickTime as isClickIntervalPassed. A gap strictly between 0 and 500
        // ms counts as rapid and does not move the stored time. Any other gap, including a clock
        // that went backwards, resets it.
        long elapsedTime = currentClickTime - lastClickTime;

        // 判断是否是500毫秒内连续点击

        if (0 < elapsedTime && elapsedTime < 500) {

            return true;

        }

        lastClickTime = currentClickTime;

        return false;

    }

    public static String formatCount(Context mContext, int count) {
        String countRet = "";
        // From ten thousand upward the value is shown in units of ten thousand with up to two
        // decimals, using DecimalFormat's default half-even rounding. For example, 12345 gives
        // "1.23".
        if (count >= 10000) {// 大于万
            DecimalFormat formatter = new DecimalFormat("######0.00");
            countRet = formatter.format(count / 10000.0);
            // Strips ".00" entirely, or a single trailing zero. For example, 10000 gives "1" and
            // 15000 gives "1.5", each followed by the suffix.
            if (countRet.contains(".00")) { countRet = countRet.substring(0, countRet.length() - 3); }
            else if (countRet.lastIndexOf("0") == countRet.length() - 1) { countRet = countRet.substring(0, countRet.length() - 1); }
            if (countRet != null) { countRet = countRet + mContext.getString(R.string.dynamics_push_dian_wan); }
        } else {// 小于万
            countRet = String.valueOf(count);
            // Zero or negative counts return an empty string so nothing is shown.
            if (count <= 0) { countRet = ""; }
        }
        return countRet;
    }

    public static String formatCountOrZero(Context mContext, int count) {
        String countRet = "";
        if (count >= 10000) {// 大于万
            DecimalFormat formatter = new DecimalFormat("######0.00");
            countRet = formatter.format(count / 10000.0);
            if (countRet.contains(".00")) { countRet = countRet.substring(0, countRet.length() - 3); }
            else if (countRet.lastIndexOf("0") == countRet.length() - 1) { countRet = countRet.substring(0, countRet.length() - 1); }
            if (countRet != null) { countRet = countRet + mContext.getString(R.string.dynamics_push_dian_wan); }
        } else {// 小于万
            countRet = String.valueOf(count);
            // Same formatting as formatCount, except that counts of zero or below show "0" instead
            // of "".
            if (count <= 0) { countRet = "0"; }
        }
        return countRet;
    }

    /**
     * 将速度转化为显示用字符串
     *
     * @return java.lang.String
     */
    public static String formatSpeed(int kbs) {
        if (kbs < 1024) {
            return String.format("%dKB/s", kbs);
        } else {
            // %f prints six decimals. For example, 1536 gives "1.500000MB/s". The decimal
            // separator follows the default locale.
            return String.format("%fMB/s", kbs / 1024.0);
        }

    }

    public static String fixMediaUrl(String mediaUrl) {
        try {
            // Only URLs on the media host that do not already carry ":8080" are changed, so
            // calling this twice adds the port only once.
            if (!TextUtils.isEmpty(mediaUrl) && mediaUrl.contains("media.appsite.example") && !mediaUrl.contains(":8080")) {
                // String.replace changes every ".com" occurrence in the URL, not just the one in
                // the host.
                mediaUrl = mediaUrl.replace(".com", ".com:8080");
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return mediaUrl;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, meaning no connection, counts as not on Wi-Fi.
        if (nInfo != null && nInfo.getType() == ConnectivityManager.TYPE_WIFI && nInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static int getLimitedTextHeight(TextView textView, String message, int width, int max_lines) {
        Log.i("TextMeasure", "宽度是" + width);
        TextPaint textPaint = textView.getPaint();

        StaticLayout layout = new StaticLayout(message, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
                false);

        int usedHeight = 0;

        if (layout.getLineCount() > max_lines) {

            // getLineStart(max_lines) is where the first line beyond the limit begins, so one
            // character before it is the end of the last allowed line. For example, if line index
            // 2 starts at character 40 and max_lines is 2, the text is cut to its first 39
            // characters.
            int tempLineEnd = layout.getLineStart(max_lines) - 1; // 注 ： - 1 为真正的结束位置

            String tempMessage = message.substring(0, tempLineEnd);

            // The shortened text is laid out again with the same paint, width and spacing, so its
            // height matches what a max-lines TextView would show.
            StaticLayout tempLayout = new StaticLayout(tempMessage, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
                    1.0F, 0.0F, false);

            usedHeight = tempLayout.getHeight();
        } else {

            usedHeight = layout.getHeight();
        }

        return usedHeight;
    }

    public static String stripUrlHost(String mediaUrl) {
        try {
            if (mediaUrl.contains("http") || mediaUrl.contains("https")) {
                String serverUrl = "";
                serverUrl = mediaUrl.substring(mediaUrl.indexOf("/", 9));
                serverUrl = serverUrl.replace("//", "/");
                mediaUrl = serverUrl;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return mediaUrl;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();
        if (runningAppList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
                // Returns null when the pid is not found or the system returns no process list.
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }

        return null;
    }

    /**
     * 聊天敏感词汇验证
     *
     * @param content
     * @return true 有敏感词汇字符。
     */
    public static boolean containsForbiddenWord(String content) {
        if (!TextUtils.isEmpty(content)) {
            String[] forbids = MainApplication.instance.getResources().getStringArray(R.array.chat_forbid);
            for (int i = 0; i < forbids.length; i++) {
                // Uses plain substring matching against each entry of chat_forbid and stops at the
                // first hit.
                if (content.contains(forbids[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setFoxiangImageByIndex(int index, ImageView ivFoxiang) {
        try {
            // An index inside the offering table uses its own image.
            if (index >= 0 && index < FoTangConstants.hallOfferingImageIds.length) {
                ivFoxiang.setImageResource(FoTangConstants.hallOfferingImageIds[index]);
            } else {

                // Out-of-range indexes fall back by band. A negative index gets entry 1, and an
                // index equal to the table length gets entry 8 or 20. A larger index leaves the
                // view unchanged. Array errors are passed to ExCatch.
                if (index <= 7) {
                    ivFoxiang.setImageResource(FoTangConstants.hallOfferingImageIds[1]);
                } else if (index <= 17) {
                    ivFoxiang.setImageResource(FoTangConstants.hallOfferingImageIds[8]);
                } else if (index <= FoTangConstants.hallOfferingImageIds.length) {
                    ivFoxiang.setImageResource(FoTangConstants.hallOfferingImageIds[20]);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public static String getSeaCityName(Context context, String city) {

        // The city is tested against the first eight entries of sea_citys in order, and the first
        // contained match picks the country name. An empty city, the ninth entry or no match all
        // give the generic overseas label.
        String[] citys = context.getResources().getStringArray(R.array.sea_citys);
        if (TextUtils.isEmpty(city)) {
            return "海外其它";
        } else if (city.contains(citys[0])) {
            return "泰国";
        } else if (city.contains(citys[1])) {
            return "缅甸";
        } else if (city.contains(citys[2])) {
            return "斯里兰卡";
        } else if (city.contains(citys[3])) {
            return "尼泊尔";
        } else if (city.contains(citys[4])) {
            return "老挝";
        } else if (city.contains(citys[5])) {
            return "马来西亚";
        } else if (city.contains(citys[6])) {
            return "印度尼西亚";
        } else if (city.contains(citys[7])) {
            return "新加坡";
        } else if (city.contains(citys[8])) {
            return "海外其它";
        } else {
            return "海外其它";
        }
    }

    public static String convertChinese(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        try {
            // Simplified-to-traditional conversion runs only while setLocale has left
            // useProductionImId false. Otherwise the text is returned as is.
            if (!Config.useProductionImId)
                try {
                    text = JChineseConvertor.getInstance().s2t(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        return text;
    }

    public static boolean isShareAppInstalled(Context context, Activity activity, SHARE_MEDIA platform) {
        boolean isInstalled = true;
        try {
            // If the share SDK throws, the app is reported as installed, so the share is still
            // attempted.
            isInstalled = UMShareAPI.get(activity).isInstall(activity, platform);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return isInstalled;
    }

    public static Uri getFileUri(Context mContext, File videoFile) {
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(mContext, "aofo.wnl.fileprovider",
                    videoFile);
        } else {
            fileUri = Uri.fromFile(videoFile);
        }
        return fileUri;
    }

    public static void setFoxiangImage(Context mContext, int index, int times, ImageView ivFoxiang) {
        try {
            // Index 0 is excluded as well as out-of-range values, and both show the default image.
            if (index > 0 && index < FoTangConstants.buddhaImageIds.length) {//佛像
                // For times 1 and 2, a downloaded PNG under the temp path's "foxiang" folder,
                // named by buddhaMusicNameGroups[index][times], takes priority. If that file is
                // absent, the bundled resource is used.
                if (times >= 1 && times <= 2) {
                    if (index > 0 && index < FoTangConstants.buddhaMusicNameGroups.length) {
                        String foxiangFilename = PathUtil.getTempPath() + "/foxiang/" + FoTangConstants.buddhaMusicNameGroups[index][times] + ".png";
                        File foxiangFile = new File(foxiangFilename);
                        if (foxiangFile.exists()) {
                            ivFoxiang.setImageBitmap(BitmapFactory.decodeFile(foxiangFilename));
                            return;
                        }
                    }
                    ivFoxiang.setImageResource(FoTangConstants.buddhaImageIds[index]);
                } else {
                    ivFoxiang.setImageResource(FoTangConstants.buddhaImageIds[index]);
                }
            } else {
                ivFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Follows the same choice of image as setFoxiangImage but decodes the bitmap itself and
     * returns it. In the default-image branch the view is still set, but null is returned.
     */
    public static Bitmap loadFoxiangBitmap(Context mContext, int index, int times, ImageView ivFoxiang) {
        Bitmap ret = null;
        try {
            if (index > 0 && index < FoTangConstants.buddhaImageIds.length) {//佛像
                if (times >= 1 && times <= 2) {
                    if (index > 0 && index < FoTangConstants.buddhaMusicNameGroups.length) {
                        String foxiangFilename = PathUtil.getTempPath() + "/foxiang/" + FoTangConstants.buddhaMusicNameGroups[index][times] + ".png";
                        File foxiangFile = new File(foxiangFilename);
                        if (foxiangFile.exists()) {
                            ret = BitmapFactory.decodeFile(foxiangFilename);
                            ivFoxiang.setImageBitmap(ret);
                            return ret;
                        }
                    }
                    ret = BitmapFactory.decodeResource(mContext.getResources(), FoTangConstants.buddhaImageIds[index]);
                    ivFoxiang.setImageBitmap(ret);
                } else {

                    ret = BitmapFactory.decodeResource(mContext.getResources(), FoTangConstants.buddhaImageIds[index]);
                    ivFoxiang.setImageBitmap(ret);
                }
            } else {
                ivFoxiang.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.xiuxing_foxiang_default_gd));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return ret;
    }

    public static Drawable loadDrawableFromUrl(String url) {
        Drawable drawable = null;
        try {
            // openStream performs a blocking network read on the calling thread. Only IOException
            // is caught, and on that failure the result is null.
            drawable = Drawable.createFromStream(new URL(Config.url(url)).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }
        return drawable;
    }

    public static String buildMediaUrl(String id) {
        // Bare ids are prefixed with the media CDN base. Empty ids, and values that already carry
        // an http, https or file scheme, give "".
        if (!TextUtils.isEmpty(id) && !id.contains("http:") && !id.contains("https:") && !id.contains("file:"))
            return "http://mediacdn.appsite.example/" + id;
        else
            return "";
    }

    /**
     * Treats null the same as an empty list.
     */
    public static boolean isListEmpty(List list) {
        return (list == null || list.size() == 0);
    }

    /**
     * Whether the app may show notifications (the user has not turned them off).
     */
    public static boolean canNotify(Context context) {
        return android.support.v4.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Shows the drawable resource in the image view.
     */
    public static void setImage(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public static void showToast(Activity activity, String message) {
        // A null activity or an empty message shows nothing.
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the target of a system message: a web address in the web screen, a page number of the
     * app's pages (SchemaUtil) otherwise.
     */
    public static void openTarget(Context context, String target) {
        if (context == null || TextUtils.isEmpty(target)) {
            return;
        }
        // The web screen receives the URL both as its address and in its second text argument.
        if (target.startsWith("http://") || target.startsWith("https://")) {
            britenex.buddha.activity.CommonWebActivity.launch(context, "", target, target, false, true);
        } else {
            try {
                // The target is trimmed and parsed as a page number. Text that is not a number is
                // passed to ExCatch and nothing opens.
                britenex.buddha.base.SchemaUtil.openNativeSchema(context, Integer.parseInt(target.trim()), false);
            } catch (NumberFormatException e) {
                ExCatch.handle(e);
            }
        }
    }
}
