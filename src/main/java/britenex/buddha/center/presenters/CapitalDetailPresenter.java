/*
 * Fetches wallet records page by page on a background thread, merges them into the records list
 * that getRecords hands out, and tells the view which state to show. refresh sets page 1 and
 * loadMore advances it. Each task records the page it asked for, so onPostExecute can clear the
 * list on a page-1 answer and step the counter back when a later page came back empty or failed.
 * After cancel drops the view and the running task, arriving results are ignored.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Pages the user's wallet records (UserCapital.ListMyConsume) into one list that the adapter
 * shows; getRecords returns that same list, refresh restarts it at page 1.
 */
public class CapitalDetailPresenter extends BasePresenter {
    private ICapitalListV view;
    private final List<CapitalRecordBean> records = new ArrayList<>();
    private AsyncTask<Void, Void, List<CapitalRecordBean>> requestTask;
    /**
     * The last page requested; refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Records per page; a shorter reply marks the last page.
     */
    private int pageSize = 15;

    public CapitalDetailPresenter(Context context, ICapitalListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Nulling the view is what makes onPostExecute of a task still finishing return early.
        view = null;
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    public List<CapitalRecordBean> getRecords() {
        return records;
    }

    public void refresh() {
        page = 1;
        requestTask = new ListMyConsumeTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void loadMore() {
        page++;
        requestTask = new ListMyConsumeTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class ListMyConsumeTask extends AsyncTask<Void, Void, List<CapitalRecordBean>> {
        /**
         * Captured when the task is created, so later changes to page do not change which page
         * this task loads.
         */
        private final int requestPage = page;

        @Override
        protected List<CapitalRecordBean> doInBackground(Void... params) {
            List<CapitalRecordBean> result = null;
            try {
                DataHandle<List<CapitalRecordBean>> handle = new DataHandle<List<CapitalRecordBean>>(null);
                handle = handle.appCallPost(AppCallPost.getUserCapitalDetail(requestPage, pageSize), new TypeToken<List<CapitalRecordBean>>() {
                }.getType());
                result = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<CapitalRecordBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                // Cleared only when page 1 actually arrived, so a failed refresh keeps the old
                // records on screen.
                if (requestPage == 1 && result != null) {
                    records.clear();
                }
                // Undoes the increment of a loadMore that got nothing, but only if no newer
                // request has moved page since; for example, an empty page 3 while page is still 3
                // sets it back to 2, and the next loadMore asks for 3 again.
                if (requestPage > 1 && page == requestPage && (result == null || result.isEmpty())) {
                    page--;
                }
                // With pageSize 15, a reply of 10 records or a failed call marks the end.
                boolean isReadLast = result == null || result.size() < pageSize;
                if (result != null) {
                    records.addAll(result);
                }
                if (records.size() > 0) {
                    view.showRecords(records, isReadLast);
                } else if (!Common.isNetworkAvailable(MainApplication.instance) || result == null) {
                    view.showNetworkError();
                } else {
                    view.showEmpty();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
