/*
 * Checks what a user receives from a friend: a blessing and a gift are sent directly on the server
 * while signed in as the friend, then the user signs back in and reaches them through the system
 * messages. Replies are checked from the sending side by listing the friend's received blessings
 * on the server. The second test checks that the give-back dialog in the gift list takes its title
 * from the row tapped last.
 */
package britenex.buddha.mywish;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.chat.NoticeHomeActivity;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.mygift.activity.MyGiftListActivity;
import britenex.buddha.mywish.activity.MyWishListActivity;
import britenex.buddha.talk.activity.UserZhufuActivity;
import com.google.gson.reflect.TypeToken;

/** O6: the blessing and the gift a friend sent reach my system messages; I see them and bless back. */
public class ReceivedTest extends StandInTest {

    @Test
    public void aReceivedBlessingIsSeenAndAnswered() {
        MainActivity main = start(MainActivity.class);
        // Both users are signed in once so their codes exist; the friend signed in last is the one
        // who sends.
        String me = signIn("5550262").getCode();
        String friend = signIn("5550261").getCode();
        // A balance of 10 gives the friend enough to pay for the gift sent below.
        server.setBalance(friend, 10);
        new DataHandle<Integer>(0).appCallPost(AppCallPost.SendBless(me, "May your days be calm"), Integer.class);
        new DataHandle<Integer>(0).appCallPost(AppCallPost.SendGift(me, 1, 1), Integer.class);

        // Signing in again switches back to the receiver before the UI is opened.
        signIn("5550262");
        click(main, "land_chat_layout");
        MessageHomeActivity messages = follow(main, MessageHomeActivity.class);
        clickText(messages, app.getString(R.string.chat_new_system));
        NoticeHomeActivity notices = follow(messages, NoticeHomeActivity.class);
        waitFor("the gift's message", () -> shows(notices, "5550261 sent you a gift: Lotus"), 5000);
        // The gift notice opens the gift list, which shows the gift with the send_to_you prefix.
        clickText(notices, "5550261 sent you a gift: Lotus");
        MyGiftListActivity gifts = follow(notices, MyGiftListActivity.class);
        waitFor("the gift", () -> shows(gifts, app.getString(R.string.send_to_you) + "Lotus"), 5000);

        clickText(notices, "5550261 sent you a blessing");
        MyWishListActivity wishes = follow(notices, MyWishListActivity.class);
        waitFor("the blessing", () -> shows(wishes, "May your days be calm"), 5000);
        click(wishes, "wishlist_more");
        // gcdialog_btn2 in the More dialog opens the reply screen for this blessing.
        click(wishes, "gcdialog_btn2");
        UserZhufuActivity reply = follow(wishes, UserZhufuActivity.class);
        ((EditText) view(reply, "lifo_card_text1")).setText("And yours too");
        // a second tap on send while the first is on its way sends nothing more
        synchronized (server) {
            // Both taps happen while this thread holds the server object's monitor.
            click(reply, "title_text1");
            click(reply, "title_text1");
        }
        waitFor("the blessing is sent", reply::isFinishing, 5000);

        signIn("5550261");
        List<DtoWish> received = new DataHandle<List<DtoWish>>(null).appCallPost(AppCallPost.ListMyRecBless(1, 15),
                new TypeToken<List<DtoWish>>() {
                }.getType()).getResult();
        // Exactly one received blessing proves the double tap sent only once, with the reply's
        // text and the receiver's code as sender.
        assertEquals(1, received.size());
        assertEquals("And yours too", received.get(0).getContents());
        assertEquals(me, received.get(0).getCode());
    }

    // two friends each sent me a gift; after closing the give-back dialog of the first row, the second row's
    // dialog is titled with the second sender's name, not the first's
    @Test
    public void theGiveBackDialogNamesTheRowTappedLast() {
        String me = signIn("5550272").getCode();
        // Each friend is signed in, given a balance of 10 and sends one gift to the receiver.
        server.setBalance(signIn("5550273").getCode(), 10);
        new DataHandle<Integer>(0).appCallPost(AppCallPost.SendGift(me, 1, 1), Integer.class);
        server.setBalance(signIn("5550274").getCode(), 10);
        new DataHandle<Integer>(0).appCallPost(AppCallPost.SendGift(me, 2, 1), Integer.class);

        signIn("5550272");
        MyGiftListActivity gifts = start(MyGiftListActivity.class);
        waitFor("both gifts", () -> shows(gifts, "5550273") && shows(gifts, "5550274"), 5000);
        rowOf(gifts.getWindow().getDecorView(), "5550273").findViewById(id("giftlist_more")).performClick();
        idle(100);
        assertEquals("5550273", text(gifts, "gcdialog_text1"));
        // The first dialog is cancelled before the second row is tapped, so the second title comes
        // from a fresh open.
        dialog().cancel();
        rowOf(gifts.getWindow().getDecorView(), "5550274").findViewById(id("giftlist_more")).performClick();
        idle(100);
        assertEquals("5550274", text(gifts, "gcdialog_text1"));
    }
}
