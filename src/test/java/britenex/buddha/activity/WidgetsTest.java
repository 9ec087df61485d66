package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.lifo.BuddhaFestivalRemindSet;
import britenex.buddha.utils.SpUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wx.wheelview.widget.WheelView;

/** The list, indicator and wheel widgets on screens of the app: a refresh list, the follow/fans indicator, the time wheel. */
public class WidgetsTest extends StandInTest {

    @Test
    public void aRefreshListAnIndicatorAndAWheelShowTheirItems() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        // the temple activities, as a type 7 link opens them in this build; a pull-up asks for the next page
        SchemaUtil.openNativeSchema(main, 7, true);
        TempleActiveActivity temples = follow(main, TempleActiveActivity.class);
        waitFor("the activities", () -> shows(temples, "Beginner's meditation day"), 5000);
        this.<SmartRefreshLayout>view(temples, "smart_refresh").autoLoadMore();
        waitFor("the next page asked for", () -> server.calls().stream().filter("Temple.ListTemple"::equals).count() == 2, 5000);

        // the follows and fans of the signed-in user, from the Me tab
        String followed = signIn("5550902").getCode();
        signIn("5550901");
        User.postFollow(followed, 1);
        click(main, "bottom_layout5");
        click(main, "nav_ll_focus_count");
        FocusFansActivity ff = follow(main, FocusFansActivity.class);
        waitFor("the counts", () -> shows(ff, "Following(1)") && shows(ff, "Fans(0)"), 5000);
        waitFor("the followed user", () -> shows(ff, "5550902"), 5000);
        clickText(ff, "Fans(0)");
        assertEquals(1, ((ViewPager) view(ff, "ff_viewPager")).getCurrentItem());

        // the time wheel of the daily reminder
        BuddhaFestivalRemindSet remind = start(BuddhaFestivalRemindSet.class);
        click(remind, "everyday_lifo_buddha_remind");
        click(remind, "remind_ll_set");
        WheelView hours = view(remind, "gcdialog_wv1");
        hours.performItemClick(null, 2 + 7, 0); // the row "07h", below the two blank rows of a 5-row wheel
        assertEquals("07h", hours.getSelectionItem());
        click(remind, "gcdialog_btn1");
        assertEquals("7:00", ((TextView) view(remind, "remind_set_text")).getText().toString());
        assertEquals("7:0", SpUtil.getString(app, "everydayLifoBuddhaRemindTime"));
    }
}
