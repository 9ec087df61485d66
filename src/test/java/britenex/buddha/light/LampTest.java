/*
 * Exercises the lamp features against the test server: lighting a paid lamp, the daily reward
 * page, redeeming a lamp coupon, the empty coupon list and renewing a lamp from my records. Paid
 * paths end at the payment choice, where the refusal toast and the recorded call names show which
 * request was made. Coupons come from fetching the reward page directly over HTTP, and coupon
 * lists and a coupon-paid order are made by calling DataHandle.appCallPost from the test thread.
 * Two private helpers tap views the shared helpers cannot reach: inside the Me tab's fragment and
 * inside a RecyclerView row.
 */
package britenex.buddha.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.LightCouponActivity;
import britenex.buddha.light.activity.LightEditActivity;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import com.google.gson.reflect.TypeToken;

/** K1 to K4: lighting a lamp, my lamps and renewal, lamp coupons, the daily lamp reward. */
public class LampTest extends StandInTest {

    @Test
    public void lightingALampFromHomeGoesToPaymentWhichIsRefused() {
        MainActivity main = start(MainActivity.class);
        signIn("5550201");
        click(main, "study_title_light");
        NewLightHomeActivity home = follow(main, NewLightHomeActivity.class);
        waitFor("the lamps", () -> shows(home, "Lamp of peace"), 10000);
        // Taps the view with id linear inside the first laid-out row of the lamp list.
        clickRow(home, "light_house_recycle_view", 0, "linear");
        LightEditActivity edit = follow(home, LightEditActivity.class);
        waitFor("the confirm button", () -> view(edit, "light_edit_confirm").isShown(), 10000);
        // 30 days in place of the year chosen first
        clickText(view(edit, "super_recyclerview"), "30");
        // The price text follows the chosen duration; for the 30-day option it reads 30.
        assertEquals("30", text(edit, "light_price"));
        ((EditText) view(edit, "light_eidt_receiver")).setText("Mother");
        click(edit, "light_edit_confirm");
        clickText(edit, "WeChat");
        waitFor("the refusal", () -> "Could not create the order".equals(toast()), 10000);
        // Confirms the OfferLight request was sent, so the toast is the answer to it.
        assertTrue(server.calls().contains("UserAppCharge.OfferLight"));
    }

    @Test
    public void theDailyRewardPageGivesOneLampCouponADay() throws Exception {
        MainActivity main = start(MainActivity.class);
        signIn("5550202");
        clickOnMe(main, "title_img1");
        WebCommonActivity web = follow(main, WebCommonActivity.class);
        // Only the URL prefix is checked; the query that ties the page to the user may follow it.
        String url = shadowOf((WebView) view(web, "web_about")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/temple/getRewardNew.html"));
        // what the page shows when it opens, then on a second visit the same day
        assertTrue(fetch(url).contains("A lamp coupon for 3 days is yours"));
        assertTrue(fetch(url).contains("You have collected today's lamp coupon"));
        // the page's button hands over to the app
        web.new JSObject(web).jumpToApp();
        // Calling the bridge method runs no JavaScript; it must start the coupon list on its own.
        LightCouponActivity coupons = follow(web, LightCouponActivity.class);
        waitFor("the coupon", () -> shows(coupons, "Lamp voucher: 3 days"), 10000);
        assertTrue(shows(coupons, "Use now"));
    }

    @Test
    public void aLampCouponLightsALampWithoutPayment() throws Exception {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550203");
        // Fetching the reward page with the user's code grants the coupon without opening the web
        // view.
        fetch(server.url() + "/temple/getRewardNew.html?id=" + user.getCode());
        click(main, "study_title_light");
        NewLightHomeActivity home = follow(main, NewLightHomeActivity.class);
        click(home, "title_img2");
        click(home, "light_btn2");
        LightCouponActivity coupons = follow(home, LightCouponActivity.class);
        waitFor("the coupon", () -> shows(coupons, "Use now"), 10000);
        clickText(coupons, "Use now");
        // Using the coupon opens a dialog that lists lamps; the wait holds until the dialog exists
        // and a lamp name shows.
        waitFor("the lamp chooser", () -> dialog() != null && shows(coupons, "Lamp of health"), 10000);
        click(coupons, "next_btn");
        LightEditActivity edit = follow(coupons, LightEditActivity.class);
        ((EditText) view(edit, "light_eidt_receiver")).setText("Father");
        click(edit, "light_edit_confirm");
        // nextStarted gives the activity that edit started, so the wait ends once confirming
        // launches the lamp page with no payment step.
        waitFor("the lit lamp's page", () -> nextStarted(edit) != null, 10000);
        WebCommonActivity lamp = follow(edit, WebCommonActivity.class);
        assertTrue(shadowOf((WebView) view(lamp, "web_about")).getLastLoadedUrl().contains("lampview.html?lid="));
        // One coupon in status 1 and none in status 0 shows the redeemed coupon moved from status
        // 0 to status 1.
        assertEquals(1, myCoupons(1).size());
        assertEquals(0, myCoupons(0).size());
    }

    @Test
    public void aUserWithoutCouponsSeesTheEmptyState() {
        start(MainActivity.class);
        signIn("5550205");
        LightCouponActivity coupons = start(LightCouponActivity.class);
        waitFor("the empty state", () -> shows(coupons, "Nothing here yet"), 10000);
        assertTrue(server.calls().contains("Light.MyLightCouponByStatus"));
    }

    @Test
    public void myLampsOfferRenewalWhichGoesToPayment() throws Exception {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550204");
        fetch(server.url() + "/temple/getRewardNew.html?id=" + user.getCode());
        // The order names lamp house 2 for 3 days and pays with the unused coupon, status 0,
        // granted just before.
        String order = "{\"LightHouseId\":2,\"Days\":3,\"BlessContents\":\"Be well\",\"ToUserName\":\"Sister\",\"CouponNo\":\""
                + myCoupons(0).get(0).getCouponNo() + "\"}";
        // Places the order directly so that my records already hold a lamp when the screen opens.
        new DataHandle<OrderResultBean>(null).appCallPost(AppCallPost.createLightOrderRequest(0, 468, order, ""),
                OrderResultBean.class);
        clickOnMe(main, "land_light_layout");
        LightMyRecordActivity mine = follow(main, LightMyRecordActivity.class);
        waitFor("my lamp", () -> shows(mine, "Lamp of health") && shows(mine, "Sister"), 10000);
        // a lamp that ends within the week can be renewed
        waitFor("the renew button", () -> view(mine, "item_light_pay").isShown(), 10000);
        click(mine, "item_light_pay");
        waitFor("the renew dialog", () -> dialog() != null, 10000);
        // the durations of the lamp's price list: 365 days is chosen first, the user takes 30
        clickText(mine, "30");
        // The total is the 30-day option's price with its currency word.
        assertEquals("30 yuan", text(mine, "light_total_money"));
        click(mine, "next_btn");
        clickText(mine, "WeChat");
        waitFor("the refusal", () -> "Could not create the order".equals(toast()), 10000);
    }

    private List<LightCouponBean> myCoupons(int status) {
        // Asks for page 1 of up to 20 coupons in the given status; the TypeToken gives Gson the
        // generic list type, which a Class object cannot carry.
        return new DataHandle<List<LightCouponBean>>(null).appCallPost(AppCallPost.getLightCouponList(status, 1, 20),
                new TypeToken<List<LightCouponBean>>() {
                }.getType()).getResult();
    }

    /** What a web view showing that page receives. */
    private static String fetch(String url) throws Exception {
        // openStream sends a plain GET; try-with-resources closes the stream even when reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void clickOnMe(MainActivity main, String idName) {
        // The tab tap comes first so the fragment tagged mFragment5 is showing before its view is
        // searched by id; the idle lets the click's work run.
        click(main, "bottom_layout5");
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id(idName)).performClick();
        idle(100);
    }

    private static void clickRow(Activity activity, String list, int row, String idName) {
        RecyclerView rv = view(activity, list);
        // getChildAt counts laid-out children, not adapter positions, so row is relative to the
        // first visible item.
        rv.getChildAt(row).findViewById(id(idName)).performClick();
        idle(100);
    }
}
