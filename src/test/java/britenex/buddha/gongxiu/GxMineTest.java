/*
 * Checks the sessions menu's "my sessions" screen, with the user's own session on its first tab
 * and a followed session on its second. It also checks the practice records screen, including
 * clearing the records and finding the server's list empty afterwards. Setup runs as the signed-in
 * user: one session is started, and the seeded sessions with ids 1 and 3 are followed and entered
 * through direct calls.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;

import org.junit.Test;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.gongxiu.activity.GongXiuMyEventActivity;
import britenex.buddha.gongxiu.activity.GongXiuRecordActivity;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;

/** I8: my sessions (the ones I started, the ones I follow) and my practice records, from the sessions menu. */
public class GxMineTest extends GxTestBase {

    @Test
    public void mySessionsAndMyRecords() {
        GxListActivity list = openList();
        signIn("5550108");
        startSession("Quiet Hour");
        // The second tab is expected to list "Morning Chanting Circle" as the session followed
        // through this call.
        call(AppCallPost.FollowMeditation(1));
        call(AppCallPost.EnterMeditation(3, ""));

        click(list, "gx_list_more");
        click(list, "gcdialog_btn3");
        GongXiuMyEventActivity mine = follow(list, GongXiuMyEventActivity.class);
        waitFor("the session I started", () -> shows(mine, "Quiet Hour"), 10000);
        ((ViewPager) view(mine, "moretab_viewPager")).setCurrentItem(1);
        waitFor("the session I follow", () -> shows(mine, "Morning Chanting Circle"), 10000);
        ((ViewPager) view(mine, "moretab_viewPager")).setCurrentItem(0);
        // The tab switch goes back to the first page, and the idle lets the pager settle before
        // its row is tapped.
        idle(200);
        clickText(mine, "Quiet Hour");
        waitFor("entering", () -> nextStarted(mine) != null, 10000);
        GxActivity room = follow(mine, GxActivity.class);
        waitFor("my session's room", () -> shows(room, "Quiet Hour"), 10000);

        click(list, "gx_list_more");
        click(list, "gcdialog_btn2");
        GongXiuRecordActivity records = follow(list, GongXiuRecordActivity.class);
        // The user entered "Quiet Hour" through the room a few lines up, so the session is
        // expected among the records.
        waitFor("the sessions I took part in", () -> shows(records, "Quiet Hour"), 10000);
        click(records, "title_img1");
        click(records, "gx_record_confirm");
        waitFor("records cleared", () -> server.calls().contains("Meditation.DelMeditationLogList"), 5000);
        // Clearing the records empties the list on screen as soon as the delete call is made.
        assertFalse(shows(records, "Quiet Hour"));
        // The records screen is closed and reopened so that emptiness is checked against a fresh
        // server load, shown as the no-data layout, and not only against the locally cleared list.
        records.finish();
        click(list, "gx_list_more");
        click(list, "gcdialog_btn2");
        GongXiuRecordActivity again = follow(list, GongXiuRecordActivity.class);
        waitFor("no records on the server", () -> view(again, "no_data_layout").isShown(), 10000);
        assertFalse(shows(again, "Quiet Hour"));
    }
}
