/*
 * Checks the calendar's practice diary: writing today's entry, seeing it under today, changing it,
 * and writing one for the 15th of the month before after swiping back. Each save closes the edit
 * screen. The test then waits and taps the day again, so the text it checks comes from a fresh
 * read of that day rather than from what was shown before.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.CalendarDiaryEditActivity;
import britenex.buddha.view.KCalendar;

/** J2: write today's practice diary from the calendar, see it on the day, then change it. */
public class CalendarDiaryTest extends StandInTest {

    @Test
    public void writingAndChangingTodaysDiary() {
        MainActivity main = start(MainActivity.class);
        signIn("5550140");
        click(main, "study_title_rili");
        CalendarActivity calendar = follow(main, CalendarActivity.class);
        click(calendar, "goto_today");
        // A day without an entry shows this placeholder.
        assertEquals("Nothing written yet", text(calendar, "calendar_content_tv"));

        click(calendar, "calendar_check_btn");
        CalendarDiaryEditActivity edit = follow(calendar, CalendarDiaryEditActivity.class);
        ((EditText) view(edit, "calendar_diary_edit")).setText("Sat for twenty minutes.");
        click(edit, "calendar_diary_btn");
        waitFor("saved", edit::isFinishing, 10000);
        // A first save earns one merit, which the toast reports.
        assertEquals("Diary saved:Merit +1", toast());
        // The idle lets the save settle before today is tapped again to re-read it.
        idle(1000);
        click(calendar, "goto_today");
        assertEquals("Sat for twenty minutes.", text(calendar, "calendar_content_tv"));

        click(calendar, "calendar_check_btn");
        CalendarDiaryEditActivity again = follow(calendar, CalendarDiaryEditActivity.class);
        // Opening the editor on a day that already has an entry fills the field with that text.
        assertEquals("Sat for twenty minutes.", ((EditText) view(again, "calendar_diary_edit")).getText().toString());
        ((EditText) view(again, "calendar_diary_edit")).setText("Sat for half an hour.");
        click(again, "calendar_diary_btn");
        waitFor("changed", again::isFinishing, 10000);
        idle(1000);
        click(calendar, "goto_today");
        assertEquals("Sat for half an hour.", text(calendar, "calendar_content_tv"));
    }

    @Test
    public void aDiaryWrittenForAnEarlierDayStaysOnThatDay() {
        MainActivity main = start(MainActivity.class);
        signIn("5550141");
        click(main, "study_title_rili");
        CalendarActivity calendar = follow(main, CalendarActivity.class);
        // a swipe to the month before, and a tap on its 15th
        KCalendar days = view(calendar, "calendar");
        // The drag runs from 10% to 90% of the width at mid height, 50 ms per step, and moves the
        // calendar to the month before, as the heading check below confirms.
        long t = SystemClock.uptimeMillis();
        float y = days.getHeight() / 2f;
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, days.getWidth() * 0.1f, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, days.getWidth() * 0.5f, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, days.getWidth() * 0.9f, y, 0));
        idle(500);
        day(days, 15).performClick();
        idle(500);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from 0, hence the +1. In January the add rolls back to December of
        // the year before, and the heading reads month 12 in that year.
        assertEquals(String.format("%dy%02dM15d", before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1), text(calendar, "calendar_month"));
        assertEquals("Nothing written yet", text(calendar, "calendar_content_tv"));

        click(calendar, "calendar_check_btn");
        CalendarDiaryEditActivity edit = follow(calendar, CalendarDiaryEditActivity.class);
        ((EditText) view(edit, "calendar_diary_edit")).setText("Walked to the river and back.");
        click(edit, "calendar_diary_btn");
        waitFor("saved", edit::isFinishing, 10000);
        idle(1000);
        // The calendar view is the same one as before the edit, so tapping its 15th again reloads
        // that day's entry.
        day(days, 15).performClick();
        assertEquals("Walked to the river and back.", text(calendar, "calendar_content_tv"));
    }

    /** The calendar's cell of that day of the month shown (it reads the day, then the lunar day). */
    private static View day(KCalendar days, int n) {
        // The scan starts at child 1, so the calendar's first row is left out and only the rows
        // after it are searched.
        for (int r = 1; r < days.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) days.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                // A cell's text is the day, a newline, then the lunar day, so the prefix "15\n"
                // matches the 15th but never "1" or "5" on a cell such as 15 or 25.
                if (((TextView) row.getChildAt(c)).getText().toString().startsWith(n + "\n")) {
                    return row.getChildAt(c);
                }
            }
        }
        // No cell for that day means the month shown is not the one expected, and the test fails
        // here.
        throw new AssertionError("no day " + n);
    }
}
