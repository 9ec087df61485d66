package britenex.buddha.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.SpUtil;

/** A6: the home banner pop-up and the links it and the other promoted places open. */
public class SchemaUtilTest extends StandInTest {

    @Test
    public void theBannerPopUpOpensItsTargetAndCountsTheClick() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        waitFor("the stand-in's banner pop-up", () -> dialog() != null, 10000);
        click(main, "main_ad_iv"); // "Group practice tonight": type 2, the group practice list
        GxListActivity list = follow(main, GxListActivity.class);
        waitFor("the click counted", () -> server.calls().contains("Banner.BannerClick"), 5000);
        assertFalse(list.isFinishing());
    }

    @Test
    public void linksKeepTheirSignInRuleAndCarryTheUserToWebPages() {
        SpUtil.putBoolean(app, "privacy", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(500);
        String page = server.url() + "/h5/lamps.html?p=&uc=";

        // a page for signed-in users sends a signed-out user to the login screen
        SchemaUtil.openSchemaPage(main, 1, 1, page, "", "Lamps", false);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.no_login), toast());

        // a web page gets this build's package code and the signed-in user's code
        UserInfo user = signIn("5550601");
        SchemaUtil.openSchemaPage(main, 1, 1, page, "", "Lamps", false);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/h5/lamps.html?p=103&uc=" + user.getCode(), web.getStringExtra("web_load_url"));

        // a deep link into the app switches the main screen's tab
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("schema_data_tag", 21));
        idle(200);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mFragment5").isHidden());
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("schema_data_tag", 7));
        idle(200);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mFragment2").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mFragment5").isHidden());
    }
}
