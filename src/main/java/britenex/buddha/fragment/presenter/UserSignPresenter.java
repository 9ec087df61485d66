/*
 * Runs one sign-in request in the background and hands the view the parsed DtoMeritResult, a
 * success flag and the server's error text; cancel detaches the view and stops the task.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.IUserSignV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Signs the user in for the day (User.SignInEveryday) and reports the merit gained.
 */
public class UserSignPresenter extends BasePresenter {
    private IUserSignV view;
    private AsyncTask task;

    public UserSignPresenter(Context context, IUserSignV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    public void userSign() {
        // Each call starts a new task on a fresh cached thread pool; task keeps only the latest
        // one for cancel.
        task = new UserSignTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class UserSignTask extends AsyncTask<Void, Void, DtoMeritResult> {
        /**
         * Stays an empty string when the request throws before the error text is read.
         */
        private String errorToast = "";

        @Override
        protected DtoMeritResult doInBackground(Void... params) {
            DtoMeritResult result = null;
            try {
                DataHandle<DtoMeritResult> handle = new DataHandle<DtoMeritResult>(null);
                handle = handle.appCallPost(AppCallPost.postUserSign(), new TypeToken<DtoMeritResult>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Success is judged only by a non-null result: a thrown request and a reply
                    // that parsed to no result both report false, with whatever error text was
                    // read.
                    view.showSignResult(result, result != null, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
