/*
 * Fetches the whole list of donation options in one request and shows it with the first option
 * preselected. refresh starts a RequestDonateList on a new cached thread pool, and the background
 * step posts the request. updateList then runs on the main thread: it copies the result into
 * items, flags options with a negative price, and passes the list to the view. There is no paging,
 * so loadMore does nothing.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IDonateListP;
import britenex.buddha.center.interf.IDonateListV;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DonateItemPresenter extends BasePresenter implements IDonateListP {

    private IDonateListV view;
    /**
     * Kept for the presenter's life; getItems returns this same list, which updateList refills.
     */
    private List<DonateItemInfoBean> items;
    private AsyncTask<Void, Void, List<DonateItemInfoBean>> requestTask;

    public DonateItemPresenter(Context context, IDonateListV iBuyListOfServiceV) {
        super(context);
        this.view = iBuyListOfServiceV;
        items = new ArrayList<>();
    }

    @Override
    public void cancel() {
        super.cancel();
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so updateList is not
        // reached for it. The view reference is kept.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    @Override
    public void refresh() {
        requestTask = new RequestDonateList().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Nothing to load: the full list arrives in the single refresh call.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public List<DonateItemInfoBean> getItems() {
        return items;
    }

    class RequestDonateList extends AsyncTask<Void, Void, List<DonateItemInfoBean>> {
        private RequestDonateList() {
        }

        @Override
        protected List<DonateItemInfoBean> doInBackground(Void... voids) {
            return requestDonateList(voids);
        }

        @Override
        protected void onPostExecute(List<DonateItemInfoBean> result) {
            updateList(result);
        }

        protected List<DonateItemInfoBean> requestDonateList(Void... voids) {
            // Left null if the request throws; the exception is only printed.
            List<DonateItemInfoBean> result = null;
            try {
                DataHandle<List<DonateItemInfoBean>> dh = new DataHandle<>(new ArrayList<DonateItemInfoBean>());
                dh = dh.appCallPost(AppCallPost.getDonateList(), new TypeToken<List<DonateItemInfoBean>>() {
                }.getType());
                result = dh.getResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        protected void updateList(List<DonateItemInfoBean> result) {
            super.onPostExecute(result);
            if (view != null) {
                boolean noMoreData = false;
                // A null or empty result does not clear items, so options from an earlier refresh
                // stay on screen with noMoreData set.
                if (result == null || result.size() == 0) {
                    noMoreData = true;
                } else {
                    items.clear();
                    items.addAll(result);
                    noMoreData = false;
                }
                // The flags below are applied to every item in the list.
                if (items != null && items.size() > 0) {
                    // a negative price means the amount is entered by the user
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getPrice() < 0) {
                            items.get(i).setNeesInputPrice(true);
                        }
                    }
                    // The first option is marked selected each time the list is shown, including
                    // when old items are kept.
                    items.get(0).setSelected(true);
                    view.showData(items, noMoreData);
                } else {
                    // An empty list after a failed or empty fetch shows the offline message when
                    // there is no network, and the empty state otherwise.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showNetworkError();
                    } else {
                        view.showEmpty();
                    }
                }
            }

        }
    }


}
