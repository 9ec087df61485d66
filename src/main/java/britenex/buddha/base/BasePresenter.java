/*
 * Base for presenters: keeps a context for showing toasts until cancel drops it, and stores the
 * upper-cased subclass name in a shared static TAG. After cancel, toast calls do nothing.
 */
package britenex.buddha.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

public class BasePresenter {
    protected static String TAG = "BasePresenter".toUpperCase();
    protected Context mContext;

    public BasePresenter(Context context) {
        // TAG is static, so it ends up holding the name of the presenter constructed most
        // recently.
        TAG = getClass().getSimpleName().toString().toUpperCase();
        mContext = context;
    }

    /**
     * 销毁ui层引用
     */
    public void cancel() {
        // Call when the UI goes away so the presenter stops referencing it.
        mContext = null;
    }

    protected void showToast(String msg, int duration) {
        try {
            if (TextUtils.isEmpty(msg)) {
                LogUtil.getInstance().logDebug(TAG, "toast内容不能为空!!!!!");
            } else {
                // After cancel the message is silently dropped.
                if (mContext != null) {
                    Toast.makeText(mContext, msg, duration).show();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    protected void showToast(String msg) {
        try {
            showToast(msg, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


}
