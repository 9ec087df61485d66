/*
 * Checks the Me tab. In the first test a second account follows the user through the API before
 * the app starts. The tab must then show the user's name, one fan and zero follows, and the name
 * must open the profile. The second test feeds a down, a one-pixel move and an up to the floating
 * online icon, and expects the chat screen. Whichever account signIn was given last is the one the
 * API calls and the app act as.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.UserDataActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.SpUtil;

/** C1: the Me tab shows the signed-in user's name, counts and membership, and opens the profile. */
public class MeTabTest extends StandInTest {

    @Test
    public void theDashboardShowsTheUsersCountsAndOpensTheProfile() {
        SpUtil.putBoolean(app, "privacy", true);
        // Both accounts are signed in once so each exists before the follow call refers to the
        // other's code.
        UserInfo fan = signIn("5550601");
        UserInfo me = signIn("5550602");
        // Acting as the first account, the follow is posted for the second, then the second signs
        // back in before MainActivity starts.
        signIn("5550601");
        new DataHandle<Object>(null).appCallPost(AppCallPost.PostFollow(me.getCode(), 1), Object.class);
        signIn("5550602");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        // The tab's view is found by its fragment tag after the fifth bottom button is clicked.
        View me5 = main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView();
        waitFor("the user's name", () -> shows(main, "5550602"), 10000);
        // The counts load after the tab opens, so the fan count is polled.
        waitFor("one fan", () -> "1".equals(((TextView) me5.findViewById(id("nav_fans_count"))).getText().toString()), 10000);
        assertEquals("0", ((TextView) me5.findViewById(id("nav_focus_count"))).getText().toString());
        assertTrue(shows(main, "Join membership"));
        clickText(main, "5550602");
        UserDataActivity profile = follow(main, UserDataActivity.class);
        assertTrue(shows(profile, "5550602"));
        // The app-wide userInfo must be the account signed in last.
        assertEquals(me.getCode(), MainApplication.userInfo.getCode());
    }

    /** A tap on the floating online-service icon that wobbles a little opens the chat, it is no drag. */
    @Test
    public void aTapWithASmallMoveOnTheOnlineIconOpensTheChat() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("5550603");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        View online = main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id("online_img"));
        // All three events share this down time, with event times 0, 30 and 60 ms after it.
        long t = android.os.SystemClock.uptimeMillis();
        float x = online.getWidth() / 2f;
        float y = online.getHeight() / 2f;
        online.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The move is one pixel on each axis, small enough that the icon must still treat it as a
        // tap.
        online.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_MOVE, x + 1, y + 1, 0));
        online.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x + 1, y + 1, 0));
        idle(100);
        follow(main, britenex.buddha.chat.ChatP2PActivity.class);
    }
}
