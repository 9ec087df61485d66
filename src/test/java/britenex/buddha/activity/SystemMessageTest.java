/*
 * Drives the follow-invitation flow from both sides. One user signs in, then a second user sends
 * the first an invitation through the app's network layer. The first user signs back in, opens
 * system messages from the Me tab and agrees. Both users' follow totals are then read from the
 * backend, and the test waits for the message to leave the list.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.SpUtil;

/** C2: a follow invitation arrives as a system message; agreeing to it makes the two users follow each other. */
public class SystemMessageTest extends StandInTest {

    @Test
    public void agreeingToAnInvitationFollowsTheInviter() {
        SpUtil.putBoolean(app, "privacy", true);
        UserInfo me = signIn("5550701");
        UserInfo friend = signIn("5550702");
        // Sent while the friend is the last user signed in, so the invitation goes from the friend
        // to the first user's code.
        new DataHandle<Object>(null).appCallPost(AppCallPost.postInvitedRequest(me.getCode(), "Let us practise together"), Object.class);
        // Signing in again as the first user lets the main screen show that user's messages.
        signIn("5550701");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        clickText(main, "System messages");
        SystemMessageActivity messages = follow(main, SystemMessageActivity.class);
        waitFor("the invitation", () -> shows(messages, "5550702 sent you an invitation"), 10000);
        assertTrue(shows(messages, "Let us practise together"));
        click(messages, "system_notice_agree");
        // The agree tap's effect is polled for up to 10 seconds. A total of 1 for each code shows
        // that the follow went both ways.
        waitFor("the invitation answered", () -> count(AppCallPost.GetUserFollowTotal(me.getCode())) == 1, 10000);
        assertEquals(1, count(AppCallPost.GetUserFollowTotal(friend.getCode())));
        waitFor("the message gone", () -> !shows(messages, "Let us practise together"), 10000);
    }

    /**
     * Runs a counting call through DataHandle and returns its integer result. The handle starts
     * with 0.
     */
    private static int count(Object[] call) {
        return new DataHandle<Integer>(0).appCallPost(call, Integer.class).getResult();
    }
}
