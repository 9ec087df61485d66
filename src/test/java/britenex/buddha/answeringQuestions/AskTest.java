/*
 * Follows a paid consultation. With no money, the submit taps start the recharge screen and show
 * the not-enough toast. Once the backend balance is set, the same taps open the chat with the
 * teacher. The chat then sends a typed question and a recorded one. The recorded one is sent by
 * calling the audio view's record callback directly with a file written to the chat audio folder.
 */
package britenex.buddha.answeringQuestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.chat.ChatMasterActivity;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.utils.PathUtil;

/** P1: ask a teacher from the Me tab: a consultation is paid from the balance, then the question is sent. */
public class AskTest extends StandInTest {

    @Test
    public void aPaidConsultationOpensTheChatWithTheTeacher() throws Exception {
        MainActivity main = start(MainActivity.class);
        String me = signIn("5550271").getCode();
        click(main, "bottom_layout5");
        click(main, "land_suggest_layout");
        AnsweringQuestionsActivity teachers = follow(main, AnsweringQuestionsActivity.class);
        waitFor("the teachers", () -> shows(teachers, "Teacher Calm River"), 5000);
        clickText(teachers, "Teacher Calm River");
        MasterDetailActivity detail = follow(teachers, MasterDetailActivity.class);
        idle(500);

        // without money the consultation waits for a recharge
        click(detail, "submit");
        click(detail, "submit");
        waitFor("the recharge page", () -> nextStarted(detail) != null, 5000);
        assertEquals(app.getString(R.string.pay_money_not_enough), toast());
        follow(detail, RechargeHomeActivity.class);

        // The balance is set to 990 and must be 0 afterwards, so the consultation takes exactly
        // 990 from it.
        server.setBalance(me, 990);
        click(detail, "submit");
        click(detail, "submit");
        waitFor("the chat", () -> nextStarted(detail) != null, 5000);
        ChatMasterActivity chat = follow(detail, ChatMasterActivity.class);
        assertEquals(0, server.balance(me));
        ((EditText) view(chat, "talk_detail_reply_edit")).setText("How long should I sit each morning?");
        click(chat, "send_message");
        waitFor("the question", () -> shows(chat, "How long should I sit each morning?"), 5000);

        // a recorded question goes out as a voice message with its play mark
        File voice = new File(PathUtil.getChatAudioPath() + "question.amr");
        // The file holds only this short header text, so a recording exists at the path the
        // callback receives.
        Files.write(voice.toPath(), "#!AMR\n".getBytes("UTF-8"));
        // pathCallBack is private in GXAudioText, so reflection takes the callback held by the
        // chat's audio view. Calling onRecordFinished on it acts like a finished 3-second
        // recording.
        Field recorded = GXAudioText.class.getDeclaredField("pathCallBack");
        recorded.setAccessible(true);
        ((GXAudioText.PathCallBack) recorded.get(view(chat, "audio"))).onRecordFinished(voice.getPath(), 3);
        waitFor("the voice question", () -> server.calls().contains("Chat.SendFileForAnswer"), 5000);
        idle(500);
        // The 3 passed as the duration is what the message shows as Voice 3s.
        assertTrue(shows(chat, "Voice 3s"));
        assertTrue(view(chat, "iv_pay").isShown());
    }
}
