package britenex.buddha.exception;

import android.content.Context;

/**
 * Catches what nothing else caught: saves the stack trace for ExCatch.submitLog, then hands the
 * exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            context.getSharedPreferences(ExCatch.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(ExCatch.KEY_CRASH, "Thread " + thread.getName() + ": " + ExCatch.stackTrace(e))
                    .commit();
        } catch (Throwable ignored) {
            // Saving must not hide the crash itself.
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
