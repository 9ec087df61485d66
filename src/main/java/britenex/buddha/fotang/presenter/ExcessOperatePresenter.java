/*
 * Each call wraps one server request in an AsyncTask run on a new cached thread pool and stores it
 * in the field for its kind, so a second call of the same kind replaces the reference without
 * cancelling the first. Success is judged the same way everywhere: a non-null result and an empty
 * error toast. The view is nulled by cancel(), and each callback tests for that first.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IExcessOperateV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Adds, updates and deletes excess (chao du) entries. Each request keeps its own task so that
 * cancel() can stop all of them. Add reports through onExcessSaved, update through onExcessFailed
 * and delete through onExcessResult with the deleted id, as the views expect.
 */
public class ExcessOperatePresenter extends BasePresenter {

    private IExcessOperateV view;
    /**
     * Add and update share ExcessRequest; the int passed to its constructor picks both the server
     * call and the view callback.
     */
    private AsyncTask<String, Void, ExcessResultBean> addTask;
    private AsyncTask<String, Void, ExcessResultBean> updateTask;
    private AsyncTask<Integer, Void, ExcessResultBean> deleteTask;

    public ExcessOperatePresenter(Context context, IExcessOperateV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            // A task cancelled before it finishes skips onPostExecute, so no view callback follows
            // for it.
            if (addTask != null) {
                addTask.cancel(true);
                addTask = null;
            }
            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask = null;
            }
            if (deleteTask != null) {
                deleteTask.cancel(true);
                deleteTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * @param params the entry as JSON (ExcessCommitBean)
     */
    public void addExcess(String params) {
        addTask = new ExcessRequest(ExcessRequest.ADD).executeOnExecutor(Executors.newCachedThreadPool(), params);
    }

    /**
     * @param params the changed entry as JSON (ExcessCommitBean with its id)
     */
    public void updateExcess(String params) {
        updateTask = new ExcessRequest(ExcessRequest.UPDATE).executeOnExecutor(Executors.newCachedThreadPool(), params);
    }

    public void deleteExcess(int id) {
        // The id travels as the task's parameter and comes back in onExcessResult.
        deleteTask = new DeleteExcessRequest().executeOnExecutor(Executors.newCachedThreadPool(), id);
    }

    class ExcessRequest extends AsyncTask<String, Void, ExcessResultBean> {
        /**
         * Any type other than ADD is handled as an update in both doInBackground and
         * onPostExecute.
         */
        static final int ADD = 0;
        static final int UPDATE = 1;

        private final int type;
        /**
         * Filled from DataHandle in the background; a non-empty value marks the request as failed.
         */
        String errorToast = "";

        ExcessRequest(int type) {
            this.type = type;
        }

        @Override
        protected ExcessResultBean doInBackground(String... params) {
            // Stays null when the call throws, which onPostExecute reports as failure.
            ExcessResultBean result = null;
            try {
                String content = params[0];
                Object[] call = type == ADD ? AppCallPost.createExcess(content) : AppCallPost.updateExcess(content);
                DataHandle<ExcessResultBean> data = new DataHandle<ExcessResultBean>(new ExcessResultBean()).appCallPost(call, new TypeToken<ExcessResultBean>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ExcessResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Example: a returned bean with an empty errorToast gives true; the same bean
                    // with a toast gives false, and the bean and toast still reach the view.
                    boolean success = result != null && TextUtils.isEmpty(errorToast);
                    if (type == ADD) {
                        view.onExcessSaved(success, result, errorToast);
                    } else {
                        view.onExcessFailed(success, result, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class DeleteExcessRequest extends AsyncTask<Integer, Void, ExcessResultBean> {

        String errorToast = "";
        /**
         * Kept from the parameter so the view learns which id the result is for, even when the
         * call fails and result is null.
         */
        private int excessId = 0;

        @Override
        protected ExcessResultBean doInBackground(Integer... params) {
            ExcessResultBean result = null;
            try {
                excessId = params[0];
                DataHandle<ExcessResultBean> data = new DataHandle<ExcessResultBean>(new ExcessResultBean()).appCallPost(AppCallPost.deleteExcess(excessId), new TypeToken<ExcessResultBean>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ExcessResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    boolean success = result != null && TextUtils.isEmpty(errorToast);
                    view.onExcessResult(success, result, excessId, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
