package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.gongxiu.activity.GxSetDataActivity;

/** I5: start a session of one's own from the sessions menu, with its title and daily target. */
public class GxNewSetTest extends GxTestBase {

    @Test
    public void startingASessionPutsItInTheList() {
        qualifiedUser("5550105");
        GxListActivity list = openList();
        click(list, "gx_list_more");
        click(list, "gcdialog_btn1");
        GxNewSetActvity form = follow(list, GxNewSetActvity.class);
        idle(500);
        assertFalse("no limit dialog for a qualified user", shows(form, "Fewer than 3 sessions"));
        ((EditText) view(form, "gx_title_et")).setText("Lotus Sutra Morning");
        click(form, "gx_target");
        GxSetDataActivity target = follow(form, GxSetDataActivity.class);
        ((EditText) view(target, "set_data_input")).setText("300");
        click(target, "set_data_confirm");
        assertTrue(target.isFinishing());
        assertTrue(shows(form, "Chanting 300 times"));
        click(form, "gx_btn");
        waitFor("the form closes", form::isFinishing, 10000);
        waitFor("the new session in the list", () -> shows(list, "Lotus Sutra Morning"), 10000);
    }

    @Test
    public void editingASessionShowsItsStartWithTheDayMark() {
        signIn("5550107");
        startSession("Evening Sitting");
        GxActivity room = enter(openList(), "Evening Sitting");
        hostMenu(room, "gcdialog_btn3");
        GxNewSetActvity form = follow(room, GxNewSetActvity.class);
        assertEquals("2030y01M01d 08:00", text(form, "gx_time_text"));
    }

    @Test
    public void aNewUserIsToldWhatStartingASessionNeeds() {
        signIn("5550106");
        GxListActivity list = openList();
        click(list, "gx_list_more");
        click(list, "gcdialog_btn1");
        GxNewSetActvity form = follow(list, GxNewSetActvity.class);
        waitFor("the limit dialog", () -> shows(form, "Fewer than 3 sessions") && shows(form, "Fewer than 10 fans")
                && shows(form, "Less than 200 merit"), 10000);
        click(form, "gcdialog_btn");
        assertTrue(form.isFinishing());
    }
}
