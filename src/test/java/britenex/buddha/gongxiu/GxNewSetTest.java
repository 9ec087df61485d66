/*
 * Covers the session form in four cases: a qualified user creating a session, the edit form
 * showing the start time, a host setting a running session's total target, and a new user stopped
 * by the requirements dialog. qualifiedUser builds the follows, the chanting record and the joined
 * sessions that creation needs. The other sessions are made with AddMeditationV2 calls as the
 * signed-in user.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Map;

import org.junit.Test;

import britenex.buddha.appCenter.AppCallPost;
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
        // The idle lets the requirement check run, so that the dialog's absence means something
        // rather than reflecting a check that has not finished.
        idle(500);
        assertFalse("no limit dialog for a qualified user", shows(form, "Fewer than 3 sessions"));
        ((EditText) view(form, "gx_title_et")).setText("Lotus Sutra Morning");
        click(form, "gx_target");
        GxSetDataActivity target = follow(form, GxSetDataActivity.class);
        ((EditText) view(target, "set_data_input")).setText("300");
        click(target, "set_data_confirm");
        // Confirming the target closes its screen at once, and the form then shows the count as
        // "Chanting 300 times".
        assertTrue(target.isFinishing());
        assertTrue(shows(form, "Chanting 300 times"));
        click(form, "gx_btn");
        waitFor("the form closes", form::isFinishing, 10000);
        // The list must pick up the new session after the form closes, which the test allows up to
        // 10 s for.
        waitFor("the new session in the list", () -> shows(list, "Lotus Sutra Morning"), 10000);
    }

    @Test
    public void editingASessionShowsItsStartWithTheDayMark() {
        signIn("5550107");
        startSession("Evening Sitting");
        GxActivity room = enter(openList(), "Evening Sitting");
        hostMenu(room, "gcdialog_btn3");
        GxNewSetActvity form = follow(room, GxNewSetActvity.class);
        // startSession sets the start to "2030-01-01 08:00", and the form shows it with the y/M/d
        // marks as "2030y01M01d 08:00".
        assertEquals("2030y01M01d 08:00", text(form, "gx_time_text"));
    }

    @Test
    public void theHostOfARunningSessionSetsItsTotalTarget() {
        signIn("5550109");
        // Unlike startSession's future date, this session starts at a past time, and the host's
        // start button is expected right after entering the room.
        call(AppCallPost.AddMeditationV2(1, "Dawn Circle", "/Media/gx/default.jpg", "2024-01-01 08:00", 50, 100, 1, 0,
                "Peace", 0));
        GxActivity room = enter(openList(), "Dawn Circle");
        waitFor("the host's start", () -> view(room, "gx_start").isShown(), 10000);
        click(room, "gx_start");
        // The counter showing "0 times" marks the chanting as running, which the "more" menu
        // depends on.
        waitFor("the chanting", () -> "0 times".equals(text(room, "gx_temp_total_num")), 20000);
        click(room, "gx_more");
        click(room, "gx_dialog_item1");
        GxNewSetActvity form = follow(room, GxNewSetActvity.class);
        waitFor("the total so far", () -> server.calls().contains("Meditation.GetMeditationTotalTarget"), 10000);
        // The form first loads the current total with GetMeditationTotalTarget, and the idle lets
        // that answer apply before the total is changed.
        idle(500);
        click(form, "gx_total_target");
        GxSetDataActivity total = follow(form, GxSetDataActivity.class);
        ((EditText) view(total, "set_data_input")).setText("5000");
        click(total, "set_data_confirm");
        click(form, "gx_btn");
        waitFor("the form closes", form::isFinishing, 10000);
        // The save is asynchronous, so the stored total is polled until it equals 5000.
        waitFor("the total target kept", () -> Integer.valueOf(5000).equals(totalTarget()), 10000);
    }

    /** The chanting total target of the user signed in last, as the form reads it. */
    private static Integer totalTarget() {
        Object row = call(AppCallPost.GetMeditationTotalTarget(1));
        // A missing row or field gives null, so the equals check in the test keeps waiting instead
        // of throwing.
        Object target = row == null ? null : ((Map<?, ?>) row).get("TotalTargetNums");
        return target == null ? null : ((Number) target).intValue();
    }

    @Test
    public void aNewUserIsToldWhatStartingASessionNeeds() {
        signIn("5550106");
        GxListActivity list = openList();
        click(list, "gx_list_more");
        click(list, "gcdialog_btn1");
        GxNewSetActvity form = follow(list, GxNewSetActvity.class);
        // All three unmet requirements are listed together in the one dialog.
        waitFor("the limit dialog", () -> shows(form, "Fewer than 3 sessions") && shows(form, "Fewer than 10 fans")
                && shows(form, "Less than 200 merit"), 10000);
        click(form, "gcdialog_btn");
        // Dismissing the dialog closes the form, so a user who is not qualified never reaches it.
        assertTrue(form.isFinishing());
    }
}
