/*
 * Runs a paged group search for a key and shows the results in a SuperRecyclerView with
 * pull-to-refresh and load-more. The key comes from the arguments or a later search call, and
 * onViewCreated starts any pending search. onRefresh and onLoadMore call search for page 1 or the
 * next page; each call cancels the previous request and starts a SearchGroupsPost for the current
 * pageIndex. A result for page 1 replaces the list, and later pages are appended. onDestroyView
 * cancels the task and nulls the list view, which search and onPostExecute check before touching
 * any view.
 */
package britenex.buddha.chat.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.GroupListActvity;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Group tab of ContactSearchActivity: groups whose name matches the key (Group.SearchGroups), in
 * pages of 15, each row with its join button. A joined group opens its chat.
 */
public class SearchGroupFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    private SuperRecyclerView mRecycleview;
    private TextView mEmpty;
    private GroupListAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Backing list shared with the adapter. The field is final and is only cleared and appended in
     * place, so the adapter always sees the same list.
     */
    private final List<DtoGroupSimpleInfo> groupList = new ArrayList<>();
    private String key = "";
    /**
     * 1-based page of the current or next request. onLoadMore raises it before the request, and a
     * failed later page lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private AsyncTask searchTask;

    public static SearchGroupFragment newInstance(String key) {
        SearchGroupFragment fragment = new SearchGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key already stored by an earlier search call is not overwritten by the argument.
        if (getArguments() != null && key.length() == 0) {
            key = getArguments().getString("key", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_group, container, false);
        mRecycleview = (SuperRecyclerView) view.findViewById(R.id.recycleview);
        mEmpty = (TextView) view.findViewById(R.id.search_empty);
        recyclerViewManage = new RecyclerViewManage(getContext());
        adapter = new GroupListAdapter(getContext(), groupList);
        adapter.setShowState(true);
        mRecycleview.setLoadingListener(this);
        recyclerViewManage.setupRefreshAndLoadMore(mRecycleview, adapter, recyclerViewManage.createLinearLayoutManager(1));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoGroupSimpleInfo>() {
            @Override
            public void onItemClick(View itemView, DtoGroupSimpleInfo item, int position) {
                // A group the user has not joined is joined with the row's button first.
                if (item.getIsGroupUser() == 1) {
                    GroupListActvity.openGroup(getContext(), item);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A search typed before this tab was first shown runs now.
        if (key.length() > 0) {
            search(key, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        // A null view tells search and onPostExecute to leave the UI alone until the view is
        // created again.
        mRecycleview = null;
    }

    /**
     * Searches groups for key. newSearch starts again at page 1; otherwise the next page is added.
     */
    public void search(String key, boolean newSearch) {
        // null is stored as "", so the later length checks never meet null.
        this.key = key == null ? "" : key;
        if (newSearch) {
            pageIndex = 1;
        }
        // Without a view, the key and page are still stored; onViewCreated searches with them
        // later.
        if (mRecycleview == null) {
            return;
        }
        // An empty key stops any refresh or load-more spinner and sends no request.
        if (this.key.length() == 0) {
            mRecycleview.completeRefresh();
            mRecycleview.completeLoadMore();
            return;
        }
        if (searchTask != null) {
            // cancel(true) means the old task's onPostExecute is not called, so an older result
            // cannot land after the new one.
            searchTask.cancel(true);
        }
        // Each search runs on a newly created cached thread pool.
        searchTask = new SearchGroupsPost(pageIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        search(key, true);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request. For example, with page 2 shown, this asks for page 3.
        pageIndex++;
        search(key, false);
    }

    private class SearchGroupsPost extends AsyncTask<Void, Void, List<DtoGroupSimpleInfo>> {
        /**
         * The page this task asked for, fixed when the task is created, so the result is handled
         * by it even if pageIndex has moved on.
         */
        private final int page;

        SearchGroupsPost(int page) {
            this.page = page;
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(Void... params) {
            try {
                DataHandle<List<DtoGroupSimpleInfo>> handle = new DataHandle<List<DtoGroupSimpleInfo>>(new ArrayList<DtoGroupSimpleInfo>());
                handle = handle.appCallPost(AppCallPost.searchAllGroups(key, page, pageSize),
                        new TypeToken<List<DtoGroupSimpleInfo>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // null is what onPostExecute reads as a failed request, as opposed to a list with no
            // rows.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> groups) {
            super.onPostExecute(groups);
            if (mRecycleview == null) {
                return;
            }
            if (groups == null) {
                mRecycleview.completeRefresh();
                mRecycleview.completeLoadMore();
                // Example: load-more raised pageIndex to 3 and page 3 failed, so pageIndex goes
                // back to 2 and the next load-more asks for page 3 again. If a newer search has
                // already changed pageIndex, it is left as it is.
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
                return;
            }
            if (page == 1) {
                groupList.clear();
                // A fresh first page turns load-more back on after an earlier search reached its
                // end.
                mRecycleview.setNoMore(false);
            }
            // RecyclerViewManage gets the new page, the backing list, the view and the adapter, to
            // add the rows and show them.
            recyclerViewManage.appendData(groups, groupList, mRecycleview, adapter);
            // Checked after the append, so the empty text shows only when the whole list is empty,
            // that is when page 1 itself returned no groups.
            mEmpty.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
