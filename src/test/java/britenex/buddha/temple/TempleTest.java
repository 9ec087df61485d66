/*
 * Covers the temple events screen, reached by a home banner or by opening native page 7 directly,
 * the map behind its "more" popup, and booking a paid event for someone. It also covers the
 * feedback list's picture preview and how TempleLocationAdapter rebinds a row. The tests wait on
 * the fake server's recorded calls, its balances or shown text. Several reach menu items through
 * the application's latest popup window, since these are not in the activity's own views.
 */
package britenex.buddha.temple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.SpecialWebActivity;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fragment.TempleMapFragment;
import britenex.buddha.fragment.adpter.TempleLocationAdapter;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.talk.ImagePagerActivity;
import com.amap.api.maps2d.MapsInitializer;
import com.google.gson.reflect.TypeToken;

/** N1 to N3: temples and their events, temples on a map, booking an event for someone. */
public class TempleTest extends StandInTest {

    @Test
    public void templesAndEventsListAndATemplePageOpens() {
        MainActivity main = startMain();
        // a home banner's special page, whose bar opens page 7 of the app's pages: the temple events in this package
        tapHomeBanner(main, 4);
        SpecialWebActivity special = follow(main, SpecialWebActivity.class);
        click(special, "linear_layout");
        TempleActiveActivity temples = follow(special, TempleActiveActivity.class);
        waitFor("the events", () -> shows(temples, "Beginner's meditation day"), 10000);
        waitFor("the temples", () -> shows(temples, "Cloud Valley Hall"), 10000);
        // a further page joins the rows shown: the screen hands on every page loaded so far
        List<TempleBean> pages = new DataHandle<List<TempleBean>>(null).appCallPost(AppCallPost.GetAllTempleList(1, 1, 10),
                new TypeToken<List<TempleBean>>() {
                }.getType()).getResult();
        TempleBean next = new TempleBean();
        next.setTitle("Quiet Pine Temple");
        pages.add(next);
        RecyclerView list = view(temples, "temples_location");
        ((TempleLocationAdapter) list.getAdapter()).addTemples(pages);
        idle(200);
        // The row loaded before the call must still be shown once addTemples has taken the longer
        // list.
        assertTrue(shows(temples, "Cloud Valley Hall"));
        clickText(temples, "Cloud Valley Hall");
        TemplePageActivity page = follow(temples, TemplePageActivity.class);
        waitFor("the temple page", () -> shows(page, "Cloud Valley Hall"), 10000);
        // The temple page reports the visit as a separate call, so the test waits for that name
        // among the recorded calls.
        waitFor("the visit counted", () -> server.calls().contains("Temple.TempleClick"), 10000);
    }

    @Test
    public void theMapShowsTheTemplesAroundTheDefaultPlace() {
        // the map maker's servers (key check, tiles) are not contacted from here
        MapsInitializer.setNetworkEnable(false);
        MainActivity main = start(MainActivity.class);
        // Opens page 7 directly instead of through a banner; it leads to the same events screen.
        SchemaUtil.openNativeSchema(main, 7, false);
        TempleActiveActivity temples = follow(main, TempleActiveActivity.class);
        click(temples, "ll_more");
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(more.getContentView(), "Map");
        TempleMapFragment map = follow(temples, TempleMapFragment.class);
        // Here the test can only wait for the nearby query to be made; the map view being shown is
        // the one visible check.
        waitFor("the temples near the default place", () -> server.calls().contains("Temple.ListTempleNearby"), 10000);
        idle(500);
        assertTrue(view(map, "mapview").isShown());
    }

    @Test
    public void theEventsMorePopUpOpensMyEvents() {
        MainActivity main = start(MainActivity.class);
        signIn("5550602");
        SchemaUtil.openNativeSchema(main, 7, false);
        TempleActiveActivity temples = follow(main, TempleActiveActivity.class);
        click(temples, "ll_more");
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "My events");
        // No assertion follows; the test ends once follow returns the MyActive screen started from
        // the events screen.
        follow(temples, MyActive.class);
    }

    @Test
    public void anEventIsBookedForSomeoneAndPaidFromTheBalance() {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550601");
        // Starting from 3000, the final balance of 2000 means the booking must take exactly 1000.
        server.setBalance(user.getCode(), 3000);
        // the home carousel of temple events: the second one has a price of 10
        ViewPager events = (ViewPager) ((android.view.ViewGroup) view(main, "image_vertical")).getChildAt(0);
        waitFor("events on the home carousel", () -> events.getAdapter() != null && events.getAdapter().getCount() > 1, 10000);
        tapPage(events, 1);
        ActiveDetail detail = follow(main, ActiveDetail.class);
        // Waiting also for the button to be enabled makes sure the event has loaded before the
        // tap.
        waitFor("the event", () -> shows(detail, "Lamp lighting evening") && view(detail, "submit_active").isEnabled(), 10000);
        click(detail, "submit_active");
        WriteInformation form = follow(detail, WriteInformation.class);
        ((EditText) view(form, "gd_host")).setText("Grandfather");
        ((EditText) view(form, "contact_way")).setText("5550699");
        ((EditText) view(form, "contact_address")).setText("2 Lake Lane");
        click(form, "submit");
        clickText(form, "OK");
        // nextStarted stays null until the form starts another screen, so it serves as the wait
        // for the booking's answer.
        waitFor("my bookings", () -> nextStarted(form) != null, 10000);
        assertEquals("代订成功", toast());
        MyActive mine = follow(form, MyActive.class);
        waitFor("the booking", () -> shows(mine, "Lamp lighting evening"), 10000);
        assertEquals(2000, server.balance(user.getCode()));
    }

    @Test
    public void tappingAFeedbackPictureAfterATextOpensThatPicture() {
        String pic = server.url() + "/Media/active/1.png";
        ActiveFeedBack feedback = start(ActiveFeedBack.class, new Intent().putExtra("ListFeedback",
                "[{\"Contents\":\"Thank you all\",\"InfoTypeId\":1}, {\"PicUrl\":\"" + pic + "\",\"InfoTypeId\":2}]"));
        RecyclerView list = view(feedback, "plain_list");
        list.getChildAt(1).findViewById(id("linear_layout")).performClick();
        Intent preview = nextStarted(feedback);
        assertEquals(ImagePagerActivity.class.getName(), preview.getComponent().getClassName());
        // The tapped row is position 1, yet the preview must open at picture index 0, since the
        // text before it is no picture; the default of -1 makes a missing extra fail.
        assertEquals(0, preview.getIntExtra(ImagePagerActivity.IMAGE_INDEX_EXTRA, -1));
    }

    @Test
    public void aTempleWithoutALogoDoesNotKeepTheRecycledRowsLogo() {
        MainActivity main = start(MainActivity.class);
        TempleBean hall = new TempleBean();
        hall.setTitle("Cloud Valley Hall");
        hall.setLogoUrl(server.url() + "/Media/temple/1.png");
        TempleBean pine = new TempleBean();
        pine.setTitle("Quiet Pine Temple");
        // The adapter is built directly, with null as its second argument, and is driven by hand
        // without a RecyclerView.
        TempleLocationAdapter adapter = new TempleLocationAdapter(main, null);
        adapter.addTemples(Arrays.asList(hall, pine));
        // the hall's row, with its logo, then bound again for a temple without one
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);
        ImageView logo = row.itemView.findViewById(id("temple_image"));
        // The first image load must finish first; otherwise a null drawable later could mean only
        // that the load never came.
        waitFor("the hall's logo", () -> logo.getDrawable() != null, 10000);
        adapter.onBindViewHolder(row, 1);
        idle(500);
        assertNull(logo.getDrawable());
    }
}
