/*
 * Checks the altar's repentance button: cancelling its dialog posts no tribute, while switching
 * the choice and confirming posts exactly one. Setup signs in, gives every media source a
 * 600-second duration through ShadowMediaPlayer, accepts privacy, closes the home banner dialog
 * and taps through four guide overlays before the altar buttons are used. Whether a tribute was
 * posted is read from the server's recorded call names, and the merit toast tells which tribute it
 * received.
 */
package britenex.buddha.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.utils.SpUtil;

/** F1's repentance / dedication: the altar's button opens DialogManger's tribute dialog, whose choice is offered. */
public class TributeDialogTest extends StandInTest {

    @Test
    public void theOptionChosenInTheDialogIsOffered() {
        signIn("5550181");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        waitFor("banner", () -> dialog() != null, 10000);
        click(main, "main_close_btn");
        click(main, "study_title_lifo");
        TempleActivity temple = follow(main, TempleActivity.class);
        idle(500);
        for (String guide : new String[]{"temple_wash_guide_layout", "temple_tribute_guide_layout",
                "temple_bow_down_guide_layout", "temple_slide_guide_layout"}) {
            // Each guide layout is tapped once, in this order, before the altar's buttons are
            // used.
            click(temple, guide);
        }

        // cancel closes the dialog and offers nothing
        click(temple, "temple_chanhui");
        assertTrue(shows(temple, "Repentance") && shows(temple, "Dedication"));
        click(temple, "gcdialog_btn1");
        assertNull(dialog());
        // The idle gives any late request time to show up before checking that none was made.
        idle(300);
        assertFalse(server.calls().contains("MyPray.PostTribute"));

        // repentance (3) comes chosen; the user switches to dedication (5) and confirms
        click(temple, "temple_chanhui");
        assertNotNull(dialog());
        clickText(temple, "Dedication");
        click(temple, "gcdialog_btn2");
        assertNull(dialog());
        waitFor("the offering posted", () -> server.calls().contains("MyPray.PostTribute"), 5000);
        // tribute 5 is worth 6 merit in the seed, tribute 3 only 2
        waitFor("the merit toast", () -> (app.getString(R.string.get_gongdezhi) + ":6").equals(toast()), 5000);
        // Counting the call name proves the confirm posted one tribute and the cancelled dialog
        // none.
        assertEquals(1, server.calls().stream().filter("MyPray.PostTribute"::equals).count());
    }
}
