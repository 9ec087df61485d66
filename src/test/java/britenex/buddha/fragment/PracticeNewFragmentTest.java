/*
 * Checks the practice tab in both sign-in states. Signed in, a sitting posted before launch must
 * show in the week's figure, the done mark, the month rank and the merit line, and the item opens
 * the meditation screen. Signed out, the tab lists every item with a zero figure. The add and sign
 * buttons then each lead to login with a not-logged-in toast.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;

/** E1: the practice tab lists the user's items with this week's figures and the month's rank, and opens an item. */
public class PracticeNewFragmentTest extends StandInTest {

    @Test
    public void practiceTabShowsTodaysSittingAndTheMonthRankAndOpensTheItem() {
        signIn("5550106");
        // a sitting done today (the meditation timer's call) earns merit that the practice figures count
        new DataHandle<Object>(null).appCallPost(AppCallPost.sitInMeditationPost(DateUtil.getCurrentDateTime(), "600"), Object.class);
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout3");
        waitFor("my practice items", () -> shows(main, "Sitting meditation"), 10000);
        // These four texts all come from that one sitting.
        assertTrue(shows(main, "+1"));
        assertTrue(shows(main, "Done"));
        assertTrue(shows(main, "1名"));
        assertTrue(shows(main, "+1功德值"));

        clickText(main, "Sitting meditation");
        assertEquals(ZenCenterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void signedOutTheTabListsEveryItemAndAddingOrSigningInAsksForALogin() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout3");
        waitFor("the items of everyone", () -> shows(main, "Visit the hall"), 10000);
        assertTrue(shows(main, "+0"));

        click(main, "add_practice");
        // getNextStartedActivity removes the intent it returns, so the next assert sees only the
        // launch caused by the sign button.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, "sign_btn");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(britenex.buddha.R.string.no_login), toast());
    }
}
