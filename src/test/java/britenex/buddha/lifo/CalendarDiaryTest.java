package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.CalendarDiaryEditActivity;

/** J2: write today's practice diary from the calendar, see it on the day, then change it. */
public class CalendarDiaryTest extends StandInTest {

    @Test
    public void writingAndChangingTodaysDiary() {
        MainActivity main = start(MainActivity.class);
        signIn("5550140");
        click(main, "study_title_rili");
        CalendarActivity calendar = follow(main, CalendarActivity.class);
        click(calendar, "goto_today");
        assertEquals("Nothing written yet", text(calendar, "calendar_content_tv"));

        click(calendar, "calendar_check_btn");
        CalendarDiaryEditActivity edit = follow(calendar, CalendarDiaryEditActivity.class);
        ((EditText) view(edit, "calendar_diary_edit")).setText("Sat for twenty minutes.");
        click(edit, "calendar_diary_btn");
        waitFor("saved", edit::isFinishing, 10000);
        assertEquals("Diary saved:Merit +1", toast());
        idle(1000);
        click(calendar, "goto_today");
        assertEquals("Sat for twenty minutes.", text(calendar, "calendar_content_tv"));

        click(calendar, "calendar_check_btn");
        CalendarDiaryEditActivity again = follow(calendar, CalendarDiaryEditActivity.class);
        assertEquals("Sat for twenty minutes.", ((EditText) view(again, "calendar_diary_edit")).getText().toString());
        ((EditText) view(again, "calendar_diary_edit")).setText("Sat for half an hour.");
        click(again, "calendar_diary_btn");
        waitFor("changed", again::isFinishing, 10000);
        idle(1000);
        click(calendar, "goto_today");
        assertEquals("Sat for half an hour.", text(calendar, "calendar_content_tv"));
    }

}
