package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** R3: the journey to the west walked with the day's steps that the step counter service keeps. */
public class WalkTest extends StandInTest {
    private SensorManager sensors;
    private Sensor counter;

    private void counterReads(int sinceBoot) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{sinceBoot}).build());
    }


    @Test
    public void todaysStepsMoveTheJourneyOnceEach() {
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        MainActivity main = start(MainActivity.class); // it starts the step counter service
        counterReads(5000);
        counterReads(6200);
        signIn("5550291");

        click(main, "xixing_layout");
        WestwardActivity journey = follow(main, WestwardActivity.class);
        assertEquals("1200", text(journey, "today_steps"));
        waitFor("the walked steps", () -> "Total steps: 1200".equals(text(journey, "history_steps")), 5000);

        // more steps the same day: only the new ones count, and the first station is passed
        counterReads(11200);
        journey.finish();
        click(main, "xixing_layout");
        WestwardActivity again = follow(main, WestwardActivity.class);
        assertEquals("6200", text(again, "today_steps"));
        waitFor("the next station", () -> "Total steps: 6200".equals(text(again, "history_steps")), 5000);
        assertEquals("City 2, 21 to go", text(again, "current_city"));
    }

    @Test
    public void aRecordsPageThatFailedIsAskedForAgain() {
        start(MainActivity.class);
        signIn("5550292");
        // a long walk passes 17 stations, a record each: two pages of 15
        new DataHandle<Object>(null).appCallPost(AppCallPost.AddQujingLog(200000), Object.class);
        XiyouRecordActivity records = start(XiyouRecordActivity.class);
        RecyclerView list = view(records, "recycler_view");
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 15, 5000);
        SmartRefreshLayout more = view(records, "smart_refresh");
        // the network is down at the first pull-up, and back at the second
        loadMoreAfterAFailure(more::autoLoadMore, 1500);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 17, 5000);
    }
}
