/*
 * Stores reader settings and per-book progress in one private SharedPreferences file, each value
 * under its own key, and every getter takes the default to return when the key is absent. The
 * object holds no state of its own: each call takes a Context and opens the file through the
 * application context, so any instance, including the shared one from getInstance, reads and
 * writes the same values. Setters use apply, so the write to disk happens in the background, but
 * the next getter sees the new value at once.
 */
package britenex.buddha.book.gcreadbook.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reader settings and reading progress, kept in the "read_manager" preferences: font size,
 * screen brightness, background, day/night mode and voice, and per book the begin and end
 * positions of the page last shown and the percentage read.
 */
public class ReadManager {

    /**
     * Every key below lives in this one file, so a key name must not be reused for two different
     * settings.
     */
    private static final String PREFS = "read_manager";
    private static ReadManager instance;

    public ReadManager(Context context) {
    }

    /**
     * Made synchronized so two threads that call it first at the same time still build only one
     * instance; the context passed to later calls is not used here.
     */
    public static synchronized ReadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReadManager(context);
        }
        return instance;
    }

    /**
     * Uses the application context, so the same file is opened whichever Activity or Service is
     * passed in.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getFontSize(Context context, int defaultSize) {
        return prefs(context).getInt("font_size", defaultSize);
    }

    public void setFontSize(Context context, int size) {
        prefs(context).edit().putInt("font_size", size).apply();
    }

    public int getSecreenBright(Context context, int defaultBright) {
        return prefs(context).getInt("screen_bright", defaultBright);
    }

    public void setSecreenBright(Context context, int bright) {
        prefs(context).edit().putInt("screen_bright", bright).apply();
    }

    public int getBackgroundTag(Context context, int defaultTag) {
        return prefs(context).getInt("background_tag", defaultTag);
    }

    public void setBackgroundTag(Context context, int tag) {
        prefs(context).edit().putInt("background_tag", tag).apply();
    }

    public int getSpeaker(Context context, int defaultSpeaker) {
        return prefs(context).getInt("speaker", defaultSpeaker);
    }

    /**
     * @return true in day mode (the default), false in night mode
     */
    public boolean isDayStatus(Context context) {
        return prefs(context).getBoolean("day_status", true);
    }

    public void setDayStatus(Context context, boolean day) {
        prefs(context).edit().putBoolean("day_status", day).apply();
    }

    public int getBeginPosition(Context context, int bookId) {
        // Keys are built per book, so book 12 keeps its begin at "begin_12" and its end at
        // "end_12"; a book never opened reads as 0, the start of the file.
        return prefs(context).getInt("begin_" + bookId, 0);
    }

    public void setBeginPosition(Context context, int bookId, int position) {
        prefs(context).edit().putInt("begin_" + bookId, position).apply();
    }

    public int getEndPosition(Context context, int bookId) {
        return prefs(context).getInt("end_" + bookId, 0);
    }

    public void setEndPosition(Context context, int bookId, int position) {
        prefs(context).edit().putInt("end_" + bookId, position).apply();
    }

    public String getReadBookPersent(Context context, int bookId, String defaultPersent) {
        // The percentage is kept as text under "persent_" plus the book id; the caller's default
        // comes back until a value is first saved for that book.
        return prefs(context).getString("persent_" + bookId, defaultPersent);
    }

    public void setReadBookPersent(Context context, int bookId, String persent) {
        prefs(context).edit().putString("persent_" + bookId, persent).apply();
    }
}
