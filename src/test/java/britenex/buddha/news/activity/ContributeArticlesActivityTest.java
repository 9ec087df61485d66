/*
 * Drives the contribute flow through the screens: sign in, open an article from the news list, and
 * reach "My articles" through the detail's pop-up menu, then write in the editor. The editor is
 * exercised in order: a too-short body is refused while the screen stays open, the back prompt is
 * answered with "Keep writing", and a longer body is sent. After sending, the title shows in "My
 * articles" but not in a newly started news list.
 */
package britenex.buddha.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.news.NewsDetail;

/** D5: an article's menu leads to "My articles", where a new article is written, sent and listed as the user's own. */
public class ContributeArticlesActivityTest extends StandInTest {

    @Test
    public void aSentArticleIsKeptForReviewAndListedAsMine() {
        signIn("5550105");
        NewsHomeActivity news = start(NewsHomeActivity.class);
        waitFor("the news list", () -> shows(news, "Why we light lamps"), 5000);
        clickText(news, "Why we light lamps");
        NewsDetail detail = follow(news, NewsDetail.class);
        click(detail, "title_img2");
        // The menu is a popup window, so its item is reached through the application's latest
        // popup rather than through the activity's own views.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lifo_merit).performClick();
        ContributeArticlesActivity mine = follow(detail, ContributeArticlesActivity.class);
        assertTrue(shows(mine, "My articles"));

        click(mine, "title_text1");
        ArticlesEditActivity edit = follow(mine, ArticlesEditActivity.class);
        ((EditText) view(edit, "article_name")).setText("Morning bells");
        ((EditText) view(edit, "article_content")).setText("Too short.");
        // With the ten-character body the send is refused by a toast, and the editor must not
        // finish.
        click(edit, "title_text1");
        assertEquals("The article is too short", toast());
        assertFalse(edit.isFinishing());
        // leaving with unsent text asks first, and "Keep writing" stays on the draft
        click(edit, "title_back");
        // The back tap alone must not close the editor while unsent text is there; the prompt's
        // "Keep writing" must also leave it open.
        assertFalse(edit.isFinishing());
        clickText(edit, "Keep writing");
        assertFalse(edit.isFinishing());

        ((EditText) view(edit, "article_content")).setText("Every morning the bells ring twice, once for waking and once for listening to what is near.");
        click(edit, "title_text1");
        waitFor("sent", edit::isFinishing, 5000);
        assertEquals("Sent", toast());
        waitFor("listed as mine", () -> shows(mine, "Morning bells"), 5000);
        // kept unreviewed: not in the public news
        NewsHomeActivity again = start(NewsHomeActivity.class);
        waitFor("the news list", () -> shows(again, "Why we light lamps"), 5000);
        // Checked only after the new list shows its known first article, so the absence is not
        // just a list still empty.
        assertFalse(shows(again, "Morning bells"));
    }
}
