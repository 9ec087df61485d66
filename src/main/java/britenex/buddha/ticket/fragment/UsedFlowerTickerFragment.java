/*
 * Lists the flowerType 2 records in a RecyclerView, with the same flow as the usable-ticket screen
 * but its own layout. Views are bound, the adapter is set and a first background load starts. Each
 * load-more raises pageIndex and asks again from offset for pageSize*pageIndex records. The inner
 * AsyncTask fetches on a worker thread and then, on the main thread, fills the adapter or reveals
 * the empty frame. Destroying the view unbinds it and cancels the outstanding task.
 */
package britenex.buddha.ticket.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.ticket.adapter.FlowerTickerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UsedFlowerTickerFragment extends BaseFragment {

    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private int flowerType = 2; //1:可用，2：已用
    /**
     * Holds only the latest task, which onDestroyView cancels.
     */
    private AsyncTask task;
    private FlowerTickerAdapter adapter;
    /**
     * With pageSize 10, pageIndex 2 requests 20 records and pageIndex 4 requests 40.
     */
    int pageIndex = 1;
    /**
     * Stays 0, because the task only copies back the value it was given.
     */
    private int offset = 0;
    private int pageSize = 10;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_flower_ticker, null);
        // The views are bound before initAdapter and the first load, since both end up using them.
        ButterKnife.bind(this, view);
        initAdapter();
        loadTickers();

        // Refreshing by pulling down is disabled, so only the bottom load-more triggers new
        // requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is incremented first, so the following request includes one more
                // page.
                pageIndex++;
                loadTickers();
                // The footer is dismissed 1000 ms later, independent of when the data comes back.
                refreshLayout.finishLoadMore(1000);
            }
        });
        return view;
    }

    public void initAdapter(){
        adapter = new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        },getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void loadTickers(){
        // Each call builds a fresh cached thread pool. The arguments must stay in the order type,
        // offset, count that fetchTickers indexes.
        task=new UsedFlowerTickerFragment.GetFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(),flowerType,offset,pageSize*pageIndex);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
        if(task !=null){
            // An interrupting cancel prevents onPostExecute from running, so the unbound views are
            // never touched.
            task.cancel(true);
            task =null;
        }
    }

    /**
     * 获取功德鲜花票记录
     */
    class GetFlowerTicker extends AsyncTask<Integer, Void, List<GiveMoneyBean>> {

        @Override
        protected List<GiveMoneyBean> doInBackground(Integer... params) {
            return fetchTickers(params);
        }

        @Override
        protected void onPostExecute(List<GiveMoneyBean> list) {
            // Executed on the main thread once the background work returns.
            showTickers(list);
        }

        protected List<GiveMoneyBean> fetchTickers(Integer... params){
            List<GiveMoneyBean> moneyList=null;
            try{
                // These writes to fragment fields happen on the worker thread.
                flowerType =params[0];
                offset=params[1];
                // TypeToken gives Gson the full generic list type for parsing.
                moneyList = (List<GiveMoneyBean>) new DataHandle<>(new ArrayList<GiveMoneyBean>())
                        .appCallPost(AppCallPost.GetGiveMoney(flowerType, offset,params[2]), new TypeToken<List<GiveMoneyBean>>() {
                        }.getType()).getResult();

            }catch (Exception ex) {
                // Any exception leaves moneyList as null for the caller.
                ExCatch.handle(ex);
            }
            return moneyList;
        }

        protected void showTickers(List<GiveMoneyBean> list){
            super.onPostExecute(list);
            try{
                // A null result fails on size() and is caught, so nothing changes. An empty result
                // shows the frame, and records hide it.
                if(list.size()>0){
                    adapter.setData(list);
                    frameLayout.setVisibility(View.GONE);
                }else{
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
