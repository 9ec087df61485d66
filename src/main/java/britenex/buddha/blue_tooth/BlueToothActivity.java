/*
 * Drives a Bluetooth device screen on top of the DeviceManager library. onCreate binds the views,
 * starts the manager, prepares an eight-byte device code from the user's code, asks for fine
 * location and wires up the device list. Each onResume registers deviceReceiver and, 500 ms later,
 * starts a fresh scan; found devices arrive as broadcasts and are listed, and a tap connects to
 * the chosen address. After connecting, the receiver chains service discovery, notification
 * enabling, a device-info read and a device-code write, then matches the reported code back to a
 * listed device to fill in its version and battery. Buttons send or read seven channel names,
 * unbind, disconnect, or leave for BlueToothNianFoActivity after unregistering the receiver.
 */
package britenex.buddha.blue_tooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.blue_tooth.adapter.BlueToothAdapter;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.ParseSystemUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvivik.zmwblelib.DeviceManager;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists scanned devices under a seven-digit number derived from each Bluetooth address, and
 * handles the com.zalvivik.zmwblelib broadcasts. deviceList must exist before the first
 * device_found broadcast arrives.
 */
public class BlueToothActivity extends BaseActivity {

    @Bind(R.id.start_blue_booth)
    TextView startBlueBooth;

    @Bind(R.id.text_state)
    TextView text_state;

    @Bind(R.id.text_msg)
    TextView text_msg;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.btn_send)
    Button btnSend;

    /**
     * Request codes that tag the permission request and the two system activities started for a
     * result; only PERMISSION_REQUEST_CODE is checked in this class, in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 10001;
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 10002;

    private static final int BLUETOOTH_ENABLE_REQUEST_CODE = 0;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Rebuilt from deviceList through setDevices after each found device and after each
     * device-info read.
     */
    BlueToothAdapter deviceAdapter;

    DeviceManager deviceManager;

    /**
     * Replaced by a new empty list before every scan (search button and onResume), so results from
     * earlier scans are dropped; the receiver appends to it and matches device-info reads against
     * it.
     */
    List<BluetoothDeviceBean> deviceList;

    BluetoothDeviceBean selectedDevice;

    /**
     * Set by each device_found broadcast: foundDevice holds the last device reported, and
     * currentDevice holds the bean built for it.
     */
    BluetoothDeviceBean currentDevice;

    BluetoothDevice foundDevice;

    /**
     * First eight bytes of the user's code, written to the device by setDeviceCode with mode 0 on
     * unbind, and with mode 1 or 2 after a device-info read.
     */
    byte[] codeBytes;

    String logTag = "BlueToothActivity";

    /**
     * Set by registerDeviceReceiver and cleared wherever the receiver is unregistered, so
     * unregisterReceiver is only called while the receiver is registered.
     */
    private boolean deviceReceiverRegistered;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth);
        // ButterKnife.bind must come before initDeviceManager and initBluetooth, because they read
        // btnSend and recyclerView.
        ButterKnife.bind(this);
        initDeviceManager();
        // The permission request runs asynchronously; initBluetooth does not wait for its result.
        requestLocationPermission();
        initBluetooth();


    }


    public void initDeviceManager(){
        // btnSend stays disabled for the first 1000 ms after creation; the Handler is created on
        // the main thread, so the re-enable runs on the UI thread.
        btnSend.setEnabled(false);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable(){
            public void run() {
                btnSend.setEnabled(true);
            }
        }, 1000);
        //获取manager实例
        deviceManager = DeviceManager.getInstance();

        //启动服务
        deviceManager.start(this);

        //取用户编号作为设备编号
        byte[] bytes = MainApplication.userInfo.getCode().getBytes();
        // arraycopy takes exactly eight bytes, so the user's code must encode to at least eight
        // bytes in the platform default charset or IndexOutOfBoundsException is thrown; longer
        // codes are cut to their first eight bytes.
        codeBytes  = new byte[8];

        // 截取自己需要长度的数组
        System.arraycopy(bytes, 0, codeBytes, 0, 8);


    }

    public void initBluetooth(){
        //获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        deviceAdapter = new BlueToothAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemOtherClick(int position, Object item) {

            }
            //选中设备后连接
            @Override
            public void onItemClick(int position, Object item) {
                // The item is the BluetoothDeviceBean the adapter holds for that row, and the
                // connection uses its stored address; the log line prints foundDevice, which is
                // the most recently discovered device rather than the tapped one.
                selectedDevice = (BluetoothDeviceBean) item;
                Log.e(logTag,foundDevice.getAddress()+"---"+selectedDevice.getDeviceAddress());
                deviceManager.connect(selectedDevice.getDeviceAddress());
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deviceAdapter);
    }

    @OnClick({R.id.search_blue_booth, R.id.start_blue_booth, R.id.remove_bind,R.id.close_connect,R.id.btn_send,R.id.write_file_name,R.id.read_file_name})
    public void onViewClicked(View view) {
        // All seven bound ids land here through the ViewBinder's listeners and are told apart by
        // view id.
        switch (view.getId()) {
            case R.id.search_blue_booth:
                //搜索蓝牙设备
                deviceList = new ArrayList<BluetoothDeviceBean>();
                startSearch();
                break;
            case R.id.start_blue_booth:
                //打开蓝牙
                enableBluetooth();
                break;
            case R.id.btn_send:
                // The receiver is unregistered before leaving for BlueToothNianFoActivity, so
                // broadcasts sent while that screen is in front are not handled here; onResume
                // registers it again on return.
                if (deviceReceiverRegistered) {
                    unregisterReceiver(deviceReceiver);
                    deviceReceiverRegistered = false;
                }

                Intent intent = new Intent(this,BlueToothNianFoActivity.class);
                startActivity(intent);
                break;
            case R.id.remove_bind:
                //解绑
                deviceManager.setDeviceCode(codeBytes, 0);
                if(deviceManager.setDeviceCode(codeBytes, 0)){
                    Toast.makeText(this,"解绑成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this,"解绑失败",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.close_connect:
                //断开连接
                deviceManager.disconnectDevice();
                break;
            case R.id.write_file_name:
                //写入经书名
                Handler mHandler1 = new Handler();
                mHandler1.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.sendDisplayText("心经1",1,1);
                        Log.e(logTag,""+deviceManager.sendDisplayText("心经1",1,1));
                    }
                }, 0);
                Handler mHandler2 = new Handler();
                mHandler2.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.sendDisplayText("心经2",2,1);
                        Log.e(logTag,""+deviceManager.sendDisplayText("心经2",2,1));
                    }
                }, 100);
                Handler mHandler3 = new Handler();
                mHandler3.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.sendDisplayText("心经3",3,1);
                        Log.e(logTag,""+deviceManager.sendDisplayText("心经3",3,1));
                    }
                }, 200);
                Handler mHandler4 = new Handler();
                mHandler4.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.sendDisplayText("心经4",4,1);
                        Log.e(logTag,""+deviceManager.sendDisplayText("心经4",4,1));
                    }
                }, 300);
                Handler mHandler5 = new Handler();
                mHandler5.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.sendDisplayText("心经5",5,1);
                        Log.e(logTag,""+deviceManager.sendDisplayText("心经5",5,1));
                    }
                }, 400);
                Handler mHandler6 = new Handler();
                mHandler6.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.sendDisplayText("心经6",6,1);
                        Log.e(logTag,""+deviceManager.sendDisplayText("心经6",6,1));
                    }
                }, 500);
                Handler mHandler7 = new Handler();
                mHandler7.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.sendDisplayText("心经7",7,1);
                        Log.e(logTag,""+deviceManager.sendDisplayText("心经7",7,1));
                    }
                }, 600);


                break;

            case R.id.read_file_name:
                // Posts reads for channel indices 1 to 7 at 0 to 600 ms in 100 ms steps, again
                // calling readFileName a second time to log its result; the receiver logs any
                // device_read_filename broadcast with its channel and name.
                Handler mHandlerr7 = new Handler();
                mHandlerr7.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.readFileName(1);
                        Log.e(logTag,""+deviceManager.readFileName(1));
                    }
                }, 0);
                Handler mHandlerr6 = new Handler();
                mHandlerr6.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.readFileName(2);
                        Log.e(logTag,""+deviceManager.readFileName(2));
                    }
                }, 100);
                Handler mHandlerr5 = new Handler();
                mHandlerr5.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.readFileName(3);
                        Log.e(logTag,""+deviceManager.readFileName(3));
                    }
                }, 200);
                Handler mHandlerr4 = new Handler();
                mHandlerr4.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.readFileName(4);
                        Log.e(logTag,""+deviceManager.readFileName(4));
                    }
                }, 300);
                Handler mHandlerr3 = new Handler();
                mHandlerr3.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.readFileName(5);
                        Log.e(logTag,""+deviceManager.readFileName(5));
                    }
                }, 400);
                Handler mHandlerr2 = new Handler();
                mHandlerr2.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.readFileName(6);
                        Log.e(logTag,""+deviceManager.readFileName(6));
                    }
                }, 500);
                Handler mHandlerr1 = new Handler();
                mHandlerr1.postDelayed(new Runnable(){
                    public void run() {
                        deviceManager.readFileName(7);
                        Log.e(logTag,""+deviceManager.readFileName(7));
                    }
                }, 600);
                break;
        }
    }




    /**
     * Starts the manager's scan and returns at once; both callers reset deviceList just before
     * calling it.
     */
    final void startSearch() {
        //开始扫描
        deviceManager.startScan();

    }

    /**
     * Dispatches on the action string of each DeviceManager broadcast; it receives only while
     * registered, which is from onResume until btn_send or onDestroy.
     */
    private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {

        int counter = 0;

        @SuppressLint("DefaultLocale")
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final Bundle extras = intent.getExtras();
            if ("com.zalvivik.zmwblelib.devicemanager.device_found".equals(action)) {
                //发现蓝牙设备
                currentDevice = new BluetoothDeviceBean();
                // FoundDeviceKey carries the BluetoothDevice; its colon-separated address is
                // stored as the bean's address and is also turned into the seven-character number
                // below.
                foundDevice = extras.getParcelable("FoundDeviceKey");
                currentDevice.setDeviceAddress(foundDevice.getAddress());

                // 由蓝牙地址计算七位设备编号
                String[] macs = foundDevice.getAddress().split(":");
                // Octets 3, 4 and 5 in order, and octets 2, 1 and 0 in reverse order, are joined
                // into two six-hex-digit strings, converted by ParseSystemUtil.hexToInt and
                // summed; the device_read_info handler builds the same two strings from the
                // device's code so that the two numbers can be compared.
                String value03 = macs[3] + macs[4] +macs[5];
                String valuee03 = macs[2] + macs[1] + macs[0];
                int int_1 = ParseSystemUtil.hexToInt(value03);
                int int_2 = ParseSystemUtil.hexToInt(valuee03);
                int ADDRESS = int_1 + int_2 ;

                String MAC_ID = String.valueOf(ADDRESS);
                // The number is forced to seven characters: a sum of 16777216 has eight digits and
                // loses its first, giving "6777216"; a sum of 12345 is zero-padded to "0012345"; a
                // seven-digit sum is kept as it is.
                if (MAC_ID.length() > 7){
                    MAC_ID = MAC_ID.substring(1);
                }else if(MAC_ID.length() < 7){
                    MAC_ID = String.format("%07d", ADDRESS);
                }
                Log.e(logTag,"MAC_ID:"+ADDRESS);
                currentDevice.setDeviceName(foundDevice.getName());
                currentDevice.setDeviceNo(MAC_ID);
                if (currentDevice != null) {
                    deviceList.add(currentDevice);
                }
                // The whole list is handed to the adapter after every found device, so the rows
                // grow by one for each broadcast, and a device reported twice gets two rows.
                deviceAdapter.setDevices(deviceList);
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_service_discovered"
                    .equals(action)) {
                //连接到蓝牙设备
                if (deviceManager.reconnect()) {
                    // Notifications are enabled only when reconnect returns true; the
                    // device_enable_notify broadcast then triggers the device-info read.
                    deviceManager.enableNotification();
                }
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_disconnect"
                    .equals(action)) {
                //蓝牙断开连接
                Log.e(logTag,"蓝牙已断开连接");
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_enable_notify"
                    .equals(action)) {
                //开启通知--读取蓝牙设备信息
                deviceManager.readDeviceInfo();
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_writed"
                    .equals(action)) {
                //命令写入成功回调，命令1、3、4、7、8不做处理
                if ((Integer) extras.get("BleCommandKey") == 1) {
                } else if ((Integer) extras.get("BleCommandKey") == 3) {
                } else if ((Integer) extras.get("BleCommandKey") == 4) {
                } else if ((Integer) extras.get("BleCommandKey") == 7) {
                } else if ((Integer) extras.get("BleCommandKey") == 8) {
                } else if ((Integer) extras.get("BleCommandKey") == 9) {
                    Log.e(logTag,"写入经书");
                } else if ((Integer) extras.get("BleCommandKey") == 10) {
                    Log.e(logTag,"通道提醒值已写入");
                } else {
                    // Any command index other than 1, 3, 4 and 7 to 10 lands here.
                    Log.e(logTag,"其他");
                }
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_connect_timeout"
                    .equals(action)) {
                Log.e(logTag,"设备连接超时！！！");
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_fail"
                    .equals(action)) {
                //命令失败，不做处理
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_timeout"
                    .equals(action)) {
                Log.e(logTag,"命令超时！！！！");
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_info".equals(
                    action)) {
                //读取设备信息
                if (intent.hasExtra("BleDeviceInfo")) {
                    BLEDeviceInfo bleDeviceInfo = (BLEDeviceInfo) intent
                            .getSerializableExtra("BleDeviceInfo");
                    // isBound selects the code-write mode: 1 when the device reports that it is
                    // bound, 2 otherwise; day steps are read only if the second setDeviceCode call
                    // returns true.
                    boolean alive = bleDeviceInfo.isBound();

                    if (alive) {
                        deviceManager.setDeviceCode(codeBytes,1);
                        boolean written = deviceManager.setDeviceCode(
                                codeBytes,
                                1);
                        if (written) {
                            deviceManager
                                    .readDaySteps();

                        }
                    } else {
                        deviceManager.setDeviceCode(codeBytes,2);
                        boolean written = deviceManager.setDeviceCode(
                                codeBytes,
                                2);
                        if (written) {
                            deviceManager
                                    .readDaySteps();
                        }
                    }

                    // getCode must return at least six ints. Indices 3, 4, 5 and 2, 1, 0 are each
                    // formatted as at least two lowercase hex digits, in the same octet order used
                    // for found addresses, so a code holding the same bytes as an address yields
                    // the same number.
                    int[] pathInfo = bleDeviceInfo.getCode();

// 由设备地址计算七位设备编号
                    String value1 = String.format("%02x", pathInfo[3]);

                    String value2 = String.format("%02x", pathInfo[4]);

                    String value3 = String.format("%02x", pathInfo[5]);

                    String value4 = String.format("%02x", pathInfo[2]);

                    String value5 = String.format("%02x", pathInfo[1]);

                    String value6 = String.format("%02x", pathInfo[0]);

                    String value01 = value1 + value2 + value3;
                    String value02 = value4 + value5 + value6;

                    int int_1 = ParseSystemUtil.hexToInt(value01);
                    int int_2 = ParseSystemUtil.hexToInt(value02);

                    int ADDRESS = int_1 + int_2 ;
                    Log.e(logTag,"MAC_INT:"+ADDRESS);
                    String MAC_ID = String.valueOf(ADDRESS);
                    // Uses the same seven-character fitting as device_found, so the result
                    // compares directly with the stored deviceNo values.
                    if (MAC_ID.length() > 7){
                        MAC_ID = MAC_ID.substring(1);
                    }else if(MAC_ID.length() < 7){
                        MAC_ID = String.format("%07d", ADDRESS);
                    }

                    // Every listed device whose number matches gets the reported version and
                    // battery; with no match the list is unchanged but is still pushed to the
                    // adapter.
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (MAC_ID.equals(deviceList.get(i).getDeviceNo())){
                            String versionInfo = String.valueOf(bleDeviceInfo.getVersion());

                            deviceList.get(i).setVersion(versionInfo);

                            deviceList.get(i).setEquantity(bleDeviceInfo.getBattery());

                        }
                    }

                    deviceAdapter.setDevices(deviceList);



                }
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_daysteps"
                    .equals(action)) {
                //读取每日数目
                if (extras.containsKey("DaySteps")) {
                    // ResponseIndex and DaySteps are unboxed and cast directly, so the extras must
                    // hold an int and an int array, or the cast or unboxing throws.
                    int code = (int) extras.get("ResponseIndex");
                    int[] daysteps = (int[]) extras
                            .get("DaySteps");
                }

            } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_30daysteps"
                    .equals(action)) {
                //30天记录
                int type = (int) extras.get("ResponseIndex");
                int channel = (int) extras.get("ChannelIndex");
                int[] steps = (int[]) extras.get("DaySteps");
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_realtime_steps_notify"
                    .equals(action)) {
                //实时记录
                int channel = (int) extras.get("ChannelIndex");
                int steps = (int) extras.get("DaySteps");
            }else if ("com.zalvivik.zmwblelib.devicemanager.device_read_warnvalue".equals(
                    action)) {
                //读取提醒值
                int[] values = (int[]) extras.get("WarnValue");
            }else if ("com.zalvivik.zmwblelib.devicemanager.device_read_filename"
                    .equals(action)) {
                //读取经书名称
                String filename = (String) extras
                        .get("FileName");
                // ResponseIndex and ChannelIndex must be present ints because the casts unbox
                // them; both branches log the same channel and name.
                int code = (int) extras
                        .get("ResponseIndex");
                int channel = (int) extras
                        .get("ChannelIndex");
                if (code == 0) {
                    Log.e(logTag,"读取第["+channel+"]经文名称："+"\n" + filename);
                } else {
                    Log.e(logTag,"读取第["+channel+"]经文名称："+
                            "\n" + filename);
                }
            } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_target_value"
                    .equals(action)) {
                //读取目标值
                int peroid = (int) extras.get("Peroid");
                int[] targets = extras
                        .getIntArray("TargetValue");


                switch (peroid) {
                    default:
                        break;
                }

            } else if ("com.zalvivik.zmwblelib.devicemanager.device_channel_changed"
                    .equals(action)) {
                //通道改变事件
                final int chnanelIndex = (int) extras
                        .get("ChannelIndex");


            }
        }
    };

    private void registerDeviceReceiver() {
        // Registers for the actions in DeviceManager's IntentFilter and records that the receiver
        // is now registered.
        registerReceiver(deviceReceiver, DeviceManager.getIntentFilter());
        deviceReceiverRegistered = true;
    }

    private void enableBluetooth() {
        // There are three outcomes: no adapter shows a toast, a disabled adapter opens the system
        // enable prompt, and an already enabled adapter needs nothing.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "该设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, BLUETOOTH_ENABLE_REQUEST_CODE);
        }
    }

    private void requestLocationPermission() {
        // Only fine location is requested; permissions already granted go straight to
        // handlePermissionGranted, and the rest are requested together and answered in
        // onRequestPermissionsResult.
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        try {
            List<String> pl = new ArrayList<String>();

            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED) {
                    handlePermissionGranted(p);
                } else {
                    pl.add(p);
                }
            }

            // 未授予的权限需要请求
            if (!pl.isEmpty()) {
                ActivityCompat.requestPermissions(this, pl.toArray(new String[pl.size()]), PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // 处理已授予的权限
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        if (granted == true) {
                            handlePermissionGranted(permissions[i]);
                        }
                    }
                }
                break;
            }
        }
    }

    private void handlePermissionGranted(String p) {
        switch (p) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // BLE扫描需要位置信息。我们需要检查是否启用了位置信息
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isGpsEnabled()) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("当前手机扫描蓝牙需要打开定位功能。")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent enableLocate = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(enableLocate, LOCATION_SETTINGS_REQUEST_CODE);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A missing LocationManager counts as disabled, which makes the dialog appear.
        return lm == null ? false : lm
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, and the scan is deferred by 500 ms on the main
        // thread with a fresh deviceList, so each return to this screen starts a new listing.
        registerDeviceReceiver();
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable(){
            public void run() {

                deviceList = new ArrayList<BluetoothDeviceBean>();
                startSearch();
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deviceReceiver is only unregistered while registered, because unregisterReceiver throws
        // IllegalArgumentException for an unregistered receiver.
        if (deviceReceiverRegistered) {
            unregisterReceiver(deviceReceiver);
            deviceReceiverRegistered = false;
        }


        // The manager is unbound after the receiver has been released.
        deviceManager.unbind();
    }
}
