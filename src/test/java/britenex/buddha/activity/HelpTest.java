/*
 * Walks a signed-in user from the Me tab into HelpHomeActivity, waits for the server's FAQ, sends
 * a suggestion through SuggestActivity and finds its text again in MyFeedbackActivity.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.utils.SpUtil;

/** C4: the help center lists the FAQ, takes a suggestion and shows it under my feedback. */
public class HelpTest extends StandInTest {

    @Test
    public void aSuggestionIsSentAndListedInMyFeedback() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("5550901");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        clickText(main, "Help and feedback");
        HelpHomeActivity help = follow(main, HelpHomeActivity.class);
        waitFor("the FAQ", () -> shows(help, "How do I reset my password?"), 10000);
        assertTrue(shows(help, "Account"));

        clickText(help, "Send a suggestion");
        SuggestActivity suggest = follow(help, SuggestActivity.class);
        ((EditText) view(suggest, "suggest_content")).setText("Please add a night theme");
        click(suggest, "suggest_submit");
        // Finishing is taken as the sign that the submission went through before My feedback is
        // opened.
        waitFor("the suggestion sent", suggest::isFinishing, 10000);

        // The help screen is still there beneath the finished suggestion screen, so its entry can
        // be clicked directly.
        clickText(help, "My feedback");
        MyFeedbackActivity mine = follow(help, MyFeedbackActivity.class);
        // The feedback list comes from the server, so the text appearing there proves the round
        // trip.
        waitFor("my suggestion", () -> shows(mine, "Please add a night theme"), 10000);
    }
}
