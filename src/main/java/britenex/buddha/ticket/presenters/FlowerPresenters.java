/*
 * Fetches one page of GiveMoneyBean records off the main thread and shows them in a RecyclerView,
 * or shows an empty view when the page has no rows. The constructor attaches the adapter and at
 * once starts a GetFlowerTicker task. The task posts the query in its background step and fills
 * the adapter in its main-thread step. It also writes its paging parameters back into the
 * presenter's fields, and cancelLoading stops it.
 */
package britenex.buddha.ticket.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.ticket.adapter.FlowerTickerAdapter;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class FlowerPresenters {

    private FlowerTickerAdapter adapter;

    private Context context;

    private int typeId;
    private int  pageIndex;
    private int  pageSize;

    private AsyncTask tickerTask;

    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    private FrameLayout     emptyLayout;

    /**
     * Order matters: the views must be stored before initList runs, and initList must attach the
     * adapter before startLoading, since the task's result goes into that adapter.
     */
    public FlowerPresenters(SmartRefreshLayout refreshLayout, FrameLayout emptyLayout, RecyclerView recyclerView, Context context, int typeId, int pageIndex, int pageSize) {
        this.context = context;
        this.typeId = typeId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.recyclerView=recyclerView;
        this.emptyLayout=emptyLayout;
        this.refreshLayout=refreshLayout;
        initList();
        startLoading();
    }

    private void initList(){
        adapter=new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int resourceId, Object obj) {

            }
        },context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void startLoading(){
        // Each call gets its own cached thread pool, so this task does not wait behind other
        // AsyncTasks on the default serial executor; the three ints reach fetchTickers as one
        // Integer array.
        tickerTask = new GetFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(),new Integer[]{typeId,pageIndex,pageSize});
    }

    /**
     * cancel(true) may interrupt the worker and keeps onPostExecute from running, so a cancelled
     * load leaves the views as they are; clearing the field makes repeated calls harmless.
     */
    public void cancelLoading(){
        if (tickerTask != null) {
            tickerTask.cancel(true);
            tickerTask = null;
        }
    }


    class GetFlowerTicker extends AsyncTask{
        private GetFlowerTicker() {
        }

        @Override
        protected Object doInBackground(Object[] params) {

           return fetchTickers((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
           showTickers((List<GiveMoneyBean>)o);
        }

        protected List<GiveMoneyBean> fetchTickers(Integer... integers){
            List<GiveMoneyBean> giveMoneyBeans=null;
            try {
                 // These writes replace the presenter's own fields, and they happen on the worker
                 // thread.
                 typeId=integers[0];
                 pageIndex=integers[1];
                 pageSize=integers[2];
                DataHandle<List<GiveMoneyBean>> dh = new DataHandle<List<GiveMoneyBean>>(new ArrayList<GiveMoneyBean>());
                Type type=new TypeToken<List<GiveMoneyBean>>(){}.getType();
                // The second argument is a row offset with a 1-based pageIndex: pageIndex 3 with
                // pageSize 10 skips 20 rows and asks for rows 21 to 30.
                giveMoneyBeans = dh.appCallPost(AppCallPost.GetGiveMoney(typeId,(pageIndex-1)*pageSize,pageSize), type).getResult();

            }catch (Exception e){
                ExCatch.handle(e);
                return null;
            }

            return giveMoneyBeans;

        }

        protected void showTickers(List<GiveMoneyBean> giveMoneyBeans){
            super.onPostExecute(giveMoneyBeans);
            try{

                // A null list from a failed fetch makes size() throw, which the catch below hands
                // to ExCatch, so neither view changes visibility.
                if(giveMoneyBeans.size()>0){
                    adapter.setData(giveMoneyBeans);
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                }
                else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }
}
