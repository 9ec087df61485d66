/*
 * Pages a user search into a plain ListView and opens a user's page when a row is tapped. The key
 * comes from the arguments or a later search call, and onViewCreated runs any pending search. The
 * scroll listener asks for the next page when the last row comes into view, unless the last page
 * was short or a request is still running. Each SearchUserPost is tied to one page: page 1
 * replaces users, later pages are appended, and the whole list is handed to the adapter again.
 * onPostExecute clears searchTask to mark the fragment idle, and onDestroyView cancels the task
 * and nulls the list view that every step checks.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.talk.adapter.FansAndFocusAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * People tab of ContactSearchActivity: users whose name matches the key (UserRelation.SearchAllUser),
 * in pages of 15; the next page loads when the list is scrolled to its end. A row opens the user's
 * page.
 */
public class SearchUserFragment extends BaseFragment {
    private ListView mList;
    private TextView mEmpty;
    private FansAndFocusAdapter adapter;
    /**
     * Rows in the order last given to the adapter. The click handler reads it by position, so it
     * has to stay in step with setFans.
     */
    private final List<Fans> users = new ArrayList<>();
    private String key = "";
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Set when a page came back shorter than pageSize: scrolling to the end loads nothing more.
     */
    private boolean noMore;
    /**
     * Non-null while a request runs. The scroll listener reads it to send at most one request at a
     * time.
     */
    private AsyncTask searchTask;

    public static SearchUserFragment newInstance(String key) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && key.length() == 0) {
            key = getArguments().getString("key", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        mList = (ListView) view.findViewById(R.id.search_user_list);
        mEmpty = (TextView) view.findViewById(R.id.search_empty);
        adapter = new FansAndFocusAdapter(getContext());
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Ignores a position that lies beyond users.
                if (position < users.size()) {
                    startActivity(new Intent(getContext(), OtherUserCenterActivity.class)
                            .putExtra("user_code", users.get(position).getCode()));
                }
            }
        });
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 15 rows and 10 visible from row 5, 5 + 10 >= 15, so page 2 is
                // asked for. The totalItemCount check keeps an empty list from asking for
                // anything.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !noMore && searchTask == null) {
                    pageIndex++;
                    search(key, false);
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
        mList = null;
    }

    /**
     * Searches users for key. newSearch starts again at page 1; otherwise the next page is added.
     */
    public void search(String key, boolean newSearch) {
        this.key = key == null ? "" : key;
        if (newSearch) {
            pageIndex = 1;
            // noMore is reset so scrolling can load more pages for the new key.
            noMore = false;
        }
        // An empty key or a missing view just returns, with pageIndex and noMore already updated.
        if (mList == null || this.key.length() == 0) {
            return;
        }
        if (searchTask != null) {
            // cancel(true) keeps the old task's onPostExecute from running, so its result cannot
            // overwrite a newer one. searchTask is replaced on the next line.
            searchTask.cancel(true);
        }
        searchTask = new SearchUserPost(pageIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class SearchUserPost extends AsyncTask<Void, Void, List<Fans>> {
        /**
         * The page this task asked for, fixed when the task is created.
         */
        private final int page;

        SearchUserPost(int page) {
            this.page = page;
        }

        @Override
        protected List<Fans> doInBackground(Void... params) {
            try {
                DataHandle<List<Fans>> handle = new DataHandle<List<Fans>>(new ArrayList<Fans>());
                handle = handle.appCallPost(AppCallPost.searchAllUser(page, pageSize, key),
                        new TypeToken<List<Fans>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Fans> result) {
            super.onPostExecute(result);
            // Cleared first, even when the view is gone, so the fragment counts as idle again.
            searchTask = null;
            if (mList == null) {
                return;
            }
            if (result == null) {
                // A failed page is asked for again on the next scroll to the end.
                if (page > 1) {
                    // Example: page 3 failed, so pageIndex goes back to 2, and the next scroll to
                    // the end raises it to 3 again.
                    pageIndex = page - 1;
                }
                return;
            }
            if (page == 1) {
                users.clear();
            }
            users.addAll(result);
            // Example with pageSize 15: a page of 15 rows leaves noMore false, and a page of 7
            // sets it. After a full last page, one more request is sent, which returns fewer rows,
            // possibly none.
            noMore = result.size() < pageSize;
            // The whole list is passed each time, not only the new page.
            adapter.setFans(users);
            mEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
