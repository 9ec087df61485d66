/*
 * Loads BathBuddhaItemBean entries page by page in the background and hands them to the view.
 * loadYuFoList restarts at page 1 and cancels any running request, while refresh moves on to the
 * next page. Both run a GetExcessListRequest, whose result is merged into the shared list on the
 * main thread. That list is owned here, grows page by page and is exposed through getYuFoItems.
 * After cancel the view is cleared, so late results are dropped.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.BathBuddhaItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IYuFoListP;
import britenex.buddha.fotang.interf.IYuFoListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class YuFoListPresenter extends BasePresenter implements IYuFoListP {

    private IYuFoListV view;
    private AsyncTask<Object, Void, List<BathBuddhaItemBean>> requestTask;

    private int page = 1;
    /**
     * Number of items asked for per page; it is sent with every request together with the page
     * number.
     */
    private int pageSize = 15;

    /**
     * Holds the items of every page fetched so far; it is cleared only when a first-page result
     * with items arrives.
     */
    private List<BathBuddhaItemBean> list = new ArrayList<>();


    public YuFoListPresenter(Context context, IYuFoListV view) {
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
            // Clearing the view makes handleResult skip any result that still arrives.
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Override
    public void loadYuFoList() {
        page = 1;
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        // Each call builds a new cached thread pool to run the task, so the task does not wait
        // behind others on the default serial executor.
        requestTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // The page is advanced before the task is built, so the new task captures the next page;
        // the previous task is not cancelled here.
        this.page++;
        requestTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }


    @Override
    public List<BathBuddhaItemBean> getYuFoItems() {
        return list;
    }


    class GetExcessListRequest extends AsyncTask<Object, Void, List<BathBuddhaItemBean>> {

        String errorToast = "";
        final int requestPage = page;

        @Override
        protected List<BathBuddhaItemBean> doInBackground(Object... params) {
            return fetchList(params);
        }

        @Override
        protected void onPostExecute(List<BathBuddhaItemBean> result) {
            handleResult(result);
        }


        protected List<BathBuddhaItemBean> fetchList(Object... params) {

            List<BathBuddhaItemBean> result = null;
            try {

                // The page is taken when the task is created, so later page changes do not affect
                // which page is fetched.
                DataHandle<List<BathBuddhaItemBean>> data = new DataHandle<List<BathBuddhaItemBean>>(new ArrayList<BathBuddhaItemBean>()).appCallPost(AppCallPost.getBathBuddhaList(requestPage, pageSize), new TypeToken<List<BathBuddhaItemBean>>() {
                }.getType());
                // On an exception result stays null, which handleResult treats like an empty page.
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;

        }


        protected void handleResult(List<BathBuddhaItemBean> result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // isNull tells the view whether this fetch added nothing. For example, page 3
                    // returning an empty list still shows the first two pages, with isNull true.
                    boolean isNull = true;
                    if (result != null && result.size() != 0) {
                        // The first page replaces what was loaded before
                        if (requestPage == 1) {
                            list.clear();

                        }
                        list.addAll(result);
                        isNull = false;
                    }

                    if (list != null && list.size() > 0) {
                        view.showYuFoList(list, isNull);
                    } else {
                        // With nothing to show, the progress indicator stays up when offline and
                        // is hidden when the network is reachable.
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            view.showProgress();
                        } else {
                            view.hideProgress();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
