/*
 * Follows news from MainActivity to an article page and into the favourites: one test goes through
 * the news list to a news article, the other opens an in-depth article from the home page. Each
 * test checks that the web view loaded a page from the test server for the right article id,
 * collects it from the title menu and confirms the collection, once by querying the server and
 * once through the Me tab's Favourites screen.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.PopupWindow;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.MyCollectionsActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.utils.SpUtil;

/** D4: from the home page's news to the list and an article, read from the stand-in and added to the favourites; an in-depth article. */
public class NewsDetailTest extends StandInTest {

    @Test
    public void anArticleOpensFromTheNewsListAndIsCollected() {
        signIn("5550104");
        // The privacy flag is stored before MainActivity starts so it is read on launch.
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        clickText(main, "More news");
        NewsHomeActivity list = follow(main, NewsHomeActivity.class);
        waitFor("the news list", () -> shows(list, "Why we light lamps"), 5000);
        clickText(list, "Why we light lamps");
        NewsDetail detail = follow(list, NewsDetail.class);
        // the article page comes from this machine's stand-in, for that article
        String page = shadowOf(detail.webView).getLastLoadedUrl();
        // The page must come from the server's news.html and end with the article's id, 2.
        assertTrue(page, page.startsWith(server.url() + "/h5/news.html") && page.endsWith("&id=2"));

        click(detail, "title_img2");
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        // The title popup's lifo_introduce item adds the article to the favourites.
        more.getContentView().findViewById(R.id.lifo_introduce).performClick();
        waitFor("collected", () -> "Added to favourites".equals(toast()), 5000);
        // The favourites are read back from the server: one item holding the article's title.
        List<?> kept = new DataHandle<List<?>>(null).appCallPost(AppCallPost.getMyCollection(1, 10), List.class).getResult();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).toString().contains("Why we light lamps"));
    }

    @Test
    public void anInDepthArticleOpensFromTheHomeNewsAndIsCollectedIntoTheFavourites() {
        signIn("5550105");
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        waitFor("the in-depth article", () -> shows(main, "A day at the hilltop retreat"), 10000);
        clickText(main, "A day at the hilltop retreat");
        DepthWebActivity article = follow(main, DepthWebActivity.class);
        // The web view is read by field name through reflection, whatever the field's access.
        String page = shadowOf((WebView) ReflectionHelpers.getField(article, "webView")).getLastLoadedUrl();
        // The in-depth page comes from life.html and must end with the article's id, 5.
        assertTrue(page, page.startsWith(server.url() + "/h5/life.html") && page.endsWith("&id=5"));
        click(article, "title_img2");
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lifo_introduce).performClick();
        waitFor("collected", () -> "Added to favourites".equals(toast()), 5000);
        click(main, "bottom_layout5");
        // Favourites is reached from the Me tab, so the collection is checked through the app's
        // own list.
        clickText(main, "Favourites");
        MyCollectionsActivity collections = follow(main, MyCollectionsActivity.class);
        waitFor("the collected article", () -> shows(collections, "A day at the hilltop retreat"), 10000);
    }
}
