package com.zalvivik.zmwblelib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.zalvivik.zmwblelib.bean.BLEDeviceGBKData;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;
import com.zalvivik.zmwblelib.bean.BLEDeviceOption;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DeviceManager {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int COMMAND_TIMEOUT_MS = 5000;
    private static final int PACKET_LENGTH = 20;
    private static final int FONT_BYTE_COUNT = 40;
    private static final int GBK_START = 33088;
    private static final int GBK_END = 65278;
    private static final int GB2312_START = 45217;
    private static final int GB2312_END = 63486;
    private static final String TAG = DeviceManager.class.getSimpleName();
    String targetAddress;
    public static final int HALF_TOP = 0;
    public static final int HALF_BOTTOM = 1;
    Context context = null;
    DeviceBleService service = null;
    BluetoothDevice connectedDevice = null;
    ArrayList<BluetoothDevice> scannedDevices = new ArrayList();
    private int pendingCommand = 0;
    private int[] targetValues = new int[7];
    private List<BLEDeviceGBKData> gbkDataList = new ArrayList();
    private Handler connectHandler = new Handler();
    private Runnable connectTimeoutTask = new Runnable() {
        public void run() {
            Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_connect_timeout");
            DeviceManager.this.context.sendBroadcast(intent);
        }
    };
    private Handler commandHandler = new Handler();
    private Runnable commandTimeoutTask = new Runnable() {
        public void run() {
            Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_command_timeout");
            DeviceManager.this.context.sendBroadcast(intent);
        }
    };
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String action = intent.getAction();
            if ("com.zimyway.mydoing.ble.device_found".equals(action)) {
                BluetoothDevice device = (BluetoothDevice)extras.getParcelable("DEVICE");
                byte[] scanRecord = extras.getByteArray("SCAN_RECORD");
                if (!DeviceManager.this.containsScannedDevice(device)) {
                    String deviceName = device.getName();
                    if (deviceName == null) {
                        return;
                    }

                    if (!deviceName.contains("PSL-LX")) {
                        return;
                    }

                    if (device.getAddress().equals(DeviceManager.this.targetAddress)) {
                        DeviceManager.this.stopScan();
                        DeviceManager.this.connect(DeviceManager.this.targetAddress);
                    }

                    DeviceManager.this.scannedDevices.add(device);
                    int productId = 0;
                    if (scanRecord.length >= 20) {
                        productId = DeviceManager.this.bcdToInt(scanRecord[17]) * 100 + DeviceManager.this.bcdToInt(scanRecord[18]);
                    }

                    Intent foundIntent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_found");
                    foundIntent.putExtra("FoundDeviceKey", device);
                    foundIntent.putExtra("ProductIdKey", productId);
                    DeviceManager.this.context.sendBroadcast(foundIntent);
                }
            } else if ("com.zimyway.mydoing.ble.scaned_timeout".equals(action)) {
                if (DeviceManager.this.scannedDevices.size() <= 0) {
                    Intent foundIntent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_scan_timeout");
                    DeviceManager.this.context.sendBroadcast(foundIntent);
                }
            } else if ("com.zimyway.mydoing.ble.gatt_connected".equals(action)) {
                DeviceManager.this.cancelConnectTimer();
                BluetoothDevice device = (BluetoothDevice)extras.getParcelable("DEVICE");
                DeviceManager.this.connectedDevice = device;
            } else if ("com.zimyway.mydoing.ble.gatt_disconnected".equals(action)) {
                Intent foundIntent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_disconnect");
                DeviceManager.this.context.sendBroadcast(foundIntent);
            } else if ("com.zimyway.mydoing.ble.service_discovered".equals(action)) {
                Intent foundIntent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_service_discovered");
                foundIntent.putExtra("FoundDeviceKey", DeviceManager.this.connectedDevice);
                DeviceManager.this.context.sendBroadcast(foundIntent);
            } else if ("com.zimyway.mydoing.ble.characteristic_notification".equals(action)) {
                Intent foundIntent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_enable_notify");
                DeviceManager.this.context.sendBroadcast(foundIntent);
            } else if ("com.zimyway.mydoing.ble.characteristic_changed".equals(action)) {
                byte[] value = intent.getByteArrayExtra("VALUE");
                DeviceManager.this.handleNotification(value);
            } else if ("com.zimyway.mydoing.ble.request_failed".equals(action)) {
                Intent foundIntent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_request_failed");
                DeviceManager.this.context.sendBroadcast(foundIntent);
            }

        }
    };
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            DeviceManager.this.service = ((DeviceBleService.LocalBinder)binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            DeviceManager.this.service = null;
        }
    };

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return DeviceManager.DeviceHolder.INSTANCE;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.service_connected");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.service_disconnected");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_found");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_scan_timeout");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_connect");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_disconnect");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_service_discovered");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_enable_notify");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_request_failed");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_do_disconnect");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_connect_timeout");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_command_timeout");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_command_writed");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_command_fail");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_info");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_daysteps");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_30daysteps");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_realtime_steps_notify");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_warnvalue");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_filename");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_target_value");
        filter.addAction("com.zalvivik.zmwblelib.devicemanager.device_channel_changed");
        return filter;
    }

    public boolean start(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toast.makeText(context, "此设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Intent intent = new Intent(this.context, DeviceBleService.class);
            this.context.bindService(intent, this.serviceConnection, 1);
            this.context.registerReceiver(this.receiver, DeviceBleService.getIntentFilter());
            return true;
        }
    }

    public boolean isServiceBound() {
        return this.service != null;
    }

    public void unbind() {
        if (this.serviceConnection != null && this.isServiceBound()) {
            this.context.unbindService(this.serviceConnection);
            this.context.unregisterReceiver(this.receiver);
        }

    }

    public void disconnect() {
        this.service.close();
    }

    public String getServiceAddress() {
        return this.service.getConnectedAddress();
    }

    public boolean isConnected() {
        return this.service.isConnected();
    }

    public void startScan() {
        if (this.service != null) {
            this.scannedDevices.clear();
            this.service.scanLeDevice(true);
        }

    }

    public void stopScan() {
        if (this.service != null) {
            this.service.scanLeDevice(false);
        }

    }

    public boolean connect(String address) {
        boolean status = false;
        if (this.service != null) {
            this.startConnectTimer();
            status = this.service.connect(address);
        }

        return status;
    }

    public void startScanFor(String address) {
        this.targetAddress = address;
        this.startScan();
    }

    public boolean reconnect() {
        boolean status = false;
        if (this.connectedDevice != null) {
            status = this.service.ensureConnected(this.connectedDevice.getAddress());
        }

        return status;
    }

    public boolean connectAddress(String address) {
        return this.service.ensureConnected(address);
    }

    public void disconnectFrom(String address) {
        this.service.disconnect();
    }

    public void disconnectDevice() {
        this.service.disconnect();
    }

    public BluetoothDevice getConnectedDevice() {
        return this.connectedDevice;
    }

    public void enableNotification() {
        this.service.setCharacteristicNotification(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.NOTIFY, true);
    }

    public boolean setDeviceCode(byte[] code, int channelIndex) {
        if (this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 1;
            datas[1] = (byte)channelIndex;
            datas[2] = code[0];
            datas[3] = code[1];
            datas[4] = code[2];
            datas[5] = code[3];
            datas[6] = code[4];
            datas[7] = code[5];
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean readDeviceInfo() {
        if (this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 2;
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean syncTime(Date date, int am_pm) {
        if (this.reconnect()) {
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            byte[] datas = new byte[20];
            this.pendingCommand = 3;
            datas[0] = 3;
            datas[1] = (byte)(now.get(1) % 100);
            datas[2] = (byte)(now.get(2) + 1);
            datas[3] = (byte)now.get(5);
            datas[4] = (byte)now.get(11);
            datas[5] = (byte)now.get(12);
            datas[6] = (byte)now.get(13);
            datas[7] = (byte)(now.get(7) - 1);
            datas[8] = (byte)(am_pm != 0 ? 1 : 0);
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean setStepValues(int[] stepVals, int channelIndex) {
        if (stepVals.length == 5 && this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 4;
            datas[1] = (byte)channelIndex;
            datas[2] = 0;
            datas[3] = (byte)(stepVals[0] >> 16 & 255);
            datas[4] = (byte)(stepVals[0] >> 8 & 255);
            datas[5] = (byte)(stepVals[0] & 255);
            datas[6] = (byte)(stepVals[1] >> 16 & 255);
            datas[7] = (byte)(stepVals[1] >> 8 & 255);
            datas[8] = (byte)(stepVals[1] & 255);
            datas[9] = (byte)(stepVals[2] >> 16 & 255);
            datas[10] = (byte)(stepVals[2] >> 8 & 255);
            datas[11] = (byte)(stepVals[2] & 255);
            datas[12] = (byte)(stepVals[3] >> 16 & 255);
            datas[13] = (byte)(stepVals[3] >> 8 & 255);
            datas[14] = (byte)(stepVals[3] & 255);
            datas[15] = (byte)(stepVals[4] >> 16 & 255);
            datas[16] = (byte)(stepVals[4] >> 8 & 255);
            datas[17] = (byte)(stepVals[4] & 255);
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean setTargetValues(int[] targetVals, int channelIndex) {
        if (targetVals.length == 2 && this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 4;
            datas[1] = (byte)channelIndex;
            datas[2] = 1;
            datas[3] = (byte)(targetVals[0] >> 16 & 255);
            datas[4] = (byte)(targetVals[0] >> 8 & 255);
            datas[5] = (byte)(targetVals[0] & 255);
            datas[6] = (byte)(targetVals[1] >> 16 & 255);
            datas[7] = (byte)(targetVals[1] >> 8 & 255);
            datas[8] = (byte)(targetVals[1] & 255);
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean setPeriod(int period) {
        if (period >= 0 && period <= 2) {
            if (this.reconnect()) {
                byte[] datas = new byte[20];
                datas[0] = 14;
                datas[1] = (byte)period;
                datas[19] = this.checksum(datas);
                this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean readDaySteps() {
        if (this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 5;
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean readThirtyDaySteps(int channel) {
        if (channel >= 1 && channel <= 7) {
            if (this.reconnect()) {
                byte[] datas = new byte[20];
                datas[0] = 6;
                datas[1] = (byte)channel;
                datas[19] = this.checksum(datas);
                this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean setRealtimeNotify(boolean start) {
        if (this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 7;
            datas[1] = (byte)(start ? 1 : 0);
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean setOption(BLEDeviceOption opt) {
        if (this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 8;
            datas[1] = (byte)(opt.isFirst() ? 0 : 1);
            datas[2] = (byte)(opt.isSecond() ? 0 : 1);
            datas[3] = (byte)(opt.isThird() ? 171 : 0);
            datas[4] = (byte)opt.getChannel();
            datas[5] = (byte)opt.getMode();
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean sendDisplayText(String text, int channel, int row) {
        if (channel >= 1 && channel <= 7) {
            if (row >= 0 && row <= 1) {
                if (text != null && text.length() > 7) {
                    return false;
                } else {
                    this.gbkDataList.clear();
                    if (this.reconnect()) {
                        byte[] firstDatas = new byte[20];
                        firstDatas[0] = 9;
                        firstDatas[1] = (byte)channel;
                        firstDatas[2] = (byte)row;
                        if (text != null && text.length() != 0) {
                            try {
                                byte[] gbkData = text.getBytes("gbk");
                                int i;
                                int j;
                                int n = 0;
                                int charIndex = 0;
                                int gbkCode = 0;

                                for(i = 0; i < gbkData.length; ++i) {
                                    if ((gbkData[i] & 255) < 128 && gbkCode == 0) {
                                        // ASCII characters are sent as their full-width form in the 0xA3 row
                                        firstDatas[n + 3] = -93;
                                        firstDatas[n + 1 + 3] = (byte)(gbkData[i] + 128);
                                        int fullWidthCode = 0xa300 | gbkData[i] + 128;
                                        BLEDeviceGBKData data = new BLEDeviceGBKData();
                                        data.setChannel(channel);
                                        data.setIndex(row * 7 + charIndex);
                                        data.setCode(fullWidthCode);
                                        this.gbkDataList.add(data);
                                        ++charIndex;
                                        n += 2;
                                        gbkCode = 0;
                                    } else {
                                        firstDatas[n + 3] = gbkData[i];
                                        ++n;
                                        ++gbkCode;
                                        if (gbkCode % 2 == 0) {
                                            j = (gbkData[i - 1] & 255) << 8 | gbkData[i] & 255;
                                            if ((j < GBK_START || j >= GB2312_START) && (j <= GB2312_END || j > GBK_END)) {
                                                if (j >= 45312 && j < GB2312_END && (j & 255) < 161) {
                                                    BLEDeviceGBKData data = new BLEDeviceGBKData();
                                                    data.setChannel(channel);
                                                    data.setIndex(row * 7 + charIndex);
                                                    data.setCode(j);
                                                    this.gbkDataList.add(data);
                                                }
                                            } else {
                                                BLEDeviceGBKData data = new BLEDeviceGBKData();
                                                data.setChannel(channel);
                                                data.setIndex(row * 7 + charIndex);
                                                data.setCode(j);
                                                this.gbkDataList.add(data);
                                            }

                                            ++charIndex;
                                            gbkCode = 0;
                                        }
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        firstDatas[19] = this.checksum(firstDatas);
                        this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, firstDatas);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean readFileName(int channel) {
        if (channel >= 1 && channel <= 7) {
            if (this.reconnect()) {
                byte[] datas = new byte[20];
                datas[0] = 12;
                datas[1] = (byte)channel;
                datas[19] = this.checksum(datas);
                this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean setWarnValues(int[] warnVals) {
        if (warnVals.length == 6 && this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 10;
            datas[1] = (byte)(warnVals[0] >> 8 & 255);
            datas[2] = (byte)(warnVals[0] & 255);
            datas[3] = (byte)(warnVals[1] >> 8 & 255);
            datas[4] = (byte)(warnVals[1] & 255);
            datas[5] = (byte)(warnVals[2] >> 8 & 255);
            datas[6] = (byte)(warnVals[2] & 255);
            datas[7] = (byte)(warnVals[3] >> 8 & 255);
            datas[8] = (byte)(warnVals[3] & 255);
            datas[9] = (byte)(warnVals[4] >> 8 & 255);
            datas[10] = (byte)(warnVals[4] & 255);
            datas[11] = (byte)(warnVals[5] >> 8 & 255);
            datas[12] = (byte)(warnVals[5] & 255);
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    public boolean readWarnValues() {
        if (this.reconnect()) {
            byte[] datas = new byte[20];
            datas[0] = 11;
            datas[19] = this.checksum(datas);
            this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
            return true;
        } else {
            return false;
        }
    }

    private boolean sendCharBitmap(BLEDeviceGBKData codeData, int half) {
        if (codeData != null && (half == 0 || half == 1)) {
            if (this.reconnect()) {
                try {
                    byte[] bitmap = new byte[15];
                    // Each glyph in the font file takes 30 bytes: two halves of 15 bytes
                    int offset = ((codeData.getCode() >> 8) - 129) * 191 * 30 + ((codeData.getCode() & 255) - 64) * 30 + half * 15;
                    InputStream input = this.context.getAssets().open("GBK_15X16.bin");
                    input.skip((long)offset);
                    int length = input.read(bitmap);
                    input.close();
                    byte[] datas = new byte[20];
                    datas[0] = 13;
                    datas[1] = (byte)codeData.getChannel();
                    datas[2] = (byte)codeData.getIndex();
                    datas[3] = (byte)half;

                    for(int i = 0; i < length; ++i) {
                        datas[i + 4] = bitmap[i];
                    }

                    datas[19] = this.checksum(datas);
                    this.writeCommand(this.connectedDevice.getAddress(), DeviceUUID.SERVICE, DeviceUUID.WRITE, datas);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean containsScannedDevice(BluetoothDevice device) {
        int count = this.scannedDevices.size();

        for(int i = 0; i < count; ++i) {
            if (this.scannedDevices.get(i).getAddress().equals(device.getAddress())) {
                return true;
            }
        }

        return false;
    }

    private void startConnectTimer() {
        this.connectHandler.postDelayed(this.connectTimeoutTask, 10000L);
    }

    final void cancelConnectTimer() {
        this.connectHandler.removeCallbacks(this.connectTimeoutTask);
    }

    private void startCommandTimer() {
        this.commandHandler.postDelayed(this.commandTimeoutTask, 5000L);
    }

    private void cancelCommandTimer() {
        this.commandHandler.removeCallbacks(this.commandTimeoutTask);
    }

    private void handleDeviceInfo(byte[] datas) {
        BLEDeviceInfo info = new BLEDeviceInfo();
        info.setBound(datas[1] == 1);
        info.setCode(new int[]{datas[2] & 255, datas[3] & 255, datas[4] & 255, datas[5] & 255, datas[6] & 255, datas[7] & 255});
        info.setVersion((datas[8] & 255) << 8 | datas[9] & 255);
        info.setBattery(datas[10]);
        info.setSteps((datas[11] & 255) << 8 | datas[12] & 255);
        info.setChannel(datas[13] & 255);
        Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_info");
        intent.putExtra("BleDeviceInfo", info);
        this.context.sendBroadcast(intent);
    }

    private void handleDaySteps(byte[] datas) {
        int[] steps = new int[5];
        if (datas[1] == 0) {
            steps[0] = (datas[2] & 255) << 16 | (datas[3] & 255) << 8 | datas[4] & 255;
            steps[1] = (datas[5] & 255) << 16 | (datas[6] & 255) << 8 | datas[7] & 255;
            steps[2] = (datas[8] & 255) << 16 | (datas[9] & 255) << 8 | datas[10] & 255;
            steps[3] = (datas[11] & 255) << 16 | (datas[12] & 255) << 8 | datas[13] & 255;
            steps[4] = (datas[14] & 255) << 16 | (datas[15] & 255) << 8 | datas[16] & 255;
            Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_daysteps");
            intent.putExtra("ResponseIndex", 0);
            intent.putExtra("DaySteps", steps);
            this.context.sendBroadcast(intent);
        } else if (datas[1] == 1) {
            steps[0] = (datas[2] & 255) << 16 | (datas[3] & 255) << 8 | datas[4] & 255;
            steps[1] = (datas[5] & 255) << 16 | (datas[6] & 255) << 8 | datas[7] & 255;
            Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_daysteps");
            intent.putExtra("ResponseIndex", 1);
            intent.putExtra("DaySteps", steps);
            this.context.sendBroadcast(intent);
        } else {
            Log.e(TAG, "Read day steps error");
        }

    }

    private void handleThirtyDaySteps(byte[] datas) {
        int responseIndex = datas[0] >> 4 & 15;
        int startIndex = datas[0] & 15;
        int[] steps = new int[]{(datas[1] & 255) << 16 | (datas[2] & 255) << 8 | datas[3] & 255, (datas[4] & 255) << 16 | (datas[5] & 255) << 8 | datas[6] & 255, (datas[7] & 255) << 16 | (datas[8] & 255) << 8 | datas[9] & 255, (datas[10] & 255) << 16 | (datas[11] & 255) << 8 | datas[12] & 255, (datas[13] & 255) << 16 | (datas[14] & 255) << 8 | datas[15] & 255, (datas[16] & 255) << 16 | (datas[17] & 255) << 8 | datas[18] & 255};
        Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_30daysteps");
        intent.putExtra("ResponseIndex", startIndex);
        intent.putExtra("ChannelIndex", responseIndex);
        intent.putExtra("DaySteps", steps);
        this.context.sendBroadcast(intent);
    }

    private void handleRealtimeSteps(byte[] datas) {
        int steps = (datas[2] & 255) << 16 | (datas[3] & 255) << 8 | datas[4] & 255;
        int channelIndex = datas[1] & 255;
        Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_realtime_steps_notify");
        intent.putExtra("ChannelIndex", channelIndex);
        intent.putExtra("DaySteps", steps);
        this.context.sendBroadcast(intent);
    }

    private void handleWarnValues(byte[] datas) {
        int[] values = new int[]{(datas[1] & 255) << 8 | datas[2] & 255, (datas[3] & 255) << 8 | datas[4] & 255, (datas[5] & 255) << 8 | datas[6] & 255, (datas[7] & 255) << 8 | datas[8] & 255, (datas[9] & 255) << 8 | datas[10] & 255, (datas[11] & 255) << 8 | datas[12] & 255};
        Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_warnvalue");
        intent.putExtra("WarnValue", values);
        this.context.sendBroadcast(intent);
    }

    private void handleFileName(byte[] datas) {
        int channelIndex = datas[1] & 255;
        int responseIndex = datas[2] & 255;
        byte[] keybytes = new byte[14];
        System.arraycopy(datas, 3, keybytes, 0, 14);
        String key = null;

        try {
            key = new String(keybytes, "gbk");
            key = key.replaceAll("\u0000", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_filename");
        intent.putExtra("ChannelIndex", channelIndex);
        intent.putExtra("ResponseIndex", responseIndex);
        intent.putExtra("FileName", key);
        this.context.sendBroadcast(intent);
    }

    private void handleTargetValues(byte[] datas) {
        byte channelIndex = datas[1];
        if (datas[2] == 0) {
            this.targetValues[0] = (datas[3] & 255) << 16 | (datas[4] & 255) << 8 | datas[5] & 255;
            this.targetValues[1] = (datas[6] & 255) << 16 | (datas[7] & 255) << 8 | datas[8] & 255;
            this.targetValues[2] = (datas[9] & 255) << 16 | (datas[10] & 255) << 8 | datas[11] & 255;
            this.targetValues[3] = (datas[12] & 255) << 16 | (datas[13] & 255) << 8 | datas[14] & 255;
            this.targetValues[4] = (datas[15] & 255) << 16 | (datas[16] & 255) << 8 | datas[17] & 255;
        } else if (datas[2] == 1) {
            this.targetValues[5] = (datas[3] & 255) << 16 | (datas[4] & 255) << 8 | datas[5] & 255;
            this.targetValues[6] = (datas[6] & 255) << 16 | (datas[7] & 255) << 8 | datas[8] & 255;
            Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_target_value");
            intent.putExtra("Peroid", (int) channelIndex);
            intent.putExtra("TargetValue", this.targetValues);
            this.context.sendBroadcast(intent);
        } else {
            Log.e(TAG, "Read day steps error");
        }

    }

    private void handleTextSent(byte[] datas) {
        byte channelIndex = datas[0];
        Intent intent;
        if (this.gbkDataList.size() == 0) {
            intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_command_writed");
            intent.putExtra("BleCommandKey", 9);
            this.context.sendBroadcast(intent);
        } else {
            this.sendCharBitmap(this.gbkDataList.get(0), 0);
        }

    }

    private void handleFontDataResponse(byte[] datas) {
        int charIndex = datas[2];
        int half = datas[3];
        BLEDeviceGBKData data = this.findDataByIndex(charIndex);
        if (half == 0) {
            this.sendCharBitmap(data, 1);
        } else {
            int index = this.gbkDataList.indexOf(data);
            if (index + 1 >= this.gbkDataList.size()) {
                Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_command_writed");
                intent.putExtra("BleCommandKey", 9);
                this.context.sendBroadcast(intent);
            } else {
                data = this.gbkDataList.get(index + 1);
                this.sendCharBitmap(data, 0);
            }
        }

    }

    private void handleChannelChanged(byte[] datas) {
        byte channelIndex = datas[1];
        Intent intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_channel_changed");
        intent.putExtra("ChannelIndex", (int) channelIndex);
        this.context.sendBroadcast(intent);
    }

    private BLEDeviceGBKData findDataByIndex(int index) {
        for(int i = 0; i < this.gbkDataList.size(); ++i) {
            BLEDeviceGBKData data = this.gbkDataList.get(i);
            if (data.getIndex() == index) {
                return data;
            }
        }

        return null;
    }

    private void handleCommandAck(byte[] datas) {
        byte code = datas[0];
        Intent intent;
        if (code != 1 && code != 3 && code != 4 && code != 7 && code != 8 && code != 9 && code != 10) {
            intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_command_fail");
        } else {
            intent = new Intent("com.zalvivik.zmwblelib.devicemanager.device_command_writed");
            intent.putExtra("BleCommandKey", (int) code);
        }

        this.context.sendBroadcast(intent);
    }

    final void handleNotification(byte[] datas) {
        if (datas != null && datas.length == 20) {
            this.cancelCommandTimer();
            int commandHigh = 0;
            int commandLow = 0;
            switch ((byte)(datas[0] & 127)) {
                case 1:
                case 3:
                case 4:
                case 7:
                case 8:
                case 10:
                    this.handleCommandAck(datas);
                    break;
                case 2:
                    this.handleDeviceInfo(datas);
                    break;
                case 5:
                    this.handleDaySteps(datas);
                    break;
                case 6:
                    this.handleThirtyDaySteps(datas);
                    break;
                case 9:
                    this.handleTextSent(datas);
                    break;
                case 11:
                    this.handleWarnValues(datas);
                    break;
                case 12:
                    this.handleFileName(datas);
                    break;
                case 13:
                    this.handleFontDataResponse(datas);
                    break;
                case 14:
                    this.handleTargetValues(datas);
                    break;
                case 15:
                    this.handleRealtimeSteps(datas);
                    break;
                case 31:
                    this.handleChannelChanged(datas);
                    break;
                default:
                    commandHigh = (datas[0] & 240) >> 4;
                    commandLow = datas[0] & 15;
                    if (commandHigh >= 1 && commandHigh <= 7 && commandLow >= 1 && commandLow <= 5) {
                        this.handleThirtyDaySteps(datas);
                    } else {
                        Log.d(TAG, "Unknow BLE command");
                    }
            }

        }
    }

    // Sum of all bytes except the last one, which holds the checksum
    private byte checksum(byte[] bytes) {
        byte ret = 0;

        for(int i = 0; i < bytes.length - 1; ++i) {
            ret = (byte)(ret + bytes[i]);
        }

        return ret;
    }

    private byte bcdToInt(byte value) {
        return (byte)((value >> 4 & 15) * 10 + (value & 15));
    }

    private byte intToBcd(int value) {
        return (byte)(value / 10 * 16 + value % 10);
    }

    private boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
        this.startCommandTimer();
        return this.service.writeCharacteristic(address, characteristic);
    }

    private boolean writeCommand(String address, UUID serviceUUID, UUID characterUUID, byte[] datas) {
        this.startCommandTimer();
        DeviceBleUtils.toHexString(datas);
        Log.d(TAG, "写入的指令:" + DeviceBleUtils.toHexString(datas));
        return this.service.writeCharacteristic(address, serviceUUID, characterUUID, datas);
    }

    private static class DeviceHolder {
        private static DeviceManager INSTANCE = new DeviceManager();

        private DeviceHolder() {
        }
    }
}
