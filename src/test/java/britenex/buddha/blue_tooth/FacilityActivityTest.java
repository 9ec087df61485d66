package britenex.buddha.blue_tooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;

/** G1: the chanting counter, found, registered and linked from the Me tab's device entry. */
public class FacilityActivityTest extends StandInTest {

    @Test
    public void aCounterNearbyIsFoundRegisteredAndLinked() {
        signIn("5550161");
        Counter counter = new Counter(app);
        MainActivity main = startMain();
        click(main, "bottom_layout5");
        clickText(main, "Chanting counters");
        // The counters screen is built by hand from the intent the Me tab started, so the test
        // holds its controller and can pause and resume it around the add screen.
        ActivityController<FacilityActivity> screen = Robolectric.buildActivity(FacilityActivity.class, nextStarted(main)).setup();
        FacilityActivity devices = screen.get();
        idle(500);
        assertTrue(view(devices, "add_facility").isShown()); // none registered yet

        click(devices, "add_facility");
        // Pausing it stands for leaving it for the add screen; the resume after the link is
        // accepted is what makes it list the registered counter.
        screen.pause();
        AddFacilityActivity add = follow(devices, AddFacilityActivity.class);
        idle(5200); // the scan window
        clickText(add, String.format(app.getString(R.string.device_name), Counter.NUMBER));
        waitFor("registered", add::isFinishing, 5000);
        assertEquals("添加设备成功", toast());
        assertTrue(counter.asked());

        counter.acceptLink();
        screen.resume();
        waitFor("the registered counter", () -> shows(devices, "PSL-LX01 " + Counter.NUMBER), 5000);
        assertTrue(shows(devices, app.getString(R.string.stop_device))); // linked: it offers to disconnect
        assertEquals(2, counter.lastCommand()[0]); // the phone asks the counter for its state
        // The answer starts with 2, like the state command the phone wrote, carries ADDRESS's six
        // bytes, and puts 80 at index 10, which the list shows as "80%"; Counter.answer zero-fills
        // the rest and adds the checksum byte.
        counter.answer(2, 1, 0x10, 0x11, 0x22, 0x33, 0x44, 0x55, 0, 1, 80, 0, 0, 1);
        waitFor("the battery level", () -> shows(devices, "80%"), 2000);
    }
}
