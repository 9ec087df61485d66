/*
 * Exercises private and group chat by switching sign-ins during a test. A message is posted as one
 * account, the receiver's Messages and chat screens are driven, and the answer is read back from
 * the server as the writer. A @Before step closes any chat channel singleton left from an earlier
 * test, so each test's application works with its own. The group test searches for a group, joins
 * it, sends to it, and checks that it then appears in the user's group list.
 */
package britenex.buddha.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.chat.activity.ContactSearchActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import com.google.gson.reflect.TypeToken;

/** O5: a private message arrives, shows in my messages, and I answer it. */
public class ChatTest extends StandInTest {

    /**
     * Runs before every test. It does nothing when no channel has been created yet, since the
     * field is static and stays null until first use.
     */
    @Before
    public void closeEarlierChatChannel() {
        if (UdpSocketClient.instance != null) {
            // the chat channel of an earlier test's application
            UdpSocketClient.instance.close();
        }
    }

    /**
     * The chat service that the main screen starts brings my new message; Messages lists the chat, unread, with its
     * newest message; my answer reaches the writer, and the chat reads in the order written, with no paid-question
     * controls.
     */
    @Test
    public void aReceivedMessageIsAnsweredAndTheChatReadsInTheOrderWritten() {
        // The receiver signs in first only to learn its code. The message below is posted while
        // 5550251 is signed in and is addressed to that code.
        String me = signIn("5550252").getCode();
        signIn("5550251");
        ChatMessageBean toMe = new ChatMessageBean();
        toMe.setSendCode(me);
        ChatP2PActivity.post(toMe, "Hello from B");

        // The receiver signs in again before the main screen starts, so the chat service that the
        // screen starts runs for this account.
        signIn("5550252");
        MainActivity main = startMain();
        click(main, "land_chat_layout");
        MessageHomeActivity messages = follow(main, MessageHomeActivity.class);
        // The row joins the unread count and the newest content, with two spaces between them.
        waitFor("the chat with one unread", () -> shows(messages, "1 unread  Hello from B"), 5000);
        clickText(messages, "5550251");
        ChatP2PActivity chat = follow(messages, ChatP2PActivity.class);
        // Passes only if neither the "Ask again" text nor the pay-to-ask string is on the chat
        // screen.
        assertFalse(shows(chat, "Ask again") || shows(chat, app.getString(R.string.rows1_pay_to_ask)));
        ((EditText) view(chat, "talk_detail_reply_edit")).setText("Reply from A");
        click(chat, "send_message");
        idle(1000);
        click(chat, "ll_back");

        signIn("5550251");
        // As the writer, new messages are fetched through "Chat.GetNewMsg". The first one must be
        // the reply, with the receiver's code as its sender.
        List<ChatMessageBean> answers = new DataHandle<List<ChatMessageBean>>(null).appChatCallPost(new Object[]{"Chat.GetNewMsg"},
                new TypeToken<List<ChatMessageBean>>() {
                }.getType()).getResult();
        assertEquals("Reply from A", answers.get(0).getContent());
        assertEquals(me, answers.get(0).getSendCode());
        // A second message from 5550251. The Messages screen left open under the main screen must
        // pick it up on the service's next poll.
        ChatP2PActivity.post(toMe, "Shall we sit tonight?");
        signIn("5550252");
        // the chat service asks again after its 30 s
        waitFor("the newest message", () -> shows(messages, "1 unread  Shall we sit tonight?"), 40000);
        clickText(messages, "5550251");
        ChatP2PActivity reopened = follow(messages, ChatP2PActivity.class);
        idle(500);
        List<String> read = new ArrayList<>();
        // Contents are collected in adapter order. The expected list is oldest first, with the
        // reply between the two incoming messages.
        for (ChatMessageBean message : reopened.chatDetailAdapter.getList()) {
            read.add(message.getContent());
        }
        assertEquals(Arrays.asList("Hello from B", "Reply from A", "Shall we sit tonight?"), read);
    }

    @Test
    public void aGroupFoundBySearchIsJoinedAndTalkedIn() {
        // Here the main screen starts before the sign-in, unlike in the test above.
        MainActivity main = start(MainActivity.class);
        signIn("5550253");
        click(main, "land_chat_layout");
        MessageHomeActivity messages = follow(main, MessageHomeActivity.class);
        clickText(messages, app.getString(R.string.chat_new_search));
        ContactSearchActivity search = follow(messages, ContactSearchActivity.class);
        ((EditText) view(search, "search_edit")).setText("morning");
        click(search, "search_btn");
        waitFor("the group", () -> shows(search, "Morning sitters"), 5000);
        clickText(search, app.getString(R.string.group_join));
        // The join button's text turns into the "already joined" string once the join has been
        // answered.
        waitFor("joined", () -> shows(search, app.getString(R.string.group_join_arealdy)), 5000);
        clickText(search, "Morning sitters");
        MasterGroupChatActivity group = follow(search, MasterGroupChatActivity.class);
        ((EditText) view(group, "chat_input")).setText("Good morning, all");
        click(group, "chat_send");
        waitFor("the message in the group", () -> shows(group, "Good morning, all"), 5000);

        // the group is now among mine
        group.finish();
        // Finishing both screens leaves the Messages screen, still held in messages, to open the
        // group list.
        search.finish();
        clickText(messages, app.getString(R.string.chat_new_groups));
        GroupListActvity groups = follow(messages, GroupListActvity.class);
        waitFor("my group", () -> shows(groups, "Morning sitters"), 5000);
    }
}
