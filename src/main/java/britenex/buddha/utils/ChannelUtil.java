/*
 * Finds the distribution channel name for the installed package. getChannel first scans the APK's
 * zip entries for one under META-INF whose name starts with channel. A name found there is
 * returned and stored in default shared preferences together with the current version code.
 * Without one, a stored name is used only when it was saved under the same version code; otherwise
 * the caller's default is returned.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    private static final String TAG = "ChannelUtil";
    private static final String CHANNEL_KEY = "channel";
    private static final String VERSION_KEY = "channel_version";
    private static String cachedChannel;

    public static String getChannel(Context context) {

        return getChannel(context, "");
    }

    public static String getChannel(Context context, String defaultChannel ) {
        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) {
            defaultChannel = cachedChannel;
            saveChannel(context, cachedChannel);
        } else if (!TextUtils.isEmpty(cachedChannel)) {
            defaultChannel = cachedChannel;
        } else {
            // Preferences are consulted only when the APK yields no channel; an empty saved value
            // leaves the caller's default in place.
            cachedChannel = readSavedChannel(context);
            if (!TextUtils.isEmpty(cachedChannel)) {
                defaultChannel = cachedChannel;
            }
        }

        return defaultChannel;
    }

    // 渠道名取自 APK 中 META-INF/channel_xxx 文件名第一个下划线之后的部分
    private static String readChannelFromApk(Context context, String channelKey) {
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        String hit = "";

        try {
            // Only the first matching entry is used; the prefix also matches names such as
            // META-INF/channelx_y, which yields y.
            final String prefix = "META-INF/" + channelKey;

            try {
                zipFile = new ZipFile(apkPath);
            } catch (IOException e) {
                e.printStackTrace();
                // If the APK cannot be opened, the finally block still runs with zipFile null and
                // the empty string is returned.
                return hit;
            }

            Enumeration<?> enumeration = zipFile.entries();

            while (enumeration.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    hit = entryName;
                    break;
                }
            }

        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        // Everything after the first underscore is kept, so META-INF/channel_abc_2 gives abc_2. A
        // match without an underscore, or no match at all, gives an empty string.
        String[] split = hit.split("_");
        if (split != null && split.length >= 2) {
            return hit.substring(split[0].length() + 1);
        } else {
            return "";
        }
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CHANNEL_KEY, channel);

        int appversion = getVersionCode(context);
        editor.putInt(VERSION_KEY, appversion);

        // commit writes synchronously and its boolean result is ignored. A version code of -1 may
        // be stored if the lookup failed, and readSavedChannel never accepts that value.
        editor.commit();
    }

    private static String readSavedChannel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String channel = "";

        // A saved channel counts only when the current and saved version codes are both known and
        // equal; a channel saved under 12 with the app now at 13 gives an empty string.
        int appversion = getVersionCode(context);
        if (appversion == -1) {
            return channel;
        }

        int savedversionCode = prefs.getInt(VERSION_KEY, -1);
        if (savedversionCode == -1) {
            return channel;
        }

        if (appversion != savedversionCode) {
            return channel;
        }

        channel = prefs.getString(CHANNEL_KEY, "");
        return channel;
    }

    private static int getVersionCode(Context context) {
        // Stays -1 when the package lookup throws, and readSavedChannel treats -1 as unknown.
        int versionCode = -1;
        try {
            String pkgName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }


}
