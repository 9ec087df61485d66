package britenex.buddha.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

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

    @Before
    public void closeEarlierChatChannel() {
        if (UdpSocketClient.instance != null) {
            // the chat channel of an earlier test's application
            UdpSocketClient.instance.close();
        }
    }

    /** The chat service that the main screen starts asks for my new messages; Messages lists the chat, unread. */
    @Test
    public void aPrivateMessageReachesMyMessagesWithItsUnreadCount() {
        String me = signIn("5550254").getCode();
        signIn("5550255");
        ChatMessageBean message = new ChatMessageBean();
        message.setSendCode(me);
        ChatP2PActivity.post(message, "Peace be with you");

        signIn("5550254");
        MainActivity main = startMain();
        click(main, "land_chat_layout");
        MessageHomeActivity messages = follow(main, MessageHomeActivity.class);
        waitFor("the chat with one unread", () -> shows(messages, "5550255") && shows(messages, "1 unread  Peace be with you"), 5000);
    }

    @Test
    public void aReceivedMessageIsReadAndAnswered() {
        String me = signIn("5550252").getCode();
        signIn("5550251");
        ChatMessageBean question = new ChatMessageBean();
        question.setSendCode(me);
        ChatP2PActivity.post(question, "Shall we sit together tonight?");

        signIn("5550252");
        MainActivity main = start(MainActivity.class);
        click(main, "land_chat_layout");
        MessageHomeActivity messages = follow(main, MessageHomeActivity.class);
        waitFor("the conversation", () -> shows(messages, "5550251"), 5000);
        clickText(messages, "5550251");
        ChatP2PActivity chat = follow(messages, ChatP2PActivity.class);
        waitFor("the message", () -> shows(chat, "Shall we sit together tonight?"), 5000);

        ((EditText) view(chat, "talk_detail_reply_edit")).setText("Yes, at eight");
        click(chat, "send_message");
        idle(1000);
        signIn("5550251");
        List<ChatMessageBean> answers = new DataHandle<List<ChatMessageBean>>(null).appChatCallPost(new Object[]{"Chat.GetNewMsg"},
                new TypeToken<List<ChatMessageBean>>() {
                }.getType()).getResult();
        assertEquals("Yes, at eight", answers.get(0).getContent());
        assertEquals(me, answers.get(0).getSendCode());
    }

    @Test
    public void aGroupFoundBySearchIsJoinedAndTalkedIn() {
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
        waitFor("joined", () -> shows(search, app.getString(R.string.group_join_arealdy)), 5000);
        clickText(search, "Morning sitters");
        MasterGroupChatActivity group = follow(search, MasterGroupChatActivity.class);
        ((EditText) view(group, "chat_input")).setText("Good morning, all");
        click(group, "chat_send");
        waitFor("the message in the group", () -> shows(group, "Good morning, all"), 5000);

        // the group is now among mine
        group.finish();
        search.finish();
        clickText(messages, app.getString(R.string.chat_new_groups));
        GroupListActvity groups = follow(messages, GroupListActvity.class);
        waitFor("my group", () -> shows(groups, "Morning sitters"), 5000);
    }
}
