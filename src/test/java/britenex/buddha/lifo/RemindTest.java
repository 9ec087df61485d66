/*
 * Drives the reminder settings screen reached from the calendar's overflow menu, checking the
 * stored preference and the alarms held by Robolectric's shadow AlarmManager. The test turns
 * festival reminders off, turns the daily reminder on and picks 7:30 on two wheel views. It then
 * reads back the next scheduled alarm's trigger time and repeat interval. Firing that alarm and
 * idling lets its notification be found among all posted ones, and turning the reminder off again
 * must leave no alarm scheduled.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.utils.SpUtil;

/** J3: from the calendar's menu, turn on the daily worship reminder at a chosen time; it rings then. */
public class RemindTest extends StandInTest {

    @Test
    public void theDailyReminderRingsAtTheChosenTime() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, "study_title_rili");
        CalendarActivity calendar = follow(main, CalendarActivity.class);
        click(calendar, "title_img2");
        clickText(calendar.morePopup.getContentView(), "Reminders");
        BuddhaFestivalRemindSet remind = follow(calendar, BuddhaFestivalRemindSet.class);
        AlarmManager alarms = (AlarmManager) remind.getSystemService(Context.ALARM_SERVICE);

        // festival reminders are on until turned off, and stay off
        assertTrue(view(remind, "iv_buddha_festival_remind").isSelected());
        click(remind, "iv_buddha_festival_remind");
        // The default passed is true, so reading false proves the tap wrote the preference rather
        // than leaving it unset.
        assertFalse(SpUtil.getBoolean(app, "BuddhaFestivalRemind", true));

        // The time row stays hidden while the daily reminder is off; it is tapped only after the
        // switch below turns it on.
        assertFalse(view(remind, "remind_ll_set").isShown());
        click(remind, "everyday_lifo_buddha_remind");
        assertNotNull("a daily alarm", shadowOf(alarms).getNextScheduledAlarm());
        // Opens the time picker whose first wheel is the hour and second the minute; selections 7
        // and 30 give the 7:30 the label must show.
        click(remind, "remind_ll_set");
        ((WheelView) view(remind, "gcdialog_wv1")).setSelection(7);
        ((WheelView) view(remind, "gcdialog_wv2")).setSelection(30);
        click(remind, "gcdialog_btn1");
        assertEquals("7:30", ((TextView) view(remind, "remind_set_text")).getText().toString());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Calendar.getInstance uses the JVM's default time zone, so hour and minute are read in
        // the same local time the picker set.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Sends the alarm's PendingIntent as the system would at trigger time, then idles 200 ms
        // so the resulting notification is posted.
        alarm.operation.send();
        idle(200);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // beside the step counter service's own
        assertTrue("the reminder shows", shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Worship reminder".contentEquals(shadowOf(n).getContentTitle())));

        click(remind, "everyday_lifo_buddha_remind");
        // A null next alarm means turning the switch off cancelled the daily alarm.
        assertNull("turned off", shadowOf(alarms).getNextScheduledAlarm());
    }
}
