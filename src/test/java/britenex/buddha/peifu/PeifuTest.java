/*
 * Walks the blessing screen opened from the home tab, keeping pace with the app by the fake
 * server's recorded call names and by shown toasts, dialogs and views. A first care yields a merit
 * toast, a next-stage dialog reading "Sprout" and a bag holding 3 merit. A second care the same
 * day still reaches the server but adds no toast. The ranking then lists the user, and the "more"
 * popup leads to the record screen, which shows the sprout.
 */
package britenex.buddha.peifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.utils.SpUtil;

/** R2: cultivating blessings from the home tab: caring for the tree, the blessing bag, the ranking, the record. */
public class PeifuTest extends StandInTest {

    @Test
    public void caringForTheTreeOnceADayGrowsItAndGivesABlessingBag() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        signIn("5550801");
        click(main, "peifu_layout");
        PeifuActivity peifu = follow(main, PeifuActivity.class);
        // Waiting on the recorded call name makes sure the screen has asked for the tree's state
        // before the first tap.
        waitFor("the tree", () -> server.calls().contains("Peifu.GetPeifuInfo"), 10000);
        waitFor("the mascot's picture", () -> ((ImageView) view(peifu, "gongzai")).getDrawable() != null, 10000);
        // Before any care the bag is hidden; it must turn visible only after the pour.
        assertEquals(View.GONE, view(peifu, "lucky_bag").getVisibility());
        click(peifu, "water_linear");
        // The expected toast is the localized merit text followed by "1", the merit for one care.
        waitFor("the merit", () -> (app.getString(R.string.get_gongdezhi) + "1").equals(toast()), 10000);
        // after the pour the tree has grown to a sprout, and a blessing bag waits
        waitFor("the next stage shown", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                d.findViewById(id("next_stage_tip")) != null
                        && "Sprout".contentEquals(((TextView) d.findViewById(id("next_stage_tip"))).getText())), 10000);
        waitFor("the bag", () -> view(peifu, "lucky_bag").getVisibility() == View.VISIBLE, 10000);
        click(peifu, "lucky_bag");
        waitFor("the bag opened", () -> shows(peifu, "The lucky bag holds 3 merit"), 10000);
        click(peifu, "know");
        // a second care the same day gives nothing
        int toasts = ShadowToast.shownToastCount();
        click(peifu, "water_linear");
        // lastIndexOf is greater than indexOf only once a second AddPeifuLog call has been
        // recorded, that is, the repeat did reach the server; the 500 ms idle after it gives a
        // late toast time to show before counting.
        waitFor("the answer", () -> server.calls().lastIndexOf("Peifu.AddPeifuLog") > server.calls().indexOf("Peifu.AddPeifuLog"), 10000);
        idle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // the ranking and my record
        click(peifu, "order");
        waitFor("me in the ranking", () -> shows(peifu, "5550801"), 10000);
        click(peifu, "delete");
        click(peifu, "ll_peifu_more");
        View more = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's first entry must carry the record's localized label before it is tapped by
        // that same text.
        assertEquals(app.getString(R.string.peifu_record), ((TextView) more.findViewById(id("peifu_record_introduce"))).getText().toString());
        clickText(more, app.getString(R.string.peifu_record));
        PeifuRecordActivity record = follow(peifu, PeifuRecordActivity.class);
        waitFor("the care in my record", () -> shows(record, app.getString(R.string.sprout)), 10000);
        assertTrue(server.calls().contains("Peifu.ListMyPeifuLog"));
    }
}
