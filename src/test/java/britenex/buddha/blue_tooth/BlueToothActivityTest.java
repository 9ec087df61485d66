package britenex.buddha.blue_tooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import britenex.buddha.StandInTest;

/**
 * G2: the older scan screen. Nothing in the app opens it (jobs.md names no entry); it is declared in the manifest
 * and is started here by its explicit intent.
 */
public class BlueToothActivityTest extends StandInTest {

    @Test
    public void theScanListsTheCounterAndATapLinksIt() {
        signIn("5550181");
        Counter counter = new Counter(app);
        BlueToothActivity scan = start(BlueToothActivity.class);
        idle(600); // the scan starts half a second after the screen shows
        waitFor("the counter in the list", () -> shows(scan, "PSL-LX01 " + Counter.NUMBER), 2000);
        clickText(scan, app.getString(britenex.buddha.R.string.connect_device));
        assertTrue(counter.asked());
        counter.acceptLink();
        idle(100);
        assertEquals(2, counter.lastCommand()[0]); // linked, it asks the counter for its state

        click(scan, "btn_send");
        follow(scan, BlueToothNianFoActivity.class);
    }
}
