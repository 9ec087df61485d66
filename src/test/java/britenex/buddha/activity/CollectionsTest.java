/*
 * Signs a user in and puts a collection on the server: an article through
 * MyCollection.CollectNews, or a post published and collected through DataHandle. It then opens
 * Favourites from the Me tab (bottom_layout5) and checks MyCollectionsActivity. Rows are found by
 * walking each RecyclerView child's view tree for a TextView with exactly the given text. The
 * long-press popup's delete and share items are clicked by their id names. After a deletion, the
 * server's list is read back through getMyCollection.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.entity.Collection;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.SpUtil;
import com.google.gson.reflect.TypeToken;

/** C3: my collections, opened from the Me tab: a collected article opens, a long press deletes it; a collected post shows its text. */
public class CollectionsTest extends StandInTest {

    @Test
    public void aCollectedArticleIsListedOpensAndIsDeleted() {
        MyCollectionsActivity collections = openCollectedArticle("5550801");
        row(collections, "Five minutes of stillness").performClick();
        // The click's intent targets NewsDetail, as recorded by the activity's shadow.
        assertEquals(NewsDetail.class.getName(), shadowOf(collections).getNextStartedActivity().getComponent().getClassName());

        row(collections, "Five minutes of stillness").performLongClick();
        // The long-press popup is the latest PopupWindow the shadow application tracked.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(id("tv_pop_delete")).performClick();
        // The row disappears only after the delete round trip, hence the wait.
        waitFor("the deletion", () -> !shows(collections, "Five minutes of stillness"), 10000);
        // The server list is empty too, so the item was removed on the server and not just hidden
        // on screen.
        assertTrue(mine().isEmpty());
    }

    @Test
    public void sharingFromTheLongPressPopupClosesItAndOffersTheShareChoices() {
        MyCollectionsActivity collections = openCollectedArticle("5550803");
        row(collections, "Five minutes of stillness").performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(id("tv_pop_share")).performClick();
        // A short idle lets the dismissal and the share dialog run.
        idle(100);
        assertFalse(popup.isShowing());
        // The share choices come up as a dialog.
        assertTrue(dialog() != null);
    }

    @Test
    public void aCollectedPostOfOnesOwnShowsItsText() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("5550802");
        // Publishes a text-only post as this user; new String[9] passes nine null slots. The op id
        // in the result identifies the post for collectDynamic.
        DtoMeritResult post = new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.publishDynamic(0, "", "Tea in the garden at dawn",
                0, 0, "", new String[9], "", 0, "", 1), new TypeToken<DtoMeritResult>() {
        }.getType()).getResult();
        // The result is ignored: the collection is checked only through the screen.
        new DataHandle<Object>(null).appCallPost(AppCallPost.collectDynamic(post.getOpId()), Object.class);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        clickText(main, "Favourites");
        MyCollectionsActivity collections = follow(main, MyCollectionsActivity.class);
        waitFor("the collected post", () -> shows(collections, "Tea in the garden at dawn"), 10000);
        // Neither the empty-state text nor the placeholder is shown, so the row renders the post's
        // own text.
        assertFalse(shows(collections, "Nothing here yet"));
        assertFalse(shows(collections, "Collection content"));
    }

    private static List<Collection> mine() {
        // Page 1 with 20 per page; the anonymous TypeToken subclass keeps the generic
        // List<Collection> type for Gson.
        return new DataHandle<List<Collection>>(null).appCallPost(AppCallPost.getMyCollection(1, 20),
                new TypeToken<List<Collection>>() {
                }.getType()).getResult();
    }

    /** The list row that shows the text. */
    private static View row(MyCollectionsActivity activity, String text) {
        // Only children currently laid out are searched, so the row must be on screen.
        RecyclerView list = view(activity, "recycle_collection");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing text named.
        throw new AssertionError("no row " + text);
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView) {
            // contentEquals compares against the CharSequence that getText returns without
            // converting it; a TextView that only contains the text as part of a longer one does
            // not match.
            return text.contentEquals(((TextView) v).getText());
        }
        // Depth-first search through nested layouts; the first match anywhere in the row ends the
        // walk.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Views that are neither text nor groups never match.
        return false;
    }

    /** Signs in with that phone, collects the article and opens Favourites from the Me tab, where it is listed. */
    private MyCollectionsActivity openCollectedArticle(String phone) {
        SpUtil.putBoolean(app, "privacy", true);
        signIn(phone);
        // The article is collected for the just-signed-in user before any screen starts, so the
        // first load of the list already holds it.
        MyCollection.CollectNews(1, "");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        clickText(main, "Favourites");
        MyCollectionsActivity collections = follow(main, MyCollectionsActivity.class);
        waitFor("the collected article", () -> shows(collections, "Five minutes of stillness"), 10000);
        return collections;
    }
}
