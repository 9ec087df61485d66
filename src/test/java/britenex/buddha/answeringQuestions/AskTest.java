package britenex.buddha.answeringQuestions;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.chat.ChatMasterActivity;

/** P1: ask a teacher from the Me tab: a consultation is paid from the balance, then the question is sent. */
public class AskTest extends StandInTest {

    @Test
    public void aPaidConsultationOpensTheChatWithTheTeacher() {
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

        server.setBalance(me, 990);
        click(detail, "submit");
        click(detail, "submit");
        waitFor("the chat", () -> nextStarted(detail) != null, 5000);
        ChatMasterActivity chat = follow(detail, ChatMasterActivity.class);
        assertEquals(0, server.balance(me));
        ((EditText) view(chat, "talk_detail_reply_edit")).setText("How long should I sit each morning?");
        click(chat, "send_message");
        waitFor("the question", () -> shows(chat, "How long should I sit each morning?"), 5000);
    }
}
