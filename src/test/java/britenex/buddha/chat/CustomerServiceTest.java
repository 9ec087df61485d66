/*
 * Opens the online service chat from the Me tab and sends one message. It then waits until that
 * message's state becomes 2, and checks its content, the "Chat.SendMsg" call recorded by the
 * server, and the text on screen.
 */
package britenex.buddha.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.utils.SpUtil;

/** C5: the Me tab's online service opens a chat with the service account; a message sent there reaches the chat host. */
public class CustomerServiceTest extends StandInTest {

    @Test
    public void aMessageToTheServiceIsSent() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("5551001");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        clickText(main, "Online service");
        ChatP2PActivity chat = follow(main, ChatP2PActivity.class);
        ((EditText) view(chat, "talk_detail_reply_edit")).setText("Hello, I need help");
        click(chat, "send_message");
        // The adapter's first item is taken right after the click. That object is then polled for
        // up to 20 s, with state 2 taken as sent.
        ChatMessageBean sent = chat.chatDetailAdapter.getList().get(0);
        waitFor("the message sent", () -> sent.getState() == 2, 20000);
        assertEquals("Hello, I need help", sent.getContent());
        assertTrue(server.calls().contains("Chat.SendMsg"));
        assertTrue(shows(chat, "Hello, I need help"));
    }
}
