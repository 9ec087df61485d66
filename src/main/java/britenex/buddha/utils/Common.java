package britenex.buddha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import java.util.ArrayList;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.talk.ImagePagerActivity;

/**
 * Network state, screen bars, call results and the image viewer.
 */
public class Common {
    /** getNetworkType: no connection. */
    public static final int NETWORK_NONE = 0;
    /** getNetworkType: a mobile (cellular or other non-Wi-Fi) connection. */
    public static final int NETWORK_MOBILE = 10;
    /** getNetworkType: Wi-Fi. */
    public static final int NETWORK_WIFI = 50;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * NETWORK_WIFI (50), NETWORK_MOBILE or NETWORK_NONE.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * A call succeeded when it came back with no error text and a result.
     */
    public static boolean isSuccess(AppCall call) {
        return call != null && (call.Error == null || "".equals(call.Error)) && call.Result != null;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the text field can still scroll up or down.
     */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout() == null ? 0 : editText.getLayout().getHeight();
        int visible = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - visible;
        if (scrollDifference == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /**
     * Opens the image viewer at the given index.
     *
     * @param fullUrls true when the entries are complete addresses or local files, false when
     *                 they are file names on the media server
     */
    public static void previewImages(Context context, int index, ArrayList<String> urls, boolean fullUrls) {
        previewImages(context, index, urls, fullUrls, false);
    }

    /**
     * @param showName whether the viewer shows the image's name
     */
    public static void previewImages(Context context, int index, ArrayList<String> urls, boolean fullUrls, boolean showName) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(ImagePagerActivity.IMAGE_URLS_EXTRA, urls);
        intent.putExtra(ImagePagerActivity.IMAGE_INDEX_EXTRA, index);
        intent.putExtra("sanskritSoundTypeId1", fullUrls ? 1 : 0);
        intent.putExtra("name", showName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
