/*
 * Exercises the second bottom tab in three tests. The first waits for the hot session, then checks
 * that the book, music and hot entries start their screens, with the hot entry asking for list
 * page 2. It then scrolls to today's news. The second signs in and checks that a hot session opens
 * its room. The third checks that the tab's news appear with their type label.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.utils.SpUtil;

/** H1: the Study tab shows the hot group sessions and today's news, and its entries open scriptures, music and sessions. */
public class StudyTabTest extends StandInTest {

    @Test
    public void theStudyTabShowsHotSessionsAndNewsAndOpensItsEntries() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout2");
        waitFor("the hot group session", () -> shows(main, "Morning Chanting Circle"), 5000);

        click(main, "study_title2_book");
        // Each getNextStartedActivity call removes the intent it returns, so each assert checks
        // only the launch of the click just made.
        assertEquals(BookHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, "study_title2_music");
        assertEquals(NewMusicsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, "study_hot");
        Intent sessions = shadowOf(main).getNextStartedActivity();
        assertEquals(GxListActivity.class.getName(), sessions.getComponent().getClassName());
        // The extra is read with default 0, so a missing extra would fail against the expected 2.
        assertEquals(2, sessions.getIntExtra("gx_list_viewpager", 0));

        // the news are below the entries: the user scrolls down to them
        RecyclerView list = view(main, "news_recyclerview");
        // Items may arrive after the first poll, so every poll scrolls to the current last item
        // before looking for the news title.
        waitFor("today's news", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(main, "Five minutes of stillness");
        }, 5000);
    }

    @Test
    public void tappingAHotSessionEntersItsRoom() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        // Signing in after MainActivity starts but before the tab opens means the tab loads for
        // that user.
        signIn("5550109");
        click(main, "bottom_layout2");
        // the first of the two hot sessions
        waitFor("the hot group session", () -> shows(main, "Weekend Sutra Circle"), 5000);
        clickText(main, "Weekend Sutra Circle");
        // Entering may wait on a server reply, so the test waits for any started activity before
        // follow checks it is the room.
        waitFor("entering", () -> nextStarted(main) != null, 10000);
        GxActivity room = follow(main, GxActivity.class);
        waitFor("the room", () -> shows(room, "Weekend Sutra Circle"), 10000);
    }

    /** The Study tab asks for today's news of type 100 (Dharma talks): the stand-in's are of that type. */
    @Test
    public void theStudyTabListsItsOwnNews() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout2");
        RecyclerView list = view(main, "news_recyclerview");
        waitFor("the study tab's news", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(main, "Five minutes of stillness");
        }, 5000);
        // The news type label is shown together with the listed news.
        assertTrue(shows(main, app.getString(R.string.news_fayin)));
    }
}
