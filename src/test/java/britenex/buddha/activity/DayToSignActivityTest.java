package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.utils.SpUtil;

/** E3: the practice tab's sign-in button opens the daily card, signs the user in once a day and saves the card. */
public class DayToSignActivityTest extends StandInTest {

    @Test
    public void signingInShowsTheCardCountsTheDayAndSavesThePicture() {
        signIn("5550108");
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout3");
        click(main, "sign_btn");
        DayToSignActivity sign = follow(main, DayToSignActivity.class);
        waitFor("the day's card", () -> shows(sign, "Today's reminder"), 5000);
        waitFor("signed in", () -> shows(sign, "Signed in 1 days. Merit +5"), 5000);
        assertTrue(shows(sign, "Signed in for 1 days in a row"));
        assertEquals(1, SpUtil.getInt(app, "Sign_day", 0));
        clickText(sign, "OK");

        clickText(sign, "Save picture");
        waitFor("saved", () -> "Saved to the album".equals(toast()), 5000);

        // once a day: a second sign-in the same day is refused
        start(DayToSignActivity.class);
        waitFor("refused", () -> "Could not sign in".equals(toast()), 5000);
        assertEquals(1, SpUtil.getInt(app, "Sign_day", 0));
    }
}
