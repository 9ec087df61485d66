/*
 * Searches from the home screen: it waits for the hot keywords, submits "lamp", and checks that
 * the word joins the saved history. Tapping a news result must start NewsDetail with type extra 2,
 * and a word nothing matches must hide the results list and show the empty view.
 */
package britenex.buddha.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.SaveHistoryUtil;
import britenex.buddha.utils.SpUtil;

/** D3: the home search button opens the search, which finds content of every kind and opens what is tapped. */
public class SearchActivityTest extends StandInTest {

    @Test
    public void searchingShowsGroupedResultsKeepsTheWordAndOpensAResult() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "search_btn");
        SearchActivity search = follow(main, SearchActivity.class);
        waitFor("hot keywords", () -> shows(search, "Lamp"), 5000);

        ((EditText) view(search, "edit_text")).setText("lamp");
        click(search, "search");
        waitFor("the results", () -> shows(search, "Why we light lamps"), 5000);
        // The history is read from the app's own storage, so the word is kept as soon as a search
        // is made.
        assertTrue(SaveHistoryUtil.getHistory(app).contains("lamp"));

        clickText(search, "Why we light lamps");
        // nextStarted gives the intent the search started, so the target is checked by its class
        // name, not by a running screen.
        Intent news = nextStarted(search);
        assertEquals(NewsDetail.class.getName(), news.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check.
        assertEquals(2, news.getIntExtra("sanskritSoundTypeId1", 0));

        // a word nothing matches shows the empty view
        ((EditText) view(search, "edit_text")).setText("zzzz");
        click(search, "search");
        waitFor("no results", () -> view(search, "no_data").isShown() && !view(search, "recycler_view").isShown(), 5000);
    }
}
