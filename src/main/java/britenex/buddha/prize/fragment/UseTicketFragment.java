/*
 * Shows the user's tickets for one fixed status in a paged list that supports load-more only.
 * onCreateView inflates the layout, binds the views, builds the adapter and starts the first
 * fetch, and each load-more raises pageNo and fetches again. GetUseTicket sends the request off
 * the main thread, then either hands the list to the adapter or shows the frame layout in place of
 * the list. onDestroyView unbinds the views and cancels any running fetch.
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
import britenex.buddha.prize.adapter.UseTicketAdapter;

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

public class UseTicketFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    private UseTicketAdapter adapter;
    private AsyncTask task;
    /**
     * Ticket status sent with every request; nothing here changes it.
     */
    private int status = 2;
    private int startIndex = 0;
    /**
     * Requests ask for pageSize * pageNo items from startIndex 0, so the third page asks for 30
     * items from the start.
     */
    private int pageSize = 10;
    int pageNo =1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raffle_ticket, null);
        ButterKnife.bind(this, view);
        initViews();
        loadTickets();
        return view;
    }

    public void initViews() {
        adapter = new UseTicketAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so scrolling to load more is the only way to fetch again.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                loadTickets();
                // The load-more indicator closes after 1000 ms whether or not the fetch has
                // finished.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    public void loadTickets() {
        // Each call creates a new cached thread pool and overwrites task, so onDestroyView can
        // cancel only the latest fetch.
        task = new GetUseTicket().executeOnExecutor(Executors.newCachedThreadPool(), status, startIndex,
                pageSize * pageNo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling keeps onPostExecute from running against the views that unbind has just set
        // to null; both methods run on the main thread, so they cannot interleave.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    class GetUseTicket extends AsyncTask<Integer, Void, List<LotteryTicketBean>> {

        private GetUseTicket() {}

        @Override
        protected List<LotteryTicketBean> doInBackground(Integer... params) {
            return fetchTickets(params);
        }

        protected List<LotteryTicketBean> fetchTickets(Integer... params) {
            List<LotteryTicketBean> ticketBeans = null;
            // Parameters arrive in the order loadTickets passes them: status, start index, item
            // count. These locals shadow the fragment fields of the same names.
            int status = params[0];
            int startIndex = params[1];
            int pageSize = params[2];
            try {
                DataHandle<List<LotteryTicketBean>> handle=new DataHandle<>(new ArrayList<>());
                // The TypeToken carries the full generic type List<LotteryTicketBean>, so the
                // response can be parsed into a typed list.
                Type type=new TypeToken<List<LotteryTicketBean>>(){}.getType();
                ticketBeans=handle.appCallPost(AppCallPost.GetListMyTicket(status,startIndex,pageSize),type).getResult();
            } catch (Exception e) {
                // On any failure ticketBeans stays null, and that null is what onPostExecute
                // receives.
                ExCatch.handle(e);
            }

            return ticketBeans;
        }

        @Override
        protected void onPostExecute(List<LotteryTicketBean> list) {

            showTickets(list);
        }

        protected void showTickets(List<LotteryTicketBean> list) {
            super.onPostExecute(list);
            try {
                // A null list from a failed fetch throws here and is handled by the catch, which
                // leaves the views as they were.
                if (list.size() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    adapter.setTickets(list);
                } else {
                    // An empty result shows frameLayout and hides the list.
                    frameLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
