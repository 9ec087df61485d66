/*
 * Reads today's step count from app-private preferences that StepService writes, under a key built
 * from the local calendar date.
 */
package britenex.buddha.xiyou.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's step count, kept by StepService in the "step" preferences under the date.
 */
public class StepUtil {
    static final String PREFS = "step";

    static String todayKey() {
        // Each calendar day gets its own key, so a new day reads 0 until StepService stores a
        // first value under it.
        return "steps_" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getTodaySteps(Context context) {
        // Returns 0 when nothing has been stored for today.
        return prefs(context).getInt(todayKey(), 0);
    }
}
