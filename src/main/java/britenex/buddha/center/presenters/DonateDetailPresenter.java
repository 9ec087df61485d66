/*
 * Loads the user's donation detail records one page at a time and hands the growing list to the
 * view. refresh and loadMore set the shared page counter, then start a GetCapitalDetailRequest on
 * a new cached thread pool. The task reads page and pageSize when it builds the request in the
 * background. updateList then runs on the main thread and merges that page into donateDetails, the
 * same list getDonateDetails returns. After cancel the view is null, so a result that still
 * arrives is dropped.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IDonateDetailListP;
import britenex.buddha.center.interf.IDonateDetailListV;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DonateDetailPresenter extends BasePresenter implements IDonateDetailListP {
    private IDonateDetailListV view;
    /**
     * One-based page index. With pageSize 15, page 1 asks for the first 15 records and page 2 for
     * the next 15.
     */
    private int page = 1;
    private int pageSize = 15;
    private AsyncTask<String, Void, List<DonateDetailListBean>> task;
    /**
     * Holds every page fetched since the last refresh. It is cleared only when a page-1 result
     * arrives.
     */
    private List<DonateDetailListBean> donateDetails;

    public DonateDetailPresenter(Context context, IDonateDetailListV view) {
        super(context);
        this.view = view;
        donateDetails = new ArrayList<>();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        // With the view cleared, updateList returns early if a result is still delivered.
        view = null;
    }

    @Override
    public void refresh() {
        page = 1;
        task = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // Incremented before the task starts, so the background request reads the next page
        // number.
        page++;
        task = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DonateDetailListBean> getDonateDetails() {
        return donateDetails;
    }


    class GetCapitalDetailRequest extends AsyncTask<String, Void, List<DonateDetailListBean>> {
        private GetCapitalDetailRequest() {
        }

        @Override
        protected List<DonateDetailListBean> doInBackground(String... strings) {
            return requestDonateDetails(strings);
        }

        @Override
        protected void onPostExecute(List<DonateDetailListBean> result) {
            updateList(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected List<DonateDetailListBean> requestDonateDetails(String... strings) {
            // Stays null when the call throws, and updateList treats that the same as an empty
            // page.
            List<DonateDetailListBean> result = null;
            try {
                DataHandle<List<DonateDetailListBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.getUserDonateDetail(page, pageSize),
                        new TypeToken<List<DonateDetailListBean>>() {
                        }.getType());
                result = dataHandle.getResult();
                LogUtil.getInstance().logDebug(TAG, ": " + dataHandle.getAppcallJson());
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return result;
        }

        protected void updateList(List<DonateDetailListBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) return;
                // Checks page when the result is delivered: a refresh result replaces the old
                // rows, and later pages are appended.
                if (page == 1) {
                    donateDetails.clear();
                }
                boolean noMoreData = false;
                // For example, a third page that comes back empty keeps the first two pages in the
                // list and sets noMoreData, so the view can stop asking for more.
                if (result != null && result.size() != 0) {
                    donateDetails.addAll(result);
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }

                if (donateDetails != null && donateDetails.size() > 0) {
                    view.showData(donateDetails, noMoreData);
                } else {
                    // With nothing to show, the network state decides between the offline message
                    // and the empty-state message.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showNetworkError();
                    } else {
                        view.showEmpty();
                    }
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }
}
