/*
 * Drives WelcomeActivity through its start-up paths in Robolectric, against the test server the
 * base class holds. The paths are agreeing to or declining the privacy dialog, refused runtime
 * permissions, a stored session and a startup picture published by the server. Each test starts
 * the activity, acts on views found by their id names, and polls with waitFor until background
 * work takes effect. It then checks the "privacy" preference, the server's call log or the intents
 * the activity started. Consent lives under the "privacy" key of SpUtil, and other tests set that
 * key directly to skip the dialog.
 */
package britenex.buddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

/** A1: the start, from the launcher activity to the main screen with the stand-in's home content. */
public class StartTest extends StandInTest {

    @Test
    public void agreeingToThePrivacyRulesLeadsToTheMainScreenWithHomeContent() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The dialog must already be up before anything is clicked.
        assertNotNull("privacy dialog", dialog());
        click(welcome, "submit");
        // no startup pictures on the stand-in: the splash picture shows, then the main screen opens
        waitFor("the splash picture", () -> view(welcome, "image_view").getVisibility() == View.VISIBLE, 10000);
        // With no startup pictures there is nothing to skip, so the skip view is GONE rather than
        // merely hidden.
        assertEquals(View.GONE, view(welcome, "skip").getVisibility());
        waitFor("the main screen", () -> nextStarted(welcome) != null, 10000);
        // the choice is kept: the next start skips the dialog
        assertTrue(SpUtil.getBoolean(app, "privacy", false));
        // The call log shows that the settings request reached the server on the way to the main
        // screen.
        assertTrue(server.calls().contains("System.GetSettingV2"));
        // follow turns the intent the welcome screen started into a running MainActivity; its home
        // news loads in the background, hence the wait.
        MainActivity main = follow(welcome, MainActivity.class);
        waitFor("home news from the stand-in", () -> shows(main, "A day at the hilltop retreat"), 10000);
    }

    @Test
    public void deniedPermissionsStillLeadToTheMainScreen() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The denials are set before the click, so the permission request that the submit triggers
        // finds them already refused.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        click(welcome, "submit");
        // The recorded request carries the request code and the permission list that must be
        // echoed back in the result callback.
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // Consuming this intent keeps the permission screen from being taken for the main screen
        // by the checks that follow.
        shadowOf(welcome).getNextStartedActivity(); // the system's permission screen
        // One DENIED entry per requested permission: three requested permissions give {DENIED,
        // DENIED, DENIED}, passed to the callback as the system would pass them.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        waitFor("the main screen", () -> nextStarted(welcome) != null, 10000);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void decliningThePrivacyRulesEndsTheApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The current manager is kept so the finally block can put it back for later tests in the
        // same JVM.
        SecurityManager none = System.getSecurityManager();
        // The replacement turns System.exit into a SecurityException that carries the status, so
        // the test survives the app's exit and can read its code.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Both permission checks allow everything, so exit is the only operation intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            click(welcome, "cancel");
            // Reached only if the cancel click returned without calling exit.
            fail("declining must end the app");
        } catch (SecurityException exit) {
            // The app exits with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored even when an assertion fails, so exits are never left blocked.
            System.setSecurityManager(none);
        }
        // The read defaults to true, so this passes only if false was actually written, not if the
        // key is missing.
        assertFalse(SpUtil.getBoolean(app, "privacy", true));
        // The exit ends the app before any screen starts.
        assertNull("nothing opens", nextStarted(welcome));
    }

    @Test
    public void aStoredSessionSignsTheUserInAgainAtTheStart() {
        // Consent is stored first so no dialog appears.
        SpUtil.putBoolean(app, "privacy", true);
        UserInfo user = signIn("5550101");
        // Clearing the in-memory user leaves only the stored session, so a later non-null userInfo
        // can only come from the welcome screen restoring it.
        MainApplication.userInfo = null;
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertNull("consent was given before", dialog());
        waitFor("the stored session restored", () -> MainApplication.userInfo != null, 10000);
        // Matching codes prove the restored user is the one signed in above.
        assertEquals(user.getCode(), MainApplication.userInfo.getCode());
        waitFor("the main screen", () -> nextStarted(welcome) != null, 10000);
        MainActivity main = follow(welcome, MainActivity.class);
        waitFor("the Me tab for a signed-in user", () -> shows(main, app.getString(R.string.my)), 10000);

        // a session the server no longer knows signs nobody in
        PreferencesUtils.setSession(app, "0123456789abcdef0123456789abcdef");
        // Cleared again so that only the unknown session could sign anyone in.
        MainApplication.userInfo = null;
        start(WelcomeActivity.class);
        // The failure case has no condition to wait for, so a fixed 1.5 s idle lets the restore
        // attempt finish before the check.
        idle(1500);
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void aStartupPictureOfTheServerIsShownAndOpensItsLink() {
        // The setting value is comma-separated: link type 2, then 0, then the picture URL on the
        // test server.
        server.publishSetting("StartupPic1", "2,0," + server.url() + "/Media/start/1.png"); // type 2: group practice
        WelcomeActivity welcome = start(WelcomeActivity.class);
        click(welcome, "submit");
        // The guide page counts as shown once the view found as image_view is no longer welcome_bg
        // and the pager has an adapter.
        waitFor("the guide page", () -> view(welcome, "image_view") != view(welcome, "welcome_bg")
                && this.<ViewPager>view(welcome, "welcome_viewpager").getAdapter() != null, 10000);
        // One published picture gives one page.
        assertEquals(1, this.<ViewPager>view(welcome, "welcome_viewpager").getAdapter().getCount());
        assertTrue(view(welcome, "welcome_btn").isShown());
        // the page itself is the link: the main screen, and the group practice list on it
        Fragment page = welcome.getSupportFragmentManager().getFragments().get(0);
        page.getView().findViewById(R.id.image_view).performClick();
        Set<String> opened = new HashSet<>();
        // All started intents are drained, because the link opens two screens; the Set ignores
        // their order.
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), GxListActivity.class.getName())), opened);
        // The welcome screen finishes once it hands over.
        assertTrue(welcome.isFinishing());
    }
}

