package britenex.buddha.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily worship alarm set by AlarmUtil and shows the worship reminder.
 */
public class RemindAlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_REMIND = "britenex.buddha.action.LIFO_REMIND";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_REMIND.equals(intent.getAction())
                && SpUtil.getBoolean(context, "everydayLifoBuddhaRemind")) {
            new NotificationUtils().showNotification(context, 1);
        }
    }
}
