/*
 * Builds the temple screen, which holds two lists: temple activities, and temples filtered by a
 * city the user picks. Each list is fetched by an AsyncTask that calls AppCallPost through
 * DataHandle on a background thread. On the main thread, the results are merged into the
 * activeList and temples fields and handed to the adapters. The city picker comes from
 * showCityDialog, which saves the chosen city id and name to SpUtil and restarts paging.
 * Load-more, refreshList and initViews read the saved city back. EventBus registration and the
 * running tasks begin in onCreateView and are released in onDestroyView.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.adpter.OrderAdapter;
import britenex.buddha.fragment.adpter.TempleLocationAdapter;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.temple.MoreOrderActivity;
import britenex.buddha.temple.MyActive;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.MyLinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TempleFragment extends BaseFragment {
    /**
     * First page number, used to reset paging in refreshList and after a new city is picked.
     */
    private static final int initialPage = 1;
    public static String TAG = "TempleFragment";

    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.order_recycle_view)
    RecyclerView orderRecycleView;
    @Bind(R.id.temples_location)
    RecyclerView templesLocation;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.more_layout)
    LinearLayout moreLayout;
    @Bind(R.id.bottom_more_layout)
    LinearLayout bottomMoreLayout;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.linear_layout)
    public LinearLayout linearLayout;
    @Bind(R.id.return_image)
    ImageView returnImage;

    /**
     * Handles to the running tasks, kept so onDestroyView can cancel them; templeListTask is also
     * cancelled when a new city is chosen.
     */
    AsyncTask activeListTask, templeListTask;
    private OrderAdapter activeAdapter;
    TempleLocationAdapter templeAdapter;
    private LocationManager locationManager;
    GuideDialog guideDialog;
    private List<TempleActive> activeList;
    private AsyncTask pendingTask;
    /**
     * Collects temple pages across load-more calls and is cleared on refreshList and on city
     * change; the temple click listener looks up rows in it by adapter position.
     */
    List<TempleBean> temples;
    PopupWindow morePopup;
    private GCCityDialog cityDialog;

    /**
     * Paging state for the city temple list; for example, after two load-mores with pageSize 10
     * the request asks for page 3 with 10 items.
     */
    int pageIndex = 1;
    int pageSize = 10;
    int cityId = 0;
    private String cityName = "";
    /**
     * Passed into the city dialog each time it is built and updated from each selection.
     */
    int cityLevel = 0;

    /**
     * Static, so every instance shares them; both start at 0.0.
     */
    public static Double latitude = 0.0;
    public static Double longitude = 0.0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_temple, null);
        // Binding must happen before initViews, which reads the bound views straight away.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView; without that, the bus would keep delivering to
        // a destroyed view.
        EventBus.getDefault().register(this);
        initViews();
        // Each call creates a new cached thread pool; the three arguments reach
        // GetTempleActiveList as type 100, page 1 and page size 15.
        activeListTask = new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 100, 1, 15);
        // Posted with a 100 ms delay so linearLayout has been laid out and its height, used to
        // place the city dialog, is known.
        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCityDialog();
            }
        }, 100);
        return rootView;
    }

    private void initViews() {
        // Restores the last chosen city; on first run the id is 0 and the label is the default
        // string.
        cityId = SpUtil.getInt(getContext(), "temple_city_id", 0);
        cityName = SpUtil.getString(getContext(), "temple_city_name", "推荐");
        type.setText(cityName);
        // The return arrow is visible only for a hosted or embedded package; otherwise it is
        // removed from layout.
        if (PackageJudgeUtil.isHostedPackage(getContext()) || PackageJudgeUtil.isEmbeddedPackage(getContext())) {
            returnImage.setVisibility(View.VISIBLE);
        } else {
            returnImage.setVisibility(View.GONE);
        }
        temples = new ArrayList<>();
        activeList = new ArrayList<>();
        activeAdapter = new OrderAdapter(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TempleActive templeActive = (TempleActive) object;
                Intent intent = new Intent(getActivity(), ActiveDetail.class);
                intent.putExtra("Id", templeActive.getId());
                startActivity(intent);
            }
        });
        orderRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecycleView.setNestedScrollingEnabled(false);
        orderRecycleView.setAdapter(activeAdapter);

        templeAdapter = new TempleLocationAdapter(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TempleBean templeBean = (TempleBean) object;
                // The click count is raised locally and the row is redrawn before the temple page
                // opens.
                temples.get(position).setTotalClick(templeBean.getTotalClick() + 1);
                templeAdapter.notifyItemChanged(position);
                // The temple page opens only for a non-null bean with a non-empty title.
                if (templeBean != null && !TextUtils.isEmpty(templeBean.getTitle())) {
                    startActivity(new Intent(getContext(), TemplePageActivity.class)
                            .putExtra("temple_page_bean", templeBean));
                }
            }
        });
        templesLocation.setLayoutManager(new MyLinearLayoutManager(getActivity(), 2));
        // Nested scrolling is off on both lists, so their scrolls are not sent as nested scrolls
        // to the enclosing layouts.
        templesLocation.setNestedScrollingEnabled(false);
        templesLocation.setAdapter(templeAdapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the activities, with the same type, page and size
                // as the first load; the indicator closes after 1000 ms whether or not the task
                // has finished.
                activeListTask = new TempleFragment.GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 100, 1, 15);
                smartRefresh.finishRefresh(1000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request. The city id is read again from SpUtil so
                // the list follows a city the dialog has just saved.
                pageIndex++;
                cityId = SpUtil.getInt(getContext(), "temple_city_id", 0);
                templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(), cityId, pageIndex, pageSize);
                smartRefresh.finishLoadMore(1000);
            }
        });
        // First page for the restored city.
        templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(), cityId, pageIndex, pageSize);
        // Sizes the spacer view to the status bar height so the content starts below it.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // Only events of type 362 reload the activities; every other type is ignored.
        if (msg.getType() == 362) {
            activeListTask = new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 100, 1, 15);
        }
    }

    /**
     * Resets paging and empties temples before asking again for page 1 of the saved city. The
     * adapter gets no update until the new result arrives.
     */
    public void refreshList() {
        pageIndex = initialPage;
        pageSize = 10;
        temples.clear();
        cityId = SpUtil.getInt(getContext(), "temple_city_id", 0);
        templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(), cityId, pageIndex, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.return_image, R.id.ll_more,R.id.more_layout, R.id.bottom_more_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.ll_more:
                showMorePopup();
                break;

            case R.id.more_layout:
                startActivity(new Intent(getContext(), MoreOrderActivity.class));
                break;

            case R.id.bottom_more_layout:
                // cityDialog is assigned only by showCityDialog, which runs 100 ms after the view
                // is created and only when CityDao returns an instance.
                cityDialog.show();
                break;
        }
    }


    /**
     * Builds a new popup on each call and drops it below templeTopCloud, offset by that view's
     * width and height. It is focusable and touchable outside, with a background set, so a tap
     * outside can dismiss it.
     */
    private void showMorePopup() {
        try {
            View view = View.inflate(getActivity(), R.layout.active_more_pop, null);
            morePopup = new PopupWindow(view, Utils.dpToPx(getActivity(), 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setContentView(view);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout myActiveLayout = (LinearLayout) view.findViewById(R.id.my_active);
            LinearLayout map = (LinearLayout) view.findViewById(R.id.map);
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), templeTopCloud.getHeight());
            myActiveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activities page needs a login. Without one, the login screen opens with
                    // a toast and the popup stays open.
                    if (UserInfo.isLogin()) {
                        view.setVisibility(View.GONE);
                        morePopup.dismiss();
                        startActivity(new Intent(getActivity(), MyActive.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setVisibility(View.GONE);
                    morePopup.dismiss();
                    startActivity(new Intent(getActivity(), TempleMapFragment.class));
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the popup goes to ExCatch instead of reaching
            // the caller.
            ExCatch.handle(e);
        }
    }

    final void showCityDialog() {
        // The dialog is placed below the header: for example, a 150 px header plus a 72 px status
        // bar gives 222.
        int height = linearLayout.getHeight() + Common.getStatusBarHeight(getActivity());
        CityDao cityDao = CityDao.getInstance(getContext());
        if (cityDao != null) {
            DialogManage manage = new DialogManage();
            cityDialog = manage.showTempleCityDialog(getActivity(), cityLevel, height, cityDao, new DialogManage.OnTempleCityClickListener() {
                @Override
                public void onCityTypeSelected(String cityName, String id, int Id, int level) {

                    // Cancelling with true stops the old task's onPostExecute from running, so
                    // rows for the previous city are not added after the clear below.
                    if (templeListTask != null) {
                        templeListTask.cancel(true);
                    }
                    temples.clear();
                    type.setText(cityName);
                    pageIndex = initialPage;
                    pageSize = 10;
                    cityLevel = level;
                    // Loads page 1 for the selected int id, then saves the city so later load-more
                    // calls and the next initViews use it.
                    templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(), Id, pageIndex, pageSize);
                    SpUtil.putInt(getContext(), "temple_city_id", Id);
                    SpUtil.putString(getContext(), "temple_city_name", cityName);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tasks are cancelled after unbinding so their onPostExecute never runs against the
        // view fields that are now unbound.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (activeListTask != null) {
            activeListTask.cancel(true);
            activeListTask = null;
        }
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        // The popup is dismissed and its reference dropped only when it is showing.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            morePopup = null;
        }
        if (templeListTask != null) {
            templeListTask.cancel(true);
            templeListTask = null;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the guide may be shown and the city dialog is
        // built again, replacing cityDialog.
        if (!hidden) {

            // The guide is shown once, then the flag is cleared
            if (Boolean.valueOf(SpUtil.getBoolean(getContext(), "temple_guide", true))) {
                linearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guideDialog = new GuideDialog(getActivity(), linearLayout.getHeight() + Common.getStatusBarHeight(getActivity()));
                        guideDialog.showTempleGuide();
                        SpUtil.putBoolean(getActivity(), "temple_guide", false);
                    }
                }, 100);

            }
            linearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCityDialog();
                }
            }, 100);
        }
    }

    /**
     * Takes three integers in order: type, page index and page size, stored in the fields below.
     */
    class GetTempleActiveList extends AsyncTask<Integer, Integer, List<TempleActive>> {
        private int type;
        private int pageIndex;
        private int pageSize;

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            // Runs on the executor thread; the network call must not run on the main thread.
            return loadTempleActives(params);
        }

        @Override
        protected void onPostExecute(List<TempleActive> templeActives) {
            onTempleActivesLoaded(templeActives);
        }

        protected List<TempleActive> loadTempleActives(Integer... params) {
            // Stays null if the request or parsing throws, so the caller can receive null.
            List<TempleActive> model = null;
            try {
                type = params[0];
                pageIndex = params[1];
                pageSize = params[2];
                DataHandle<List<TempleActive>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetAllTempleActiveList(type, pageIndex, pageSize), new TypeToken<List<TempleActive>>() {
                }.getType());
                model = dataHandle.getResult();
                Log.e(TAG, model.toString());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return model;
        }

        /**
         * The super call is AsyncTask's empty default. activeList grows with each load, while the
         * adapter gets only this batch; a null batch makes addAll throw, which ExCatch handles.
         */
        protected void onTempleActivesLoaded(List<TempleActive> actives) {
            super.onPostExecute(actives);
            try {
                activeList.addAll(actives);
                activeAdapter.updateActives(actives);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Takes the city id, page index and page size, in that order.
     */
    class GetListTempleByCity extends AsyncTask<Integer, Integer, List<TempleBean>> {
        @Override
        protected List<TempleBean> doInBackground(Integer... params) {
            return loadTempleList(params);
        }

        @Override
        protected void onPostExecute(List<TempleBean> templeBeens) {
            onTempleListLoaded(templeBeens);
        }

        protected List<TempleBean> loadTempleList(Integer... params) {
            // Returns null when the request throws.
            List<TempleBean> model = null;
            try {
                DataHandle<List<TempleBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetListTempleByCity(params[0], params[1], params[2]),
                        new TypeToken<List<TempleBean>>() {
                        }.getType());
                model = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return model;
        }

        /**
         * A non-empty page is added to temples, and the whole collected list is handed to the
         * adapter. An empty or null page shows the no-data view only when nothing is loaded yet.
         * For example, if page 1 brought 10 rows and page 2 brought 0, the 10 rows stay on screen.
         */
        protected void onTempleListLoaded(List<TempleBean> templeBeens) {
            super.onPostExecute(templeBeens);
            if (templeBeens != null && templeBeens.size() > 0) {
                templesLocation.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                temples.addAll(templeBeens);
                templeAdapter.addTemples(temples);
            } else {
                if (temples.size() < 1) {
                    templesLocation.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fetches every temple by type, page and size, and appends the result to temples without
     * touching the adapter or any visibility.
     */
    class GetAllTempleList extends AsyncTask<Integer, Integer, List<TempleBean>> {
        private int type;
        private int pageIndex;
        private int pageSize;

        private GetAllTempleList() {
        }

        @Override
        protected List<TempleBean> doInBackground(Integer... params) {
            return loadAllTempleList(params);
        }

        @Override
        protected void onPostExecute(List<TempleBean> templeBeens) {
            onAllTempleListLoaded(templeBeens);
        }

        protected List<TempleBean> loadAllTempleList(Integer... params) {
            List<TempleBean> model = null;
            try {
                type = params[0];
                pageIndex = params[1];
                pageSize = params[2];
                DataHandle<List<TempleBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetAllTempleList(type, pageIndex, pageSize),
                        new TypeToken<List<TempleBean>>() {
                        }.getType());
                model = dataHandle.getResult();
                // String concatenation writes a null result as the text "null" instead of
                // throwing.
                Log.e(TAG, model + "");
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return model;
        }

        protected void onAllTempleListLoaded(List<TempleBean> templeBeens) {
            super.onPostExecute(templeBeens);
            try {
                // A null result throws here and is passed to ExCatch, leaving temples unchanged.
                if (templeBeens.size() > 0) {
                    temples.addAll(templeBeens);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
