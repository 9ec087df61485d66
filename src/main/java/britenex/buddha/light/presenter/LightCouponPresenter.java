/*
 * Loads coupons of one type page by page on a background AsyncTask and keeps them all in one list
 * that the view reads directly. refresh resets to page 1 and loadMore advances the page before
 * each task starts. The result is merged on the main thread: page 1 replaces the list and later
 * pages append to it. cancel stops the latest task and drops the view, after which results are
 * ignored.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightCouponP;
import britenex.buddha.light.interf.ILightCouponV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightCouponPresenter extends BasePresenter implements ILightCouponP {
    private ILightCouponV view;
    /**
     * One-based page number, read by the task when it builds its request, so it must be set before
     * the task starts.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private int type = 0;
    private AsyncTask<Void, Void, List<LightCouponBean>> loadTask;
    /**
     * Shared with the adapter through getCoupons, so it is cleared and filled in place and never
     * replaced.
     */
    private List<LightCouponBean> coupons = new ArrayList<>();

    public LightCouponPresenter(Context context, ILightCouponV view, int type) {
        super(context);
        this.view = view;
        this.type = type;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            // With view null, onPostExecute of any task that was not cancelled skips all work.
            this.view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 获取第一页数据
     */
    @Override
    public void refresh() {
        pageIndex = 1;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        // The page advances before the request and stays advanced if that request fails.
        pageIndex += 1;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<LightCouponBean> getCoupons() {
        return coupons;
    }




    /**
     * doInBackground returns null when the call throws, which onPostExecute treats as a failed
     * request.
     */
    class GetLightRankTask extends AsyncTask<Void, Void, List<LightCouponBean>> {

        @Override
        protected List<LightCouponBean> doInBackground(Void... voids) {
            List<LightCouponBean> list = null;
            try {
                DataHandle<List<LightCouponBean>> dataHandle = new DataHandle<>(new ArrayList<LightCouponBean>());
                // type, pageIndex and pageSize are read here on the background thread, at the
                // moment the request is built.
                dataHandle.appCallPost(AppCallPost.getLightCouponList(type,pageIndex, pageSize),
                      new TypeToken<List<LightCouponBean>>(){}.getType());
                list = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<LightCouponBean> list) {
            super.onPostExecute(list);
            try {
                if (view != null){
                    // Only a first-page load discards the old coupons; later pages append.
                    if (pageIndex == 1) {
                        coupons.clear();
                    }
                    boolean noMore = true;
                    if (list != null && list.size() != 0) {
                        coupons.addAll(list);
                        // A full page means more may remain: with pageSize 15, a page of 15 keeps
                        // load-more on, while 14 items, an empty page or a failure set noMore.
                        if (list.size() >= pageSize) {
                            noMore = false;
                        }
                    }
                    // When nothing has accumulated, a failed request shows the network error and
                    // an answered one the empty state.
                    if (coupons != null && coupons.size() > 0) {
                        // Once rows have accumulated, a failed later page still shows them, with
                        // noMore true.
                        view.showCoupons(coupons, noMore);
                    } else if (list == null) {
                        view.showNetworkError();
                    } else {
                        view.showEmpty();
                    }
                }
            } catch (Exception e) {
               ExCatch.handle(e);
            }

        }
    }
}
