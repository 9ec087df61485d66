package britenex.buddha.fotang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.blue_tooth.Counter;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.utils.SpUtil;
import com.google.gson.reflect.TypeToken;
import com.zalvivik.zmwblelib.DeviceManager;

/** F9: the counter's lessons, reached from the chanting screen's device button with the counter linked. */
public class HomeworkActivityTest extends StandInTest {

    @Test
    public void aLessonChosenForTheCounterCountsItsBeadsOnTheServer() {
        signIn("5550171");
        Counter counter = new Counter(app);
        // the counter was registered and linked earlier on the devices screen (G1)
        int deviceId = registerCounter();
        MainActivity main = startMain();
        DeviceManager.getInstance().connect(Counter.ADDRESS);
        counter.acceptLink();

        click(main, "study_title_nianfo");
        FoTangActivity hall = follow(main, FoTangActivity.class);
        click(hall, "chanting_device");
        HomeworkActivity lessons = follow(hall, HomeworkActivity.class);
        waitFor("the counter's lessons", () -> shows(lessons, "Heart Sutra"), 5000);
        clickText(lessons, "Heart Sutra");
        assertTrue(lessons.isFinishing());
        assertEquals(8, counter.lastCommand()[0]); // the counter is switched to the lesson's channel
        assertEquals(2, counter.lastCommand()[4]);
        assertEquals("Heart Sutra", ((TextView) view(hall, "book_name")).getText().toString());

        counter.answer(15, 2, 0, 0, 12); // the counter reports 12 beads on channel 2
        idle(100);
        assertEquals("12", ((TextView) view(hall, "nianfo_count")).getText().toString());
        click(hall, "title_back");
        waitFor("the beads posted", () -> server.calls().contains("CbLession.PostChantTimes"), 5000);
        idle(300);
        List<DtoCbLessionBean> mine = new DataHandle<List<DtoCbLessionBean>>(null).appCallPost(AppCallPost.ListCbLession(deviceId),
                new TypeToken<List<DtoCbLessionBean>>() {
                }.getType()).getResult();
        assertEquals("Heart Sutra", mine.get(1).getTitle());
        assertEquals(12, mine.get(1).getTodayTimes());
    }

    /** The lesson of a channel is replaced with a text from the library: the server keeps the new title. */
    @Test
    public void aLessonReplacedFromTheLibraryKeepsTheNewText() {
        signIn("5550172");
        int deviceId = registerCounter();
        DtoCbLessionBean first = lessons(deviceId).get(0);
        // the list's "replace" on the first lesson opens the library with that lesson and its channel
        HomeworkLibraryActivity library = start(HomeworkLibraryActivity.class,
                new android.content.Intent().putExtra("index", 1).putExtra("data", first));
        waitFor("the library's texts", () -> shows(library, "The Quiet Valley"), 5000);
        clickText(library, "Add"); // the first text's button
        waitFor("replaced", () -> "替换成功".equals(toast()), 5000);
        assertEquals("The Quiet Valley", lessons(deviceId).get(0).getTitle());
    }

    /** A text found by the library's search replaces the lesson of the channel. */
    @Test
    public void aTextFoundBySearchReplacesTheLesson() {
        signIn("5550173");
        int deviceId = registerCounter();
        HomeworkLibraryActivity library = start(HomeworkLibraryActivity.class,
                new android.content.Intent().putExtra("index", 1).putExtra("data", lessons(deviceId).get(0)));
        click(library, "title_img2");
        SearchHomeworkActivity search = follow(library, SearchHomeworkActivity.class);
        ((android.widget.EditText) view(search, "edit_text")).setText("Quiet");
        click(search, "search");
        waitFor("the text found", () -> shows(search, "The Quiet Valley"), 5000);
        clickText(search, "Add");
        waitFor("replaced", () -> "替换成功".equals(toast()), 5000);
        assertEquals("The Quiet Valley", lessons(deviceId).get(0).getTitle());
    }

    /** Registers the counter as the devices screen does and keeps its id where the app reads it. */
    private int registerCounter() {
        int deviceId = new DataHandle<Integer>(0).appCallPost(AppCallPost.AddDevice("PSL-LX01", Counter.NUMBER, "", 0, Counter.ADDRESS),
                new TypeToken<Integer>() {
                }.getType()).getResult();
        SpUtil.putInt(app, "deviceId", deviceId);
        return deviceId;
    }

    private static List<DtoCbLessionBean> lessons(int deviceId) {
        return new DataHandle<List<DtoCbLessionBean>>(null).appCallPost(AppCallPost.ListCbLession(deviceId),
                new TypeToken<List<DtoCbLessionBean>>() {
                }.getType()).getResult();
    }
}
