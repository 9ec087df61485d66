/*
 * Lists the user's lottery tickets requested with status 3 and category 0, adding more through
 * load-more. onCreateView binds the layout, initView wires the adapter and load-more listener, and
 * the first loadData follows. Each load-more increments pageIndex and calls loadData.
 * GetOverdueTicket performs the request in the background and then, on the main thread, either
 * shows the tickets or the empty-state frame. onDestroyView unbinds the views and cancels the most
 * recent task.
 */
package britenex.buddha.prize.fragment;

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
import britenex.buddha.entity.LotteryTicketBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.prize.adapter.OverdueTicketAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 已过期券
 */
@SuppressWarnings("rawtypes")
public class OverdueTicketFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Request arguments held constant here; pageIndex alone varies between calls.
     */
    private int status = 3;
    private int category = 0;
    private int pageSize = 10; //加载的数据量
    /**
     * Together with pageSize this gives the count requested: 1*10=10 initially, and 4*10=40 after
     * three load-mores.
     */
    int pageIndex = 1;
    private OverdueTicketAdapter adapter;
    /**
     * Replaced on every loadData, so only the newest task can be cancelled.
     */
    private AsyncTask task;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raffle_ticket, null);
        // Must run before initView, which calls methods on the bound recyclerView and
        // smartRefresh.
        ButterKnife.bind(this, view);
        initView();
        loadData();
        return view;
    }

    public void initView() {
        adapter = new OverdueTicketAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Refresh is disabled, so data beyond the first load comes only from load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                pageIndex++;
                loadData();
                // Hides the load-more indicator after a fixed 1000 ms, regardless of whether the
                // request has completed.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    public void loadData() {
        // The count passed is pageIndex * pageSize, so each request covers all pages up to the
        // current one rather than just the next page.
        task = new GetOverdueTicket().executeOnExecutor(Executors.newCachedThreadPool(),
                status, category, pageIndex * pageSize);
    }

    class GetOverdueTicket extends AsyncTask<Integer, Void, List<LotteryTicketBean>> {
        @Override
        protected List<LotteryTicketBean> doInBackground(Integer... integers) {
            return fetchTickets(integers);
        }

        @Override
        protected void onPostExecute(List<LotteryTicketBean> beans) {
            showTickets(beans);
        }

        /**
         * Runs off the main thread. It reads status, category and count in the same order loadData
         * passed them, and returns null after ExCatch.handle if anything throws.
         */
        protected List<LotteryTicketBean> fetchTickets(Integer... integers) {
            int ticketStatus = integers[0];
            int ticketCategory = integers[1];
            int pageSize = integers[2];
            List<LotteryTicketBean> list = null;
            try {
                DataHandle<List<LotteryTicketBean>> listDataHandle = new DataHandle<List<LotteryTicketBean>>(new ArrayList<LotteryTicketBean>())
                        .appCallPost(AppCallPost.GetListMyTicket(ticketStatus, ticketCategory, pageSize),
                                new TypeToken<List<LotteryTicketBean>>() {
                                }.getType());
                list = listDataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void showTickets(List<LotteryTicketBean> lotteryTicketBeans) {
            super.onPostExecute(lotteryTicketBeans);
            try {
                // A null result from a failed fetch throws at size(). The catch hands it to
                // ExCatch.handle and leaves the visibility unchanged.
                if (lotteryTicketBeans.size() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    // Each response replaces what the adapter is given, and it already holds
                    // earlier pages because the requested count grows.
                    adapter.setTickets(lotteryTicketBeans);

                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (task != null) {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so showTickets
            // never reaches the nulled fields.
            task.cancel(true);
            task = null;
        }

    }
}
