/*
 * Wraps the BLE library's DeviceManager and receives that library's broadcasts. The command
 * methods pass straight through to the manager, and each returns false or null, or does nothing,
 * when the manager reference is null. onReceive dispatches on the intent action string. Found
 * devices become BluetoothDeviceBean entries with a seven-character device number and collect in
 * deviceList; a device info read produces a bean with battery and channel. Several state changes
 * are posted as EventBusMessage codes between 354 and 360. The byte array given to the constructor
 * is written to the device with setDeviceCode whenever a device_read_info broadcast arrives.
 */
package britenex.buddha.utils;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.entity.EventBusMessage;

import com.zalvivik.zmwblelib.DeviceManager;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;
import com.zalvivik.zmwblelib.bean.BLEDeviceOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlueToothBroadcast extends BroadcastReceiver {
    private Context context;

    /**
     * Grows by one bean per device_found broadcast and is never cleared in this class, so each
     * post carries every device seen since construction, including the same address more than
     * once.
     */
    private List<BluetoothDeviceBean> deviceList;
    DeviceManager deviceManager;
    private String logTag = "BlueToothBroadcast";
    /**
     * Payload written with setDeviceCode in the device_read_info branch; it stays null when the
     * one-argument constructor is used, and that branch then passes null.
     */
    private byte[] data;
    private BluetoothDeviceBean deviceBean;
    private BluetoothDevice foundDevice;
    /**
     * Stores the caller's array reference rather than a copy, so later changes by the caller are
     * what read_info writes.
     */
    public BlueToothBroadcast(Context context, byte []data) {
        super();
        this.context = context;
        this.data = data;
        deviceList = new ArrayList<>();
        deviceManager = DeviceManager.getInstance();
    }

    public BlueToothBroadcast( Context context) {
        super();
        this.context = context;
        deviceList = new ArrayList<>();
        deviceManager = DeviceManager.getInstance();
    }

    /**
     * Passes the context given at construction to the manager's start, not the one later handed to
     * onReceive.
     */
    public void init() {
        if ( deviceManager != null ) {
            deviceManager.start(context);
        }
    }
    public void startScan() {
        if ( deviceManager != null ) {
            deviceManager.startScan();
        }
    }
    public void stopScan() {
        if ( deviceManager != null ) {
            deviceManager.stopScan();
        }
    }

    /**
     * Returns the manager's result, or false when no manager was obtained.
     */
    public boolean connect(String address) {
        if ( deviceManager != null ) {
            return deviceManager.connect(address);
        }
        return false;
    }
    public void disconnect(String address) {
        if ( deviceManager != null ) {
            deviceManager.disconnectFrom(address);
        }
    }
    /**
     * Identical to sendBytes: both pass the array and the int straight to setDeviceCode, which
     * read_info also calls with 1 or 2 as the second argument.
     */
    public boolean sendCommand(byte [] data, int equantity) {
        if ( deviceManager != null ) {
            return deviceManager.setDeviceCode(data, equantity);
        }
        return false;
    }
    public boolean sendBytes(byte[] data, int len) {
        if ( deviceManager != null ) {
            return deviceManager.setDeviceCode(data, len);
        }
        return false;
    }

    /**
     * Answers by calling the manager's reconnect each time; nothing is cached in this class.
     */
    public boolean isConnected() {
        if ( deviceManager != null ) {
            return deviceManager.reconnect();
        }
        return false;
    }
    /**
     * Forwards to sendDisplayText, the same call read_info uses to push seven titles with indices
     * 1 to 7 and a repeat of 1.
     */
    public boolean playTrack(String fileName, int index, int repeat) {
        if ( deviceManager != null ) {
            return deviceManager.sendDisplayText(fileName,index,repeat);
        }
        return false;
    }

    /**
     * Sends the string through the manager's connectAddress and returns that call's result.
     */
    public boolean sendName(String name) {
        if ( deviceManager != null ) {
            return deviceManager.connectAddress(name);
        }
        return false;
    }

    /**
     * Returns null when no manager was obtained.
     */
    public BluetoothDevice getConnectedDevice() {
        if ( deviceManager != null ) {
            return deviceManager.getConnectedDevice();
        }
        return null;
    }

    /**
     * Builds a fresh option with mode 0, only the second flag set, and the requested channel, then
     * returns whether setOption accepted it. channelIndex is passed through without a range check.
     */
    public boolean openChannel(int channelIndex) {
        if ( deviceManager != null ) {
            BLEDeviceOption option = new BLEDeviceOption();
            option.setMode(0);
            option.setThird(false);
            option.setSecond(true);
            option.setFirst(false);
            option.setChannel(channelIndex);

            return deviceManager.setOption(option);
        }
        return false;
    }

    public boolean setNotifyEnabled(boolean enabled) {
        if ( deviceManager != null )
            return deviceManager.setRealtimeNotify(enabled);
        return false;
    }

    /**
     * Its result is whatever readDaySteps returns; nothing else is checked.
     */
    public boolean isReady() {
        if ( deviceManager != null ) {
            return deviceManager.readDaySteps();
        }
        return false;
    }

    public void enableNotify() {
        if ( deviceManager != null ) deviceManager.enableNotification();
    }
    public void readInfo() {
        if ( deviceManager != null ) deviceManager.readDeviceInfo();
    }

    /**
     * Calls the manager's unbind; the receiver itself is not unregistered here.
     */
    public void release() {
        if ( deviceManager != null) {
            deviceManager.unbind();
        }
    }

    /**
     * Each branch reads its own extras keys. getExtras() returns null for an intent without
     * extras, and the branches that call extras.get or getParcelable then throw a
     * NullPointerException; so does an (int) cast of a missing key.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // Builds a bean for the found device and posts code 354 with the whole accumulated list.
        if ( "com.zalvivik.zmwblelib.devicemanager.device_found".equals(action) ) {
            deviceBean = new BluetoothDeviceBean();
            foundDevice = extras.getParcelable("FoundDeviceKey");
            // The address is split into its six colon-separated octets. The last three in order
            // and the first three reversed form two hex strings, which are converted by hexToInt
            // and added; for example, AA:BB:CC:DD:EE:FF gives DDEEFF and CCBBAA.
            String[] split = foundDevice.getAddress().split(":");
            int addressFront = ParseSystemUtil.hexToInt(split[3] + split[4] + split[5]);
            int addressAfter = ParseSystemUtil.hexToInt(split[2] + split[1] + split[0]);
            int MAC_INT = addressAfter + addressFront;
            String MAC_STR = "";
            // Brings the decimal sum to seven characters for sums of up to eight digits: 12345678
            // drops its first digit to 2345678, and 12345 is zero-padded to 0012345.
            if ((String.valueOf(MAC_INT).length()) > 7){

                MAC_STR = String.valueOf(MAC_INT).substring(1);
            }else if (String.valueOf(MAC_INT).length() < 7) {

                MAC_STR = String.format("%07d", MAC_INT);
            }else {
                MAC_STR = String.valueOf(MAC_INT);
            }
            deviceBean.setDeviceName(foundDevice.getName());
            deviceBean.setDeviceNo(MAC_STR);
            // Version and battery level are left as an empty string and 0 here; the read_info
            // branch builds a separate bean that carries the battery.
            deviceBean.setVersion("");
            deviceBean.setEquantity(0);
            deviceBean.setDeviceAddress(foundDevice.getAddress());
            if (deviceBean != null) {
                deviceList.add(deviceBean);
            }
            EventBus.getDefault().post(new EventBusMessage(354, deviceList));
        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_service_discovered".equals(action)) {

            Log.e(logTag,"蓝牙是否连接成功");
            // Same check as isConnected(). The enableNotification() call below is the same call enableNotify()
            // makes.
            boolean reconnect = deviceManager.reconnect();
            // Only a true reconnect result enables notification and shows the toast; on false
            // nothing further happens after the log line.
            if(reconnect){
                deviceManager.enableNotification();
                Toast.makeText(context,"连接成功",Toast.LENGTH_SHORT).show();
            }
        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_disconnect".equals(action)) {
            // Posts code 357 with no payload before showing the toast.
            EventBus.getDefault().post(new EventBusMessage(357));
            Toast.makeText(context,"断开成功",Toast.LENGTH_SHORT).show();
            Log.e(logTag,"蓝牙已断开连接");
        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_enable_notify".equals(action) ) {
            Log.e(logTag,"蓝牙通知已打开");
            // A notify-enabled event is posted as code 356 with no payload.
            EventBus.getDefault().post(new EventBusMessage(356));
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_writed".equals(action)) {
            // BleCommandKey is unboxed again for each comparison, so a missing key throws. Values
            // 3, 4 and 10 are ignored, 1, 7, 8 and 9 each get their own log line, and any other
            // value logs a generic line.
            if ( (int)extras.get("BleCommandKey") == 1 ) {
                Log.e(logTag,"账户信息已写入");
            } else if ( (int)extras.get("BleCommandKey") == 3 ||(int)extras.get("BleCommandKey") == 4 ) {
                // 不做处理
            } else if ( (int)extras.get("BleCommandKey") == 7 ) {
                Log.e(logTag,"实时通道打开");
            } else if ( (int)extras.get("BleCommandKey") == 8 ) {
                Log.e(logTag,"设置通道成功");
            } else if ( (int)extras.get("BleCommandKey") == 9 ) {
                Log.e(logTag,"写入经书");
            }
            else if ( (int)extras.get("BleCommandKey") != 10 ) {
                Log.e(logTag,"其他");
            }

        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_connect_timeout".equals(action)) {
            Log.e(logTag,"设备连接超时！！！");
        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_command_fail".equals(action)) {
            // 命令失败时不做处理
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_timeout".equals(action)) {
            Log.e(logTag,"命令超时！！！！");
        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_read_info".equals(action)) {
            Log.e(logTag,"读取蓝牙信息");
            // If the BleDeviceInfo extra is missing, the info.isBound() call below throws.
            BLEDeviceInfo info = (BLEDeviceInfo)intent.getSerializableExtra("BleDeviceInfo");
            // A new bean is built here instead of updating an entry in deviceList, so only device
            // number, battery and channel are set on what gets posted.
            deviceBean = new BluetoothDeviceBean();
            // A bound device gets the stored data with 1 as the second argument; an unbound one
            // gets it with 2.
            if (info.isBound()){
                deviceManager.setDeviceCode(data,1);
            }else {
                deviceManager.setDeviceCode(data,2);
                // The write with 2 is issued once above and again here; only this second call's
                // result decides whether the seven titles are sent.
                if (deviceManager.setDeviceCode(data, 2)){

                // Handler() binds to the looper of the thread running onReceive. The seven posts
                // are delayed 0, 200, 400 and so on up to 1200 ms, so the titles go out one after
                // another with indices 1 to 7, each with repeat 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.sendDisplayText("大悲咒", 1, 1);
                    }
                },(0));


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.sendDisplayText("心经", 2, 1);
                    }
                },(200));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.sendDisplayText("金刚经", 3, 1);
                    }
                },(400));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.sendDisplayText("六字大明咒", 4, 1);
                    }
                },(600));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.sendDisplayText("阿弥陀经", 5, 1);
                    }
                },(800));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.sendDisplayText("十小咒", 6, 1);
                    }
                },(1000));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.sendDisplayText("楞严咒", 7, 1);
                    }
                },(1200));
            }
            }
            // Uses the same sum as device_found. Each byte gives two hex digits, as in the
            // address text there: 5 gives "05".
            int[] MAX_MAC = info.getCode();
            String MAX_MAC_FRONT = String.format("%02x", MAX_MAC[3]) + String.format("%02x", MAX_MAC[4]) + String.format("%02x", MAX_MAC[5]);
            String MAC_MAC_AFTER = String.format("%02x", MAX_MAC[2]) +  String.format("%02x", MAX_MAC[1]) +  String.format("%02x", MAX_MAC[0]);
            int i_MAC_MAC_FRONT = ParseSystemUtil.hexToInt(MAX_MAC_FRONT);
            int i_MAC_MAC_AFTER = ParseSystemUtil.hexToInt(MAC_MAC_AFTER);
            int MAC_INT = i_MAC_MAC_FRONT + i_MAC_MAC_AFTER;
            String MAC_STR = "";
            Log.e(logTag,"MAC_INT:"+MAC_INT);
            // Same seven-character rule as the device_found branch, e.g. a sum of 654321 becomes
            // 0654321.
            if ((String.valueOf(MAC_INT).length()) > 7){

                MAC_STR = String.valueOf(MAC_INT).substring(1);
            }else if (String.valueOf(MAC_INT).length()< 7) {

                MAC_STR = String.format("%07d", MAC_INT);
            }else {
                MAC_STR = String.valueOf(MAC_INT);
            }
            deviceBean.setDeviceNo(MAC_STR);
            // Battery and channel come from the info. The channel is also saved under
            // blue_tooth_channel through SpUtil before the bean is posted as code 355.
            deviceBean.setEquantity(info.getBattery());
            deviceBean.setChannel(info.getChannel());
            Log.e(logTag,""+info.getChannel());
            SpUtil.putInt(context,  "blue_tooth_channel", info.getChannel());
            EventBus.getDefault().post(new EventBusMessage(355, deviceBean));
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_daysteps".equals(action)) {
            // The first response (index 0) must hold at least five values and any later one at
            // least two, or the indexing throws.
            int responseIndex = (int)extras.get("ResponseIndex");
            int[] daySteps = (int[])extras.get("DaySteps");
            List<Integer> infoList = new ArrayList<>();
            if ( responseIndex == 0 ) {
                infoList.add(daySteps[0]);
                infoList.add(daySteps[1]);
                infoList.add(daySteps[2]);
                infoList.add(daySteps[3]);
                infoList.add(daySteps[4]);
                Log.e(logTag,"第"+(responseIndex+1)+"条：" + daySteps[0] + ", " + daySteps[1] + ", " + daySteps[2]+", "+daySteps[3]+", "+daySteps[4]);
            } else {
                infoList.add(daySteps[0]);
                infoList.add(daySteps[1]);
            }
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_30daysteps".equals(action)) {
            int responseIndex = (int)extras.get("ResponseIndex");
            int channelIndex = (int)extras.get("ChannelIndex");
            int[] daySteps = (int[])extras.get("DaySteps");
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_realtime_steps_notify".equals(action)) {
            int channelIndex = (int)extras.get("ChannelIndex");
            int DaySteps = (int)extras.get("DaySteps");
            // Posts code 359 with the step count read from DaySteps.
            EventBus.getDefault().post(new EventBusMessage(359, DaySteps));
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_warnvalue".equals(action)) {
            int[] warnValue = (int[])extras.get("WarnValue");
       } else if ( "com.zalvivik.zmwblelib.devicemanager.device_read_filename".equals(action)) {
            String fileName = (String)extras.get("FileName");
            int responseIndex = (int)extras.get("ResponseIndex");
            int channelIndex = (int)extras.get("ChannelIndex");
            if ( responseIndex == 0 ) {
                Log.e(logTag,"读取第[" + channelIndex + "]经文名称：\n" + fileName);
            } else {
                Log.e(logTag,"读取第[" + channelIndex + "]经文名称：\n" + fileName);
            }
        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_read_target_value".equals(action)) {
            int period = (int)extras.get("Peroid");
            int[] intArray = extras.getIntArray("TargetValue");
            switch (period) {
                case 0:
                    break;
            }
        } else if ( "com.zalvivik.zmwblelib.devicemanager.device_channel_changed".equals(action)) {
            // Posts code 360 with the new channel index; unlike read_info, this branch does not
            // save the channel through SpUtil.
            int channelIndex = (int) extras.get("ChannelIndex");

            EventBus.getDefault().post(new EventBusMessage(360, channelIndex));
        }
    }
}
