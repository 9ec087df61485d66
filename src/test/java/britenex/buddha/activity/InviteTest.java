package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.utils.SpUtil;

/** C11: the invitation page and its share sheet, and rating the app in the market, from the Me tab. */
public class InviteTest extends StandInTest {

    @Test
    public void theInvitationPageIsSharedAndTheAppIsRated() {
        SpUtil.putBoolean(app, "privacy", true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        signIn("5551301");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        clickText(main, "Invite friends");
        CommonWebActivity invite = follow(main, CommonWebActivity.class);
        assertTrue(shows(invite, "Invite friends"));
        String url = shadowOf((WebView) view(invite, "web_about")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/h5/invite/"));
        click(invite, "title_img2");
        clickText(invite, "WeChat");
        // sharing to WeChat earns merit as soon as it starts (the share itself is not available here)
        waitFor("the share merit", () -> server.calls().contains("Share.ShareToFriend"), 10000);

        clickText(main, "Rate the app");
        Intent market = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    }
}
