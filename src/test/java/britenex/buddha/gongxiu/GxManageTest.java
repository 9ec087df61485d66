/*
 * Exercises a host's control over a session: promoting and then putting out a member, muting one
 * for ten minutes, and switching the session-wide speaking rules. Each test builds its session and
 * membership through direct server calls made as the member, then signs the host back in before
 * driving the manage screens. classOf and speakClass read the results back through the same calls
 * the screens use. classOf signs the host in again afterwards, so any UI step after it still runs
 * as the host.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;
import britenex.buddha.utils.DateUtil;

/** I6: the host of a session manages its members (makes one an admin, then puts them out; mutes one) and its speaking rules. */
public class GxManageTest extends GxTestBase {

    @Test
    public void theHostMakesAMemberAdminThenPutsThemOut() {
        signIn("5550110");
        int id = startSession("Host Hall");
        UserInfo member = signIn("5550111");
        // The member enters and follows the session so that they show up in the manage screen's
        // member list.
        call(AppCallPost.EnterMeditation(id, ""));
        call(AppCallPost.FollowMeditation(id));
        signIn("5550110");

        GxListActivity list = openList();
        GxActivity room = enter(list, "Host Hall");
        GongXiuManageActivity manage = manage(room);
        waitFor("the member", () -> shows(manage, member.getName()), 10000);
        View row = rowOf(manage.getWindow().getDecorView(), member.getName());
        // Neither admin marker is visible in a plain member's row, which is the baseline before
        // the promotion.
        assertFalse("no admin labels under a member", row.findViewById(id("gx_manager_up")).isShown()
                || row.findViewById(id("gx_manager_delete")).isShown());
        assertTrue("the admin grid's free place offers one", shows(manage, "Add admin"));
        clickInRow(manage, member.getName(), "gx_manager_icon");
        GxManageUserActivity user = follow(manage, GxManageUserActivity.class);
        waitFor("the host's controls", () -> view(user, "gxmanageuser_manage").isShown(), 10000);

        click(user, "gxmanageuser_manage");
        // Promotion asks for confirmation first; the control only turns selected once the server
        // has answered.
        clickText(user, "OK");
        waitFor("admin", () -> view(user, "gxmanageuser_manage").isSelected(), 10000);
        // classOf reports 2 for an admin, and after the member is put out it reports -1.
        assertEquals("an admin now", 2, classOf("5550111", id));

        click(user, "gxmanageuser_delete");
        waitFor("put out", user::isFinishing, 10000);
        assertEquals("no longer a member", -1, classOf("5550111", id));
        assertTrue(server.calls().contains("Meditation.KickUser"));
    }

    @Test
    public void aTenMinuteMuteEndsTenMinutesAhead() {
        signIn("5550110");
        int id = startSession("Quiet Hall");
        UserInfo member = signIn("5550111");
        call(AppCallPost.EnterMeditation(id, ""));
        call(AppCallPost.FollowMeditation(id));
        signIn("5550110");

        GongXiuManageActivity manage = manage(enter(openList(), "Quiet Hall"));
        waitFor("the member", () -> shows(manage, member.getName()), 10000);
        clickInRow(manage, member.getName(), "gx_manager_icon");
        GxManageUserActivity user = follow(manage, GxManageUserActivity.class);
        waitFor("the host's controls", () -> view(user, "gxmanageuser_speak").isShown(), 10000);
        click(user, "gxmanageuser_speak");
        click(user, "gcdialog_btn1"); // as the dialog opens: 0 d 0 h 10 m
        waitFor("muted", () -> "Muted".equals(toast()), 10000);

        String end = null;
        // The first page of up to 20 members is scanned for the member's UserCode; their
        // ForbidTime is the end of the mute.
        for (Object u : (List<?>) ((Map<?, ?>) call(AppCallPost.MeditationListUser(id, 1, 20))).get("Rows")) {
            if (member.getCode().equals(((Map<?, ?>) u).get("UserCode"))) {
                end = (String) ((Map<?, ?>) u).get("ForbidTime");
            }
        }
        // The time left is the mute's end minus now, in milliseconds.
        long ahead = DateUtil.parseToMillis(end, DateUtil.dateTimeFormat) - System.currentTimeMillis();
        // The window is (540000, 600000]. For example, an end read 30 s after the mute gives
        // 570000, which passes, while the lower bound leaves a minute for the test's own delays.
        assertTrue("ends 10 minutes ahead: " + end, ahead > 9 * 60000 && ahead <= 10 * 60000);
        // In the room the member now reads as class -4, the muted class.
        assertEquals("muted in the room", -4, classOf("5550111", id));
    }

    @Test
    public void theManageScreenSaysEveryoneIsMutedOnlyAfterThatSwitch() {
        signIn("5550110");
        startSession("Still Hall");
        GxActivity room = enter(openList(), "Still Hall");
        GongXiuManageActivity manage = manage(room);
        // The manage screen loads its speaking rules through GetSpeakSet, and the idle lets that
        // answer apply, so the absence checked next reflects the loaded state and not a screen
        // that has not loaded yet.
        waitFor("the speaking rules", () -> server.calls().contains("Meditation.GetSpeakSet"), 10000);
        idle(300);
        assertFalse("nobody is muted yet", shows(manage, "Everyone is muted"));
        click(manage, "gx_switch1");
        waitFor("the setting sent", () -> server.calls().contains("Meditation.SpeakSet"), 10000);
        // Leaving and reopening the screen makes the "Everyone is muted" text come from a fresh
        // server read rather than from the switch's local state.
        click(manage, "title_back");
        GongXiuManageActivity again = manage(room);
        waitFor("everyone muted", () -> shows(again, "Everyone is muted"), 10000);
    }

    @Test
    public void textMutingOpensWithOneTapOnceEveryoneIsUnmuted() {
        signIn("5550112");
        int id = startSession("Open Hall");
        GongXiuManageActivity manage = manage(enter(openList(), "Open Hall"));
        waitFor("the speaking rules", () -> server.calls().contains("Meditation.GetSpeakSet"), 10000);
        idle(300);
        click(manage, "gx_switch1");
        // The level steps run 0, then 1 after the first tap on switch1, then 2 after a second tap
        // on switch1, then 4 after a tap on switch2. Each step is polled on the server because the
        // taps are sent asynchronously.
        waitFor("everyone muted", () -> speakClass(id) == 1, 10000);
        click(manage, "gx_switch1");
        waitFor("text and images muted", () -> speakClass(id) == 2, 10000);
        click(manage, "gx_switch2");
        waitFor("only images muted", () -> speakClass(id) == 4, 10000);
    }

    /** The session's speaking level, as the manage screen reads it. */
    private static int speakClass(int id) {
        Object level = ((Map<?, ?>) call(AppCallPost.GetSpeakSet(id))).get("SpeakClassId");
        // A missing SpeakClassId counts as 0, the level the tests treat as nobody muted.
        return level == null ? 0 : ((Number) level).intValue();
    }

    /** The host's manage screen, from the room's menu. */
    private GongXiuManageActivity manage(GxActivity room) {
        hostMenu(room, "gcdialog_btn1");
        return follow(room, GongXiuManageActivity.class);
    }

    /** A user's class in the session, as the room reads it for them. */
    private int classOf(String phone, int id) {
        signIn(phone);
        // The member's class is read from GetMeditationV2 as that member, under RefreshData's
        // UserClassId.
        Object refresh = ((java.util.Map<?, ?>) call(AppCallPost.GetMeditationV2(id, ""))).get("RefreshData");
        // The host id is fixed here and matches the host that every test calling classOf signs in.
        signIn("5550110");
        return ((Number) ((java.util.Map<?, ?>) refresh).get("UserClassId")).intValue();
    }
}
