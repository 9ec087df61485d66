/*
 * Runs four independent server calls (read balances, read merit owner, save merit owner, post a
 * consumption), each as its own AsyncTask started from a public method. Each task makes its call
 * in doInBackground through DataHandle.appCallPost and keeps the handle's error toast. In
 * onPostExecute, on the UI thread, it reports success, a message and the bean to the view. The
 * tasks share only the view field, and nothing here orders them against each other. cancel()
 * clears the view and cancels the latest task of each kind.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Pays from the wallet balance: loads the user's balances and merit owner, saves the merit owner
 * and posts a consumption. Every answer goes to the view's ICapitalPayV callbacks.
 */
public class CapitalPayPresenter extends BasePresenter {
    /**
     * Set to null by cancel(); every onPostExecute checks it, so results that arrive after
     * cancel() are dropped.
     */
    private ICapitalPayV view;
    /**
     * Each task field holds only the latest task of its kind: starting the same load twice
     * replaces the reference, and cancel() then reaches only the newer task.
     */
    private AsyncTask capitalTask;
    private AsyncTask meritOwnerTask;
    private AsyncTask saveMeritOwnerTask;
    private AsyncTask payTask;

    public CapitalPayPresenter(Context context, ICapitalPayV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the view also silences older tasks that are no longer held in the fields, whose
        // onPostExecute still runs but finds view null.
        view = null;
        cancelTask(capitalTask);
        cancelTask(meritOwnerTask);
        cancelTask(saveMeritOwnerTask);
        cancelTask(payTask);
    }

    private static void cancelTask(AsyncTask task) {
        if (task != null) {
            // cancel(true) interrupts the worker thread if it is running, and a cancelled
            // AsyncTask gets onCancelled instead of onPostExecute.
            task.cancel(true);
        }
    }

    /**
     * Loads the balances; the answer goes to onCapitalUserResult.
     */
    public void loadCapitalUser() {
        // Each call builds a new cached thread pool, so calls never queue behind one another and
        // may finish in any order.
        capitalTask = new GetMyCapitalTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Loads the merit owner stored for the user; the answer goes to onMeritOwnerResult.
     */
    public void loadMeritOwner() {
        meritOwnerTask = new GetMeritOwnerTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Stores the merit owner; whether it worked goes to onResult.
     */
    public void saveMeritOwner(MeritOwnerBean meritOwner) {
        saveMeritOwnerTask = new SaveMeritOwnerTask().executeOnExecutor(Executors.newCachedThreadPool(), meritOwner);
    }

    /**
     * Posts a consumption of price (in fen) for the consume type; the seven values go to
     * UserCapital.PostUserConsumeV2 in this order. The answer goes to onPayResult.
     */
    public void pay(int consumeTypeId, int price, int type, String text, int count, int state, String extra) {
        payTask = new PayTask().executeOnExecutor(Executors.newCachedThreadPool(), consumeTypeId, price, type, text, count, state, extra);
    }

    class GetMyCapitalTask extends AsyncTask<Void, Void, CapitalUserBean> {
        /**
         * Starts empty so the view gets "" rather than null when the call throws before the toast
         * is read.
         */
        private String errorToast = "";

        @Override
        protected CapitalUserBean doInBackground(Void... params) {
            CapitalUserBean result = null;
            try {
                DataHandle<CapitalUserBean> handle = new DataHandle<CapitalUserBean>(null);
                handle = handle.appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                }.getType());
                // result stays null when the call fails or throws, because ExCatch only handles
                // the exception, and null is what onPostExecute reports as failure.
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(CapitalUserBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Success is just a non-null bean; the error toast is passed along even on
                    // success.
                    view.onCapitalUserResult(result != null, errorToast, result);
                }
            } catch (Exception e) {
                // An exception thrown by the view's callback also ends here in ExCatch instead of
                // propagating on the UI thread.
                ExCatch.handle(e);
            }
        }
    }

    class GetMeritOwnerTask extends AsyncTask<Void, Void, MeritOwnerBean> {
        private String errorToast = "";

        @Override
        protected MeritOwnerBean doInBackground(Void... params) {
            MeritOwnerBean result = null;
            try {
                DataHandle<MeritOwnerBean> handle = new DataHandle<MeritOwnerBean>(null);
                handle = handle.appCallPost(AppCallPost.getUserMeritOwnerInfo(), new TypeToken<MeritOwnerBean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(MeritOwnerBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    view.onMeritOwnerResult(result != null, errorToast, result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class SaveMeritOwnerTask extends AsyncTask<MeritOwnerBean, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(MeritOwnerBean... params) {
            Boolean result = false;
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false);
                // Only the first argument is serialized to JSON; saveMeritOwner always passes
                // exactly one bean.
                handle = handle.appCallPost(AppCallPost.commitUserMeritOwnerInfo(new Gson().toJson(params[0])), new TypeToken<Boolean>() {
                }.getType());
                result = handle.getResult();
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
                    // getResult may return null, so the Boolean is checked before unboxing; null,
                    // false and an exception all report failure.
                    view.onResult(result != null && result, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class PayTask extends AsyncTask<Object, Void, CapitalPayResultBean> {
        private String errorToast = "";

        @Override
        protected CapitalPayResultBean doInBackground(Object... args) {
            CapitalPayResultBean result = null;
            try {
                DataHandle<CapitalPayResultBean> handle = new DataHandle<CapitalPayResultBean>(null);
                // Arguments come back by position as Objects, so the casts must follow pay()'s
                // parameter order: the ints were boxed to Integer and the two Strings stay
                // Strings. For example, pay(3, 600, 1, "x", 1, 0, null) gives args[1] == 600 as
                // the price. A mismatched type would throw ClassCastException, which is caught
                // below and reported as failure.
                handle = handle.appCallPost(AppCallPost.postPayCapital((Integer) args[0], (Integer) args[1], (Integer) args[2],
                        (String) args[3], (Integer) args[4], (Integer) args[5], (String) args[6]), new TypeToken<CapitalPayResultBean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(CapitalPayResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // A payment counts only with result code 0.
                    boolean success = result != null && result.getResultCode() == 0;
                    String msg = errorToast;
                    // errorToast wins when it is non-empty; otherwise a failed bean supplies its
                    // resultMsg. For example, result code 2 with errorToast "" sends resultMsg,
                    // while a null result sends errorToast unchanged.
                    if (!success && TextUtils.isEmpty(msg) && result != null) {
                        msg = result.getResultMsg();
                    }
                    view.onPayResult(success, msg, result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
