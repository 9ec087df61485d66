/*
 * Walks from the home screen into the session list, searches for "Evening", and checks that the
 * results hold the matching session and not the other seeded one. It then opens the match and
 * confirms entry both on screen and by the EnterMeditation call that the server recorded.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.gongxiu.activity.GongXiuSouSuoActivity;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;

/** I1: find the group practice sessions from the home screen, search one by its title and join it. */
public class GxListTest extends GxTestBase {

    @Test
    public void searchingAndJoiningASessionFromTheHomeScreen() {
        GxListActivity list = openList();
        signIn("5550101");
        assertTrue(shows(list, "Evening Sitting Group"));

        click(list, "gx_list_search");
        GongXiuSouSuoActivity search = follow(list, GongXiuSouSuoActivity.class);
        ((EditText) view(search, "book_edit")).setText("Evening");
        click(search, "btn_search_shape");
        // The wait needs the match shown and the other session gone, so a search that ignored the
        // query would not pass.
        waitFor("the one match", () -> shows(search, "Evening Sitting Group") && !shows(search, "Morning Chanting Circle"), 10000);
        clickText(search, "Evening Sitting Group");
        // A tap on a result starts the room asynchronously, so the test waits until a started
        // activity is recorded before follow looks for it.
        waitFor("entering", () -> nextStarted(search) != null, 10000);
        GxActivity room = follow(search, GxActivity.class);
        waitFor("the room", () -> shows(room, "Evening Sitting Group"), 10000);
        assertTrue(server.calls().contains("Meditation.EnterMeditation"));
    }
}
