/*
 * Wraps one SharedPreferences file named "config", opened through MainApplication.instance, with
 * typed put and get helpers, and keeps the chat service endpoints there. Every write uses
 * commit(), which saves synchronously before returning. getChatService reads back the four keys
 * saveChatService writes, so the key names in both must match.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.ChatService;

public class SpUtil {

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Without a default: getBoolean gives false, getInt and getLong -1, getString "".
     */
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean(key, defValue);
    }

    /**
     * The file comes from the application instance, so MainApplication.instance must be set before
     * any method here runs.
     */
    private static SharedPreferences getPreferences(Context context) {
        return MainApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getLong(key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = getPreferences(context);
        return sp.getLong(key, defValue);
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = getPreferences(context);
        return sp.getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, defValue);
    }

    /**
     * Removes every key in "config", including the chat service entries and the "cancelNotice",
     * sound and vibration switches that RingUtils reads.
     */
    public static void clearPreferences(Context context) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    //获取聊天的Service
    public static ChatService getChatService(Context context) {
        // Returns null unless both Udp and HTTP are non-empty; a missing HttpSec or AliveSec comes
        // back as -1 from getInt.
        ChatService chatService = null;
        String udp = getString(context, "Udp");
        String http = getString(context, "HTTP");
        int httpSec = getInt(context, "HttpSec");
        int aliveSec = getInt(context, "AliveSec");
        if (!TextUtils.isEmpty(udp) && !TextUtils.isEmpty(http)) {
            chatService = new ChatService();
            chatService.setAliveSec(aliveSec);
            chatService.setHttp(http);
            chatService.setUdp(udp);
            chatService.setHttpSec(httpSec);
        }
        return chatService;
    }

    //保存聊天的Service
    public static void saveChatService(Context context, ChatService service) {
        // A null service is ignored and the stored values stay as they were.
        if (service != null) {
            putString(context, "HTTP", service.getHttp());
            putString(context, "Udp", service.getUdp());
            putInt(context, "AliveSec", service.getAliveSec());
            putInt(context, "HttpSec", service.getHttpSec());
        }
    }
}
