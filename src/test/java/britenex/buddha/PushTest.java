/*
 * The first test hands push messages straight to the push agent's handler: a custom message must
 * become a toast, and a builder_id 1 message must yield a notification whose own layout shows its
 * title and text. With a stored device token and a signed-in user, starting MainActivity must then
 * bind the token through the server. The second test switches the daily reminder on, fires its
 * alarm by hand, checks the single notification it posts, and switches it off.
 */
package britenex.buddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import britenex.buddha.lifo.BuddhaFestivalRemindSet;
import britenex.buddha.utils.SpUtil;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

/** A5: push messages as the app shows them, the device token bound to the signed-in user, the daily reminder. */
public class PushTest extends StandInTest {

    @Test
    public void pushMessagesShowAndTheDeviceIsBoundToTheSignedInUser() {
        UMessage message = new UMessage();
        message.custom = "Evening chanting starts at eight";
        // The handler is called directly, so no push server is involved; the short idle lets the
        // toast posted to the main looper be recorded.
        PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, message);
        idle(100);
        assertEquals(message.custom, toast());

        message.builder_id = 1; // the app's own notification layout
        message.title = "Full moon";
        message.text = "Light a lamp tonight";
        Notification shown = PushAgent.getInstance(app).getMessageHandler().getNotification(app, message);
        // apply inflates the notification's RemoteViews into a view tree so its text views can be
        // read; this needs contentView to be set, which builder_id 1 provides.
        View layout = shown.contentView.apply(app, null);
        assertEquals("Full moon", ((TextView) layout.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Light a lamp tonight", ((TextView) layout.findViewById(R.id.notification_text)).getText().toString());

        // a device registered for push before the sign-in is bound to the user when the main screen starts
        SpUtil.putBoolean(app, "privacy", true);
        SpUtil.putString(app, "sp_umeng_device_token", "device-token-1");
        signIn("5550501");
        start(MainActivity.class);
        // The binding request runs off the main thread, so the stored bound flag is polled; the
        // server's call log then shows the request reached it.
        waitFor("the device bound", () -> SpUtil.getBoolean(app, "sp_bind_user_umeng_device_token", false), 10000);
        assertTrue(server.calls().contains("User.UpdateDeviceToken"));
    }

    @Test
    public void theDailyWorshipReminderNotifiesAndOpensTheMainScreen() {
        BuddhaFestivalRemindSet remind = start(BuddhaFestivalRemindSet.class);
        click(remind, "everyday_lifo_buddha_remind");
        // The shadow records the alarms the app sets instead of scheduling them, so the next one
        // can be inspected.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) remind.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("reminder armed", alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Time is not advanced to the alarm; the intent saved in its PendingIntent is broadcast
        // directly, reaching the receiver as a firing alarm would.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        idle(100);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.lifo_tixing), shadowOf(reminder).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // switched off, the alarm is gone
        click(remind, "everyday_lifo_buddha_remind");
        // Turning the switch off must cancel the alarm, leaving none scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
