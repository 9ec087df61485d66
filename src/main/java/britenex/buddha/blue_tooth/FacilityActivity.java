/*
 * Shows the user's registered Bluetooth devices in a list and lets the user connect to, disconnect
 * from and toggle the lent-out state of each one. onResume waits 100 ms, builds a
 * BlueToothBroadcast, remembers any connected device and starts ListDevice, which loads the device
 * list from the server and marks the connected row. Item clicks act on the device through
 * bluetoothBroadcast and then start UpdateDeviceStatus, whose success reloads the list. EventBus
 * messages, delivered on the main thread, update battery level and connection flags in deviceList
 * and push the list back into the adapter.
 */
package britenex.buddha.blue_tooth;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.blue_tooth.adapter.BlueToothAdapter;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FacilityActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.common_tv)
    TextView commonTv;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.add_facility)
    TextView addFacility;
    @Bind(R.id.user_layout)
    LinearLayout userLayout;
    private BlueToothAdapter adapter;
    /**
     * Stays null until ListDevice gets at least one device back; event handling reads it.
     */
    private List<BluetoothDeviceBean> deviceList;
    /**
     * First 8 bytes of the user's code, sent to the device as the command payload when a device is
     * marked lent out.
     */
    byte[] codeBytes;
    BluetoothDevice connectedDevice;
    BlueToothBroadcast bluetoothBroadcast;
    BluetoothDeviceBean clickedDevice;
    private BluetoothDeviceBean eventDevice;
    private BLEDeviceInfo bleDeviceInfo;
    /**
     * Only the latest task of each kind is kept here, so onDestroy can cancel just that one.
     */
    AsyncTask updateStatusTask;
    AsyncTask listDeviceTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility);
        ButterKnife.bind(this);
        initData();
        initRecyclerView();
    }

    public void initData() {
        // Messages reach onEventMainThread only between this call and the unregister in onDestroy.
        EventBus.getDefault().register(this);
        title.setText(getString(R.string.facility_manager));
        commonTv.setVisibility(View.VISIBLE);
        commonTv.setText(getString(R.string.add_facility));

        // getBytes uses the platform default charset. arraycopy needs at least 8 bytes and throws
        // IndexOutOfBoundsException on a shorter code; longer codes are cut to 8.
        byte[] code = MainApplication.userInfo.getCode().getBytes();
        codeBytes = new byte[8];
        System.arraycopy(code, 0, codeBytes, 0, 8);
    }

    public void initRecyclerView() {
        adapter = new BlueToothAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemClick(int position, Object entity) {
                // Kept in a field so a later 357 message can tell which row to reset.
                clickedDevice = (BluetoothDeviceBean) entity;
                // isConnect 0 means not connected, so the click connects; any other value
                // disconnects.
                if (clickedDevice.getIsConnect() == 0) {
                    boolean isTrue = bluetoothBroadcast.connect(clickedDevice.getDeviceAddress());
                    if (isTrue) {
                        // The server is told status 1 only when connect returns true. The
                        // parameters go in as id then status, the order UpdateDeviceStatus reads
                        // them.
                        updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), clickedDevice.getId(), 1);                    //更新连接状态为已连接

                        // Stores the connected device's id with SpUtil under the key deviceId.
                        SpUtil.putInt(FacilityActivity.this, "deviceId", clickedDevice.getId());
                    }
                } else {
                    // No server update follows a disconnect; the row is reset only when a 357
                    // message arrives.
                    bluetoothBroadcast.disconnect(clickedDevice.getDeviceAddress());                //断开连接
                }
            }

            @Override
            public void onItemOtherClick(int position, Object entity) {
                BluetoothDeviceBean bluetoothDeviceBean = (BluetoothDeviceBean) entity;
                // Status 2 goes back to 0 on the server without contacting the device. For any
                // other status, the name is sent first and then codeBytes. Only when both succeed
                // does the status become 2. A failed sendName sets 0, and a failed sendCommand
                // leaves the status unchanged.
                if (bluetoothDeviceBean.getStatus() == 2) {
                    updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), bluetoothDeviceBean.getId(), 0);                    //外借状态
                } else {
                    boolean isName = bluetoothBroadcast.sendName(bluetoothDeviceBean.getDeviceAddress());
                    if (isName) {
                        boolean isTrue = bluetoothBroadcast.sendCommand(codeBytes, 0);
                        if (isTrue) {
                            updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), bluetoothDeviceBean.getId(), 2);                 //更新外借状态为2
                        }
                    } else {
                        updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), bluetoothDeviceBean.getId(), 0);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, Object entity) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.common_tv, R.id.return_image, R.id.add_facility})
    public void onViewClicked(View view) {
        // The header text and the add button both open AddFacilityActivity; return_image closes
        // this screen.
        switch (view.getId()) {
            case R.id.common_tv:
            case R.id.add_facility:
                startActivity(new Intent(this, AddFacilityActivity.class));
                break;
            case R.id.return_image:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The BlueToothBroadcast is rebuilt and the list reloaded on every resume, for example on
        // return from AddFacilityActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothBroadcast = new BlueToothBroadcast(FacilityActivity.this);
                if (bluetoothBroadcast.isConnected()) {
                    connectedDevice = bluetoothBroadcast.getConnectedDevice();
                } else {
                    connectedDevice = null;
                }
                listDeviceTask = new ListDevice().executeOnExecutor(Executors.newCachedThreadPool());                //获取设备列表
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            // The row whose deviceNo matches the message's bean takes its equantity. Its isConnect
            // follows bluetoothBroadcast.isConnected(), not the message. For example, with a link
            // up, the matching row gets 1.
            if (message.getType() == 355) {
                eventDevice = (BluetoothDeviceBean) message.getContent();
                for (int i = 0; i < deviceList.size(); i++) {
                    if (eventDevice != null) {
                        if (eventDevice.getDeviceNo().equals(deviceList.get(i).getDeviceNo())) {
                            deviceList.get(i).setEquantity(eventDevice.getEquantity());
                            if (bluetoothBroadcast.isConnected()) {
                                deviceList.get(i).setIsConnect(1);
                            } else {
                                deviceList.get(i).setIsConnect(0);
                            }
                        }
                    }
                }
                adapter.setDevices(deviceList);
            } else if (message.getType() == 356) {            //读取蓝牙信息
                bluetoothBroadcast.readInfo();
            } else if (message.getType() == 357) {            //设备断开
                // Resets the row that matches clickedDevice, the last row tapped, not a device
                // named in the message. If no row has been tapped yet, nothing changes.
                for (int i = 0; i < deviceList.size(); i++) {
                    if (clickedDevice != null) {
                        if (clickedDevice.getDeviceNo().equals(deviceList.get(i).getDeviceNo())) {
                            deviceList.get(i).setEquantity(0);
                            deviceList.get(i).setIsConnect(0);
                        }
                    }
                }
                adapter.setDevices(deviceList);
            }
        } catch (Exception e) {
            // Any exception thrown while handling goes here, including one raised before
            // deviceList is loaded, and the message is dropped.
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            // Cancelling with interruption stops only the most recent task of each kind; tasks
            // started earlier by other clicks keep running.
            if (listDeviceTask != null) {
                listDeviceTask.cancel(true);
                listDeviceTask = null;
            }
            if (updateStatusTask != null) {
                updateStatusTask.cancel(true);
                updateStatusTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    //获取设备状态列表
    class ListDevice extends AsyncTask {
        @Override
        protected List<BluetoothDeviceBean> doInBackground(Object[] params) {
            try {
                // The DataHandle starts from an empty list and parses the ListDevice response
                // through the TypeToken. On an exception, null is returned, and onPostExecute
                // treats it like an empty list.
                return new DataHandle<List<BluetoothDeviceBean>>(new ArrayList<BluetoothDeviceBean>()).appCallPost(AppCallPost.ListDevice(), new TypeToken<List<BluetoothDeviceBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            List<BluetoothDeviceBean> list = (List<BluetoothDeviceBean>) result;
            super.onPostExecute(list);
            // On an empty or null result, the list layout is hidden and the add button and
            // userLayout are shown; deviceList keeps its previous value.
            if (list != null && list.size() > 0) {
                addFacility.setVisibility(View.GONE);
                userLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                // deviceList holds the same bean objects as list, so the isConnect flags set below
                // can be seen through both.
                deviceList = new ArrayList<>();
                deviceList.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    if (connectedDevice != null) {
                        // Rows match by MAC address; the matching row also asks the device for its
                        // info through readInfo.
                        if (connectedDevice.getAddress().equals(list.get(i).getDeviceAddress())) {
                            bluetoothBroadcast.readInfo();
                            list.get(i).setIsConnect(1);
                        } else {
                            list.get(i).setIsConnect(0);
                        }
                    } else {
                        list.get(i).setIsConnect(0);
                    }
                }
                adapter.setDevices(list);

            } else {
                addFacility.setVisibility(View.VISIBLE);
                userLayout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);

            }
        }
    }

    //更新设备状态
    class UpdateDeviceStatus extends AsyncTask {
        @Override
        protected Boolean doInBackground(Object[] params) {
            try {
                // params[0] is the device id and params[1] the new status. If either is not an
                // Integer, the cast throws and false is returned.
                return new DataHandle<Boolean>(false).appCallPost(AppCallPost.UpdateDeviceStatus((Integer) params[0], (Integer) params[1]), new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Object isTrue) {
            Boolean aBoolean = (Boolean) isTrue;
            super.onPostExecute(aBoolean);
            // On success, the list is reloaded so the rows show the new server state; a failure
            // only shows a toast.
            if (aBoolean) {
                Toast.makeText(FacilityActivity.this, "状态更新成功", Toast.LENGTH_SHORT).show();
                listDeviceTask = new ListDevice().executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                Toast.makeText(FacilityActivity.this, "状态更新失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
