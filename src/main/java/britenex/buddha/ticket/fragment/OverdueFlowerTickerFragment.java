/*
 * Lists expired tickets (status 3) with load-more paging, and shows a frame layout when the result
 * is empty. onCreateView binds the views, builds the adapter, starts the first load, then sets up
 * load-more. Each load-more adds one to pageNumber and fetches pageSize*pageNumber records again
 * from startId 0, replacing the adapter's data. The fetch runs in an AsyncTask off the main
 * thread. The result decides whether the list is updated or the frame layout is shown.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class OverdueFlowerTickerFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private FlowerTickerAdapter adapter;
    private AsyncTask loadTask;

    /**
     * Status filter for this tab. The all-tickets tab sends 0.
     */
    private int status = 3;
    private int startId = 0;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overdue_flower_ticker, null);
        ButterKnife.bind(this, view);
        setupViews();
        loadData();
        // Set after loadData, but the first load only finishes later on the main thread, so it
        // cannot race this setup.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                loadData();
                // Ends the load-more indicator after one second, separate from when the request
                // finishes.
                refreshLayout.finishLoadMore(1000);

            }
        });
        return view;
    }

    public void setupViews() {

        adapter = new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }
        }, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Pages loaded so far. After one load-more it is 2, so 20 records are requested.
     */
    int pageNumber = 1;

    final void loadData() {
        // Values are passed by position as status, startId, size, matching the indexes read in
        // fetchTickets.
        loadTask = new GetFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(), status, startId, pageSize * pageNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // cancel(true) means onPostExecute is not called for this task, so showTickets never
        // touches the unbound frameLayout.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    class GetFlowerTicker extends AsyncTask<Integer, Integer, List<GiveMoneyBean>> {
        private int status;
        private int startId;
        private int pageSize;

        @Override
        protected List<GiveMoneyBean> doInBackground(Integer... integers) {
            return fetchTickets(integers);
        }

        @Override
        protected void onPostExecute(List<GiveMoneyBean> giveMoneyBeans) {
            showTickets(giveMoneyBeans);
        }

        protected List<GiveMoneyBean> fetchTickets(Integer... integers) {
            List<GiveMoneyBean> bean = null;
            try {
                // Kept in the same order as the varargs built in loadData.
                this.status = integers[0];
                this.startId = integers[1];
                this.pageSize = integers[2];
                Type type = new TypeToken<List<GiveMoneyBean>>() {
                }.getType();
                bean = (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.GetGiveMoney(status, startId, pageSize), type).getResult();
            } catch (Exception ex) {
                // Any failure is logged through ExCatch, and null is returned to onPostExecute.
                ExCatch.handle(ex);
            }
            return bean;
        }

        protected void showTickets(List<GiveMoneyBean> bean) {
            super.onPostExecute(bean);
            try {
                // A non-empty result replaces the rows and hides the frame layout. An empty result
                // shows the frame layout but leaves the old rows in the adapter. A null result
                // goes to the catch, and the visibility stays as it was.
                if (bean.size() > 0) {
                    adapter.setData(bean);
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
