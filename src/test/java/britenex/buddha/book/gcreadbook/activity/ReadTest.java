package britenex.buddha.book.gcreadbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.utils.SpUtil;

/** H3: read a scripture: turn pages, font size, brightness, night, read aloud, and merit for the time read. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTest extends StandInTest {

    @Test
    public void readingTurnsPagesTakesTheSettingsReadsAloudAndEarnsMeritOnLeaving() {
        signIn("5550106");
        BookHomeActivity home = start(BookHomeActivity.class);
        waitFor("the books", () -> shows(home, "The Quiet Valley"), 5000);
        clickText(home, "The Quiet Valley");
        BookDetailActivity detail = follow(home, BookDetailActivity.class);
        click(detail, "book_detail_read_btn");
        waitFor("the book fetched", () -> nextStarted(detail) != null, 5000);
        ReadActivity reader = follow(detail, ReadActivity.class);

        String first = reader.pagefactory.getMicText();
        assertTrue(first, first.startsWith("Chapter One. The morning"));
        // the last lines of a full page end above the percentage and time at the bottom, not over them
        Bitmap page = reader.mCurrentPageBitmap;
        int status = page.getHeight() - Math.max(20, page.getHeight() / 24);
        for (int y = status - 58; y < status - 32; y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                assertEquals("pixel " + x + "," + y, page.getPixel(1, 1), page.getPixel(x, y));
            }
        }
        tap(reader, 0.9f, 0.9f);
        // the next page goes on where the first one ended
        assertEquals(first.length(), reader.pagefactory.getPosition()[0]);
        assertFalse(reader.pagefactory.getMicText().isEmpty());
        tap(reader, 0.1f, 0.9f);
        assertEquals(first, reader.pagefactory.getMicText());

        tap(reader, 0.5f, 0.5f);
        assertTrue(reader.mPopBottomWindow.isShowing());
        View menu = reader.mPopBottomWindow.getContentView();
        clickText(menu, app.getString(R.string.setting_text_size));
        ((SeekBar) menu.findViewById(R.id.pop_seekBar_size)).setProgress(50);
        assertTrue("a bigger font holds less on a page", reader.pagefactory.getMicText().length() < first.length());
        ((SeekBar) menu.findViewById(R.id.pop_bright_seekBar)).setProgress(51);
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        menu.findViewById(R.id.pop_book_day).performClick();
        int night = app.getResources().getColor(R.color.text_night_bg);
        int shown = reader.mCurrentPageBitmap.getPixel(2, reader.mCurrentPageBitmap.getHeight() / 2);
        assertTrue("night background", Math.abs(Color.red(shown) - Color.red(night)) < 9
                && Math.abs(Color.green(shown) - Color.green(night)) < 9 && Math.abs(Color.blue(shown) - Color.blue(night)) < 9);
        // dragging the progress to 100 shows the last page, not a blank one
        menu.findViewById(R.id.pop_book_read_progress).performClick();
        ((SeekBar) menu.findViewById(R.id.pop_jump_seekBar)).setProgress(100);
        assertTrue(reader.pagefactory.getMicText(), reader.pagefactory.getMicText().endsWith("still bowl."));
        ((SeekBar) menu.findViewById(R.id.pop_jump_seekBar)).setProgress(0);

        // read aloud from the page shown: each page read turns to the next, to the end of the book
        menu.findViewById(R.id.pop_book_speak).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.speak_start).performClick();
        waitFor("read to the end", () -> !reader.pagefactory.hasNextPage() && !reader.mTts.isSpeaking(), 10000);
        assertTrue(reader.pagefactory.getMicText(), reader.pagefactory.getMicText().endsWith("still bowl."));

        // the settings are kept for the next book
        assertEquals(90, reader.mReadManager.getFontSize(app, 0));

        // leaving after two minutes of reading counts them and earns merit
        reader.bookReadTime = 125;
        reader.onBackPressed();
        // the screen stays until the merit is in: closing it first would cancel the request
        assertFalse(reader.isFinishing());
        waitFor("merit", () -> SpUtil.getInt(app, "total_book_meritvalue", 0) > 0, 5000);
        assertEquals(2, SpUtil.getInt(app, "total_book_time", 0));
        assertTrue(reader.isFinishing());
    }

    private static void tap(ReadActivity reader, float x, float y) {
        View page = reader.mPageWidget;
        float px = page.getWidth() * x;
        float py = page.getHeight() * y;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, px, py, 0));
        idle(100);
    }
}
