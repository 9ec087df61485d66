/*
 * Runs the main screen under Robolectric with the privacy flag already stored. It closes the
 * banner dialog, checks the labels of bottom tabs 2 to 4 against string resources, and clicks
 * through every tab, using assertShown to prove that only the matching tagged fragment is visible.
 * It then starts the activity again to show that no further dialog appears.
 */
package britenex.buddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.fragment.DynamicFragment;
import britenex.buddha.fragment.HomeFragment;
import britenex.buddha.fragment.PracticeNewFragment;
import britenex.buddha.fragment.StudyFragment;
import britenex.buddha.fragment.UserCenterNewFragment;
import britenex.buddha.utils.SpUtil;

/** A2: the main screen's five tabs for this build (aofo.wnl: study and posts) and its banner pop-up. */
public class MainActivityTest extends StandInTest {

    @Test
    public void theFiveTabsSwitchAndTheBannerPopsUpOnce() {
        SpUtil.putBoolean(app, "privacy", true); // given on the welcome screen
        MainActivity main = start(MainActivity.class);
        // The dialog appears only after background work answers, so the looper runs for up to 10
        // seconds; dialog() returns null once the dialog is dismissed, which the check after the
        // close click relies on.
        waitFor("the stand-in's banner pop-up", () -> dialog() != null, 10000);
        assertNotNull(view(main, "main_ad_iv"));
        click(main, "main_close_btn");
        assertNull(dialog());

        assertEquals(app.getString(R.string.study_buddha), this.<TextView>view(main, "bottom_text_2").getText().toString());
        assertEquals(app.getString(R.string.dynamics_push_title), this.<TextView>view(main, "bottom_text_4").getText().toString());
        assertEquals(app.getString(R.string.practice_title), this.<TextView>view(main, "bottom_text_3").getText().toString());
        assertTrue(view(main, "bottom_text_3").isShown());
        assertShown(main, "mFragment1", HomeFragment.class);
        click(main, "bottom_layout2");
        assertShown(main, "mFragment2", StudyFragment.class);
        click(main, "bottom_layout3");
        assertShown(main, "mFragment3", PracticeNewFragment.class);
        click(main, "bottom_layout4");
        assertShown(main, "mFragment4", DynamicFragment.class);
        click(main, "bottom_layout5");
        assertShown(main, "mFragment5", UserCenterNewFragment.class);
        // The not-signed-in tip shows because the base class clears MainApplication.userInfo
        // before each test.
        assertTrue(shows(main, app.getString(R.string.no_login_tip)));
        click(main, "bottom_layout1");
        assertShown(main, "mFragment1", HomeFragment.class);

        // the banner was kept on the device: the next start does not show it again
        Dialog last = ShadowDialog.getLatestDialog();
        // If this start showed any dialog, getLatestDialog would return a newer object than last,
        // and assertSame would fail.
        MainActivity again = start(MainActivity.class);
        // A fixed wait is used here because the check is for a dialog that never comes.
        idle(2000);
        assertSame("no pop-up", last, ShadowDialog.getLatestDialog());
        assertTrue(again.findViewById(R.id.main_framelayout).isShown());
    }

    private static void assertShown(MainActivity main, String tag, Class<? extends Fragment> type) {
        for (int i = 1; i <= 5; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("mFragment" + i);
            // Every fragment but the named one must be hidden: for tag mFragment3, fragments 1, 2,
            // 4 and 5 are hidden and 3 is not. A tag with no fragment leaves f null and fails with
            // an exception.
            assertEquals("mFragment" + i + " hidden", !f.getTag().equals(tag), f.isHidden());
        }
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(type.isInstance(shown));
        assertTrue(tag + " inflated", shown.getView() != null && shown.getView().isShown());
    }
}
