package com.zalvivik.zmwblelib;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.UUID;

/**
 * STAND-IN for the bead counter's BLE service (the counter itself is a device and is not rebuilt). It does the
 * plain Android part through the system's Bluetooth classes: an LE scan on the adapter, a GATT link to the chosen
 * address, notifications and command writes on that link; each event becomes one of the broadcasts DeviceManager
 * listens for (the actions of getIntentFilter()). With no adapter, or no counter in range, a scan ends with the scan-timeout
 * broadcast after SCAN_MS and nothing connects. DeviceManager talks to it through the binder.
 */
public class DeviceBleService extends Service {
    static final long SCAN_MS = 10000;
    static final String ACTION_DEVICE_FOUND = "com.zimyway.mydoing.ble.device_found";
    static final String ACTION_SCAN_TIMEOUT = "com.zimyway.mydoing.ble.scaned_timeout";
    static final String ACTION_GATT_CONNECTED = "com.zimyway.mydoing.ble.gatt_connected";
    static final String ACTION_GATT_DISCONNECTED = "com.zimyway.mydoing.ble.gatt_disconnected";
    static final String ACTION_SERVICE_DISCOVERED = "com.zimyway.mydoing.ble.service_discovered";
    static final String ACTION_NOTIFICATION = "com.zimyway.mydoing.ble.characteristic_notification";
    static final String ACTION_CHANGED = "com.zimyway.mydoing.ble.characteristic_changed";
    static final String ACTION_REQUEST_FAILED = "com.zimyway.mydoing.ble.request_failed";
    /** The client configuration descriptor that switches a characteristic's notifications on. */
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public class LocalBinder extends Binder {
        public DeviceBleService getService() {
            return DeviceBleService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    /** Address of the linked device, null while none is connected. */
    private volatile String connectedAddress;

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
            sendBroadcast(new Intent(ACTION_SCAN_TIMEOUT));
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            Intent intent = new Intent(ACTION_DEVICE_FOUND);
            intent.putExtra("DEVICE", result.getDevice());
            intent.putExtra("SCAN_RECORD", record == null || record.getBytes() == null ? new byte[0] : record.getBytes());
            sendBroadcast(intent);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectedAddress = g.getDevice().getAddress();
                Intent intent = new Intent(ACTION_GATT_CONNECTED);
                intent.putExtra("DEVICE", g.getDevice());
                sendBroadcast(intent);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectedAddress = null;
                sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendBroadcast(new Intent(ACTION_SERVICE_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            Intent intent = new Intent(ACTION_CHANGED);
            intent.putExtra("VALUE", characteristic.getValue());
            sendBroadcast(intent);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                sendBroadcast(new Intent(ACTION_REQUEST_FAILED));
            }
        }
    };

    /**
     * The actions this service broadcasts.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DEVICE_FOUND);
        filter.addAction(ACTION_SCAN_TIMEOUT);
        filter.addAction(ACTION_GATT_CONNECTED);
        filter.addAction(ACTION_GATT_DISCONNECTED);
        filter.addAction(ACTION_SERVICE_DISCOVERED);
        filter.addAction(ACTION_NOTIFICATION);
        filter.addAction(ACTION_CHANGED);
        filter.addAction(ACTION_REQUEST_FAILED);
        return filter;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled() ? adapter : null;
    }

    private void stopLeScan() {
        try {
            BluetoothAdapter adapter = adapter();
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        } catch (SecurityException e) {
            // scanning is not allowed: there is no scan to stop
        }
    }

    /**
     * Starts (true) or stops (false) an LE scan; each device seen is broadcast, and a started scan ends after
     * SCAN_MS with the scan-timeout broadcast.
     */
    public void scanLeDevice(boolean scan) {
        handler.removeCallbacks(scanTimeout);
        stopLeScan();
        if (scan) {
            try {
                BluetoothAdapter adapter = adapter();
                BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.startScan(scanCallback);
                }
            } catch (SecurityException e) {
                // scanning is not allowed: nothing is found
            }
            handler.postDelayed(scanTimeout, SCAN_MS);
        }
    }

    /**
     * Opens a GATT link to the device at address; true when the link is being made (the connected broadcast
     * follows when the device answers).
     */
    public boolean connect(String address) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        try {
            if (gatt != null) {
                gatt.close();
            }
            BluetoothDevice device = adapter.getRemoteDevice(address);
            gatt = device.connectGatt(this, false, gattCallback);
            return gatt != null;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Whether the device at address is linked; when it is not but was the last one linked, the link is asked for
     * again (false now, the connected broadcast follows).
     */
    public boolean ensureConnected(String address) {
        if (address == null) {
            return false;
        }
        if (address.equals(connectedAddress)) {
            return true;
        }
        try {
            if (gatt != null && address.equals(gatt.getDevice().getAddress())) {
                gatt.connect();
            }
        } catch (SecurityException e) {
            // not allowed to connect
        }
        return false;
    }

    /**
     * Closes the link.
     */
    public void close() {
        if (gatt != null) {
            try {
                gatt.close();
            } catch (SecurityException e) {
                // nothing to close
            }
            gatt = null;
        }
        connectedAddress = null;
    }

    /**
     * Address of the connected device, null when none is.
     */
    public String getConnectedAddress() {
        return connectedAddress;
    }

    /**
     * Whether a device is connected.
     */
    public boolean isConnected() {
        return connectedAddress != null;
    }

    /**
     * Disconnects the device (the disconnected broadcast follows).
     */
    public void disconnect() {
        if (gatt != null) {
            try {
                gatt.disconnect();
            } catch (SecurityException e) {
                // nothing to disconnect
            }
        }
    }

    private BluetoothGattCharacteristic characteristic(String address, UUID service, UUID characteristic) {
        if (gatt == null || address == null || !address.equals(connectedAddress)) {
            return null;
        }
        BluetoothGattService s = gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    /**
     * Turns notifications of a characteristic on or off; on success the notification broadcast follows.
     */
    public boolean setCharacteristicNotification(String address, UUID service, UUID characteristic, boolean enable) {
        BluetoothGattCharacteristic c = characteristic(address, service, characteristic);
        try {
            if (c == null || !gatt.setCharacteristicNotification(c, enable)) {
                return false;
            }
            BluetoothGattDescriptor config = c.getDescriptor(CLIENT_CONFIG);
            if (config != null) {
                config.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(config);
            }
        } catch (SecurityException e) {
            return false;
        }
        sendBroadcast(new Intent(ACTION_NOTIFICATION));
        return true;
    }

    /**
     * Writes a characteristic of the linked device.
     */
    public boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
        try {
            return gatt != null && address != null && address.equals(connectedAddress) && gatt.writeCharacteristic(characteristic);
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Writes a command to a characteristic of the linked device; the device answers on the notifying one.
     */
    public boolean writeCharacteristic(String address, UUID service, UUID characteristic, byte[] data) {
        BluetoothGattCharacteristic c = characteristic(address, service, characteristic);
        if (c == null) {
            return false;
        }
        c.setValue(data);
        try {
            return gatt.writeCharacteristic(c);
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(scanTimeout);
        stopLeScan();
        close();
        super.onDestroy();
    }
}
