/*
 * Loads ranking entries for one rankType page by page on a background AsyncTask into the list
 * getRanks exposes. refresh cancels any running task, resets to page 1 and starts again. loadMore
 * advances the page first. On the main thread a non-empty page 1 replaces the list and later
 * non-empty pages append, while an empty or failed page leaves the list unchanged. cancel stops
 * the latest task and drops the view.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightRankBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightRankP;
import britenex.buddha.light.interf.ILightRankV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightRankPresenter extends BasePresenter implements ILightRankP {
    private ILightRankV view;
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Sent unchanged with every request and fixed by the constructor.
     */
    private int rankType = 1;
    private AsyncTask<Void, Void, List<LightRankBean>> loadTask;
    /**
     * Cleared and filled in place, so the reference getRanks returns stays valid.
     */
    private List<LightRankBean> ranks = new ArrayList<>();

    public LightRankPresenter(Context context, ILightRankV view,int rankType) {
        super(context);
        this.view = view;
        this.rankType=rankType;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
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
        // Cancelling first means a cancelled task never reaches onPostExecute, so a slow earlier
        // page cannot merge into the list after the reset to page 1.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        pageIndex += 1;
        // Nothing is cancelled here; each task merges its own result when it finishes.
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<LightRankBean> getRanks() {
        return ranks;
    }

    class GetLightRankTask extends AsyncTask<Void, Void, List<LightRankBean>> {

        @Override
        protected List<LightRankBean> doInBackground(Void... voids) {
            List<LightRankBean> list = null;
            try {
                DataHandle<List<LightRankBean>> dataHandle = new DataHandle<>(new ArrayList<LightRankBean>());
                // rankType, pageIndex and pageSize are read on the background thread when the
                // request is built.
                dataHandle.appCallPost(AppCallPost.lightRankList(rankType, pageIndex, pageSize),
                      new TypeToken<List<LightRankBean>>(){}.getType());
                list = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<LightRankBean> list) {
            super.onPostExecute(list);
            try {
                // noMore depends only on whether this page was empty, so a short but non-empty
                // page still allows another load-more.
                boolean noMore = false;
                if (list != null && list.size() != 0) {
                    // Clearing happens only when the new page has data, so a failed or empty
                    // refresh keeps the previous ranks on screen.
                    if (pageIndex == 1) {
                        ranks.clear();
                    }
                    ranks.addAll(list);
                } else {
                    noMore = true;
                }
                // With entries present the view gets the whole accumulated list, not just the
                // newest page.
                if (ranks != null && ranks.size() > 0) {
                    if (view != null){
                        view.showRanks(ranks, noMore);
                    }
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        // 加载错误
                        view.showEmpty();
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
