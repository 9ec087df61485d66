/*
 * Presenter that sends login ticket data to the server on a background AsyncTask and reports the
 * outcome to an ILoginSYV view. postData starts the task with the three strings. doInBackground
 * makes the blocking call through DataHandle, and onPostExecute delivers the result on the main
 * thread. cancel() stops the pending task so that no result is delivered afterward.
 */
package britenex.buddha.login.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.interf.ILoginSYP;
import britenex.buddha.login.interf.ILoginSYV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class LoginSYPresenter extends BasePresenter implements ILoginSYP {

    private ILoginSYV callback;

    /**
     * Holds only the most recent task, so cancel() reaches just that one.
     */
    private AsyncTask<String, String, UserInfo> task = null;

    public LoginSYPresenter(Context context, ILoginSYV callback) {
        super(context);
        this.callback = callback;

    }

    @Override
    public void postData(String ticket, String nickTicket, String nickStyleName) {
        // A new cached thread pool is created on each call. The String[] is passed directly as the
        // raw varargs array, which is why doInBackground can cast it back to String[].
        task = new PostShanYanData().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{ticket, nickTicket, nickStyleName});

    }

    @Override
    public void cancel() {
        super.cancel();
        if (task!=null) {
            // cancel(true) may interrupt the running request. A cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so the view receives no callback.
            task.cancel(true);
            task=null;
        }

    }

    class PostShanYanData extends AsyncTask {
        /**
         * Set from the handle after the request; it keeps its initial value when no request is
         * made.
         */
        String errorToast = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return postShanYan((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((UserInfo) o);

        }

        protected UserInfo postShanYan(String... strings) {
            UserInfo result = null;
            try {
                // An empty first ticket skips the call and returns null, which is reported as a
                // failed login.
                if (strings != null && !TextUtils.isEmpty(strings[0])) {

                    DataHandle<UserInfo> handle = new DataHandle<UserInfo>(
                            new UserInfo()).appCallPost(
                            AppCallPost.postShanYanDataV2(strings[0], strings[1], strings[2] ),
                            new TypeToken<UserInfo>() {
                            }.getType());

                    // getAppcall runs the request, so the error text and the result are read only
                    // after it.
                    handle.getAppcall();
                    errorToast = handle.getErrorToast();
                    result = handle.getResult();

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void deliverResult(UserInfo result) {
            super.onPostExecute(result);
            try {
                if (callback != null) {
                    // Success requires a non-null result with a non-empty code. Otherwise the
                    // result, possibly null, is still passed along with success set to false.
                    if (result != null&&!TextUtils.isEmpty(result.getCode())) {
                        callback.onLoginResult(result, true, errorToast);
                    } else {
                        callback.onLoginResult(result, false, errorToast);
                    }
                }


            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

}
