package britenex.buddha.pool;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.pool.activity.ReleaseAnimalActivity;
import britenex.buddha.pool.activity.ReleaseNotesActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import com.google.gson.reflect.TypeToken;

/** R1: releasing animals (one free release a day) and the release records. */
public class ReleaseTest extends StandInTest {

    @Test
    public void aReleaseIsRecordedAndASecondFreeOneTheSameDayIsRefused() {
        ReleasePoolActivity pool = openPool("5550701");
        waitFor("the animals", () -> shows(pool, "Turtle"), 10000);
        clickText(pool, "Turtle");
        click(pool, "release_animal_plus");
        ((EditText) view(pool, "release_animal_owner")).setText("Ann Lee");
        click(pool, "release_animal_confirm");
        waitFor("the release starts", () -> shows(pool, "I have read it"), 10000);
        clickText(pool, "I have read it");
        List<ReleaseNoteBean> mine = new DataHandle<List<ReleaseNoteBean>>(null).appCallPost(AppCallPost.ListMy(1, 10),
                new TypeToken<List<ReleaseNoteBean>>() {
                }.getType()).getResult();
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).Nums);
        // the turtles swim off, then the pool offers to dedicate the merit or release more
        waitFor("the end of the release", () -> shows(pool, "Dedicate to all beings"), 15000);
        click(pool, "gcdialog_btn3");
        // a second free release the same day is refused
        clickText(pool, "Turtle");
        assertEquals("You have released today: one free release a day", toast());
        // the records, from the pool's "more" menu
        click(pool, "title_img1");
        click(pool, "gcdialog_btn2_layout");
        ReleaseNotesActivity notes = follow(pool, ReleaseNotesActivity.class);
        waitFor("my release in the records", () -> shows(notes, "Set free 2 Turtle"), 10000);
        // pulled to refresh, the list shows no old row while it reloads (a tap on one would reach a record no longer held)
        ListView list = view(notes, "notes_listview");
        synchronized (server) {
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view(notes, "notes_swiperefreshlayout"), "mListener").onRefresh();
            idle(100);
            assertEquals(1, list.getChildCount());
        }
        waitFor("my release after the refresh", () -> list.getChildCount() == 2, 10000);
    }

    @Test
    public void aChoiceFromTheAnimalListIsKeptOnBackAndReleasedIntoThePool() {
        ReleasePoolActivity pool = openPool("5550702");
        click(pool, "pool_release");
        ReleaseAnimalActivity choose = follow(pool, ReleaseAnimalActivity.class);
        waitFor("the animals", () -> shows(choose, "Turtle"), 10000);
        ViewGroup list = view(choose, "animal_listview");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(id("item_animal_content_name"));
            if (name != null && "Turtle".contentEquals(name.getText())) {
                row.findViewById(id("item_animal_content_add")).performClick();
            }
        }
        idle(100);
        assertEquals("1", text(choose, "animal_count"));
        // leaving with a choice asks first, by the title's back and by the back key alike
        click(choose, "title_back");
        clickText(choose, "Continue");
        choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertFalse(choose.isFinishing());
        clickText(choose, "Continue");
        click(choose, "animal_release");
        waitFor("released", choose::isFinishing, 10000);
        shadowOf(pool).receiveResult(new Intent(pool, ReleaseAnimalActivity.class),
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        idle(100);
        clickText(pool, "I have read it");
        assertTrue(view(pool, "release_recyclerview").isShown());
    }

    /** Once the user has left the pool by the title's back, the phone's calls no longer reach the closed screen. */
    @Test
    public void aPoolLeftByBackNoLongerFollowsThePhonesCalls() {
        MainActivity main = start(MainActivity.class);
        signIn("5550703");
        click(main, "study_title_realse");
        ActivityController<ReleasePoolActivity> controller = Robolectric.buildActivity(ReleasePoolActivity.class, nextStarted(main)).setup();
        ReleasePoolActivity pool = controller.get();
        click(pool, "gcdialog_btn");
        click(pool, "title_back");
        assertTrue(pool.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(PhoneStateListener.LISTEN_NONE,
                shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getEventFlags());
    }

    /** A new user opens the release pool from the home screen; the first visit's explanation is closed. */
    private ReleasePoolActivity openPool(String phone) {
        MainActivity main = start(MainActivity.class);
        signIn(phone);
        click(main, "study_title_realse");
        ReleasePoolActivity pool = follow(main, ReleasePoolActivity.class);
        click(pool, "gcdialog_btn");
        return pool;
    }
}
