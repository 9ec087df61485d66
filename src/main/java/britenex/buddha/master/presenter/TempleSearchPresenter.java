/*
 * Runs a one-shot temple search by name. updateUIWithResume registers on the default EventBus, and
 * the first TEMPLES_SEARCH_K message with content starts a SearchRequest for page 1 and then
 * unregisters. A new search cancels the previous task, so only the latest one reports. Results
 * reach ITempleSearchListV on the main thread, and cancel() stops the task, unregisters and drops
 * the view.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.TempleGlobal;
import britenex.buddha.master.interf.ITempleSearchListV;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Searches temples by name (Temple.SearchByName). The keyword arrives as the event
 * TempleGlobal.TEMPLES_SEARCH_K; updateUIWithResume() makes the presenter listen for it and show
 * the result of that one search.
 */
public class TempleSearchPresenter extends BasePresenter {

    /**
     * Also the hasNext threshold: 50 results give hasNext true, while 49 give false.
     */
    private static final int PAGE_SIZE = 50;

    private ITempleSearchListV view;
    private AsyncTask<String, Void, List<TempleBean>> searchTask;

    public TempleSearchPresenter(Context context, ITempleSearchListV view) {
        super(context);
        this.view = view;
    }

    public void updateUIWithResume() {
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN delivery puts this on the main thread, where an AsyncTask has to be started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // Other message types and null content are ignored and leave the subscription active.
        if (message.getType() == TempleGlobal.TEMPLES_SEARCH_K && message.getContent() != null) {
            if (searchTask != null) {
                // After cancel(true) the old task's onPostExecute is skipped, so its result cannot
                // overwrite the new search.
                searchTask.cancel(true);
            }
            searchTask = new SearchRequest().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(message.getContent()));
            // One search per updateUIWithResume().
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void cancel() {
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        // A presenter whose keyword never arrived is still registered, so it is unregistered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        view = null;
        super.cancel();
    }

    class SearchRequest extends AsyncTask<String, Void, List<TempleBean>> {
        @Override
        protected List<TempleBean> doInBackground(String... params) {
            try {
                // The request always asks for page 1. Any failure becomes null, which is shown as
                // a network error.
                return new DataHandle<List<TempleBean>>(null).appCallPost(AppCallPost.searchTempleList(params[0], 1, PAGE_SIZE),
                        new TypeToken<List<TempleBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TempleBean> result) {
            try {
                if (view == null) {
                    return;
                }
                if (result == null) {
                    view.showNetError();
                } else if (result.isEmpty()) {
                    view.showSearchEmpty();
                } else {
                    // A full page suggests more results exist, so hasNext is set when the size
                    // reaches PAGE_SIZE.
                    view.showSearchResult(result, result.size() >= PAGE_SIZE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
