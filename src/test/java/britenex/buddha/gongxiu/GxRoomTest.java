package britenex.buddha.gongxiu;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;

/** I2: in a running session's room, chant (each tap on the beads counts), chat with the others, then leave. */
public class GxRoomTest extends GxTestBase {

    @Test
    public void chantingAndChattingInARunningSessionThenLeaving() {
        GxListActivity list = openList();
        signIn("5550102");
        GxActivity room = enter(list, "Morning Chanting Circle");
        waitFor("the running session", () -> shows(room, "The host has started the session"), 10000);
        clickText(room, "OK");

        for (int i = 0; i < 3; i++) {
            click(room, "gx_pearl");
            idle(600);
        }
        assertTrue(shows(room, "3 times"));
        // the taps are reported, and the session's total that everyone sees counts them
        waitFor("the session total", () -> "3 times".contentEquals(((TextView) view(room, "gx_temp_total_num")).getText()), 20000);

        ((ViewPager) view(room, "viewPager")).setCurrentItem(1);
        idle(200);
        ((EditText) view(room, "speak_common_text_et")).setText("Good morning all");
        click(room, "speak_common_gift");
        waitFor("my line in the chat", () -> shows(room, "Guest: Good morning all"), 10000);

        click(room, "title_back");
        clickText(room, "OK");
        waitFor("leaving", () -> server.calls().contains("Meditation.LeaveMeditation"), 5000);
        assertTrue(room.isFinishing());
    }
}
