/*
 * Drives the ancestor-altar flow through the real screens under Robolectric. The first test signs
 * in and stores a home-grid menu so the sacrifice shortcut shows. It then opens the altar, sets up
 * a tablet, offers incense that the server log must record, and opens the record page from the
 * overflow popup. The second test seeds sixteen tablets with direct API calls. It checks that a
 * record load-more which failed once is asked for again and brings the sixteenth row.
 */
package britenex.buddha.fotang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** F8: the ancestor altar, reached from the home grid's "sacrifice" shortcut. */
public class JiSiActivityTest extends StandInTest {

    @Test
    public void anAncestorTabletIsSetUpAndIncenseOffered() {
        // the hall's music restarts itself; ten-minute clips keep Robolectric's player from piling up events
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        signIn("5550151");
        // The stored menu list decides which shortcuts the home grid shows, so it must be written
        // before startMain for the sacrifice entry to be there.
        SpUtil.putString(app, "menu_array_data", "[{\"Id\":17},{\"Id\":16},{\"Id\":13},{\"Id\":14},{\"Id\":25},{\"Id\":26},{\"Id\":32}]");
        MainActivity main = startMain();
        clickText(main, app.getString(R.string.sacrifice));
        JiSiActivity altar = follow(main, JiSiActivity.class);
        // The pause lets the altar settle before its two guide layouts are tapped away, ahead of
        // any altar button.
        idle(300);
        click(altar, "jisi_tribute_guide_layout");
        click(altar, "jisi_slide_guide_layout");

        click(altar, "add_sacrifice");
        ((android.widget.EditText) view(altar, "excesser_edit")).setText("Mei");
        ((android.widget.EditText) view(altar, "excess_person_edit")).setText("Lan");
        click(altar, "excess_start_btn");
        // The tablet appears once the altar reloads, so this polls for up to 5000 ms rather than
        // checking once.
        waitFor("the tablet", () -> shows(altar, "Lan"), 5000);
        click(altar, "fo_tang_xiang");
        clickText(altar, "Sandalwood incense");
        waitFor("the offering posted", () -> server.calls().contains("MyPray.PostTribute"), 5000);
        click(altar, "fo_tang_xiang"); // a lit incense tells how long it still burns
        assertTrue(((android.widget.TextView) view(altar, "dialog_tv_content")).getText().toString().contains("Sandalwood incense"));
        dialog().dismiss();

        click(altar, "ll_more");
        // The record entry lives in a popup window, not the activity's view tree, so the click
        // goes to Robolectric's latest popup content.
        clickText(org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.sacrifice_record));
        JiSiRecord record = follow(altar, JiSiRecord.class);
        waitFor("the tablet in the record", () -> shows(record, "Mei"), 5000);
    }

    @Test
    public void aRecordsPageThatFailedIsAskedForAgain() {
        start(MainActivity.class);
        signIn("5550152");
        // sixteen tablets: two pages of 15
        for (int i = 0; i < 16; i++) {
            // Each call posts straight through DataHandle with no screen involved; sixteen gives
            // one full page of 15 plus one row for the second page.
            new DataHandle<Object>(null).appCallPost(AppCallPost.AddAncestorWorship("{\"ToUserName\":\"Lan\"}"), Object.class);
        }
        JiSiRecord record = start(JiSiRecord.class);
        RecyclerView list = view(record, "recycler_view");
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 15, 5000);
        SmartRefreshLayout more = view(record, "smart_refresh");
        // the network is down at the first pull-up, and back at the second
        loadMoreAfterAFailure(more::autoLoadMore, 2500);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 16, 5000);
    }
}
