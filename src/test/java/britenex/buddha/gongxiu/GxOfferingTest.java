/*
 * From a session's room, sends a prayer card and then fills the altar with incense, fruit and
 * flowers. It checks that the server saw PostBless and that the altar announces when every slot is
 * filled. The prayer screen and the altar are the same activity class, reached through two
 * different buttons in the room.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import java.util.stream.IntStream;

import org.junit.Test;

import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxGForQFActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;

/** I3: in a session's room, send a prayer card to the session and place offerings on the altar. */
public class GxOfferingTest extends GxTestBase {

    @Test
    public void prayingAndOfferingInASession() {
        GxListActivity list = openList();
        signIn("5550103");
        GxActivity room = enter(list, "Evening Sitting Group");

        click(room, "gx_qifu");
        GxGForQFActivity prayer = follow(room, GxGForQFActivity.class);
        ((EditText) view(prayer, "lifo_card_city")).setText("Riverside");
        ((EditText) view(prayer, "lifo_card_name")).setText("Mei");
        ((EditText) view(prayer, "lifo_card_text1")).setText("Peace for my family");
        clickText(prayer, "Send prayer");
        // The toast "Sent" appears once the server has answered the prayer card.
        waitFor("the prayer is sent", () -> "Sent".equals(toast()), 10000);
        assertTrue(server.calls().contains("Meditation.PostBless"));

        click(room, "gx_gongfo");
        GxGForQFActivity altar = follow(room, GxGForQFActivity.class);
        click(altar, "fo_tang_xiang");
        // Each tap on an altar slot opens a picker, and the offering is chosen by its text inside
        // that picker's recycler view.
        clickText(view(altar, "recycler_view"), "Sandalwood incense");
        click(altar, "fotang_panzi_left");
        clickText(view(altar, "recycler_view"), "Fresh fruit");
        // Robolectric's shadow reveals the resource the plate's drawable was created from, which
        // must be one of the hall offering images.
        int plate = shadowOf(((ImageView) view(altar, "fotang_panzi_left")).getDrawable()).getCreatedFromResId();
        assertTrue("the fruit is on the plate", IntStream.of(FoTangConstants.hallOfferingImageIds).anyMatch(r -> r == plate));
        click(altar, "fo_tang_huaping_left");
        clickText(view(altar, "recycler_view"), "White lilies");
        // The toast and the closing prompt appear right after the third slot is filled, without
        // any wait.
        assertEquals("All offerings are placed", toast());
        assertTrue(shows(altar, "End the offering?"));
        clickText(altar, "OK");
        // Confirming the prompt closes the altar.
        assertTrue(altar.isFinishing());
    }
}
