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
        UserInfo fan = signIn("5550601");
        UserInfo me = signIn("5550602");
        signIn("5550601");
        new DataHandle<Object>(null).appCallPost(AppCallPost.PostFollow(me.getCode(), 1), Object.class);
        signIn("5550602");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        View me5 = main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView();
        waitFor("the user's name", () -> shows(main, "5550602"), 10000);
        waitFor("one fan", () -> "1".equals(((TextView) me5.findViewById(id("nav_fans_count"))).getText().toString()), 10000);
        assertEquals("0", ((TextView) me5.findViewById(id("nav_focus_count"))).getText().toString());
        assertTrue(shows(main, "Join membership"));
        clickText(main, "5550602");
        UserDataActivity profile = follow(main, UserDataActivity.class);
        assertTrue(shows(profile, "5550602"));
        assertEquals(me.getCode(), MainApplication.userInfo.getCode());
    }
}
