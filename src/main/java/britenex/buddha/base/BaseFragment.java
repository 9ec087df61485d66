package britenex.buddha.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.exception.ExCatch;

/**
 * Base of the app's fragments. The loading dialog is the host BaseActivity's own, so a fragment
 * and its screen never show two; toasts share one Toast object, like BaseActivity's.
 */
public class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    private static Toast mToast;

    public void showLoading() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public void dismissLoading() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    public void showToast(String str) {
        showToast(str, Toast.LENGTH_SHORT);
    }

    public void showToast(String str, int duration) {
        try {
            FragmentActivity activity = getActivity();
            if (activity == null || TextUtils.isEmpty(str)) {
                return;
            }
            if (mToast == null) {
                mToast = Toast.makeText(activity.getApplicationContext(), str, duration);
            } else {
                mToast.setText(str);
                mToast.setDuration(duration);
            }
            mToast.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Closes the screen that holds this fragment.
     */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
