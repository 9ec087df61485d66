/*
 * A lazily created singleton whose info, debug and error methods take a tag and a message but have
 * empty bodies, so calls log nothing.
 */
package britenex.buddha.utils;

public class LogUtil {

    private static LogUtil instance;
    private LogUtil() {}
    public static LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }
    public void logInfo(String tag, String msg) {
    }

    public void logDebug(String tag, String msg) {
    }

    public void logError(String tag, String msg) {
    }

    }
