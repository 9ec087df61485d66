/*
 * Drives chat alerts end to end. One test turns the sound off and vibration on in the Me tab's
 * chat settings, hands a friend's message to the UdpSocketClient singleton, and checks the
 * vibrator's pattern and that no media player was made. The other delivers a group message and
 * checks that the posted notification opens the group chat screen. Each test sets the "privacy"
 * flag, then signs in two accounts. The message carries the first account's code, so it comes from
 * someone other than the account signed in last.
 */
package britenex.buddha.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;

/** C9: the chat alert settings decide whether a new chat message rings or vibrates. */
public class ChatAlertTest extends StandInTest {

    @Test
    public void withTheSoundOffAndVibrationOnANewMessageOnlyVibrates() {
        SpUtil.putBoolean(app, "privacy", true);
        UserInfo friend = signIn("5551101");
        signIn("5551102");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        // The settings button is inside the fragment tagged "mFragment5", which the bottom_layout5
        // tab brings up. The short idle lets the start of the settings screen be recorded before
        // follow reads it.
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id("title_img2")).performClick();
        idle(100);
        SettingAcitvity settings = follow(main, SettingAcitvity.class);
        clickText(settings, "Chat settings");
        ChatSettingActivity alerts = follow(settings, ChatSettingActivity.class);
        // Each click flips one switch: first voice, then shock. The assertion below checks only
        // that the voice switch ended unselected.
        click(alerts, "chat_setting_voice_switch");
        click(alerts, "chat_setting_shock_switch");
        assertFalse(view(alerts, "chat_setting_voice_switch").isSelected());

        // Counts every MediaPlayer created from here on. A ring tone played for the message would
        // leave the count above zero.
        AtomicInteger players = new AtomicInteger();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.incrementAndGet());
        ChatMessageBean message = new ChatMessageBean();
        message.setSendCode(friend.getCode());
        message.setSendName("5551101");
        message.setContent("Shall we chant tonight?");
        UdpSocketClient.getInstance(app).deliver(message);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern may be recorded only after delivery is handled, so the shadow vibrator is
        // polled for up to 10 s.
        waitFor("the vibration", () -> shadowOf(vibrator).getPattern() != null, 10000);
        // In Android's vibrate pattern, entries alternate off and on times. So this is 100 ms of
        // wait, then 400 ms of vibration, twice.
        assertArrayEquals(new long[]{100L, 400L, 100L, 400L}, shadowOf(vibrator).getPattern());
        assertEquals(0, players.get());
    }

    @Test
    public void tappingTheNotificationOfAGroupMessageOpensTheGroupChat() {
        SpUtil.putBoolean(app, "privacy", true);
        UserInfo friend = signIn("5551103");
        signIn("5551104");
        // the notification manager RingUtils keeps from an earlier test's application
        ReflectionHelpers.setStaticField(RingUtils.class, "notificationManager", null);
        start(MainActivity.class);
        ChatMessageBean message = new ChatMessageBean();
        message.setSendCode(friend.getCode());
        message.GroupId = 7;
        message.GroupName = "Morning sitters";
        message.setContent("Sitting at six tomorrow");
        UdpSocketClient.getInstance(app).deliver(message);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Picks the notification titled with the group's name rather than the sender's. It returns
        // null until such a notification is posted, which is what the wait below polls on.
        Supplier<Notification> shown = () -> shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Morning sitters".contentEquals(shadowOf(n).getContentTitle())).findFirst().orElse(null);
        waitFor("the group message's notification", () -> shown.get() != null, 10000);
        // The shadow exposes the intent saved in the notification's PendingIntent; its component
        // names the activity a tap would start.
        assertEquals(MasterGroupChatActivity.class.getName(),
                shadowOf(shown.get().contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
