/*
 * Each server call runs as an AsyncTask on its own cached thread pool and stays in tasks until its
 * onPostExecute removes it, so cancel() can stop whatever is still running and then detach the
 * view. Results go back to IBuddhaOperateV: a failed list load only hides the progress, while a
 * delete always reports. Every callback checks the view for null first, because cancel() clears
 * it.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IBuddhaOperateV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Talks to the server about the Buddhas of the user's shrine: the Buddhas the user has chosen
 * (MyBuddha.List / MyBuddha.Del) and the order of all Buddhas (Buddha.List).
 */
public class BuddhaOperatePresenter extends BasePresenter {

    private IBuddhaOperateV view;
    /**
     * Added to when a request starts and removed from in onPostExecute; AsyncTask requires the
     * start on the main thread and runs onPostExecute there, so both changes happen on one thread.
     */
    private List<AsyncTask<?, ?, ?>> tasks = new ArrayList<>();

    public BuddhaOperatePresenter(Context context, IBuddhaOperateV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            for (AsyncTask<?, ?, ?> task : tasks) {
                task.cancel(true);
            }
            // A task cancelled before it finishes skips onPostExecute and so never removes itself;
            // clearing here empties the list.
            tasks.clear();
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Loads the Buddhas the user has chosen; the view marks them selected in its local list.
     */
    public void loadBuddhas() {
        getMyBuddhas(true);
    }

    /**
     * Loads the Buddhas the user has chosen.
     *
     * @param withTitle true reports through showBuddhasWithTitle (which syncs the selection),
     *                  false through showBuddhas
     */
    public void getMyBuddhas(boolean withTitle) {
        // Every call starts a new task, so two calls in a row both run and report in whichever
        // order they finish; nothing merges them.
        tasks.add(new BuddhaListRequest(AppCallPost.getBuddhaList(), withTitle).executeOnExecutor(Executors.newCachedThreadPool()));
    }

    /**
     * Loads all Buddhas with the server's order; reported through showBuddhas.
     */
    public void getBuddhaOrders() {
        tasks.add(new BuddhaListRequest(AppCallPost.getBuddhaOrderList(), false).executeOnExecutor(Executors.newCachedThreadPool()));
    }

    /**
     * Removes a Buddha from the user's shrine on the server; reported through showDeleteResult.
     */
    public void deleteBuddha(GDBuddhaBean buddha) {
        // A null buddha starts no request, so the view gets no showDeleteResult for it.
        if (buddha == null) {
            return;
        }
        tasks.add(new DeleteBuddhaRequest().executeOnExecutor(Executors.newCachedThreadPool(), buddha.getBuddhaId()));
    }

    class BuddhaListRequest extends AsyncTask<Void, Void, List<BuddhaItemBean>> {

        /**
         * A request array built by AppCallPost and handed unchanged to DataHandle.appCallPost; the
         * same class serves both list calls.
         */
        private final Object[] call;
        private final boolean withTitle;
        String errorToast = "";

        BuddhaListRequest(Object[] call, boolean withTitle) {
            this.call = call;
            this.withTitle = withTitle;
        }

        @Override
        protected List<BuddhaItemBean> doInBackground(Void... params) {
            List<BuddhaItemBean> result = null;
            try {
                // The anonymous TypeToken subclass keeps the generic List<BuddhaItemBean> type at
                // runtime, which Gson needs to build the list elements.
                DataHandle<List<BuddhaItemBean>> data = new DataHandle<List<BuddhaItemBean>>(null).appCallPost(call, new TypeToken<List<BuddhaItemBean>>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<BuddhaItemBean> result) {
            super.onPostExecute(result);
            // Removed before the view check, so a finished task leaves tasks even when the view is
            // already gone.
            tasks.remove(this);
            try {
                if (view == null) {
                    return;
                }
                // Because this check demands an empty errorToast, showBuddhasWithTitle is always
                // passed an empty string.
                if (result == null || !TextUtils.isEmpty(errorToast)) {
                    // Nothing is synced from a failed request.
                    view.hideProgress2();
                    return;
                }
                if (withTitle) {
                    view.showBuddhasWithTitle(result, errorToast);
                } else {
                    view.showBuddhas(result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class DeleteBuddhaRequest extends AsyncTask<Integer, Void, Boolean> {

        String errorToast = "";

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Starts false, so an exception in the call reports failure rather than null.
            Boolean result = false;
            try {
                DataHandle<Boolean> data = new DataHandle<Boolean>(false).appCallPost(AppCallPost.deleteMyBuddha(params[0]), new TypeToken<Boolean>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            tasks.remove(this);
            try {
                if (view != null) {
                    // Example: a true result with an empty errorToast gives success; a true result
                    // with a non-empty toast, or a null result, gives failure, and the toast is
                    // passed on either way.
                    view.showDeleteResult(result != null && result && TextUtils.isEmpty(errorToast), errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
