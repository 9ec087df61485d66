/*
 * Sends three kinds of changes to the server in the background and reports each outcome to the
 * view. saveYuFo, removeYuFo and selectYuFoType each start their own AsyncTask on a new cached
 * thread pool. The task posts a request built by AppCallPost, parses the reply as a
 * BathBuddhaResultBean and keeps the server's error text. Back on the main thread, the task calls
 * onYuFoSaved, onYuFoFailed or onYuFoResult with a success flag. cancel stops the tasks held and
 * clears the view, which every task checks before calling back.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.BathBuddhaResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IYuFoOperateP;
import britenex.buddha.fotang.interf.IYuFoOperateV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class YuFoOperatePresenter extends BasePresenter implements IYuFoOperateP {

    private IYuFoOperateV view;
    /**
     * Only the latest task of each kind is held in these fields. Starting another one of the same
     * kind replaces the reference, so cancel reaches only that latest one.
     */
    private AsyncTask<Integer, Void, BathBuddhaResultBean> deleteTask;
    private AsyncTask<String, Void, BathBuddhaResultBean> updateTask;
    private AsyncTask<String, Void, BathBuddhaResultBean> createTask;

    public YuFoOperatePresenter(Context context, IYuFoOperateV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (deleteTask != null) {
                deleteTask.cancel(true);
                deleteTask = null;
            }
            if (createTask != null) {
                createTask.cancel(true);
                createTask = null;
            }

            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask = null;
            }
            // A task cancelled here gets onCancelled rather than onPostExecute, and a task already
            // past that point finds a null view and reports nothing.
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void saveYuFo(String bindId) {
        // bindId becomes params[0] of the task.
        createTask = new CreateBathRequest().executeOnExecutor(Executors.newCachedThreadPool(), bindId);
    }

    @Override
    public void removeYuFo(String bindId) {
        updateTask = new UpdateBathRequest().executeOnExecutor(Executors.newCachedThreadPool(), bindId);
    }

    @Override
    public void selectYuFoType(int id) {
        // id is boxed to Integer and read back in DeleteBathRequest.
        deleteTask = new DeleteBathRequest().executeOnExecutor(Executors.newCachedThreadPool(), id);
    }


    /**
     * Reports its outcome through onYuFoFailed, with the flag telling success from failure.
     */
    class UpdateBathRequest extends AsyncTask<String, Void, BathBuddhaResultBean> {

        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask makes writes done in
         * doInBackground visible there.
         */
        String errorToast = "";

        @Override
        protected BathBuddhaResultBean doInBackground(String... params) {
            return requestInBackground(params);
        }

        @Override
        protected void onPostExecute(BathBuddhaResultBean result) {
            deliverResult(result);
        }


        protected BathBuddhaResultBean requestInBackground(String... params) {

            BathBuddhaResultBean result = null;
            try {
                // A missing argument throws here; the exception is caught below and yields a null
                // result.
                String url = params[0];

                DataHandle<BathBuddhaResultBean> data = new DataHandle<BathBuddhaResultBean>(new BathBuddhaResultBean()).appCallPost(AppCallPost.createBathBuddha(url), new TypeToken<BathBuddhaResultBean>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;

        }


        protected void deliverResult(BathBuddhaResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Success needs both a parsed result and an empty error text. A result with
                    // any error text counts as failure, and the result and text are passed either
                    // way.
                    if (result != null && TextUtils.isEmpty(errorToast)) {
                        view.onYuFoFailed(true, result, errorToast);
                    } else {
                        view.onYuFoFailed(false, result, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Same request flow as UpdateBathRequest, but it reports through onYuFoSaved.
     */
    class CreateBathRequest extends AsyncTask<String, Void, BathBuddhaResultBean> {

        String errorToast = "";

        @Override
        protected BathBuddhaResultBean doInBackground(String... params) {
            return requestInBackground(params);
        }

        @Override
        protected void onPostExecute(BathBuddhaResultBean result) {
            deliverResult(result);
        }


        protected BathBuddhaResultBean requestInBackground(String... params) {

            BathBuddhaResultBean result = null;
            try {
                String url = params[0];

                DataHandle<BathBuddhaResultBean> data = new DataHandle<BathBuddhaResultBean>(new BathBuddhaResultBean()).appCallPost(AppCallPost.createBathBuddha(url), new TypeToken<BathBuddhaResultBean>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;

        }


        protected void deliverResult(BathBuddhaResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    if (result != null && TextUtils.isEmpty(errorToast)) {
                        view.onYuFoSaved(true, result, errorToast);
                    } else {
                        view.onYuFoSaved(false, result, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class DeleteBathRequest extends AsyncTask<Integer, Void, BathBuddhaResultBean> {

        String errorToast = "";
        /**
         * Keeps the id taken from params so it can be handed back to the view, letting it tell
         * which item the outcome belongs to.
         */
        private int excessId = 0;

        @Override
        protected BathBuddhaResultBean doInBackground(Integer... params) {
            return requestInBackground(params);
        }

        @Override
        protected void onPostExecute(BathBuddhaResultBean result) {
            deliverResult(result);
        }


        protected BathBuddhaResultBean requestInBackground(Integer... params) {

            BathBuddhaResultBean result = null;
            try {
                // Unboxing a null argument would throw here and leave result null.
                excessId = params[0];

                DataHandle<BathBuddhaResultBean> data = new DataHandle<BathBuddhaResultBean>(new BathBuddhaResultBean()).appCallPost(AppCallPost.deleteExcess(excessId), new TypeToken<BathBuddhaResultBean>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;

        }


        protected void deliverResult(BathBuddhaResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    if (result != null && TextUtils.isEmpty(errorToast)) {
                        // excessId is still 0 if the argument could not be read.
                        view.onYuFoResult(true, result, excessId, errorToast);
                    } else {
                        view.onYuFoResult(false, result, excessId, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
