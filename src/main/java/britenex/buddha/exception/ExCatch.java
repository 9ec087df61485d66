package britenex.buddha.exception;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;

/**
 * Where the app's caught exceptions go. Each is written to the log; after init() (called once the
 * user has accepted the privacy policy) the last MAX_KEPT are also kept, and submitLog() sends
 * them, with the last crash CrashHandler saved, to the server as MyException.Post.
 * handle, handleException, catchException and handleError are the same sink.
 */
public class ExCatch {

    private static final String TAG = "ExCatch";
    private static final int MAX_KEPT = 30;
    static final String PREFS = "ExCatch";
    static final String KEY_CRASH = "crash";

    private static final List<String> kept = new ArrayList<>();
    private static boolean collecting = false;

    public static void init() {
        collecting = true;
    }

    public static void handle(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
        if (collecting) {
            synchronized (kept) {
                if (kept.size() >= MAX_KEPT) {
                    kept.remove(0);
                }
                kept.add(stackTrace(e));
            }
        }
    }

    public static void handleException(Throwable e) {
        handle(e);
    }

    public static void catchException(Throwable e) {
        handle(e);
    }

    public static void handleError(Throwable e) {
        handle(e);
    }

    /**
     * Sends the kept exceptions and the saved crash on a worker thread; what was sent is dropped
     * once the server has taken it.
     */
    public static void submitLog() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> sending;
                synchronized (kept) {
                    sending = new ArrayList<>(kept);
                }
                Context context = MainApplication.instance;
                SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String crash = prefs == null ? "" : prefs.getString(KEY_CRASH, "");
                StringBuilder content = new StringBuilder(crash);
                for (String s : sending) {
                    content.append(content.length() > 0 ? "\n\n" : "").append(s);
                }
                String title = "Android " + Build.VERSION.RELEASE + ", " + sending.size() + " exceptions"
                        + (crash.length() > 0 ? " and a crash" : "");
                DataHandle<Boolean> handle = new DataHandle<>(false).appCallPost(
                        AppCallPost.Exception(title, content.toString(), Build.MANUFACTURER + " " + Build.MODEL),
                        new TypeToken<Boolean>() {
                        }.getType());
                if ("".equals(handle.getError())) {
                    synchronized (kept) {
                        kept.removeAll(sending);
                    }
                    if (prefs != null) {
                        prefs.edit().remove(KEY_CRASH).commit();
                    }
                }
            }
        }).start();
    }

    static String stackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }
}
