/*
 * Shows a screen with two lists: the latest temple activities, loaded once, and all temples,
 * loaded page by page as the user pulls up to load more. onCreate binds the views, sets up both
 * RecyclerViews and starts two AsyncTasks, each on a newly created cached thread pool. Each task
 * fetches its list in doInBackground and hands the result to its adapter in onPostExecute on the
 * UI thread. A header button opens a popup that leads to the user's own activities or to a map
 * screen. onDestroy cancels both tasks and dismisses the popup if it is showing.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.TempleMapFragment;
import britenex.buddha.fragment.adpter.OrderAdapter;
import britenex.buddha.fragment.adpter.TempleLocationAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.temple.MyActive;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TempleActiveActivity extends BaseActivity {
    /**
     * 申请定位权限的requestCode
     */
    private static final int permissionRequestCode = 1;

    public static String logTag = "TempleFragment";
    @Bind(R.id.order_recycle_view)
    RecyclerView orderRecycleView;

    @Bind(R.id.temples_location)
    RecyclerView templesLocation;

    public static Double latitude = 0.0;
    public static Double longitude = 0.0;

    private OrderAdapter orderAdapter;
    private TempleLocationAdapter locationAdapter;
    private AsyncTask templeActiveTask;
    private LocationManager locationManager;

    AsyncTask allTempleTask;
    PopupWindow morePopup;

    /**
     * Holds every page of temples received so far. It is created in initViews and only grows,
     * because addTemples appends to it and nothing here removes entries.
     */
    private List<TempleBean> templeList;

    /**
     * Page counter for the temple list, starting at 1. The load-more listener increments it before
     * each request, so the first pull asks for page 2, with pageSize fixed at 10.
     */
    int pageIndex = 1;
    int pageSize = 10;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple);
        ButterKnife.bind(this);
        initViews();
        // Activities are requested once with the values -1, 0 and 10, which the task reads as
        // request type, page index and page size. Temples start at page 1. Each call builds its
        // own thread pool, so the two requests can run at the same time. Both tasks are stored so
        // that onDestroy can cancel them.
        templeActiveTask = new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{-1, 0, 10});
        allTempleTask = new GetAllTempleList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{1, pageIndex, pageSize});
    }

    private void initViews() {
        //初始化数据
        templeList = new ArrayList<>();
        //显示左上角返回按钮
        returnImage.setVisibility(View.VISIBLE);

        //最新活动列表
        orderAdapter = new OrderAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // data is cast to TempleActive, so the adapter must pass that type here. Only the
                // item's id goes to ActiveDetail, under the extra key Id.
                TempleActive active = (TempleActive) data;
                Intent intent = new Intent(TempleActiveActivity.this, ActiveDetail.class);
                intent.putExtra("Id", active.getId());
                startActivity(intent);
            }
        });
        orderRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling stops this list from dispatching nested scroll events to
        // its parent. The temple list below gets the same setting.
        orderRecycleView.setNestedScrollingEnabled(false);
        orderRecycleView.setAdapter(orderAdapter);

        locationAdapter = new TempleLocationAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // A null item, or one with an empty title, is ignored. Otherwise the whole bean is
                // passed to the temple page under the key temple_page_bean.
                TempleBean bean = (TempleBean) data;
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        startActivity(new Intent(TempleActiveActivity.this, TemplePageActivity.class).putExtra("temple_page_bean", bean));
                    }

                }
            }
        });

        templesLocation.setLayoutManager(new LinearLayoutManager(this));
        templesLocation.setNestedScrollingEnabled(false);
        templesLocation.setAdapter(locationAdapter);
        // Only load-more is enabled and pull-to-refresh is off, so the temple list can only grow
        // from the current page onward.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull advances the shared counter and starts a new task, and this task
                // replaces the reference that onDestroy will cancel. Starting from page 1, the
                // first pull sends {1, 2, 10}.
                pageIndex += 1;
                allTempleTask = new GetAllTempleList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{1, pageIndex, pageSize});
                // The loading indicator closes after a fixed 1000 ms delay, whether or not the
                // request has finished by then.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }


    /**
     * 获取所有的寺庙列表
     */
    class GetAllTempleList extends AsyncTask {
        /**
         * These fields hold this task's own copy of the request parameters, set in loadAllTemples.
         * They shadow the activity's fields of the same names and do not change them.
         */
        private int requestType;
        private int pageIndex;
        private int pageSize;

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast requires executeOnExecutor to be given an Integer[] holding request type,
            // page index and page size, in that order.
            return loadAllTemples((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            addTemples((List<TempleBean>) o);
        }

        /**
         * Runs on the background thread. The TypeToken captures the generic List<TempleBean> type
         * so the response can be parsed into that list. Any exception, including one from a short
         * parameter array, is passed to ExCatch, and the method then returns null.
         */
        protected List<TempleBean> loadAllTemples(Integer... params) {
            List<TempleBean> data;
            try {
                requestType = params[0];
                pageIndex = params[1];
                pageSize = params[2];
                Type listType = new TypeToken<List<TempleBean>>() {
                }.getType();
                data = new DataHandle<List<TempleBean>>(new ArrayList<TempleBean>())
                        .appCallPost(AppCallPost.GetAllTempleList(requestType, pageIndex, pageSize), listType).getResult();
                // The string concatenation prints "null" for a null list instead of throwing.
                Log.e(TempleActiveActivity.logTag, data + "");
            } catch (Exception ex) {
                ExCatch.handle(ex);
                data = null;
            }
            return data;
        }


        /**
         * Runs on the UI thread from onPostExecute. A null result throws at result.size(), and the
         * catch passes that to ExCatch, so a failed load leaves the list unchanged; an empty page
         * is skipped. Otherwise the page is appended to templeList, and the adapter receives the
         * whole accumulated list, not just the new page. After two pages of 10, for example, it is
         * given 20 items.
         */
        protected void addTemples(List<TempleBean> result) {
            super.onPostExecute(result);
            try {
                if (result.size() > 0) {
                    TempleActiveActivity.this.templeList.addAll(result);
                    locationAdapter.addTemples(templeList);
                }

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


    /**
     * 获取寺庙最新活动
     */
    class GetTempleActiveList extends AsyncTask {
        private int requestType;
        private int pageIndex;
        private int pageSize;

        private GetTempleActiveList() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadTempleActives((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showTempleActives((List<TempleActive>) o);
        }

        /**
         * Works like loadAllTemples, but for activities. Here data.toString() on a null result
         * throws inside the try, so that case also goes to ExCatch and the method returns null.
         */
        protected List<TempleActive> loadTempleActives(Integer... params) {
            List<TempleActive> data;
            try {
                requestType = params[0];
                pageIndex = params[1];
                pageSize = params[2];
                Type listType = new TypeToken<List<TempleActive>>() {
                }.getType();
                data = new DataHandle<List<TempleActive>>(new ArrayList<TempleActive>())
                        .appCallPost(AppCallPost.GetAllTempleActiveList(requestType, pageIndex, pageSize), listType).getResult();
                Log.e(TempleActiveActivity.logTag, data.toString());
            } catch (Exception ex) {
                ExCatch.handle(ex);
                data = null;
            }
            return data;
        }

        /**
         * The result is copied item by item into a new list before updateActives is called, so the
         * adapter does not receive the list object returned by the request. A null result is
         * caught and leaves the adapter as it was.
         */
        protected void showTempleActives(List<TempleActive> result) {
            super.onPostExecute(result);
            try {
                List<TempleActive> list = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    TempleActive active = result.get(i);
                    list.add(active);
                }
                orderAdapter.updateActives(list);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    @OnClick({R.id.ll_more, R.id.return_image})
    public void onViewClicked(View view) {
        // The view binder wires both ids to this method. ll_more opens the popup and return_image
        // closes the screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_more:
                showMorePopup();
                break;
            case R.id.return_image:
                finish();
                break;
        }
    }

    private void showMorePopup() {
        try {
            final View contentView = View.inflate(this, R.layout.active_more_pop, null);
            //创建一个 PopupWindow
            morePopup = new PopupWindow(contentView, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置点击屏幕其他地方令 PopupWindow消失
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // An empty BitmapDrawable still gives the popup a background, which older Android
            // versions need before an outside touch or the back key can dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // Both menu rows are looked up in the inflated content. If either id is missing,
            // setting its listener throws, and the catch passes the error to ExCatch. The popup is
            // then shown below templeTopCloud, shifted right by the view's width and down by a
            // further view height.
            LinearLayout myActive,map;
            myActive = (LinearLayout) contentView.findViewById(R.id.my_active);
            map = (LinearLayout) contentView.findViewById(R.id.map);
            //显示popupWindow
            morePopup.showAsDropDown(templeTopCloud,templeTopCloud.getWidth(),templeTopCloud.getHeight());

            myActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user has the popup hidden and dismissed before their activities
                    // open. Otherwise the popup stays open while the login screen starts and a
                    // toast asks the user to log in.
                    if(UserInfo.isLogin()){
                        contentView.setVisibility(View.GONE);
                        morePopup.dismiss();
                        startActivity(new Intent(TempleActiveActivity.this,MyActive.class));
                    }
                    else {
                        startActivity(new Intent(TempleActiveActivity.this,LoginActivity.class));
                        Toast.makeText(TempleActiveActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentView.setVisibility(View.GONE);
                    morePopup.dismiss();
                    startActivity(new Intent(TempleActiveActivity.this, TempleMapFragment.class));
                }
            });
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 检查定位功能的状态
     */
    public void checkLocation() {
        //获取地理位置管理器
        locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        //检查GPS与网络定位是否可用
        boolean isGPSAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // The settings screen opens only when both the GPS and network providers are off, using
        // request code 1315. If either provider is on, the method moves on to the permission
        // check, and it does nothing when permission is already granted.
        if (!isGPSAvailable && !isNetAvailable) {//GPS与基站定位都不可用时
            //进入GPS设置界面
            Log.d("LocationCheck", "d系统检测到未开启GPS定位服务");
            Toast.makeText(this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //当定位权限没有打开时，申请定位权限
            Log.d("LocationCheck", "没有权限");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    permissionRequestCode);
        }
    }


    @Override
    protected void onDestroy() {
        // unbind clears the view fields. Cancelling the tasks means onPostExecute is not called
        // for them, so their adapter updates are skipped. The popup is dismissed and cleared only
        // if it is still showing.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (templeActiveTask != null) {
            templeActiveTask.cancel(true);
            templeActiveTask = null;
        }
        if (allTempleTask != null) {
            allTempleTask.cancel(true);
            allTempleTask = null;
        }
        if(morePopup!=null&&morePopup.isShowing()){
            morePopup.dismiss();
            morePopup = null;
        }
    }
}
