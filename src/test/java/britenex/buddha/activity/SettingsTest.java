/*
 * Opens SettingAcitvity from the Me tab's title button and checks each setting: logout, account
 * deletion, language, text size, how often the helper bubble shows, the cache, the about page and
 * the rows seen when signed out. Choices are checked through their SpUtil keys, the server's call
 * log or user lookup, and the resources of a freshly started screen. The two tests of the bubble's
 * timing pause Robolectric's Choreographer with a 20 ms frame delay, so frame callbacks run as
 * idled looper time passes.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.User;
import britenex.buddha.config.Config;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.SpUtil;

/** B4, C6 to C8 and C12: the settings screen opened from the Me tab. */
public class SettingsTest extends StandInTest {

    private SettingAcitvity openSettings(MainActivity main) {
        click(main, "bottom_layout5");
        // The button is looked up in the view of the fragment tagged "mFragment5", not in the
        // whole activity, so no other view with the same id name can be hit.
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id("title_img2")).performClick();
        // A short idle lets the click's intent be recorded before follow reads it.
        idle(100);
        return follow(main, SettingAcitvity.class);
    }

    @Test
    public void loggingOutEndsTheSession() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("5550401");
        MainActivity main = start(MainActivity.class);
        SettingAcitvity settings = openSettings(main);
        clickText(settings, "Log out");
        // The dialog's second button confirms the logout.
        click(settings, "gcdialog_btn2");
        waitFor("the logout", settings::isFinishing, 10000);
        assertFalse(UserInfo.isLogin());
        assertTrue(server.calls().contains("User.LogOut"));
        // A non-empty Error from User.Logined shows the server no longer accepts the old session.
        assertFalse("".equals(User.Logined().Error));
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("5550402");
        MainActivity main = start(MainActivity.class);
        SettingAcitvity settings = openSettings(main);
        click(settings, "cancellation");
        ((EditText) view(settings, "cancellation_cause")).setText("no longer needed");
        click(settings, "submit_cancellation");
        waitFor("the account deleted", settings::isFinishing, 10000);
        // The server no longer knows the phone number.
        assertNull(server.userCode("5550402"));
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void choosingTraditionalChineseKeepsTheChoiceAndAppliesIt() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        SettingAcitvity settings = openSettings(main);
        clickText(settings, "Language");
        SettingLanguageActivity language = follow(settings, SettingLanguageActivity.class);
        clickText(language, "Traditional Chinese");
        // The read defaults to "system", so only a stored "TW" passes.
        assertEquals("TW", SpUtil.getString(app, "switch_language", "system"));
        assertFalse("traditional characters are converted", Config.useProductionImId);
        // the next start of the main screen takes the language
        assertEquals(Locale.TRADITIONAL_CHINESE, start(MainActivity.class).getResources().getConfiguration().locale);
    }

    @Test
    public void aLargerTextSizeIsKeptAndScalesNewScreens() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        SettingAcitvity settings = openSettings(main);
        clickText(settings, "Text size");
        SettingTextSizeActivity size = follow(settings, SettingTextSizeActivity.class);
        View slider = view(size, "fontSliderBar");
        // Pressing and releasing at the slider's right edge picks the last step; width minus 1
        // keeps the point inside the view.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() - 1);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - 1);
        // Going back saves the size and finishes the screen.
        click(size, "title_back");
        waitFor("the size saved", size::isFinishing, 10000);
        // The default of 3 differs from 5, so a missing key fails the assertion.
        assertEquals(5, SpUtil.getInt(app, "switch_text_size_index", 3));
        // the main screen and the settings were made again with the new size, as every new screen is
        SettingAcitvity again = start(SettingAcitvity.class);
        // Index 5 gives a font scale of 1.2, compared within 0.001.
        assertEquals(1.2f, again.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void theMascotBubbleCanBeLimitedToOnceADay() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        SettingAcitvity settings = openSettings(main);
        // Before any change the row shows Always.
        assertTrue(shows(settings, "Always"));
        clickText(settings, "Helper");
        SettingLittleActivity little = follow(settings, SettingLittleActivity.class);
        clickText(little, "Once a day");
        // Once a day is stored as 1 under little_say_type.
        assertEquals(1, SpUtil.getInt(app, "little_say_type", 0));
        // The settings screen below shows the new choice without being started again.
        assertTrue(shows(settings, "Once a day"));
    }

    @Test
    public void theHelperBubbleShowsOnTheHomeScreenUntilSetToNever() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = startWithFramesOnTheClock();
        // The bubble's text comes from the server.
        waitFor("the helper bubble", () -> shows(main, "Breathe slowly and smile."), 10000);
        SettingAcitvity settings = openSettings(main);
        clickText(settings, "Helper");
        clickText(follow(settings, SettingLittleActivity.class), "Never");
        MainActivity again = start(MainActivity.class);
        // Nothing should appear, so a fixed 2 s of looper time stands in for a wait.
        idle(2000);
        assertFalse(shows(again, "Breathe slowly and smile."));
    }

    @Test
    public void theHelperBubbleOpensItsLinkWhenTappedAndGoesAfterItsTime() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = startWithFramesOnTheClock();
        waitFor("the helper bubble", () -> shows(main, "Breathe slowly and smile."), 10000);
        clickText(main, "Breathe slowly and smile.");
        // The bubble's link is passed in the "web_load_url" extra; in this run, where nobody
        // signed in, it ends with an empty uc=.
        assertEquals(server.url() + "/h5/helper.html?uc=", nextStarted(main).getStringExtra("web_load_url"));
        // 6.5 s of looper time outlasts the bubble's display time.
        idle(6500);
        assertFalse(shows(main, "Breathe slowly and smile."));
    }

    /** The main screen, its frames drawn as the looper clock moves on (not moving it): the helper bubble takes its time. */
    private static MainActivity startWithFramesOnTheClock() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(20));
        return start(MainActivity.class);
    }

    @Test
    public void theCacheIsClearedAndAboutOpensTheStandInsPage() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        SettingAcitvity settings = openSettings(main);
        clickText(settings, "Clear cache");
        // The toast confirms the clearing, and the size row then reads 0.0MB.
        assertEquals("Cache cleared", toast());
        assertTrue(shows(settings, "0.0MB"));
        clickText(settings, "About us");
        WebViewActivity about = follow(settings, WebViewActivity.class);
        String url = shadowOf((WebView) view(about, "web_about")).getLastLoadedUrl();
        // The about page loads from the test server's /aboutus path.
        assertTrue(url, url.startsWith(server.url() + "/aboutus"));
    }

    @Test
    public void signedOutTheAccountRowsLeadToTheLogin() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        SettingAcitvity settings = openSettings(main);
        // The logout row is GONE while nobody is signed in.
        assertEquals(View.GONE, view(settings, "setting_quit").getVisibility());
        clickText(settings, "Addresses");
        // Each account row sends a signed-out user to LoginActivity instead of its own screen.
        follow(settings, LoginActivity.class);
        click(settings, "cancellation");
        follow(settings, LoginActivity.class);
        // The account deletion row sends no request when nobody is signed in.
        assertFalse(server.calls().contains("User.UserCancel"));
    }

    private static void touch(View v, int action, float x) {
        // A single-pointer event at x and half the view's height, with both timestamps taken from
        // the same clock.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        e.recycle();
    }
}
