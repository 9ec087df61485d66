/*
 * Two tests of the meditation centre's daily counters, each under its own signed-in account so
 * neither sees the other's sittings. The first reads a zero count, completes a ten-minute sit and
 * waits for the record toast. Both new activities are then finished and the centre reopened from
 * the home screen, so a new screen loads the counts.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.Meditation;

/** J4: start a ten-minute sit from the meditation centre; today's count then shows it. */
public class ZenCenterTest extends StandInTest {

    @Test
    public void aFinishedSitCountsForToday() {
        MainActivity main = start(MainActivity.class);
        signIn("5550150");
        click(main, "study_title_zuochan");
        ZenCenterActivity zen = follow(main, ZenCenterActivity.class);
        waitFor("today's counts", () -> shows(zen, "No meditation"), 10000);
        assertEquals("0 sittings", text(zen, "zen_count"));

        click(zen, "zen_start_zen");
        Meditation sit = follow(zen, Meditation.class);
        clickText(sit, "10 min");
        click(sit, "meditation_start");
        // Advances the main looper by ten minutes of virtual time, so the sit's timer runs out
        // without the test waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor("recorded", () -> "Meditation recorded".equals(toast()), 10000);
        sit.finish();
        zen.finish();

        click(main, "study_title_zuochan");
        ZenCenterActivity again = follow(main, ZenCenterActivity.class);
        waitFor("today's sit", () -> "1 sittings".equals(text(again, "zen_count")), 10000);
        assertEquals("Sat 10 minutes", text(again, "zen_date_text"));
    }

    @Test
    public void aDayWithoutSittingsCountsNoMinutes() {
        MainActivity main = start(MainActivity.class);
        signIn("5550151");
        click(main, "study_title_zuochan");
        ZenCenterActivity zen = follow(main, ZenCenterActivity.class);
        // An account with no sittings must still show an explicit zero total, not an empty field.
        waitFor("the day's minutes", () -> "0 minutes in all".equals(text(zen, "zen_total_times")), 10000);
    }

}
