/*
 * Sets a 30-minute auto-exit in the settings, then runs the settings screen through its lifecycle
 * with an ActivityController while watching AlarmManager. Stopping while the process is listed as
 * cached arms an alarm, resuming clears it, and stopping again re-arms it. The alarm's saved
 * intent is then handled by TimeoutService, after which both the main and the settings screens
 * must be finishing.
 */
package britenex.buddha.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.regular.TimeoutService;
import britenex.buddha.utils.SpUtil;

/** A7: the auto-exit timer set in the settings closes the app after that time in the background. */
public class AutoExitTest extends StandInTest {

    @Test
    public void theTimerClosesTheScreensAfterItsMinutesInTheBackground() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        click(main, "title_img2");
        // Settings is built from the started intent through a controller rather than by follow, so
        // the test can later pause, stop and restart it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingAcitvity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SettingAcitvity> settings = Robolectric.buildActivity(SettingAcitvity.class, opened).setup();
        click(settings.get(), "setting_music_time");
        MusicTimeActivity timer = follow(settings.get(), MusicTimeActivity.class);
        clickText(timer, "30 minutes");
        assertEquals(30, SpUtil.getInt(app, "music_time_task", 0));
        timer.finish();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.get().getSystemService(Context.ALARM_SERVICE));
        // the user leaves the app: its last screen stops with the app in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // The process list holds only this app, with cached importance, so the app reads as being
        // in the background when the screen stops.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        settings.pause().stop();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("timer armed", alarm);
        // The trigger must lie more than 29 minutes ahead. For example, 30 minutes is 1,800,000
        // ms, which leaves a minute of slack against the now+1,740,000 ms bound.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 29 * 60 * 1000);

        // coming back stops the timer; leaving again arms it anew
        settings.restart().resume();
        assertNull(alarms.peekNextScheduledAlarm());
        settings.pause().stop();
        alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);

        // the time is up: every screen closes
        Robolectric.buildIntentService(TimeoutService.class, shadowOf(alarm.operation).getSavedIntent()).create().handleIntent();
        // The short idle lets the finish calls take effect before both screens are checked.
        idle(200);
        assertTrue(main.isFinishing());
        assertTrue(settings.get().isFinishing());
    }
}
