/*
 * Fetches the system switch settings for the app's distribution channel and publishes them to both
 * the view and the application-wide store. refresh starts a GetPaySetRequest on a new cached
 * thread pool. In the background, requestSwitchSet looks up the channel and posts the request.
 * handleResult then runs on the main thread: it saves the response in switchSet and in
 * MainApplication, then notifies the view. getSwitchSet returns the last saved response.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ISystemSwitchSetP;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ChannelUtil;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class SystemSwitchSetPresenter extends BasePresenter implements ISystemSwitchSetP {
    private ISystemSwitchSetV view;
    private AsyncTask<Void, Void, SystemSwitchSetBean> task;
    private SystemSwitchSetBean switchSet;
    /**
     * Kept so the background step can look up the channel.
     */
    private Context context;

    public SystemSwitchSetPresenter(Context context, ISystemSwitchSetV view) {
        super(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void cancel() {
        super.cancel();
        // The view is dropped and the task cancelled together. A cancelled AsyncTask skips
        // onPostExecute, so handleResult does not run for that task.
        if (view != null) {
            view = null;
        }
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void refresh() {
        task = new GetPaySetRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public SystemSwitchSetBean getSwitchSet() {
        return switchSet;
    }

    class GetPaySetRequest extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        private String errorToast = "";

        private GetPaySetRequest() {
        }

        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {
            return requestSwitchSet(params);
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean result) {
            handleResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected SystemSwitchSetBean requestSwitchSet(Void... params) {
            SystemSwitchSetBean result = null;
            try {
                String channel = ChannelUtil.getChannel(context, "fy100000");
                DataHandle<SystemSwitchSetBean> handle = new DataHandle<>(new SystemSwitchSetBean());
                handle = handle.appCallPost(AppCallPost.getUserSwitchSetV2(channel), new TypeToken<SystemSwitchSetBean>() {
                }.getType());
                result = handle.getResult();
                // Read only after a successful call, so it stays empty when the request throws.
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return result;
        }

        protected void handleResult(SystemSwitchSetBean result) {
            super.onPostExecute(result);
            try {
                // Both stores are overwritten even when the result is null, so a failed request
                // clears any earlier settings there.
                switchSet = result;
                MainApplication.setSystemSwitchSet(result);
                if (view != null) {
                    // Any non-null result counts as success. errorToast is passed in both cases.
                    if (result != null) {
                        view.onSwitchSetResult(true, result, errorToast);
                    } else {
                        view.onSwitchSetResult(false, result, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }
}
