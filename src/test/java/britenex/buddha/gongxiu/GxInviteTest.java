/*
 * Checks that a session's host can invite a fan from the fans tab and a guest by phone number, and
 * that both invitations reach the invitees' system messages. Setup uses direct server calls, and
 * call runs as whoever signed in last, so each user signs in in turn and the host signs in last
 * before the screens are driven. invitedTo switches the sign-in to each invitee, so it only runs
 * after the UI steps are done.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxRequestActivity;

/** I7: the host invites a fan to the session from its management page, and a guest by their phone number. */
public class GxInviteTest extends GxTestBase {

    @Test
    public void theHostInvitesAFanAndAGuest() {
        UserInfo host = signIn("5550120");
        startSession("Open Hall");
        // The fan follows the host with PostFollow on the host's code, which gives the host
        // someone to pick on the fans tab.
        UserInfo fan = signIn("5550121");
        call(AppCallPost.PostFollow(host.getCode(), 1));
        // The guest signs in once before the host invites them by number; the unknown id used
        // later is the contrasting case.
        signIn("5550122");
        // Signing the host back in last makes the room, its menu and the invite screens act as the
        // host.
        signIn("5550120");

        GxActivity room = enter(openList(), "Open Hall");
        hostMenu(room, "gcdialog_btn1");
        GongXiuManageActivity manage = follow(room, GongXiuManageActivity.class);
        click(manage, "title_img2");
        click(manage, "gcdialog_btn3");
        GongXiuFocusFansActivity invite = follow(manage, GongXiuFocusFansActivity.class);
        ((ViewPager) view(invite, "moretab_viewPager")).setCurrentItem(1);
        // The fans list loads asynchronously, so the test waits for the fan's name before tapping
        // their row.
        waitFor("my fan", () -> shows(invite, fan.getName()), 10000);
        clickInRow(invite, fan.getName(), "item_image_delete");
        // Picking one row raises the count on the invite label to 1.
        assertTrue(shows(invite, "Invite(1)"));
        click(invite, "title_text1");
        waitFor("sent", invite::isFinishing, 10000);
        assertEquals("Invitation sent", toast());

        hostMenu(room, "gcdialog_btn2");
        GxRequestActivity request = follow(room, GxRequestActivity.class);
        assertEquals("Phone numbers or names of the guests to invite", ((EditText) view(request, "request_et")).getHint().toString());
        ((EditText) view(request, "request_et")).setText("nobody-here");
        click(request, "title_text1");
        // An id that matches no user is refused with a toast and the request screen stays open, so
        // the same screen is reused for the real number.
        waitFor("refused", () -> "No user with that id".equals(toast()), 10000);
        ((EditText) view(request, "request_et")).setText("5550122");
        click(request, "title_text1");
        waitFor("sent", request::isFinishing, 10000);

        // Each check signs that invitee in, so after these lines the last invitee is the signed-in
        // user.
        assertTrue(invitedTo("5550121", "Open Hall"));
        assertTrue(invitedTo("5550122", "Open Hall"));
    }

    /** Whether the user's system messages hold an invitation to the session. */
    private boolean invitedTo(String phone, String title) {
        signIn(phone);
        // The first page of up to 20 messages is searched as one string for the invitation line
        // that carries the quoted session title.
        return String.valueOf(call(AppCallPost.ListMessage(1, 20))).contains("Join the practice session \"" + title + "\"");
    }
}
