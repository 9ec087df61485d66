package britenex.buddha.xiyou.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import britenex.buddha.R;

/**
 * Counts today's steps with the phone's step counter and stores them for StepUtil. The counter
 * reports steps since the phone started; the first reading of a day is kept as that day's base,
 * and later readings minus the base are the day's steps. Runs in the foreground (a quiet
 * notification) as Android 8 requires for a service started that way. Without a step counter it
 * records nothing.
 */
public class StepService extends Service implements SensorEventListener {
    static final int NOTIFICATION_ID = 0x5e9;
    static final String CHANNEL_ID = "step_counter";
    private SensorManager sensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.step_counter_channel), NotificationManager.IMPORTANCE_MIN));
            }
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.step_counter_channel))
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER || event.values.length == 0) {
            return;
        }
        int sinceBoot = (int) event.values[0];
        SharedPreferences prefs = StepUtil.prefs(this);
        String key = StepUtil.todayKey();
        String baseKey = key + "_base";
        int base = prefs.getInt(baseKey, -1);
        if (base < 0 || sinceBoot < base) {
            // first reading today, or the phone restarted: keep the steps counted so far
            base = sinceBoot - prefs.getInt(key, 0);
            prefs.edit().putInt(baseKey, base).apply();
        }
        prefs.edit().putInt(key, sinceBoot - base).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
