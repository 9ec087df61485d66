/*
 * Loads light records page by page on a background AsyncTask into one list that getRecords
 * exposes. refresh resets to page 1 and loadMore moves to the next page before each task starts.
 * On the main thread page 1 replaces the list and later pages append. The view then gets the whole
 * list, or showEmpty when the list holds nothing. cancel stops the latest task and drops the view
 * so later results are ignored.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightRecodeP;
import britenex.buddha.light.interf.ILightRecordV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightMyRecordPresenter extends BasePresenter implements ILightRecodeP {
    private ILightRecordV view;
    private int pageIndex = 1;
    /**
     * Sent with the request and also used to judge whether a further page may exist.
     */
    private int pageSize = 15;
    private AsyncTask<Void, Void, List<LightRecordBean>> loadTask;
    /**
     * Cleared and filled in place, never replaced, so the reference getRecords hands out stays
     * valid.
     */
    private List<LightRecordBean> records = new ArrayList<>();

    public LightMyRecordPresenter(Context context, ILightRecordV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            // onPostExecute checks view, so dropping it makes tasks that were not cancelled ignore
            // their results.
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
    public List<LightRecordBean> getRecords() {
        return records;
    }

    class GetLightRankTask extends AsyncTask<Void, Void, List<LightRecordBean>> {

        @Override
        protected List<LightRecordBean> doInBackground(Void... voids) {
            List<LightRecordBean> list = null;
            try {
                DataHandle<List<LightRecordBean>> dataHandle = new DataHandle<>(new ArrayList<LightRecordBean>());
                // pageIndex is read on the background thread when the request is built, so a later
                // refresh or loadMore changes what an unstarted request asks for.
                dataHandle.appCallPost(AppCallPost.getLightRecordList(pageIndex, pageSize),
                      new TypeToken<List<LightRecordBean>>(){}.getType());
                list = dataHandle.getResult();
            } catch (Exception e) {
                // Any failure leaves list null, which falls through to the empty handling below.
                ExCatch.handle(e);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<LightRecordBean> list) {
            super.onPostExecute(list);
            try {
                if (view != null){
                    // Page 1 replaces earlier records; other pages append.
                    if (pageIndex == 1) {
                        records.clear();
                    }
                    boolean noMore = true;
                    if (list != null && list.size() != 0) {
                        records.addAll(list);
                        // With pageSize 15, a page of 15 leaves noMore false, while a page of 9,
                        // an empty page or a failure leaves it true.
                        if (list.size() >= pageSize) {
                            noMore = false;
                        }
                    }
                    // Records loaded earlier stay shown when a later page fails or comes back
                    // empty, now with noMore true.
                    if (records != null && records.size() > 0) {
                        view.showRecords(records, noMore);
                    } else {
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            // 加载错误
                            view.showEmpty();
                        } else {
                            view.showEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
