/*
 * Shows temples as markers on an AMap 2D map, starting from a server-supplied default location and
 * then from the device's first good location fix. onCreate binds the views, builds the two
 * presenters and makes the map use this activity as its LocationSource. It also starts a
 * background task that fetches the default coordinates, which ask listPresenter for temples unless
 * a device fix has already done so. The first device fix cancels pending requests and searches
 * around itself, guarded by nearbyFromDevice. Presenter results come back through showTemples and
 * showSearchResult, which redraw markers and move the camera. Search text goes out over EventBus,
 * and marker taps open TempleMapchildActivity.
 */
package britenex.buddha.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.master.interf.ITempleListV;
import britenex.buddha.master.interf.ITempleSearchListV;
import britenex.buddha.master.presenter.TempleListPresenter;
import britenex.buddha.master.presenter.TempleSearchPresenter;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.view.BubbleView;
import britenex.buddha.view.EditTextWithDel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view that both presenters are given, so they can call showTemples, showSearchResult
 * and the error methods. As AMapLocationListener it receives fixes from locationClient. As
 * LocationSource it lets the map start and stop location through activate and deactivate.
 */
public class TempleMapFragment extends BaseActivity implements ITempleListV, ITempleSearchListV, AMapLocationListener, LocationSource {
    @Bind(R.id.search_title_view)
    View mTitleView;
    @Bind(R.id.mapview)
    MapView mMapView;
    @Bind(R.id.search_title_back)
    LinearLayout mSearchTitleBack;
    @Bind(R.id.search_edit)
    EditTextWithDel mSearchEdit;
    @Bind(R.id.search_clear)
    ImageView mSearchClear;
    @Bind(R.id.cancel_btn)
    TextView mCancelBtn;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mAppSearchTitleLayout;
    @Bind(R.id.tip_tv)
    TextView mErrorTv;
    @Bind(R.id.tip_close_btn)
    ImageView mErrorCloseBtn;
    @Bind(R.id.tip_layout)
    RelativeLayout mErrorLayout;
    @Bind(R.id.search_title_views)
    View searchTitleViews;
    /**
     * Set only when registerConnectionReceiver runs; onDestroy unregisters it only when it is
     * non-null.
     */
    private ConnectionChangeReceiver connectionReceiver;
    /**
     * Request code for the coarse-location permission request made in checkLocationSettings.
     */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Equals 10001. It is used both for the settings screen opened from the permission dialog and
     * for the permission request in requestLocationPermission.
     */
    public static final int REQUEST_CODE_LOCATION = 10000 + 1;
    /**
     * The map's callback, set in activate and cleared in deactivate. onLocationChanged forwards
     * fixes only while it is non-null.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Created anew by each startLocation call. deactivate stops and destroys it and sets it to
     * null, so the next activate or requestLocationPermission can start a fresh one.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * The marker click handler reads it to build the "latlon" extra and shows an error toast while
     * it is null.
     */
    private AMapLocation lastLocation;
    private LocationManager locationManager;
    private TempleListPresenter listPresenter;
    /**
     * Once the first temple list is shown this stays true.
     */
    private boolean hasResults = false;
    /**
     * True once a device fix has started a nearby search. Later fixes and the server default
     * location then no longer start one.
     */
    private boolean nearbyFromDevice = false;
    /**
     * Set to true when requestLocationPermission starts location without asking for permission;
     * ConnectionChangeReceiver reads it.
     */
    private boolean locationFallback = false;
    /**
     * Fetched in initMap; the marker listener, the show methods and the clear methods all draw on
     * it.
     */
    private AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * Kept so onDestroy can cancel the default-location task.
     */
    private AsyncTask locationTask;
    TempleSearchPresenter searchPresenter;
    private LocationPresenter locationPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist. bind must come
        // before mMapView.onCreate because it is what fills mMapView. initMap must come before
        // addListeners because addListeners uses aMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_temples_map);
        ButterKnife.bind(this);
        // Registers onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Forwards the saved state to the MapView; the later lifecycle callbacks forward onResume,
        // onPause, onSaveInstanceState and onDestroy the same way.
        mMapView.onCreate(savedInstanceState);
        showSearchTitle();
        initMap();
        addListeners();
    }

    private void showSearchTitle() {
        try {
            // The screen starts with the cancel button hidden; onTextChanged shows it once the box
            // has text.
            mCancelBtn.setVisibility(View.GONE);
            mSearchTitleBack.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        // Both presenters are created before the default-location task starts, because its
        // onPostExecute calls listPresenter without a null check.
        searchPresenter = new TempleSearchPresenter(this, this);
        listPresenter = new TempleListPresenter(this, this);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // One shared style object; showTemples and showSearchResult toggle showMyLocation on it
        // and then set it on the map again.
        locationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Must be set before setMyLocationEnabled(true), which makes the map call activate with
        // its listener.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        // Runs GetSystemLocation on a new cached thread pool rather than the default serial
        // executor. The handle is kept so onDestroy can cancel it.
        locationTask = new GetSystemLocation().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 监听网络状态改变
     */
    private void registerConnectionReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        this.registerReceiver(connectionReceiver, filter);
    }

    /**
     * Every branch ends up calling startLocation. When neither the GPS nor the network provider is
     * enabled, it also shows the settings dialog. When fine location is not granted, it also
     * requests the coarse permission with REQUEST_PERMISSION after starting.
     */
    public void checkLocationSettings() {

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showPermissionDialog();
            startLocation();
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("kly", "没有权限");

                startLocation();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
            } else {
                startLocation();

            }
        }
    }

    private void showPermissionDialog() {

        // The positive button opens the system settings screen with REQUEST_CODE_LOCATION, and the
        // neutral button only closes the dialog. A failure to start settings is printed, not
        // rethrown.
        new AlertDialog.Builder(this)
                .setTitle("权限缺失")
                .setMessage("定位权限未授权,可能会造成某些功能无法使用，请点击 设置->权限,勾选定位权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        try {
                            startActivityForResult(intent, REQUEST_CODE_LOCATION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        return;
                    }
                })
                .show();
    }


    /**
     * 定位权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        // Does nothing while a client already exists. On Android 6.0 and later without the coarse
        // permission, it only asks for that permission. Otherwise it sets locationFallback and
        // starts location at once.
        if (locationClient == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            } else {
                locationFallback = true;
                startLocation();
            }
        }
    }

    private void checkFinePermission() {
        // GCPermission is given the fine-location permission and a Caller whose call starts
        // location.
        GCPermission.getInstance().requestPermission(this, new Caller() {
            @Override
            public void call() {
            /* 后续操作 */
                startLocation();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 开始执行定位操作
     */
    final void startLocation() {
        // Each call builds a fresh client and option and replaces the fields. The client reports
        // every result to onLocationChanged on this activity.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置为低功耗定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocationLatest(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void addListeners() {
        // onTextChanged toggles the cancel button and afterTextChanged toggles the clear icon;
        // both test only whether the text is empty.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                if (charSequence.length() > 0) {
                    mCancelBtn.setVisibility(View.VISIBLE);

                } else {
                    mCancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (listPresenter != null) {
                    // Every edit, including clearing the box, cancels whatever listPresenter has
                    // in flight.
                    listPresenter.cancelAll();
                }
                if (!TextUtils.isEmpty(text)) {
                    mSearchClear.setVisibility(View.VISIBLE);
                } else {
                    mSearchClear.setVisibility(View.GONE);
                }
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Acts only on the keyboard's search action with non-empty text. Returning false
                // below also leaves the event to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(mSearchEdit.getText())) {
                    //隐藏输入法
                    KeyBoardUtils.closeKeyboard(mSearchEdit, TempleMapFragment.this);
                    searchPresenter.updateUIWithResume();
                    // The query is posted as a String under TempleGlobal.TEMPLES_SEARCH_K; this
                    // activity's own subscriber acts only on type 349.
                    EventBus.getDefault().post(new EventBusMessage(TempleGlobal.TEMPLES_SEARCH_K, String.valueOf(mSearchEdit.getText())));
                }
                return false;
            }
        });

        // Returning true marks each marker tap as handled by this listener.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // The title is split on "_". For a title "A_B", title[0] "A" goes into the "temp"
                // extra and title[1] "B" into "tmp".
                String[] title = marker.getTitle().split("_");
                if (lastLocation != null) {
                    Double lat = lastLocation.getLatitude();
                    Double lon = lastLocation.getLongitude();

                    Intent templeDetailsIntent = new Intent(TempleMapFragment.this, TempleMapchildActivity.class);
                    templeDetailsIntent.putExtra("temp", title[0]);
                    templeDetailsIntent.putExtra("tmp", title[1]);
                    // Sent latitude first, for example latitude 30.25 and longitude 120.16 give
                    // "30.25,120.16".
                    templeDetailsIntent.putExtra("latlon", lat + "," + lon);
                    startActivity(templeDetailsIntent);
                    overridePendingTransition(R.anim.activity_scale_up, R.anim.activity_scale_none);
                } else {
                    ToastUtils.showError(TempleMapFragment.this, getString(R.string.cant_find_location));
                }
                return true;
            }
        });
    }

    /**
     * 向地图中添加标记
     *
     * @param markerItem
     */
    private void addMarkers(List<TempleBean> markerItem) {
        // Each bean becomes one non-draggable marker at (lat, lon), with setObject attaching the
        // bean to it. The bubble icon from createMarkerIcon replaces the default icon set just
        // before. An exception stops the loop, and markers already added stay on the map.
        try {
            for (int i = 0; i < markerItem.size(); i++) {
                TempleBean monk = markerItem.get(i);
                MarkerOptions mk = new MarkerOptions();
                mk.position(new LatLng(monk.getLat(), monk.getLon()));
                mk.title(markerItem.get(i).getTitle());
                mk.draggable(false);
                mk.icon(BitmapDescriptorFactory.defaultMarker());
                BitmapDescriptor bitmap = createMarkerIcon(markerItem.get(i).getTitle());
                mk.icon(bitmap);

                mk.visible(true);
                Marker am = aMap.addMarker(mk);
                am.setObject(markerItem.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchByLocation(double lon, double lat) {
        // Passes longitude before latitude on to loadTemples; with no presenter it does nothing.
        if (listPresenter != null) {
            listPresenter.loadTemples(lon, lat);
        }
    }

    /**
     * 显示错误
     *
     * @param errorText
     * @param showAgain
     */
    private void showError(String errorText, boolean showAgain) {
        // Makes the banner visible and shows the text; a null or empty text leaves the banner
        // blank.
        try {
            mErrorLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorText)) {
                mErrorTv.setText(errorText);
            } else {
                mErrorTv.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideError(boolean hide) {
        try {
            // The null check lets this run after unbind has cleared the field.
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            if (eventBusMessage.getType() == 349) {
                TempleBean location = (TempleBean) eventBusMessage.getContent();
                if (location != null) {
                    searchByLocation(location.getLon(), location.getLat());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binder routes all five ids here; search_title_back is wired but has an empty case.
     */
    @OnClick({R.id.title_return, R.id.tip_close_btn, R.id.search_title_back, R.id.image_return, R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_title_back:
                break;
            case R.id.tip_close_btn:
                mErrorLayout.setVisibility(View.GONE);
                break;
            case R.id.title_return:
                finish();
                break;
            case R.id.image_return:
                finish();
                break;
            case R.id.cancel_btn:
                mCancelBtn.setVisibility(View.GONE);
                // Redraws the list listPresenter holds, replacing markers drawn by a search.
                List list = listPresenter.getTempleList();
                showTemples(list, true);

                break;
        }
    }

    /**
     * Called by the map after setMyLocationEnabled(true). The listener is stored even when
     * location is not started for lack of the coarse permission on Android 6.0 and later. A later
     * startLocation can then still feed the map.
     */
    @Override
    public void activate(final OnLocationChangedListener onLocationChangedListener) {
        try {
            locationChangedListener = onLocationChangedListener;
            if (locationClient == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    startLocation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the map when it stops showing location. Clearing the client lets the next activate
     * start a new one.
     */
    @Override
    public void deactivate() {
        try {
            locationChangedListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only while the map listener is set. A fix with error code 0 is passed to the map, which
     * moves its location marker. Any other code is logged with the code and message, and nothing
     * else happens.
     */
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        try {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(aMapLocation);
                if (!nearbyFromDevice) {
                    // Longitude is passed first. Only the first good fix triggers a search, and it
                    // cancels any pending default-area request.
                    nearbyFromDevice = true;
                    if (listPresenter != null) {
                        listPresenter.cancelAll();
                    }
                    searchByLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // super.onDestroy runs first. The location and receiver cleanup sit in try blocks, so an
        // exception there does not stop the later steps.
        super.onDestroy();
        // 地图须在解绑视图前销毁，解绑后 mMapView 为 null
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        ButterKnife.unbind(this);
        try {
            if (locationClient != null) {
                locationClient.onDestroy();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        try {
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            // Only a registered receiver is unregistered, since unregisterReceiver throws
            // IllegalArgumentException for one it does not know.
            if (connectionReceiver != null) {
                unregisterReceiver(connectionReceiver);
            }
            ButterKnife.unbind(this);
            // Pairs with the register call in onCreate.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // cancel(true) interrupts the background fetch and keeps onPostExecute from running. The
        // default location therefore cannot start a load after the screen is gone.
        if (locationTask != null) {
            locationTask.cancel(true);
            locationTask = null;
        }
    }

    /**
     * Sets hasResults, wipes the map and turns the my-location display back on. It then adds the
     * markers and animates the camera to fit every temple with 10 pixels of padding.
     */
    @Override
    public void showTemples(List<TempleBean> monks, boolean hasNext) {
        try {
            if (!hasResults) {
                hasResults = true;
            }
            // clear removes every marker, so markers from an earlier search disappear too.
            aMap.clear(); //清空标志物

            locationStyle.showMyLocation(true);
            aMap.setMyLocationStyle(locationStyle);
            addMarkers(monks);
            LatLngBounds bounds = buildBounds(monks);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the smallest box that holds every temple's point. For example, points (30, 120) and
     * (31, 121) give the box from (30, 120) to (31, 121). An exception partway keeps the points
     * already included.
     */
    private LatLngBounds buildBounds(List<TempleBean> list) {
        LatLngBounds.Builder latLngBuilder = LatLngBounds.builder();
        try {
            for (int i = 0; i < list.size(); i++) {
                latLngBuilder.include(new LatLng(list.get(i).getLat(), list.get(i).getLon()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLngBuilder.build();
    }

    /**
     * Shows the network error banner and removes all markers.
     */
    @Override
    public void showNetError() {
        try {
            showError(getString(R.string.net_work_error), false);
            if (aMap != null) {
                aMap.clear(); //清空标志物
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void clearTemples() {
        if (aMap != null) {
            aMap.clear(); //清空标志物
        }
    }

    /**
     * 在线搜索
     *
     * @param monks
     * @param hasNext
     */
    @Override
    public void showSearchResult(List<TempleBean> monks, boolean hasNext) {
        // Unlike showTemples, this hides the my-location display and moves the camera without
        // animation.
        try {
            aMap.clear(); //清空标志物
            locationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(locationStyle);
            addMarkers(monks);
            // A single result is centred at zoom level 9, because a box around one point would
            // have zero size. Two or more results are fitted with 10 pixels of padding.
            if (monks != null && monks.size() == 1) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(monks.get(0).getLat(), monks.get(0).getLon()), 9));
            } else {
                LatLngBounds bounds = buildBounds(monks);
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only shows a toast; the markers already on the map stay.
     */
    @Override
    public void showSearchEmpty() {
        try {
            showToast(getString(R.string.search_no_temple));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a new item_temple_icon layout on every call, puts the text in its BubbleView and
     * turns the view into the marker bitmap.
     */
    protected BitmapDescriptor createMarkerIcon(String markerText) {
        View view = View.inflate(this, R.layout.item_temple_icon, null);
        BubbleView photoName = (BubbleView) view.findViewById(R.id.photo_name);
        photoName.setText(markerText);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromView(view);
        return bitmap;
    }

    /**
     * 获取系统默认的经纬度
     */

    class GetSystemLocation extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        /**
         * Runs off the main thread. It passes the channel from ChannelUtil to the switch-settings
         * request, and Gson parses the reply through the TypeToken.
         */
        @Override
        protected SystemSwitchSetBean doInBackground(Void[] params) {
            String mChannel = ChannelUtil.getChannel(TempleMapFragment.this, "fy100000");
            SystemSwitchSetBean att = new DataHandle<SystemSwitchSetBean>(new SystemSwitchSetBean()).appCallPost(
                    AppCallPost.getUserSwitchSetV2(mChannel), new TypeToken<SystemSwitchSetBean>() {
                    }.getType()).getResult();
            return att;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean systemSwitchSetBean) {
            super.onPostExecute(systemSwitchSetBean);
            // The default location is a "lon,lat" string: "120.15,30.28" gives uDfLon 120.15 and
            // uDfLat 30.28.
            String[] user_default_location = systemSwitchSetBean.getUserDefaultLocation().split(",");
            Double uDfLon = Double.parseDouble(user_default_location[0]); // 经度
            Double uDfLat = Double.parseDouble(user_default_location[1]); // 纬度
            // Runs on the main thread. It is skipped once a device fix has started a nearby
            // search.
            if (!nearbyFromDevice) {
                listPresenter.loadTemples(uDfLon, uDfLat);
            }
        }
    }


    /**
     * Receives connectivity broadcasts once registerConnectionReceiver has registered it. When
     * mobile or Wi-Fi is connected, it posts message type 250 and hides the error banner;
     * otherwise it shows the network error.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager con = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo mobileNetworkInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//检查3G/2G网络
                NetworkInfo wifiNetworkInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//检查wifi
                if (mobileNetworkInfo.isConnected() || wifiNetworkInfo.isConnected()) {
                    EventBus.getDefault().post(new EventBusMessage(250));
                    hideError(false);
                    if (!locationFallback) {

                    }
                } else {
                    showError(getString(R.string.net_work_error), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A PoiOverlay whose marker icons are built from the item_album layout with each POI's title,
     * in the same way createMarkerIcon builds temple icons.
     */
    public class ViewPoiOverlay extends PoiOverlay {
        public ViewPoiOverlay(final AMap aMap, final List<PoiItem> list) {
            super(aMap, list);
        }

        /**
         * i is the item's index, which getTitle uses to fetch that POI's title; a new view is
         * inflated for every call.
         */
        @Override
        protected BitmapDescriptor getBitmapDescriptor(final int i) {
            View view = View.inflate(TempleMapFragment.this, R.layout.item_album, null);
            TextView photoName = (TextView) view.findViewById(R.id.photo_name);
            photoName.setText(getTitle(i));
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromView(view);
            return bitmap;
        }

    }


}
