/*
 * Sends one user-enter request on a background thread, carrying the version string passed to
 * enter, and reads back a Boolean. enter starts a PostUserEnterRequest on a new cached thread
 * pool. Its background step posts the request through a DataHandle and returns the result.
 * onEnterResult hands that result only to the base AsyncTask callback.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.IUserEnterP;
import britenex.buddha.activity.interf.IUserEnterV;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class UserEnterPresenter extends BasePresenter implements IUserEnterP {
    private IUserEnterV view;
    private AsyncTask<String, Void, Boolean> requestTask;

    public UserEnterPresenter(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void enter(String newVersion) {
        requestTask = new PostUserEnterRequest().executeOnExecutor(Executors.newCachedThreadPool(), newVersion);
    }

    class PostUserEnterRequest extends AsyncTask<String, Void, Boolean> {

        private String errorToast = "";

        @Override
        protected Boolean doInBackground(String... strings) {
            return requestEnter(strings);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onEnterResult(aBoolean);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The handle's default result is false, and any exception makes the result null instead.
         * The handle's error toast text is kept in errorToast.
         */
        protected Boolean requestEnter(String... strings) {
            Boolean result = null;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));

                // Only the first string is used, which is the version given to enter.
                Object[] call = AppCallPost.postUserEnterInfo(strings[0]);
                dataHandle = dataHandle.appCallPost(call, new TypeToken<Boolean>() {
                }.getType());

                result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void onEnterResult(Boolean entered) {
            super.onPostExecute(entered);
        }
    }
}
