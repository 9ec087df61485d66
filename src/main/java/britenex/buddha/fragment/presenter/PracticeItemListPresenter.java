/*
 * Fetches the practice list and the user's per-type figures with two independent background tasks
 * and reports each to an IPracticeItemListV. loadData picks one fetch by whether items are
 * present, refreshData starts both, and each task's onPostExecute updates its list before calling
 * the view. cancel detaches the view and stops both tasks.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.PracticeItemDataBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.IPracticeItemListV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the practice items (PracticeItemInfo.ListPracticeItemInfo) and the user's figures for them
 * (PracticeItemInfo.ListPracticeItemData). The item list is one list for the whole life of the
 * presenter, so an adapter built on getPracticeItemList() shows every reload; the data list stays
 * null until the figures have been loaded once.
 */
public class PracticeItemListPresenter extends BasePresenter {

    /**
     * Set to null by cancel; both onPostExecute methods check it first and drop their result.
     */
    private IPracticeItemListV view;
    private final List<PracticeItemBean> practiceItemList = new ArrayList<>();
    /**
     * Replaced by each successful figures result rather than filled in place, so a list taken
     * earlier from getPracticeDataList does not see later loads.
     */
    private List<PracticeItemDataBean> practiceDataList;
    private AsyncTask itemTask;
    private AsyncTask dataTask;

    public PracticeItemListPresenter(Context context, IPracticeItemListV view) {
        super(context);
        this.view = view;
    }

    public List<PracticeItemBean> getPracticeItemList() {
        return practiceItemList;
    }

    public List<PracticeItemDataBean> getPracticeDataList() {
        return practiceDataList;
    }

    /**
     * Loads the items while there are none, else the user's figures for them.
     */
    public void loadData() {
        // On the first call the list is empty, so only the items are fetched; once they have
        // arrived, the next call fetches the figures.
        if (practiceItemList.isEmpty()) {
            loadItems();
        } else {
            loadFigures();
        }
    }

    /**
     * Loads both the items and the figures again.
     */
    public void refreshData() {
        loadItems();
        loadFigures();
    }

    private void loadItems() {
        // Each load runs on a new cached thread pool of its own rather than on AsyncTask's shared
        // serial executor.
        itemTask = new ListPracticeItemInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void loadFigures() {
        dataTask = new ListPracticeItemData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        // Dropping the view means a result that arrives anyway is not shown; cancel(true) may
        // interrupt a request, and a cancelled AsyncTask gets onCancelled instead of
        // onPostExecute.
        view = null;
        if (itemTask != null) {
            itemTask.cancel(true);
            itemTask = null;
        }
        if (dataTask != null) {
            dataTask.cancel(true);
            dataTask = null;
        }
    }

    class ListPracticeItemInfo extends AsyncTask<Void, Void, List<PracticeItemBean>> {

        @Override
        protected List<PracticeItemBean> doInBackground(Void... voids) {
            try {
                return new DataHandle<List<PracticeItemBean>>(null).appCallPost(AppCallPost.getPracticeItemList(),
                        new TypeToken<List<PracticeItemBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // A failed request and an exception while parsing both come back as null, which
            // onPostExecute treats as an error.
            return null;
        }

        @Override
        protected void onPostExecute(List<PracticeItemBean> result) {
            try {
                if (view == null) {
                    return;
                }
                if (result == null) {
                    view.stopLoadingIndicatorsOnError();
                    // A failed reload keeps the items already shown and only stops the indicators;
                    // the network error screen is for a first load that got nothing.
                    if (practiceItemList.isEmpty()) {
                        view.showNetworkError();
                    }
                    return;
                }
                // Cleared and refilled in place so the same list object stays behind any adapter
                // built on it.
                practiceItemList.clear();
                practiceItemList.addAll(result);
                // An empty reply is not an error: indicators stop and the empty state shows.
                // hasMore is always false, as the list comes in one page.
                if (practiceItemList.isEmpty()) {
                    view.stopLoadingIndicators();
                    view.showEmptyState();
                } else {
                    view.onPracticeListLoaded(practiceItemList, false);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class ListPracticeItemData extends AsyncTask<Void, Void, List<PracticeItemDataBean>> {

        @Override
        protected List<PracticeItemDataBean> doInBackground(Void... voids) {
            try {
                return new DataHandle<List<PracticeItemDataBean>>(null).appCallPost(AppCallPost.getPracticeDataList(),
                        new TypeToken<List<PracticeItemDataBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PracticeItemDataBean> result) {
            try {
                if (view == null) {
                    return;
                }
                if (result == null) {
                    // Without figures the items are still shown, with none of them filled in.
                    if (practiceDataList == null) {
                        // Created once, on the first failure, so the view gets a non-null empty
                        // list; later failures keep the figures already loaded.
                        practiceDataList = new ArrayList<>();
                        view.onPracticeDataLoaded(practiceDataList, false);
                    }
                    view.stopLoadingIndicatorsOnError();
                    return;
                }
                practiceDataList = result;
                view.onPracticeDataLoaded(practiceDataList, false);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
