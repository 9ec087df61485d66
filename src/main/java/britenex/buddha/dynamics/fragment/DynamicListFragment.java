/*
 * Loads pages of dynamics in an AsyncTask and writes them into a list that the DynamicListAdapter
 * shares. onRefresh resets to page 1 and onLoadMore steps forward. The task's result replaces or
 * extends the list, and a failed later page moves the counter back. buildRequest picks the server
 * call from the type and arguments. The fragment stays on EventBus from onCreate to onDestroy: it
 * opens detail or topic pages on provider events and reloads page 1 on change messages.
 */
package britenex.buddha.dynamics.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.ThemeActivity;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.dynamics.provider.DynamicLocationProvider;
import britenex.buddha.dynamics.provider.ThemeProvider;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A paged list of dynamics. The type says which: 1 recommended, 2 followed users, 4 one topic
 * ("theme_id"), 5 one user ("user_code", the signed-in user's own when empty). A tap on a dynamic
 * of this list opens its detail page. The recommended list's first row also carries the top topics, its header.
 */
public class DynamicListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_FOLLOW = 2;
    public static final int TYPE_THEME = 4;
    public static final int TYPE_USER = 5;
    /**
     * Page size sent to the server. A page shorter than this tells the list there is nothing more
     * to load.
     */
    private static final int PAGE_SIZE = 15;

    private SuperRecyclerView recyclerView;
    private View emptyView;
    private DynamicListAdapter adapter;
    /**
     * The same list instance the adapter holds, so it is filled in place and then announced with
     * notifyDataSetChanged.
     */
    private final List<DynamicListModel> dynamics = new ArrayList<>();
    /**
     * Recommended is used when there are no arguments or no type key.
     */
    protected int type = TYPE_RECOMMEND;
    /**
     * The page last asked for. It moves before the request and is moved back when a later page
     * fails.
     */
    private int page = 1;
    /**
     * Only the most recent load is kept; it is the one onDestroy cancels.
     */
    private AsyncTask task;

    public static DynamicListFragment newInstance(int type) {
        return newInstance(type, new Bundle());
    }

    /**
     * args may hold "theme_id" (type 4) or "user_code" (type 5).
     */
    public static DynamicListFragment newInstance(int type, Bundle args) {
        DynamicListFragment fragment = new DynamicListFragment();
        // The type is written into the caller's bundle itself, which then becomes the fragment's
        // arguments.
        args.putInt("dynamic_list_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("dynamic_list_type", type);
        }
        // Registering here and unregistering in onDestroy keeps the subscriptions for the
        // fragment's whole life, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dynamic_list, container, false);
        recyclerView = (SuperRecyclerView) root.findViewById(R.id.dynamic_list_recycler);
        emptyView = root.findViewById(R.id.dynamic_list_empty);
        // The adapter gets the list type and the activity along with the shared list.
        adapter = new DynamicListAdapter(getContext(), dynamics, type, getActivity());
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupRefreshAndLoadMore(recyclerView, adapter, manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        recyclerView.setLoadingListener(this);
        // Page 1 loads as soon as the view is built, and again each time the view is recreated.
        onRefresh();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // cancel(true) may interrupt the background work. By AsyncTask rules a cancelled task does
        // not call onPostExecute.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting before starting means the task asks for page 1. Tasks already running are not
        // cancelled.
        page = 1;
        task = new ListDynamicsTask().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; on failure onPostExecute takes it back. If page 3 fails,
        // page returns to 2, and the next load-more asks for 3 again.
        page++;
        task = new ListDynamicsTask().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    /**
     * The call that reads one page of this list.
     */
    protected Object[] buildRequest(int pageIndex, int pageSize) {
        // An empty code when nobody is signed in.
        String myCode = UserInfo.isLogin() ? MainApplication.userInfo.getCode() : "";
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        switch (type) {
            case TYPE_FOLLOW:
                return AppCallPost.getListFollowDynamics(myCode, pageIndex, pageSize);
            case TYPE_THEME:
                return AppCallPost.getThemeNewDynamics(args.getInt("theme_id"), pageIndex, pageSize);
            case TYPE_USER:
                String userCode = args.getString("user_code");
                // Null, empty, or the signed-in user's own code all use the own-home call. Any
                // other code reads that user's dynamics.
                if (userCode == null || userCode.length() == 0 || userCode.equals(myCode)) {
                    return AppCallPost.getMyDynamicHomeDta(pageIndex, pageSize);
                }
                return AppCallPost.getUserDynamicHomeDta(userCode, pageIndex, pageSize);
            default:
                // Also covers any type value other than the three listed.
                return AppCallPost.getListRecommandDynamics(myCode, pageIndex, pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicClicked(DynamicLocationProvider event) {
        try {
            // Every list instance receives the event. Only a list whose type matches and whose
            // data holds the model (compared with equals) opens the detail page, so one tap opens
            // at most the matching lists.
            if (event.type == type && dynamics.contains(event.model) && getContext() != null) {
                startActivity(new Intent(getContext(), DynamicDetailActivity.class).putExtra("dynamic_data", event.model));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemesClicked(ThemeProvider event) {
        // Only the recommended list shows the topics header, so only it answers, when shown.
        if (type == TYPE_RECOMMEND && isVisible() && getContext() != null) {
            startActivity(new Intent(getContext(), ThemeActivity.class).putExtra("theme_browse", true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // 116 a dynamic was published; 271 deleted, 272 liked, 273 and 274 a comment removed or added
        if (message.getType() == 116 || (message.getType() >= 271 && message.getType() <= 274)) {
            // Any of these reloads from page 1. The list is replaced when the answer arrives,
            // which drops pages loaded beyond the first.
            onRefresh();
        }
    }

    class ListDynamicsTask extends AsyncTask<Integer, Void, List<DynamicListModel>> {
        /**
         * The page this task asked for. onPostExecute relies on it because the shared page counter
         * may have moved since the task started.
         */
        private int requestPage;

        @Override
        protected List<DynamicListModel> doInBackground(Integer... params) {
            // Stays null on any failure; onPostExecute treats null as a failed load.
            List<DynamicListModel> result = null;
            try {
                requestPage = params[0];
                DataHandle<List<DynamicListModel>> handle = new DataHandle<List<DynamicListModel>>(null);
                handle = handle.appCallPost(buildRequest(requestPage, PAGE_SIZE), new TypeToken<List<DynamicListModel>>() {
                }.getType());
                result = handle.getResult();
                // Only for a non-empty first recommended page: the top 3 topics are attached to
                // the first item for the header. If that second call throws, the catch still
                // returns the dynamics already read, just without topics.
                if (type == TYPE_RECOMMEND && requestPage == 1 && result != null && !result.isEmpty()) {
                    result.get(0).themeModels = new DataHandle<List<ThemeModel>>(null).appCallPost(AppCallPost.getTopThemeData(3),
                            new TypeToken<List<ThemeModel>>() {
                            }.getType()).getResult();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> result) {
            try {
                // Nothing to update when no view was ever built.
                if (recyclerView == null) {
                    return;
                }
                // Both spinners are stopped, since the task does not record whether it came from a
                // refresh or a load-more.
                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
                if (result == null) {
                    // A failed page 1 leaves the current rows and page as they are.
                    if (requestPage > 1) {
                        page--;
                    }
                } else {
                    if (requestPage == 1) {
                        // The list is cleared only once new data has arrived, so old rows stay
                        // visible while a refresh runs.
                        dynamics.clear();
                    }
                    dynamics.addAll(result);
                    // A full page of 15 keeps load-more on; a page of 9 marks the end.
                    recyclerView.setNoMore(result.size() < PAGE_SIZE);
                    adapter.notifyDataSetChanged();
                }
                // The empty view is updated after success and failure alike.
                emptyView.setVisibility(dynamics.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
