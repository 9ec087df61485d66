/*
 * Checks the app's update flow against update files published by the test server. The settings
 * check first reports the installed 2.3.3 as the latest version. It then offers a published 2.3.4
 * with its notes, and hands the downloaded package to the installer through a VIEW intent. At
 * start, MainActivity offers a release until the do-not-remind box clears the update_dialog
 * preference, yet a 3.0.0 release is fetched without asking. Two smaller tests cover a release
 * name with no dots, and a download from a web page that fails once the network is gone.
 */
package britenex.buddha.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.db.StudyBannerDao;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.utils.SpUtil;

/** A4: the update check in the settings, against the update file the stand-in serves. */
public class UpdateTest extends StandInTest {

    @Test
    public void theCheckFindsANewReleaseAndHandsTheDownloadToTheInstaller() {
        SettingAcitvity settings = openSettings();

        click(settings, "setting_update");
        // With nothing published yet, the check must name the installed version; closing the
        // dialog with gcdialog_btn lets the second check open a fresh one.
        waitFor("the answer for the installed version", () -> shows(settings, "You have the latest version (2.3.3)"), 10000);
        click(settings, "gcdialog_btn");

        server.publishUpdate("44\n2.3.4\nA quicker start.\n");
        // Storage is reported mounted before the tap that leads to the download, as the start-up
        // test also does before its package fetch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(settings, "setting_update");
        waitFor("the new release offered", () -> shows(settings, "New version 2.3.4"), 10000);
        // The notes are matched as published, trailing newline included.
        assertTrue(shows(settings, "A quicker start.\n"));
        click(settings, "dialog_update_update");
        // The hand-off to the installer comes only after the download, so the test polls for the
        // started activity for up to 10 seconds instead of asserting at once.
        waitFor("the package handed to the installer", () -> nextStarted(settings) != null, 10000);
        Intent install = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the presence of the package URI is checked, not its path or scheme.
        assertNotNull(install.getData());

        // the system restarts the killed download service without an intent: it stops
        ApkDownLoadService service = Robolectric.buildService(ApkDownLoadService.class).create().get();
        service.onStartCommand(null, 0, 1);
        // Robolectric's service shadow records a stopSelf call, and isStoppedBySelf reads that
        // record.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theStartOffersAReleaseUntilToldNotToAndFetchesANewMajorVersionAtOnce() {
        // The privacy flag and a banner already seen are set before MainActivity is built, so the
        // first dialog awaited at start is the update offer.
        SpUtil.putBoolean(app, "privacy", true);
        StudyBannerBean seen = new StudyBannerBean();
        seen.setId(3); // the stand-in's pop-up banner, shown before
        new StudyBannerDao(app).save(seen);
        server.publishUpdate("44\n2.3.4\nA quicker start.\n");
        MainActivity main = start(MainActivity.class);
        waitFor("the release offered at the start", () -> shows(main, "New version 2.3.4"), 10000);
        // Ticking change_state before cancel is what stores update_dialog as false; the read
        // defaults to true, so a key that was never written fails the assert.
        click(main, "change_state"); // do not remind me
        click(main, "dialog_update_cancel");
        assertFalse(SpUtil.getBoolean(app, "update_dialog", true));
        MainActivity again = start(MainActivity.class);
        // 1.5 seconds gives the second start time to run its check, after which the offer must
        // still be absent.
        idle(1500);
        assertFalse(shows(again, "New version 2.3.4"));

        // another major version is fetched without asking
        server.publishUpdate("50\n3.0.0\nA new look.\n");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity third = start(MainActivity.class);
        waitFor("the full package handed to the installer", () -> nextStarted(third) != null, 10000);
        assertEquals("application/vnd.android.package-archive", nextStarted(third).getType());
    }

    @Test
    public void theCheckOffersAReleaseWhoseNameIsShort() {
        SettingAcitvity settings = openSettings();

        // A release name with no dots, "3", must still be offered against the installed 2.3.3.
        server.publishUpdate("44\n3\nA new look.\n");
        click(settings, "setting_update");
        waitFor("the new release offered", () -> shows(settings, "New version 3"), 10000);
    }

    // a package link tapped on a web page while the network is gone: the download service tells the user the
    // download failed and takes its progress notification away
    @Test
    public void aDownloadThatBreaksOffIsToldAndItsNotificationGoes() {
        // Makes PackageManager.canRequestPackageInstalls answer true for the app.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        CommonWebActivity page = start(CommonWebActivity.class, new Intent().putExtra("web_load_url", server.url() + "/apps.html"));
        // The network goes down only after the page has loaded from the test server, so only the
        // download fails.
        networkDown();
        // The WebView's registered DownloadListener is called directly with an APK URL, empty user
        // agent and disposition, and length 0, as a tapped link would call it.
        shadowOf((WebView) view(page, "web_about")).getDownloadListener()
                .onDownloadStart("https://media.update.example/Media/apk/app_fl.apk", "", "", "application/vnd.android.package-archive", 0);
        clickText(page, app.getString(R.string.sure)); // not on Wi-Fi: go on
        waitFor("the failure told", () -> app.getString(R.string.download_bad).equals(toast()), 10000);
        // No notification may remain: the progress notification must be cancelled on failure, not
        // left at its last state.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /** The settings, opened from the Me tab's title bar. */
    private SettingAcitvity openSettings() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        // bottom_layout5 is the Me tab, and title_img2 in its title bar is the button that leads
        // to SettingAcitvity.
        click(main, "bottom_layout5");
        click(main, "title_img2");
        return follow(main, SettingAcitvity.class);
    }
}
