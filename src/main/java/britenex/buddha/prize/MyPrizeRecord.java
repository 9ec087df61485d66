/*
 * Shows the user's prize draw records in a list that grows when the user pulls to load more. Each
 * load runs two background tasks in order. GetGiftList fetches the prize list and, back on the
 * main thread, starts GetListMyPrizeLog, which fetches the records. The records then get the
 * matching prize titles and go to the adapter. The gifts list, the paging fields and both task
 * handles are shared between the activity and these inner tasks, and onDestroy cancels whichever
 * tasks are still referenced.
 */
package britenex.buddha.prize;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ListMyPrizeLogBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.prize.adapter.MyPrizeRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 我的抽奖记录
 */
public class MyPrizeRecord extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private List<PrizeGiftBean> gifts;
    private MyPrizeRecordAdapter adapter;
    /**
     * Only assigned here, so every record request starts at 0. The local offset in requestPrizeLog
     * shadows this field.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Paging grows the request size rather than the offset: page 3 asks for records from 0 with a
     * count of 10 * 3 = 30.
     */
    int pageNumber = 1;
    private AsyncTask listLogTask,giftTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize_record);
        ButterKnife.bind(this);
        initView();
        loadGiftList();
    }

    public void initView() {
        adapter = new MyPrizeRecordAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-down refresh is turned off, so only the load-more gesture starts a reload.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNumber goes up before the reload, and the reload fetches the gifts again
                // before the records. finishLoadMore(1000) ends the footer animation after one
                // second without waiting for either task.
                pageNumber++;
                loadGiftList();
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    /**
     * Each call builds a new cached thread pool for its task and stores the handle in giftTask,
     * overwriting any earlier handle, so onDestroy can cancel it.
     */
    public void loadGiftList(){
        //异步获奖品列表
        giftTask = new GetGiftList().executeOnExecutor(Executors
                .newCachedThreadPool());
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt a running request. A cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so no adapter update follows.
        if(listLogTask != null){
            listLogTask.cancel(true);
            listLogTask = null;
        }
        if(giftTask != null){
            giftTask.cancel(true);
            giftTask = null;
        }
    }

    /**
     * 异步加载奖品列表
     */
    class GetGiftList extends AsyncTask<Void,Void,List<PrizeGiftBean>> {
        @Override
        protected List<PrizeGiftBean> doInBackground(Void... params) {
            return requestGiftList(params);
        }

        @Override
        protected void onPostExecute(List<PrizeGiftBean> prizeGiftBeanList) {
            onGiftsLoaded(prizeGiftBeanList);
        }

        /**
         * Returns null when the call throws; the exception is passed to ExCatch.handle.
         */
        protected List<PrizeGiftBean> requestGiftList(Void... params) {
            List<PrizeGiftBean> giftBeanList = null;
            try {
                DataHandle<List<PrizeGiftBean>> dataHandle = new DataHandle<List<PrizeGiftBean>>(new ArrayList<PrizeGiftBean>());
                Object[] giftListMethod = AppCallPost.GetGiftList();
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop, so the result can be parsed into PrizeGiftBean objects.
                Type giftListType=new TypeToken<List<PrizeGiftBean>>(){}.getType();
                giftBeanList = dataHandle.appCallPost(giftListMethod, giftListType).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return giftBeanList;
        }

        protected void onGiftsLoaded(List<PrizeGiftBean> prizeGiftBeanList) {
            super.onPostExecute(prizeGiftBeanList);
            try{
                // gifts is rebuilt on every load. A null result makes addAll throw, the catch
                // passes the exception to ExCatch.handle, and no record request starts. Otherwise
                // the record task gets offset and pageSize * pageNumber as its two parameters.
                gifts = new ArrayList<>();
                gifts.addAll(prizeGiftBeanList);
                //异步请求抽奖记录
                listLogTask = new GetListMyPrizeLog().executeOnExecutor(Executors.newCachedThreadPool(),
                        offset,pageSize * pageNumber);
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 异步获取抽奖记录
     */
    class GetListMyPrizeLog extends AsyncTask<Integer,Void,List<ListMyPrizeLogBean>>{
        @Override
        protected List<ListMyPrizeLogBean> doInBackground(Integer... params) {
            return requestPrizeLog(params);
        }

        @Override
        protected void onPostExecute(List<ListMyPrizeLogBean> listMyPrizeLogBeanList) {
            onPrizeLogLoaded(listMyPrizeLogBeanList);
        }
        protected List<ListMyPrizeLogBean> requestPrizeLog(Integer... params) {
            // params must hold two values in this order, offset then count, as onGiftsLoaded
            // passes them.
            int offset = params[0];
            int pageSize = params[1];
            List<ListMyPrizeLogBean> logBeanList = null;
            try {
                DataHandle<List<ListMyPrizeLogBean>> dataHandle = new DataHandle<List<ListMyPrizeLogBean>>(new ArrayList<ListMyPrizeLogBean>());
                Object[] listMyPrizeLogMethod = AppCallPost.GetListMyPrizeLog(offset,pageSize);
                Type listMyPrizeLogType=new TypeToken<List<ListMyPrizeLogBean>>(){}.getType();
                logBeanList = dataHandle.appCallPost(listMyPrizeLogMethod, listMyPrizeLogType).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return logBeanList;
        }

         protected void onPrizeLogLoaded(List<ListMyPrizeLogBean> logBeans){
            super.onPostExecute(logBeans);
             try{
                 // Records are shown only when both lists are non-empty, so an empty result leaves
                 // the adapter showing what it had. A null logBeans throws here and goes to
                 // ExCatch.handle.
                 if(logBeans.size()>0 && gifts.size() > 0){
                     // Each record whose prizeId equals a gift's id gets that gift's title, and if
                     // several gifts share an id the last one wins. With gift ids 5 and 8 and
                     // records with prizeIds 8, 8 and 3, the first two records get gift 8's title
                     // and the third is left unchanged.
                     for (int i = 0; i < gifts.size(); i++) {
                         for (int j = 0; j < logBeans.size(); j++) {
                             if(gifts.get(i).getId() == logBeans.get(j).getPrizeId()){
                                 logBeans.get(j).setGood(gifts.get(i).getTitle());
                             }
                         }
                     }
                     // The list passed here holds every record from 0 up to the requested count,
                     // since each page reload fetches again from offset 0.
                     adapter.setRecords(logBeans);
                 }

             }catch (Exception e){
                 ExCatch.handle(e);
             }
         }

    }

}
