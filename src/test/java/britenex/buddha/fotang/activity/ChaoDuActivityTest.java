package britenex.buddha.fotang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.utils.SpUtil;

/** F6: a deliverance rite, reached from the home grid's shortcut. */
public class ChaoDuActivityTest extends StandInTest {

    @Test
    public void aTabletIsWrittenAndIncenseOfferedForTheDeparted() {
        // the hall's music restarts itself; ten-minute clips keep Robolectric's player from piling up events
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        signIn("5550131");
        // the user keeps the deliverance and bathing shortcuts on the home grid
        SpUtil.putString(app, "menu_array_data", "[{\"Id\":17},{\"Id\":16},{\"Id\":13},{\"Id\":14},{\"Id\":25},{\"Id\":26},{\"Id\":32}]");
        MainActivity main = startMain();
        clickText(main, app.getString(R.string.chaodu_title));
        ChaoDuActivity rite = follow(main, ChaoDuActivity.class);
        idle(300);
        clickText(rite, "Tip: make offerings here. Tap to go on");
        clickText(rite, "Tip: swipe to see more. Tap to close");

        click(rite, "fo_tang_pai");
        ((android.widget.EditText) view(rite, "excesser_edit")).setText("Mei");
        ((android.widget.EditText) view(rite, "excess_person_edit")).setText("Lan");
        click(rite, "excess_start_btn");
        waitFor("the tablet", () -> shows(rite, "Lan"), 5000);
        click(rite, "fo_tang_xiang");
        clickText(rite, "Sandalwood incense");
        waitFor("the offering posted for the rite", () -> server.calls().contains("MyPray.PostExcessTribute"), 5000);
        click(rite, "fo_tang_xiang"); // a lit incense tells how long it still burns
        assertTrue(((android.widget.TextView) view(rite, "dialog_tv_content")).getText().toString().contains("Sandalwood incense"));
    }
}
