/*
 * Walks the daily-lesson screens from the Me tab against the test server, whose server.calls() log
 * is checked for the API names expected. The first test builds a lesson of three items, completes
 * each one in a different way, and claims the reward. It then opens the lesson's editor and reads
 * the one-day streak. The second test retries a failed save once the network is back. The third
 * checks that leaving edit mode does not reload a page of a 16-lesson list. clickInRow and
 * rowShows find list rows by their visible text, scrolling the RecyclerView one position at a
 * time.
 */
package britenex.buddha.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.work.activity.AddWorkActivity;
import britenex.buddha.work.activity.ContinuedActivity;
import britenex.buddha.work.activity.EditWorkActivity;
import britenex.buddha.work.activity.LocalWorkActivity;
import britenex.buddha.work.activity.MyWorkActivity;
import britenex.buddha.work.activity.WorkDetailsActivity;

/** R4: daily lessons from the Me tab: building a lesson, ticking its items, the day's reward and the streak. */
public class LessonsTest extends StandInTest {

    @Test
    public void aLessonIsBuiltTickedAndRewarded() {
        MainActivity main = start(MainActivity.class);
        signIn("5550901");
        click(main, "bottom_layout5");
        // The lesson entry sits in the Me fragment's own view, so it is looked up and clicked
        // there, by the fragment tag mFragment5.
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id("land_work_layout")).performClick();
        // 100 ms of idling lets the click start the next activity before follow looks for it.
        idle(100);
        MyWorkActivity mine = follow(main, MyWorkActivity.class);
        // no lesson yet: the dialog offers to add one
        waitFor("the offer to add a lesson", () -> dialog() != null && shows(mine, app.getString(R.string.go_to_add)), 10000);
        click(mine, "gcdialog_btn");
        AddWorkActivity add = follow(mine, AddWorkActivity.class);
        waitFor("the two first items", () -> shows(add, "Offer at the shrine") && shows(add, "Chant the Buddha's name"), 10000);
        // With only the two default items, the save button is GONE.
        assertEquals(View.GONE, view(add, "work_btn").getVisibility());
        click(add, "work_add");
        LocalWorkActivity local = follow(add, LocalWorkActivity.class);
        clickInRow(local, "Share a post", "adapter_work_img1");
        // Picking a row closes the local list at once, handing the item back to the lesson being
        // built.
        assertTrue(local.isFinishing());
        waitFor("three items, so the lesson can be saved", () -> view(add, "work_btn").isShown() && shows(add, "Share a post"), 10000);
        click(add, "work_btn");
        waitFor("saved", add::isFinishing, 10000);
        waitFor("my lesson", () -> shows(mine, "Lesson 1"), 10000);
        // The condition reads done items over the lesson's three items, so a new lesson shows 0/3.
        assertTrue(shows(mine, "(" + app.getString(R.string.complete_condition) + ": 0/3)"));

        WorkDetailsActivity details = openLesson(mine);
        waitFor("the items to do", () -> shows(details, "Share a post"), 10000);
        assertEquals(app.getString(R.string.today_complete_work) + ": (0/3)", text(details, "workdetails_text2"));
        // the reward waits for every item
        click(details, "workdetails_text3");
        // The early tap on the reward must send no FinishLesson call; this only reads the calls
        // logged so far.
        assertFalse(server.calls().contains("Lessons.FinishLesson"));
        // going to share a post: after a minute there the item is done
        clickInRow(details, "Share a post", "adapter_workdetails_text2");
        DynamicHomeActivity feed = follow(details, DynamicHomeActivity.class);
        // The main looper's clock moves 61 seconds, just past the minute, so a timer set for that
        // minute has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the item reported", () -> server.calls().contains("Lessons.FinishLessonItem"), 10000);
        feed.finish();
        // the offering and the chanting, done in their own screens
        MyPrayPost.PostTribute(1, 1, "", "", 0);
        new DataHandle<Object>(null).appCallPost(AppCallPost.PostChantBuddha(1, "", "", 108), Object.class);

        // A fresh details screen is opened so the counts are loaded again after the three items
        // are done.
        WorkDetailsActivity done = openLesson(mine);
        waitFor("all done", () -> (app.getString(R.string.today_complete_work) + ": (3/3)").equals(text(done, "workdetails_text2")), 10000);
        click(done, "workdetails_text3");
        // The toast is get_gongdezhis formatted with 2, so this lesson's reward must be exactly 2.
        waitFor("the reward", () -> app.getString(R.string.get_gongdezhis, 2).equals(toast()), 10000);
        waitFor("claimed", () -> app.getString(R.string.already_get_reward).equals(text(done, "workdetails_text3")), 10000);
        // the lesson's menu opens its editor with its items
        click(done, "title_img2");
        // gcdialog_btn2 is the menu dialog's second button, the one that leads to
        // EditWorkActivity.
        click(done, "gcdialog_btn2");
        EditWorkActivity edit = follow(done, EditWorkActivity.class);
        waitFor("the items to edit", () -> shows(edit, "Share a post"), 10000);
        // the streak
        assertEquals("1" + app.getString(R.string.tian), text(done, "workdetails_text1"));
        click(done, "workdetails_ll");
        ContinuedActivity streak = follow(done, ContinuedActivity.class);
        // The streak screen pads the day count to two digits, so 1 shows as "01".
        assertEquals("01", text(streak, "continued_day"));
        waitFor("today's card", () -> text(streak, "continued_today").contains("3/3"), 10000);
    }

    @Test
    public void aLessonWhoseSaveFailsCanBeSavedAgain() {
        start(MainActivity.class);
        signIn("5550902");
        // AddWorkActivity is started directly here, without going through the Me tab and
        // MyWorkActivity.
        AddWorkActivity add = start(AddWorkActivity.class);
        waitFor("the two first items", () -> shows(add, "Chant the Buddha's name"), 10000);
        click(add, "work_add");
        clickInRow(follow(add, LocalWorkActivity.class), "Share a post", "adapter_work_img1");
        waitFor("three items", () -> view(add, "work_btn").isShown(), 10000);
        // the network is down at the first tap on save, and back at the second
        networkDown();
        click(add, "work_btn");
        idle(1000);
        // After the failed save the screen must stay open so the user can tap again; the
        // one-second idle lets the failed request come back first.
        assertFalse(add.isFinishing());
        networkBack();
        click(add, "work_btn");
        waitFor("saved", add::isFinishing, 10000);
        assertTrue(server.calls().contains("Lessons.SaveLessonsItem"));
    }

    @Test
    public void leavingEditModeLoadsNoPageTwice() {
        start(MainActivity.class);
        signIn("5550903");
        // Sixteen lessons are saved through the API: one more than the first page of 15 that the
        // list awaits.
        for (int i = 0; i < 16; i++) {
            new DataHandle<Object>(null).appCallPost(AppCallPost.SaveLessonsItem("", "", 0, "[]"), Object.class);
        }
        // opened before, so that the first page is kept on the device
        MyWorkActivity before = start(MyWorkActivity.class);
        RecyclerView first = view(before, "work_recyclerview");
        // The adapter holds two rows besides the lessons, so 2 is taken off: 17 rows means 15
        // lessons.
        waitFor("the first page", () -> first.getAdapter().getItemCount() - 2 == 15, 10000);
        before.finish();
        MyWorkActivity mine = start(MyWorkActivity.class);
        RecyclerView list = view(mine, "work_recyclerview");
        // The first screen and this one each ask for the first page, so ListMyLessons must appear
        // twice before loading more.
        waitFor("the first page asked for again", () -> server.calls().stream().filter("Lessons.ListMyLessons"::equals).count() == 2, 10000);
        idle(500);
        loadMore(list);
        // One more lesson on the second page brings the total to 16.
        waitFor("the second page", () -> list.getAdapter().getItemCount() - 2 == 16, 10000);
        click(mine, "title_text1");
        // Two taps enter and leave edit mode; the load-more after that must add nothing, so the
        // count stays at 16.
        click(mine, "title_text1");
        loadMore(list);
        idle(1000);
        assertEquals(16, list.getAdapter().getItemCount() - 2);
    }

    private WorkDetailsActivity openLesson(MyWorkActivity mine) {
        // Each call opens a new details screen from the row that shows "Lesson 1".
        clickInRow(mine, "Lesson 1", "adapter_mywork_ll");
        return follow(mine, WorkDetailsActivity.class);
    }

    /** Scrolls the screen's list to the row showing that text and clicks the row's view with that id. */
    private static void clickInRow(Activity a, String text, String idName) {
        // Only the list with id work_recyclerview is searched, the id both screens passed here
        // use.
        RecyclerView list = view(a, "work_recyclerview");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The 50 ms idle lets layout run after the scroll, so the children read next are the
            // rows now on screen.
            idle(50);
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                View target = row.findViewById(id(idName));
                // The first visible row that both holds a view with the id and shows the text in
                // one of its TextViews is clicked.
                if (target != null && rowShows(row, text)) {
                    target.performClick();
                    idle(100);
                    return;
                }
            }
        }
        // Reached once every position has been scrolled to without a match.
        throw new AssertionError("no row " + text);
    }

    private static boolean rowShows(View v, String text) {
        if (v instanceof TextView) {
            // contentEquals compares the characters of any CharSequence, spans included, and needs
            // the whole text to match, not a part.
            return text.contentEquals(((TextView) v).getText());
        }
        // Groups are searched depth-first; a view that is neither a TextView nor a group never
        // matches.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (rowShows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
