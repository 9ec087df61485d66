package britenex.buddha.gongxiu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import com.google.gson.reflect.TypeToken;

/** The ways into the group practice sessions that the tests of this package share. */
abstract class GxTestBase extends StandInTest {

    /** The session list, from the home screen's group practice entry. */
    GxListActivity openList() {
        MainActivity main = start(MainActivity.class);
        click(main, "study_title_gognxiu");
        GxListActivity list = follow(main, GxListActivity.class);
        waitFor("sessions", () -> shows(list, "Morning Chanting Circle"), 10000);
        return list;
    }

    /** Taps a session in the list and follows into its room. */
    GxActivity enter(GxListActivity list, String title) {
        waitFor(title, () -> shows(list, title), 10000);
        clickText(list, title);
        waitFor("entering", () -> nextStarted(list) != null, 10000);
        GxActivity room = follow(list, GxActivity.class);
        waitFor("the room", () -> title.contentEquals(((TextView) view(room, "title_name")).getText()), 10000);
        return room;
    }

    /** Opens the host's menu of the room (its ⋯) and taps the entry there. */
    static void hostMenu(GxActivity room, String entry) {
        click(room, "title_img2");
        waitFor("the host's menu", () -> dialog() != null, 5000);
        click(room, entry);
    }

    /** Clicks the view idName in the list row that shows text (an avatar, a button beside a name). */
    static void clickInRow(Activity activity, String text, String idName) {
        View row = rowOf(activity.getWindow().getDecorView(), text);
        if (row == null) {
            throw new AssertionError("no row with " + text);
        }
        row.findViewById(id(idName)).performClick();
        idle(100);
    }

    /** A session started by the user signed in last (made the way GxNewSetActvity makes it); its id. */
    static int startSession(String title) {
        return ((Number) call(AppCallPost.AddMeditationV2(1, title, "/Media/gx/default.jpg", "2030-01-01 08:00", 50, 100, 1, 0,
                "Peace", 0))).intValue();
    }

    /** A server call made the way the app makes it, as the user signed in last. */
    static Object call(Object[] post) {
        return new DataHandle<Object>(null).appCallPost(post, new TypeToken<Object>() {
        }.getType()).getResult();
    }

    /**
     * A user who meets what a plain user needs to start a session (200 merit, 10 fans, 3 sessions joined), got the
     * way other users and the app would give it: ten people follow, a long chanting is reported, three sessions
     * are entered.
     */
    UserInfo qualifiedUser(String phone) {
        UserInfo me = signIn(phone);
        for (int i = 0; i < 10; i++) {
            signIn("55590" + (10 + i));
            call(AppCallPost.PostFollow(me.getCode(), 1));
        }
        signIn(phone);
        call(AppCallPost.PostChantBuddha(1, "", "2024-01-01 06:00:00", 21600));
        for (int id = 1; id <= 3; id++) {
            call(AppCallPost.EnterMeditation(id, ""));
        }
        return signIn(phone);
    }
}
