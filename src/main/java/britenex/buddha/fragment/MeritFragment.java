/*
 * Shows a paged merit list in a pull-to-refresh RecyclerView: the overall ranking when the list
 * type is 1, otherwise the list for a followed user. The first load and each pull-to-refresh start
 * from the MeritBeanDao cache through GetDateFromDb. That task shows any cached rows at once, then
 * chains a GetMerit network fetch. GetMerit merges each page into merits, advances page and sets
 * reachedEnd from the server's PageCount. Load-more issues further GetMerit calls until reachedEnd
 * is set, and onDestroyView cancels both tasks.
 */
package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.MeritCenterAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MeritBeanDao;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeritFragment extends BaseFragment {
    /**
     * Rows requested per network page, for both list types.
     */
    private static final int PAGE_SIZE = 15;
    private static final int SHORT_PAGE_SIZE = 5;
    @Bind({R.id.merit_bottom_layout})
    RelativeLayout mMeritBottomLayout;
    @Bind({R.id.merit_bottom_user_tip})
    TextView mMeritTipTv;
    @Bind({R.id.merit_bottom_user_value})
    TextView mMeritValueTv;
    private MeritCenterAdapter adapter;
    /**
     * dbTask and netTask are kept so onDestroyView can cancel the running cache read and network
     * fetch.
     */
    private AsyncTask<String, String, String> dbTask;
    /**
     * Cached rows for the current listType, null until GetDateFromDb has run. GetMerit also reads
     * them to pick the cache key and to compare list sizes.
     */
    private List<MeritBean> dbMerits;
    private MeritBeanDao meritBeanDao;
    private View meritBgView;
    /**
     * A value of 1 selects the overall ranking and shows the user's rank bar; any other value
     * lists merits for followUserId.
     */
    int listType;
    RefreshRecyclerView recyclerView;
    /**
     * The list the adapter shows: page 1 replaces its contents and later pages append to it.
     */
    private List<MeritBean> merits = new ArrayList<>();
    /**
     * The next page to fetch, counted from 1. GetMerit increments it after each non-empty page.
     */
    int page = 1;
    /**
     * The highest page value reached so far. GetMerit jumps page to it when a null result comes
     * back on page 1.
     */
    private int maxPage;
    /**
     * GetMerit sets this once page has passed the server's PageCount, and load-more then turns
     * pulling off.
     */
    boolean reachedEnd;
    AsyncTask<String, String, String> netTask;
    private String followUserId;
    private OnBothRefreshListener refreshListener = new OnBothRefreshListener() {
        public void onRefresh() {
            page = 1;
            recyclerView.setPullLoadEnabled(true);
            dbTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        }

        public void onLoadMore() {
            // While page is still 1, no network page has been merged yet, so the fetch is issued
            // without checking reachedEnd.
            if (page == 1) {
                netTask = new GetMerit().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
            } else if (reachedEnd) {
                recyclerView.setPullLoadEnabled(false);
            } else {
                netTask = new GetMerit().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
            }
        }
    };

    /**
     * Stores type and followUserId both as arguments and in the field directly. The arguments
     * survive recreation, and onCreate reads them back.
     */
    public static MeritFragment newInstance(int type, String followUserId) {
        MeritFragment fragment = new MeritFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", type);
        bundle.putString("followUserId", followUserId);
        fragment.setArguments(bundle);
        fragment.followUserId = followUserId;
        return fragment;
    }

    /**
     * Without arguments the list type defaults to 1, the overall ranking.
     */
    public void onCreate(Bundle savedInstanceState) {
        int num = 0;
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            num = getArguments().getInt("num");
            followUserId = getArguments().getString("followUserId");
        } else {
            num = 1;
        }

        listType = num;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the container's layout params are not
        // applied. ButterKnife then binds the @Bind fields.
        View view = View.inflate(getContext(), R.layout.fragment_merit, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading indicator stays until GetDateFromDb finds cached rows or GetMerit finishes.
        showLoading();
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.recycler_view);
        meritBgView = view.findViewById(R.id.merit_center_bg);
        meritBeanDao = new MeritBeanDao(getContext());
        adapter = new MeritCenterAdapter(getContext(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // BOTH mode turns on both pull-down refresh and load-more, which feed refreshListener.
        RecyclerViewManager.with(adapter, layoutManager)
                .setMode(RecyclerMode.BOTH)
                .into(recyclerView, getContext());
        recyclerView.setOnBothRefreshListener(refreshListener);
        loadData();
    }

    private void loadData() {
        // The rank bar appears only for a logged-in user on the overall list.
        if (UserInfo.isLogin() && listType == 1) {
            int merit_order = MainApplication.userInfo.getMeritOrder();
            // Ranks outside 1..60 show the not-ranked text: rank 61 or 0 shows not-ranked, while
            // rank 12 is formatted into user_merit_rank.
            if (merit_order > 60 || merit_order <= 0) {
                mMeritTipTv.setText(getString(R.string.user_merit_not_rank));
            } else {
                mMeritTipTv.setText(String.format(getString(R.string.user_merit_rank), merit_order));
            }

            mMeritValueTv.setText(Utils.formatCountWan(getContext(), MainApplication.userInfo.getMerit()));
            mMeritBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mMeritBottomLayout.setVisibility(View.GONE);
        }

        // executeOnExecutor with a new cached pool runs the cache read outside AsyncTask's default
        // serial executor.
        dbTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private void resetLoading() {
    }

    /**
     * Cached rows replace whatever merits already holds.
     */
    private void addMeritsToAdapter() {
        merits.clear();
        merits.addAll(dbMerits);
        adapter.setData(merits);
    }

    /**
     * Builds MeritBean rows from Result.Rows, each tagged with the list type and the response
     * sign. It returns an empty list for a null call or a non-empty Error. If parsing fails
     * partway, the rows parsed so far are kept. It returns null only when Result is null and
     * UsePool is set, and GetMerit handles that case on its own.
     */
    public List<MeritBean> parseMerits(AppCall appCall, int type, int page) {
        List<MeritBean> meritBeans = new ArrayList<>();

        try {
            if (appCall != null && "".equals(appCall.Error)) {
                if (appCall.Result != null) {
                    try {
                        // Result is serialised back to JSON with Gson, so the Rows array can be
                        // read whatever object type Result has.
                        JSONArray json = new JSONObject(new Gson().toJson(appCall.Result)).getJSONArray("Rows");

                        for (int i = 0; i < json.length(); ++i) {
                            MeritBean temple = new MeritBean();
                            JSONObject jsonOb = json.getJSONObject(i);
                            temple.setMeritValue(jsonOb.getInt("MeritValue"));
                            temple.setSex(jsonOb.getInt("Sex"));
                            temple.setName(jsonOb.getString("Name"));
                            temple.setFaceImageUrl(jsonOb.getString("FaceImageCode"));
                            temple.setType(type);
                            temple.setCode(jsonOb.getString("Code"));
                            // The response sign is stored with each row; GetMerit later puts the
                            // first cached row's sign into MainApplication.cacheKey.
                            temple.setRequestSign(appCall.ResponseSign);
                            meritBeans.add(temple);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Cache the first page so it can be shown before the next network load
                    if (page == 1 && meritBeans.size() > 0) {
                        // Replacing by type keeps one cached first page per list type. An empty
                        // first page leaves the old cache in place.
                        meritBeanDao.deleteByType(type);
                        meritBeanDao.insertAll(meritBeans);
                    }
                } else if (appCall.UsePool) {
                    meritBeans = null;
                }

                return meritBeans;
            } else {
                return meritBeans;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return meritBeans;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();

    }

    /**
     * cancel(true) interrupts both tasks and stops their onPostExecute from running, so no UI code
     * runs against views that have been unbound.
     */
    public void onDestroyView() {
        super.onDestroyView();

        try {
            ButterKnife.unbind(this);
            if (dbTask != null) {
                dbTask.cancel(true);
                dbTask = null;
            }

            if (netTask != null) {
                netTask.cancel(true);
                netTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Reads the cached rows for listType in the background. Back on the UI thread, it shows them
     * if there are any and starts GetMerit either way. The raw AsyncTask is bridged to typed
     * helpers, and loadFromDb always returns null.
     */
    private class GetDateFromDb extends AsyncTask {
        private GetDateFromDb() {
        }

        protected Object doInBackground(Object[] params) {
            return loadFromDb((String[]) params);
        }

        protected void onPostExecute(Object result) {
            onDbLoaded((String)result);
        }

        protected String loadFromDb(String... result) {
            try {
                // This runs on a worker thread, and onDbLoaded later reads the result on the UI
                // thread.
                dbMerits = meritBeanDao.queryByType(listType);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return null;
        }

        protected void onDbLoaded(String result) {
            super.onPostExecute(result);

            try {
                if (dbMerits != null && dbMerits.size() > 0) {
                    addMeritsToAdapter();
                    dismissLoading();

                    if (meritBgView != null) {
                        meritBgView.setVisibility(View.INVISIBLE);
                    }

                    // Both branches start GetMerit through plain execute, which uses AsyncTask's
                    // default executor, unlike the cached pools used elsewhere.
                    netTask = (new GetMerit()).execute(new String[]{""});
                } else {
                    netTask = (new GetMerit()).execute(new String[]{""});
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * Fetches page number page in the background, merges it into merits and updates page, maxPage
     * and reachedEnd. onPostExecute then gives merits to the adapter and ends the refresh
     * indicator. fetchMerits returns "success" every time, even after an exception.
     */
    class GetMerit extends AsyncTask {
        protected Object doInBackground(Object[] params) {
            return fetchMerits((String[]) params);
        }

        protected void onPostExecute(Object result) {
            showMerits((String)result);
        }

        protected String fetchMerits(String... result) {
            try {
                AppCall appCall = null;
                List<MeritBean> rMerits;
                int pageCount;
                if (page == 1 && dbMerits != null && dbMerits.size() > 0) {
                    // On a first-page load with cached rows, the sign of the first cached row goes
                    // into MainApplication.cacheKey before the request.
                    MainApplication.cacheKey = dbMerits.get(0).getRequestSign();
                }

                if (listType  == 1) {
                    appCall = TempleHttp.getMeritListAll(page, PAGE_SIZE);
                }else {
                    appCall = TempleHttp.getListUserFollow(followUserId,page,PAGE_SIZE);

                }
                rMerits = parseMerits(appCall, listType, page);
                // For a null result on page 1, page jumps to maxPage if merits and the cache
                // differ in size, and otherwise moves on by one. For example, 15 shown rows and 15
                // cached rows move page to 2.
                if (rMerits == null) {
                    if (page == 1) {
                        if (merits.size() != dbMerits.size()) {
                            page = maxPage;
                        } else {
                            ++page;
                        }
                    }
                } else if (rMerits.size() > 0) {
                    // A fresh first page replaces the cached rows rather than adding to them.
                    if (page == 1) {
                        merits.clear();
                    }

                    merits.addAll(rMerits);
                    // If page 1 returns 15 rows, page becomes 2. An empty page leaves page
                    // unchanged, so the next load-more asks for the same page again.
                    ++page;
                }

                if (page > maxPage) {
                    maxPage = page;
                }

                // reachedEnd is recomputed on each fetch and is true only when PageCount is
                // non-zero and page is past it. For example, with PageCount 3, loading page 3
                // makes page 4, so reachedEnd becomes true.
                reachedEnd = false;
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    try {
                        JSONObject json = new JSONObject(new Gson().toJson(appCall.Result));
                        pageCount = json.getInt("PageCount");
                        if (pageCount != 0 && page > pageCount) {
                            reachedEnd = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return "success";
        }

        /**
         * Runs on the UI thread. It hides the background placeholder only when merits is
         * non-empty, gives merits to the adapter and stops the refresh or load-more indicator.
         */
        protected void showMerits(String result) {
            super.onPostExecute(result);

            try {
                dismissLoading();
                if (meritBgView != null && merits != null && merits.size() > 0) {
                    meritBgView.setVisibility(View.INVISIBLE);
                }

                adapter.setData(merits);
                recyclerView.completeRefresh();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
