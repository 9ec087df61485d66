/*
 * Lists all tickets (status 0) in a recycler view with load-more paging. onCreateView binds the
 * views, sets up the adapter and load-more listener, then starts the first load. Each load-more
 * adds one to pageNumber and asks again from startId 0 for pageSize*pageNumber records. So the
 * whole growing list is fetched each time and replaces the adapter's data. The fetch runs in an
 * AsyncTask off the main thread, and the result is shown on the main thread. A null or empty
 * result leaves the list as it was.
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

public class AllFlowerTickerFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private FlowerTickerAdapter adapter;
    private AsyncTask loadTask;

    /**
     * Status filter sent with each request. This fragment uses 0, while the overdue tab uses 3.
     */
    private int status = 0;
    private int startId = 0;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_flower_ticker, null);
        // Must run before setupViews and loadData, which use recyclerView and smartRefresh.
        ButterKnife.bind(this, view);
        setupViews();
        loadData();
        return view;
    }

    private void setupViews() {

        adapter = new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }
        }, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so load-more is the only way to fetch again after the first
        // load.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                loadData();
                // The load-more indicator closes after 1000 ms whether or not the request has
                // finished.
                refreshLayout.finishLoadMore(1000);

            }
        });

    }

    /**
     * Page count starting at 1. After two load-mores it is 3, and the request asks for 30 records
     * from startId 0.
     */
    int pageNumber = 1;

    final void loadData() {
        // The arguments go in as varargs in the order status, startId, size, which is the order
        // fetchTickets reads them by index. A new cached thread pool is created for each call.
        loadTask = new GetAllFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(), status, startId, pageSize * pageNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so the pending task is cancelled. With cancel(true),
        // AsyncTask calls onCancelled instead of onPostExecute and does not touch the views.
        ButterKnife.unbind(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    class GetAllFlowerTicker extends AsyncTask<Integer, Integer, List<GiveMoneyBean>> {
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
                this.status = integers[0];
                this.startId = integers[1];
                this.pageSize = integers[2];
                Type type = new TypeToken<List<GiveMoneyBean>>() {
                }.getType();
                // Posts a request built from the three values and parses the reply as a list of
                // GiveMoneyBean using the TypeToken type.
                bean = (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.GetGiveMoney(status, startId, pageSize), type).getResult();
            } catch (Exception ex) {
                // Any failure is passed to ExCatch, and null is returned.
                ExCatch.handle(ex);
            }
            return bean;
        }

        protected void showTickets(List<GiveMoneyBean> bean) {
            super.onPostExecute(bean);
            try {
                // A null list throws here and is caught below. An empty list keeps the rows
                // already shown.
                if (bean.size() > 0) {
                    adapter.setData(bean);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
