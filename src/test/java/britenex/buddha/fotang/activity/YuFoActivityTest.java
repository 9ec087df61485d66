package britenex.buddha.fotang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** F7: bathing the Buddha, reached from the home grid's shortcut, and the bathing record. */
public class YuFoActivityTest extends StandInTest {

    @Test
    public void aBathingEarnsMeritAndIsListedInTheRecord() {
        signIn("5550141");
        // the user keeps the deliverance and bathing shortcuts on the home grid
        SpUtil.putString(app, "menu_array_data", "[{\"Id\":17},{\"Id\":16},{\"Id\":13},{\"Id\":14},{\"Id\":25},{\"Id\":26},{\"Id\":32}]");
        MainActivity main = startMain();
        clickText(main, app.getString(R.string.yu_fo_title));
        YuFoActivity bath = follow(main, YuFoActivity.class);

        click(bath, "yufo_start_btn");
        waitFor("the bathing kept", () -> server.calls().contains("BathBuddhaLog.AddBathBuddhaLog"), 5000);
        idle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the bathing plays for ten seconds
        assertEquals(String.format(app.getString(R.string.get_gongdezhis), 1), toast());
        assertTrue(view(bath, "yufo_start_btn").isShown());

        click(bath, "title_img1");
        click(bath, "gcdialog_btn3_layout");
        YuFoRecordActivity record = follow(bath, YuFoRecordActivity.class);
        waitFor("the bathing in the record", () -> shows(record, "5550141"), 5000);
    }

    @Test
    public void aRecordsPageThatFailedIsAskedForAgain() {
        start(MainActivity.class);
        signIn("5550142");
        // sixteen bathings: two pages of 15
        for (int i = 0; i < 16; i++) {
            new DataHandle<Object>(null).appCallPost(AppCallPost.createBathBuddha("{}"), Object.class);
        }
        YuFoRecordActivity record = start(YuFoRecordActivity.class);
        RecyclerView list = view(record, "recycler_view");
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 15, 5000);
        SmartRefreshLayout more = view(record, "smart_refresh");
        // the network is down at the first pull-up, and back at the second
        loadMoreAfterAFailure(more::autoLoadMore, 1500);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 16, 5000);
    }
}
