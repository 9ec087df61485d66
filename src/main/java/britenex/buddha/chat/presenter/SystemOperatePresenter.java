/*
 * Marks one system message read on the server in the background and reports the answer, with the
 * message id, to the view. markRead starts a MarkReadTask that keeps the id and the server's error
 * text in fields for onPostExecute. cancel drops the view and cancels the most recent task, so its
 * result goes nowhere.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Marks system messages read on the server (SysMessage.SetIsReaded).
 */
public class SystemOperatePresenter extends BasePresenter {
    private ISystemOperateV view;
    /**
     * Only the most recently started task is held, and that is the one cancel stops.
     */
    private AsyncTask task;

    public SystemOperatePresenter(Context context, ISystemOperateV view) {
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

    /**
     * Marks the message read; the answer goes to onNoticeRead with the message id.
     */
    public void markRead(int messageId) {
        // Each call runs on a newly created cached thread pool.
        task = new MarkReadTask().executeOnExecutor(Executors.newCachedThreadPool(), messageId);
    }

    class MarkReadTask extends AsyncTask<Integer, Void, Boolean> {
        private String errorToast = "";
        private int messageId;

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Starts as false, so an exception is reported as a failure.
            Boolean result = false;
            try {
                messageId = params[0];
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false);
                handle = handle.appCallPost(AppCallPost.postNoticeRead(messageId), new TypeToken<Boolean>() {
                }.getType());
                result = handle.getResult();
                // Error text for the view; it stays "" when the call throws first.
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Both a null and a false result are reported as a failure.
                    view.onNoticeRead(result != null && result, messageId, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
