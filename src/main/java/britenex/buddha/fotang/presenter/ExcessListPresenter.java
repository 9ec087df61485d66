/*
 * page records the last page applied to list and changes only when a response arrives, so loadMore
 * always asks for the page after the one last shown. load() cancels any unfinished request before
 * starting another, and refresh, loadExcessList and loadData all restart at page 1. The view then
 * gets either showEmptyView or the whole accumulated list with a flag for the end.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IExcessListP;
import britenex.buddha.fotang.interf.IExcessListV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the user's excess (chao du) entries page by page into one list that the view reads
 * through getList(). The first page replaces what was loaded before; later pages are appended.
 */
public class ExcessListPresenter extends BasePresenter implements IExcessListP {

    private IExcessListV view;
    /**
     * The latest request; it is not cleared on completion, so load() may cancel a task that
     * already finished, which has no effect.
     */
    private AsyncTask<Integer, Void, List<ExcessItemBean>> requestTask;

    private int page = 1;
    private int pageSize = 15;

    private List<ExcessItemBean> list = new ArrayList<>();

    public ExcessListPresenter(Context context, IExcessListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (requestTask != null) {
                requestTask.cancel(true);
                requestTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Returns the live list the presenter keeps filling, not a copy; getExcessItems returns the
     * same object.
     */
    public List<ExcessItemBean> getList() {
        return list;
    }

    @Override
    public List<ExcessItemBean> getExcessItems() {
        return list;
    }

    /**
     * Loads the first page again.
     */
    @Override
    public void refresh() {
        load(1);
    }

    @Override
    public void loadExcessList() {
        load(1);
    }

    public void loadData() {
        load(1);
    }

    public void loadMore() {
        // Example: after pages 1 and 2 loaded, page is 2 and this requests 3; if that request
        // fails page stays 2, so the next call asks for 3 again.
        load(page + 1);
    }

    private void load(int pageIndex) {
        if (requestTask != null) {
            // A task cancelled before it finishes skips onPostExecute, so its rows cannot mix into
            // list after a newer load starts.
            requestTask.cancel(true);
        }
        requestTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex);
    }

    class GetExcessListRequest extends AsyncTask<Integer, Void, List<ExcessItemBean>> {

        /**
         * Set in doInBackground so onPostExecute knows which page came back.
         */
        private int pageIndex = 1;

        @Override
        protected List<ExcessItemBean> doInBackground(Integer... params) {
            List<ExcessItemBean> result = null;
            try {
                pageIndex = params[0];
                DataHandle<List<ExcessItemBean>> data = new DataHandle<List<ExcessItemBean>>(new ArrayList<ExcessItemBean>()).appCallPost(AppCallPost.getExcessList(pageIndex, pageSize), new TypeToken<List<ExcessItemBean>>() {
                }.getType());
                result = data.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<ExcessItemBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                if (result == null) {
                    // The request failed: the list stays as it was.
                    view.hideLoading();
                    return;
                }
                page = pageIndex;
                if (pageIndex == 1) {
                    list.clear();
                }
                list.addAll(result);
                // Example with pageSize 15: a page of 7 rows ends the list; a full page of 15 does
                // not, and a following page of 0 rows then reports the end with the list
                // unchanged.
                if (list.size() == 0) {
                    view.showEmptyView();
                } else {
                    // A page shorter than pageSize is the last one.
                    view.showExcessList(list, result.size() < pageSize);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
