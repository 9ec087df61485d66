/*
 * Fetches one page of light items on a background AsyncTask, passing page index and size as task
 * arguments, and shows the result through ILightListV. Each finished load replaces the whole items
 * list, so only the latest page is shown. refreshItems does nothing. cancel stops the latest task
 * but keeps the view.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightListP;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightItemPresenter extends BasePresenter implements ILightListP {
    private ILightListV view;
    /**
     * Returned by getItems and rewritten in place on each result, so anyone holding it sees the
     * latest page.
     */
    private List<LightItemInfoBean> items;
    private AsyncTask<Integer, Void, List<LightItemInfoBean>> loadTask;

    public LightItemPresenter(Context context, ILightListV view) {
        super(context);
        this.view = view;
        items = new ArrayList<>();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Only the most recently started task is referenced, so only that one is cancelled.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 加载数据
     *
     * @param pageIndex
     * @param size
     */
    @Override
    public void loadItems(int pageIndex, int size) {
        // pageIndex and size travel as the task's varargs and are read back as integers[0] and
        // integers[1].
        loadTask = new RequestDonateList()
                .executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, size);
    }

    @Override
    public void refreshItems(int pageIndex, int size) {

    }

    @Override
    public List<LightItemInfoBean> getItems() {
        return items;
    }

    class RequestDonateList extends AsyncTask<Integer, Void, List<LightItemInfoBean>> {

        @Override
        protected List<LightItemInfoBean> doInBackground(Integer... integers) {
            List<LightItemInfoBean> list = null;
            try {
                DataHandle<List<LightItemInfoBean>> dataHandle = new DataHandle<>(new ArrayList<LightItemInfoBean>());
                dataHandle.appCallPost(AppCallPost.getLightItemList(integers[0], integers[1]),
                      new TypeToken<List<LightItemInfoBean>>(){}.getType());
                list = dataHandle.getResult();
            } catch (Exception e) {
                // A failed call is only printed, and list stays null.
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<LightItemInfoBean> list) {
            super.onPostExecute(list);
            try {
                if (view != null) {
                    // Cleared before every result, failures included, so a failed load empties the
                    // list the view is showing.
                    items.clear();
                    boolean noMore = false;
                    // noMore depends only on whether this page was empty, not on its size, so any
                    // non-empty page leaves it false.
                    if (list != null && list.size() != 0) {
                        items.addAll(list);
                        noMore = false;
                    } else {
                        noMore = true;
                    }
                    if (items != null && items.size() > 0) {
                        view.showItems(items, noMore);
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
