package britenex.buddha.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts for the temple map.
 */
public class ToastUtils {

    /**
     * Shows an error text; an empty text shows nothing.
     */
    public static void showError(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
