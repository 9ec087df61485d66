package britenex.buddha.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * The daily worship reminder. updateDailyRemind() arms a repeating daily alarm at hour:minute while the
 * "everydayLifoBuddhaRemind" setting is on, and cancels it when the setting is off; the alarm
 * reaches RemindAlarmReceiver, which shows the reminder notification.
 */
public class AlarmUtil {
    static final int REQUEST_CODE = 0x501;

    public static void updateDailyRemind(Context context, int hour, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, RemindAlarmReceiver.class);
        intent.setAction(RemindAlarmReceiver.ACTION_REMIND);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        if (!SpUtil.getBoolean(context, "everydayLifoBuddhaRemind")) {
            return;
        }
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, hour);
        first.set(Calendar.MINUTE, minute);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        if (first.getTimeInMillis() <= System.currentTimeMillis()) {
            first.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
