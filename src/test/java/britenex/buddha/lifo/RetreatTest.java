/*
 * Signs a user in, opens the meditation centre from the home screen and waits for the retreat
 * list, which starts with no sign-ups. It follows the retreat into its detail page and apply form,
 * fills name, age and contact, accepts the address picker with its second dialog button and
 * submits; the form finishing counts as success. The centre's overflow menu then opens the user's
 * meditation records, where the same retreat must appear.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;

/** J5: sign up for a retreat from the meditation centre, then find it under my meditation. */
public class RetreatTest extends StandInTest {

    @Test
    public void signingUpForARetreat() {
        MainActivity main = start(MainActivity.class);
        signIn("5550160");
        click(main, "study_title_zuochan");
        ZenCenterActivity zen = follow(main, ZenCenterActivity.class);
        waitFor("the retreats", () -> shows(zen, "Seven-day silent retreat"), 10000);
        assertTrue(shows(zen, "0 signed up"));
        clickText(zen, "Seven-day silent retreat");
        MeditationDetailActivity detail = follow(zen, MeditationDetailActivity.class);
        click(detail, "immediately_apply");
        ImmediatelyApplyActivity form = follow(detail, ImmediatelyApplyActivity.class);

        ((EditText) view(form, "input_name")).setText("Lin Mei");
        ((EditText) view(form, "input_age")).setText("34");
        ((EditText) view(form, "input_contact_way")).setText("5550160");
        click(form, "select_address");
        click(form, "gcdialog_btn2");
        // The address field is only filled by confirming the picker, so non-empty text proves the
        // dialog wrote its choice back.
        assertTrue(((TextView) view(form, "select_address")).getText().length() > 0);
        click(form, "submit");
        waitFor("signed up", form::isFinishing, 10000);

        click(zen, "title_img2");
        clickText(zen.popupWindow.getContentView(), "My meditation");
        MeditationRecordActivity mine = follow(zen, MeditationRecordActivity.class);
        waitFor("my sign-up", () -> shows(mine, "Seven-day silent retreat"), 10000);
    }
}
