/*
 * Scans for nearby Bluetooth devices, lists them, and registers the one the user taps with the
 * server before connecting to it. onCreate starts a scan through BlueToothBroadcast, subscribes to
 * EventBus for the scanned list, and asks for fine location permission. A timer later stops the
 * scan and shows either the list or the empty layout. A tap on a row hands the device fields to
 * the AddDevice task, which posts them off the main thread; on a positive result it connects by
 * address and closes the screen. The search button restarts the same scan-and-timer cycle.
 */
package britenex.buddha.blue_tooth;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.blue_tooth.adapter.SearchBlueToothAdapter;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.BlueToothBroadcast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFacilityActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    FrameLayout layout;

    /**
     * The two request codes tell the permission prompt apart from the location settings screen
     * opened from the GPS dialog.
     */
    private static final int REQUEST_CODE_PERMISSION = 10001;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 10002;

    /**
     * Holds the last tapped device and is read again when the server reply arrives, so a second
     * tap before that reply changes which address is connected.
     */
    BluetoothDeviceBean selectedDevice;

    BlueToothBroadcast bluetoothBroadcast;
    /**
     * Replaced wholesale by each scan-list event and by the search button; the timers only read
     * its size.
     */
    List<BluetoothDeviceBean> devices;
    /**
     * Kept so onDestroy can cancel an add request that is still running.
     */
    AsyncTask addDeviceTask;
    private SearchBlueToothAdapter adapter;
    private byte[] codeBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_facility);
        ButterKnife.bind(this);
        initData();
        initRecyclerView();

    }

    public void initData() {
        // The user code must give at least 8 bytes in the default charset; only the first 8 are
        // copied, and a shorter code makes arraycopy throw.
        byte[] bytes = MainApplication.userInfo.getCode().getBytes();
        codeBytes = new byte[8];
        devices = new ArrayList<>();
        System.arraycopy(bytes, 0, codeBytes, 0, 8);
        bluetoothBroadcast = new BlueToothBroadcast(AddFacilityActivity.this);
        // The scan begins before location permission is checked. EventBus registration must come
        // before any scan-list event, or that list is not received.
        bluetoothBroadcast.startScan();
        EventBus.getDefault().register(this);
        title.setText(getString(R.string.add_facility));
        requestLocationPermission();

        // After 5000 ms the scan is stopped and the last list received decides the view: three
        // devices shows the recycler view, zero shows the empty layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothBroadcast.stopScan();
                if (devices.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }, 5000);

    }

    public void initRecyclerView() {
        adapter = new SearchBlueToothAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                selectedDevice = (BluetoothDeviceBean) data;
                // Parameters go in the fixed order name, number, version, quantity, address, which
                // requestAddDevice unpacks by index. Each tap starts a new task on a new cached
                // thread pool and overwrites addDeviceTask.
                addDeviceTask = new AddDevice().executeOnExecutor(Executors.newCachedThreadPool(),
                        selectedDevice.getDeviceName(), selectedDevice.getDeviceNo(), selectedDevice.getVersion(),
                        selectedDevice.getEquantity(), selectedDevice.getDeviceAddress());

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            int type = message.getType();
            switch (type) {
                case 354: // scanned device list
                    // The payload becomes both the devices reference and the adapter's data, so a
                    // later timer check counts this list.
                    devices = (List<BluetoothDeviceBean>) message.getContent();
                    adapter.setDevices(devices);
                    break;
            }
        } catch (Exception e) {
            // Exceptions raised while handling the event go to ExCatch rather than propagating on
            // the main thread.
            ExCatch.handleException(e);
        }
    }


    private void requestLocationPermission() {
        List<String> permissionList = new ArrayList<>();
        try {
            String[] permissions = new String[]{
                    //定位相关
                    Manifest.permission.ACCESS_FINE_LOCATION
            };

            // Permissions already granted go straight to onPermissionGranted; only missing ones
            // are collected into one request.
            for (String permission : permissions) {
                int permissionResult = ContextCompat.checkSelfPermission(AddFacilityActivity.this, permission);
                if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permission);
                } else {
                    permissionList.add(permission);
                }
            }
            if (!permissionList.isEmpty()) {
                ActivityCompat.requestPermissions(AddFacilityActivity.this,
                        permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // An empty result array, as when the prompt is interrupted, is ignored; otherwise
                // each granted entry is handled the same way as one granted earlier.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            onPermissionGranted(permission);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 权限被允许之后的操作
     *
     * @param permission 请求的Permission
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // Below Android 6.0 no GPS check is made. On later versions, with GPS off, a
                // non-cancelable dialog forces a choice between leaving the screen and opening
                // location settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isGpsEnabled()) {
                        new android.support.v7.app.AlertDialog.Builder(AddFacilityActivity.this).setTitle("提示").setMessage("当前手机扫描蓝牙需要打开定位功能。").setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 转到手机设置界面，用户设置GPS
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
                            }
                        }).setCancelable(false).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing location service is treated as GPS off.
        return lm == null ? false : lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    @OnClick({R.id.return_image, R.id.search_facility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.search_facility:
                // A fresh empty list is set before scanning, so if no scan event arrives in time
                // the 6000 ms check finds zero devices and shows the empty layout.
                devices = new ArrayList<>();
                bluetoothBroadcast.startScan();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothBroadcast.stopScan();
                        if (devices.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 6000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later scan events from reaching this finished activity.
        EventBus.getDefault().unregister(this);
        if (addDeviceTask != null) {
            // Cancelling with interruption means onPostExecute does not run, so no toast or
            // connect follows for that request.
            addDeviceTask.cancel(true);
            addDeviceTask = null;
        }


    }


    /**
     * Runs the add-device request off the main thread using the five fields of the selected device
     * and delivers an Integer result on the main thread.
     */
    class AddDevice extends AsyncTask<Object, Void, Integer> {


        @Override
        protected Integer doInBackground(Object[] params) {
            return requestAddDevice(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onAddDeviceResult(result);
        }

        /**
         * Unpacks the parameters by position and posts them through DataHandle. Any exception,
         * such as a wrong parameter type or a failed call, goes to ExCatch and leaves the result
         * null.
         */
        protected Integer requestAddDevice(Object[] params) {
            Integer result = null;
            try {
                String name = (String) params[0];
                String no = (String) params[1];
                String software = (String) params[2];
                Integer quantity = (Integer) params[3];
                String address = (String) params[4];
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                result = dataHandle.appCallPost(AppCallPost.AddDevice(name, no, software, quantity, address),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return result;
        }

        protected void onAddDeviceResult(Integer result) {
            super.onPostExecute(result);
            // Only a positive result counts as success; null, 0 or a negative number shows the
            // failure toast and keeps the screen open. The connect call's return value does not
            // change the outcome, because the screen closes either way.
            if (result != null && result > 0) {
                Toast.makeText(AddFacilityActivity.this, "添加设备成功", Toast.LENGTH_SHORT).show();
                if (bluetoothBroadcast.connect(selectedDevice.getDeviceAddress())) {
                }
                finish();
            } else {
                Toast.makeText(AddFacilityActivity.this, "添加设备失败", Toast.LENGTH_SHORT).show();
            }


        }
    }
}
