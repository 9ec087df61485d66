package britenex.buddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

/** A1: the start, from the launcher activity to the main screen with the stand-in's home content. */
public class StartTest extends StandInTest {

    @Test
    public void agreeingToThePrivacyRulesLeadsToTheMainScreenWithHomeContent() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertNotNull("privacy dialog", dialog());
        click(welcome, "submit");
        waitFor("the main screen", () -> nextStarted(welcome) != null, 10000);
        // the choice is kept: the next start skips the dialog
        assertTrue(britenex.buddha.utils.SpUtil.getBoolean2(app, "privacy", false));
        MainActivity main = follow(welcome, MainActivity.class);
        waitFor("home news from the stand-in", () -> shows(main, "Why we light lamps"), 10000);
    }
}
