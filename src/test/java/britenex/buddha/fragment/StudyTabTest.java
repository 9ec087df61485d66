package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.book.activity.BookHomeActivity;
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
        assertEquals(BookHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, "study_title2_music");
        assertEquals(NewMusicsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, "study_hot");
        Intent sessions = shadowOf(main).getNextStartedActivity();
        assertEquals(GxListActivity.class.getName(), sessions.getComponent().getClassName());
        assertEquals(2, sessions.getIntExtra("gx_list_viewpager", 0));

        // the news are below the entries: the user scrolls down to them
        RecyclerView list = view(main, "news_recyclerview");
        waitFor("today's news", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(main, "Five minutes of stillness");
        }, 5000);
    }
}
