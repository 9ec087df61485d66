package com.zalvivik.zmwblelib;

import android.app.Service;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.UUID;

/**
 * STAND-IN for the bead counter's BLE service. The Bluetooth LE device (the counter and its GATT
 * link) is not rebuilt here: this plain stand-in lets DeviceManager and the screens run. A scan
 * finds no device and reports "scan timed out" after SCAN_MS; connecting, reconnecting and
 * writing report failure (false) and nothing is ever connected. DeviceManager talks to it through
 * the binder and listens for its broadcasts (the actions of a()).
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

    public class LocalBinder extends Binder {
        public DeviceBleService a() {
            return DeviceBleService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent(ACTION_SCAN_TIMEOUT));
        }
    };

    /**
     * The actions this service broadcasts.
     */
    public static IntentFilter a() {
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

    /**
     * Starts (true) or stops (false) a scan; no device is found, so a started scan ends with the
     * scan-timeout broadcast.
     */
    public void a(boolean scan) {
        handler.removeCallbacks(scanTimeout);
        if (scan) {
            handler.postDelayed(scanTimeout, SCAN_MS);
        }
    }

    /**
     * Connects to the device at address: there is none, so false.
     */
    public boolean a(String address) {
        return false;
    }

    /**
     * Reconnects to the device at address: there is none, so false.
     */
    public boolean b(String address) {
        return false;
    }

    /**
     * Closes the link (none is open).
     */
    public void b() {
    }

    /**
     * Address of the connected device: null, none is connected.
     */
    public String c() {
        return null;
    }

    /**
     * Whether a device is connected: never.
     */
    public boolean d() {
        return false;
    }

    /**
     * Disconnects the device (none is connected).
     */
    public void e() {
    }

    /**
     * Turns on notifications of a characteristic: no link, so false.
     */
    public boolean a(String address, UUID service, UUID characteristic, boolean enable) {
        return false;
    }

    /**
     * Writes a characteristic: no link, so false.
     */
    public boolean b(String address, BluetoothGattCharacteristic characteristic) {
        return false;
    }

    /**
     * Writes a command to a characteristic: no link, so false.
     */
    public boolean a(String address, UUID service, UUID characteristic, byte[] data) {
        return false;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(scanTimeout);
        super.onDestroy();
    }
}
