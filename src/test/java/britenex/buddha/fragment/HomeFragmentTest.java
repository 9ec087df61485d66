package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Map;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.AddMenuActivity;
import britenex.buddha.appCenter.News;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.SpUtil;

/** D1: the home tab shows the stand-in's shortcut grid and recommended news, and opens what is tapped. */
public class HomeFragmentTest extends StandInTest {

    @Test
    public void homeShowsGridAndNewsAndOpensTheTappedEntries() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        // the news list shows a row at a time: the user scrolls past the in-depth article to this one
        RecyclerView newsList = view(main, "super_recyclerview");
        waitFor("recommended news", () -> {
            newsList.scrollToPosition(2);
            return shows(main, "Why we light lamps");
        }, 10000);
        waitFor("the shortcut grid from the module set", () -> shows(main, "All"), 10000);
        // the grid follows the server's module set (ids 17,16,22,2,13,14,10,3) in the local menu order
        assertTrue(shows(main, "Release"));
        assertTrue(SpUtil.getString(app, "menu_array_data").contains("\"Id\":16"));

        clickText(main, "Release");
        assertEquals(ReleasePoolActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();

        clickText(main, "All");
        assertEquals(AddMenuActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();

        // a news row opens the article and counts the click on the server
        clickText(main, "Why we light lamps");
        Intent news = nextStarted(main);
        assertEquals(NewsDetail.class.getName(), news.getComponent().getClassName());
        assertEquals(2, news.getIntExtra("sanskritSoundTypeId1", 0));
        waitFor("the click counted", () -> clicks(2) == 1, 5000);
    }

    private static int clicks(int newsId) {
        Object news = News.getNews(newsId).Result;
        return news instanceof Map ? ((Number) ((Map<?, ?>) news).get("TotalClick")).intValue() : -1;
    }
}
