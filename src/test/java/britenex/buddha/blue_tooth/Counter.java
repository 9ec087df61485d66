package britenex.buddha.blue_tooth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;

import java.util.List;

import com.zalvivik.zmwblelib.DeviceUUID;

/**
 * The chanting counter held near the phone in a test: a BLE device named PSL-LX01 that the phone's Bluetooth
 * (Robolectric's) sees when it scans, with the counter's GATT service (commands written to one characteristic,
 * answers notified on the other). The phone side is the app's own DeviceBleService (bound for every test by
 * StandInTest); Bluetooth and location are switched on.
 */
public final class Counter {
    public static final String ADDRESS = "10:11:22:33:44:55";
    /** The number the app derives from ADDRESS (0x334455 + 0x221110). */
    public static final String NUMBER = "5592421";

    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic answers;

    public Counter(Application app) {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("PSL-LX01");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        answers = new BluetoothGattCharacteristic(DeviceUUID.NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    }

    private BluetoothGatt link() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        return gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
    }

    /** True once the phone has asked for a link. */
    public boolean asked() {
        return link() != null;
    }

    /** The counter takes the link the phone asked for: its service is there and it notifies its answers. */
    public void acceptLink() {
        BluetoothGatt gatt = link();
        BluetoothGattService service = new BluetoothGattService(DeviceUUID.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(DeviceUUID.WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(answers);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(answers);
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    /** The last command the phone wrote, or null. */
    public byte[] lastCommand() {
        return link() == null ? null : shadowOf(link()).getLatestWrittenBytes();
    }

    /** The counter answers (20 bytes, the last one the sum of the others). */
    public void answer(int... bytes) {
        byte[] data = new byte[20];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        for (int i = 0; i < 19; i++) {
            data[19] += data[i];
        }
        answers.setValue(data);
        BluetoothGatt gatt = link();
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, answers);
    }
}
