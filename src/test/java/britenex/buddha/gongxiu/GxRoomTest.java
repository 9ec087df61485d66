/*
 * Drives the session room itself: counting chanting taps and their reported total, chatting,
 * leaving by the title button and by the back key, the host's notices, following the host, and a
 * sitting session's minute total. Tests either enter a seeded running session or make their own
 * with startSession or AddMeditationV2 as the signed-in user. Leaving is confirmed by the
 * LeaveMeditation call reaching the server.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.activity.GxNoticeActivity;

/** I2: in a running session's room, chant (each tap on the beads counts), chat with the others, then leave. */
public class GxRoomTest extends GxTestBase {

    @Test
    public void chantingAndChattingInARunningSessionThenLeaving() {
        GxListActivity list = openList();
        signIn("5550102");
        GxActivity room = enter(list, "Morning Chanting Circle");
        waitFor("the running session", () -> shows(room, "The host has started the session"), 10000);
        // The prompt that the session has started is dismissed before the beads are tapped.
        clickText(room, "OK");

        for (int i = 0; i < 3; i++) {
            click(room, "gx_pearl");
            // The pause between taps lets each tap count on its own, and three taps show as "3
            // times" locally before they are reported.
            idle(600);
        }
        assertTrue(shows(room, "3 times"));
        // the taps are reported, and the session's total that everyone sees counts them: the report goes out when a
        // 5 s refresh falls on every third 2 s tick, which can take several refreshes
        waitFor("the session total", () -> "3 times".contentEquals(((TextView) view(room, "gx_temp_total_num")).getText()), 40000);

        ((ViewPager) view(room, "viewPager")).setCurrentItem(1);
        idle(200);
        ((EditText) view(room, "speak_common_text_et")).setText("Good morning all");
        // The message goes out through the speak_common_gift control, and the chat shows it
        // prefixed with this user's "Guest" label.
        click(room, "speak_common_gift");
        waitFor("my line in the chat", () -> shows(room, "Guest: Good morning all"), 10000);

        click(room, "title_back");
        // Leaving by the title button asks for confirmation, and the room only finishes once the
        // leave call has been sent.
        clickText(room, "OK");
        waitFor("leaving", () -> server.calls().contains("Meditation.LeaveMeditation"), 5000);
        assertTrue(room.isFinishing());
    }

    @Test
    public void theBackKeyLeavesThroughTheExitNote() {
        signIn("5550142");
        startSession("Back Hall");
        GxActivity room = enter(openList(), "Back Hall");
        // Down and up together make one full back press.
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(200);
        // The back key does not finish the room right away; it shows the exit note first, and only
        // OK on that note leaves.
        assertFalse("the room stays while the note shows", room.isFinishing());
        assertTrue(shows(room, "You left the session"));
        clickText(room, "OK");
        waitFor("leaving", () -> server.calls().contains("Meditation.LeaveMeditation"), 5000);
        assertTrue(room.isFinishing());
    }

    @Test
    public void theHostPostsANoticeThatShowsInTheNoticeBar() {
        signIn("5550140");
        startSession("Notice Hall");
        GxActivity room = enter(openList(), "Notice Hall");
        ((ViewPager) view(room, "viewPager")).setCurrentItem(2);
        idle(200);
        click(room, "compere_notice_rl");
        GxNoticeActivity notices = follow(room, GxNoticeActivity.class);
        click(notices, "plain_title_action");
        click(notices, "gcdialog_btn2");
        // An empty notice is refused with a toast before anything is posted.
        assertEquals("Content is empty", toast());
        click(notices, "plain_title_action");
        ((EditText) view(notices, "gcdialog_et1")).setText("Silence after nine, please");
        click(notices, "gcdialog_btn2");
        waitFor("the notice in the list", () -> shows(notices, "Silence after nine, please"), 10000);
        notices.finish();

        ((ViewPager) view(room, "viewPager")).setCurrentItem(1);
        // The chat page's notice bar gets the posted text only on a later read by the room, hence
        // the long wait.
        waitFor("the notice bar", () -> view(room, "speak_notice").isShown()
                && "Silence after nine, please".equals(text(room, "speak_notice_tv")), 40000);
    }

    // a visitor taps Follow on the host's panel, and it reads Following as soon as the follow is answered, not
    // only at the room's next refresh (in which a second tap would follow again)
    @Test
    public void followingOnTheHostsPanelShowsAtOnce() {
        GxListActivity list = openList();
        signIn("5550143");
        GxActivity room = enter(list, "Morning Chanting Circle");
        waitFor("the running session", () -> shows(room, "The host has started the session"), 10000);
        clickText(room, "OK");
        ((ViewPager) view(room, "viewPager")).setCurrentItem(2);
        idle(200);
        // A visitor's panel reads "Follow" until they follow.
        assertEquals("Follow", text(room, "compere_close"));
        click(room, "compere_close");
        waitFor("the follow", () -> server.calls().contains("Meditation.FollowMeditation"), 5000);
        // The short idle lets the answer reach the label; no room refresh is waited for.
        idle(200);
        assertEquals("Following", text(room, "compere_close"));
    }

    @Test
    public void aSittingSessionsTotalShowsTheMinutesSat() {
        signIn("5550141");
        // Sessions of type 2 count minutes sat. The id returned by the create call is what the
        // sitting report below is sent for.
        int id = ((Number) call(AppCallPost.AddMeditationV2(2, "Still Water", "/Media/gx/default.jpg", "2024-01-01 08:00", 50, 30, 1, 0,
                "Calm", 0))).intValue();
        GxActivity room = enter(openList(), "Still Water");
        waitFor("the host's start", () -> view(room, "gx_start").isShown(), 10000);
        click(room, "gx_start");
        // The total reading "0 min" marks the sitting as started.
        waitFor("the sitting", () -> "0 min".equals(text(room, "gx_temp_total_num")), 20000);
        // two whole minutes sat, reported the way the room reports them
        call(AppCallPost.PostSitInMeditationData(id, 2));
        waitFor("the session total", () -> "2 min".equals(text(room, "gx_temp_total_num")), 20000);
    }
}
