/*
 * Fetches the temples near a coordinate on a background AsyncTask and hands the outcome to an
 * ITempleListV on the main thread. loadTemples starts a NearbyRequest and records it in tasks, and
 * each request removes itself when it finishes. cancelAll or cancel stops the requests still
 * running. templeList holds the last non-empty result, and cancel() also drops the view so a later
 * result is discarded.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.interf.ITempleListV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the temples near a place (Temple.ListTempleNearby). The last list shown is kept for
 * getTempleList().
 */
public class TempleListPresenter extends BasePresenter {

    private ITempleListV view;
    /**
     * Requests started and not yet finished. cancelAll walks this list, and each NearbyRequest
     * removes itself in onPostExecute.
     */
    private final List<AsyncTask<?, ?, ?>> tasks = new ArrayList<>();
    /**
     * Replaced only by a non-empty result, so an empty or failed load leaves the previous list in
     * place.
     */
    private List<TempleBean> templeList = new ArrayList<>();

    public TempleListPresenter(Context context, ITempleListV view) {
        super(context);
        this.view = view;
    }

    public List<TempleBean> getTempleList() {
        return templeList;
    }

    public void loadTemples(double longitude, double latitude) {
        // Latitude is passed first, so params[0] is latitude and params[1] longitude in
        // doInBackground. Each call builds a new cached thread pool.
        tasks.add(new NearbyRequest().executeOnExecutor(Executors.newCachedThreadPool(), latitude, longitude));
    }

    /**
     * Drops the requests still running; their results are not shown.
     */
    public void cancelAll() {
        for (AsyncTask<?, ?, ?> task : tasks) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute and never removes
            // itself, which is why the list is cleared below.
            task.cancel(true);
        }
        tasks.clear();
    }

    @Override
    public void cancel() {
        cancelAll();
        view = null;
        super.cancel();
    }

    class NearbyRequest extends AsyncTask<Double, Void, List<TempleBean>> {
        @Override
        protected List<TempleBean> doInBackground(Double... params) {
            try {
                // Any exception in the request or parsing is handled here and becomes a null
                // result, which is shown as a network error.
                return new DataHandle<List<TempleBean>>(null).appCallPost(
                        AppCallPost.requestTempleList(String.valueOf(params[0]), String.valueOf(params[1])),
                        new TypeToken<List<TempleBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TempleBean> result) {
            tasks.remove(this);
            try {
                // view is null after cancel(), so a late result is dropped.
                if (view == null) {
                    return;
                }
                if (result == null) {
                    view.showNetError();
                } else if (result.isEmpty()) {
                    view.clearTemples();
                } else {
                    templeList = result;
                    // This list has no paging, so hasNext is always false.
                    view.showTemples(result, false);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
