package britenex.buddha.utils;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;

/**
 * A date-time as time passed: minutes (at least 1), hours or days ago, and the date itself for
 * anything older than 30 days or in the future.
 */
public class RelativeDateFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Context context, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis = DateUtil.parseDateTimeToMillis(time);
        if (millis == 0) {
            return time;
        }
        long delta = System.currentTimeMillis() - millis;
        if (delta < 0 || delta >= 30 * DAY) {
            return DateUtil.formatMillis(millis, DateUtil.dateFormat);
        }
        String ago = context.getString(R.string.gx_before);
        if (delta < HOUR) {
            return context.getString(R.string.relative_minutes, Math.max(1, delta / MINUTE)) + ago;
        }
        if (delta < DAY) {
            return context.getString(R.string.relative_hours, delta / HOUR) + ago;
        }
        return context.getString(R.string.relative_days, delta / DAY) + ago;
    }
}
