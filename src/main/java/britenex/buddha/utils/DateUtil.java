package britenex.buddha.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import britenex.buddha.R;

/**
 * Date and time helpers. Dates travel as text in the patterns below; a text that does not match
 * the given pattern is tried against the other patterns before it counts as unreadable (0 ms).
 * Offsets and differences take a unit code: 1 minutes, 2 hours, 3 days. Tribute durations are in
 * minutes.
 */
public class DateUtil {
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String minuteFormat = "yyyy-MM-dd HH:mm";
    public static final String hourMinuteFormat = "HH:mm";
    public static final String monthFormat = "yyyy-MM";
    public static final String monthDayFormat = "MM-dd";
    public static final String yearMonthDayDotFormat = "yyyy-MM.dd";
    public static final String slashMinuteFormat = "yyyy/MM/dd HH:mm";
    public static final SimpleDateFormat sharedDateTimeFormat = new SimpleDateFormat(dateTimeFormat, Locale.getDefault());

    public static final int UNIT_MINUTE = 1;
    public static final int UNIT_HOUR = 2;
    public static final int UNIT_DAY = 3;

    private static final String[] KNOWN_PATTERNS = {dateTimeFormat, minuteFormat, dateFormat, "yyyy/MM/dd HH:mm:ss", slashMinuteFormat, "yyyy/MM/dd"};

    public static String formatNow(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(dateTimeFormat, Locale.getDefault()).format(date);
    }

    /**
     * Milliseconds of the text read with the pattern (or another known pattern), 0 if unreadable.
     */
    public static long parseToMillis(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static long parseDateTimeToMillis(String text) {
        return parseToMillis(text, dateTimeFormat);
    }

    static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        text = text.trim().replace('T', ' ');
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (Exception ignored) {
        }
        for (String p : KNOWN_PATTERNS) {
            try {
                return new SimpleDateFormat(p, Locale.getDefault()).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * The text re-written from its own pattern into another one, "" if unreadable.
     */
    public static String convertDateFormat(String text, String pattern, SimpleDateFormat target) {
        Date date = parse(text, pattern);
        return date == null ? "" : target.format(date);
    }

    public static String getCurrentDateTime() {
        return formatNow(dateTimeFormat);
    }

    /**
     * The current time of day with a leading space, ready to append to a yyyy-MM-dd date.
     */
    public static String getCurrentTimeOfDay() {
        return formatNow(" HH:mm:ss");
    }

    public static String getToday() {
        return formatNow(dateFormat);
    }

    /**
     * Today's date in China's time zone, whatever the device's zone.
     */
    public static String getTodayShanghai() {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }

    public static long getDayStartMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStartMillis() {
        return getDayStartMillis(System.currentTimeMillis());
    }

    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    /**
     * The yyyy-MM-dd date the given number of days ago (negative: ahead).
     */
    public static String getDateDaysAgo(int days) {
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(daysAgo(days).getTime());
    }

    /**
     * The day of the month (1-31, as text) the given number of days ago (negative: ahead).
     */
    public static String getDayOfMonthAgo(int days) {
        return String.valueOf(daysAgo(days).get(Calendar.DAY_OF_MONTH));
    }

    public static int getDaysInCurrentMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar days from the first date to the second (negative when the second is earlier).
     */
    public static int getDayDifference(String from, String to, String pattern) {
        long start = getDayStartMillis(parseToMillis(from, pattern));
        long end = getDayStartMillis(parseToMillis(to, pattern));
        return (int) Math.round((end - start) / (24d * 60 * 60 * 1000));
    }

    /**
     * Whole years from the second date (e.g. a birthday) to the first.
     */
    public static int getYearDifference(String now, String earlier) {
        Date end = parse(now, dateTimeFormat);
        Date start = parse(earlier, dateFormat);
        if (end == null || start == null) {
            return 0;
        }
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        int years = e.get(Calendar.YEAR) - s.get(Calendar.YEAR);
        if (e.get(Calendar.DAY_OF_YEAR) < s.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return Math.max(years, 0);
    }

    public static int getAge(String birthday) {
        return getYearDifference(formatNow(dateTimeFormat), birthday);
    }

    public static boolean isToday(long millis) {
        return getDayStartMillis(millis) == getTodayStartMillis();
    }

    public static boolean isToday(String text, String pattern) {
        Date date = parse(text, pattern);
        return date != null && isToday(date.getTime());
    }

    /**
     * Whether both texts fall on the same calendar day.
     */
    public static boolean isSameDate(String first, String second) {
        Date a = parse(first, dateTimeFormat);
        Date b = parse(second, dateTimeFormat);
        return a != null && b != null && getDayStartMillis(a.getTime()) == getDayStartMillis(b.getTime());
    }

    /**
     * Whether the second date-time is on a later calendar day than the first.
     */
    public static boolean isAtLeastOneDayApart(String first, String second) {
        return getDayDifference(first, second, dateTimeFormat) >= 1;
    }

    private static long unitMillis(int unit) {
        switch (unit) {
            case UNIT_HOUR:
                return 60 * 60 * 1000L;
            case UNIT_DAY:
                return 24 * 60 * 60 * 1000L;
            default:
                return 60 * 1000L;
        }
    }

    /**
     * Whether the second time is at least amount units after the first; days count calendar
     * days.
     */
    public static boolean isDiffAtLeast(String start, String end, int amount, String pattern, int unit) {
        if (unit == UNIT_DAY) {
            return getDayDifference(start, end, pattern) >= amount;
        }
        return parseToMillis(end, pattern) - parseToMillis(start, pattern) >= amount * unitMillis(unit);
    }

    public static boolean isOverInterval(long start, long end, int amount, int unit) {
        return end - start >= amount * unitMillis(unit);
    }

    private static long offset(long millis, int amount, int unit) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        switch (unit) {
            case UNIT_HOUR:
                calendar.add(Calendar.HOUR_OF_DAY, amount);
                break;
            case UNIT_DAY:
                calendar.add(Calendar.DAY_OF_MONTH, amount);
                break;
            default:
                calendar.add(Calendar.MINUTE, amount);
                break;
        }
        return calendar.getTimeInMillis();
    }

    /**
     * The time amount units after millis, formatted.
     */
    public static String addTime(long millis, int amount, int unit, String pattern) {
        return formatMillis(offset(millis, amount, unit), pattern);
    }

    /**
     * The time amount units before millis, formatted.
     */
    public static String formatBeforeOffset(long millis, int amount, int unit, String pattern) {
        return formatMillis(offset(millis, -amount, unit), pattern);
    }

    /**
     * The date amount units before the given date, in the same pattern.
     */
    public static String offsetDate(String date, int amount, int unit, String pattern) {
        return formatBeforeOffset(parseToMillis(date, pattern), amount, unit, pattern);
    }

    /**
     * Whole minutes since the given date-time.
     */
    public static long getMinutesSince(String time) {
        return (System.currentTimeMillis() - parseDateTimeToMillis(time)) / (60 * 1000L);
    }

    /**
     * Whether a tribute made at time with a duration of the given minutes still lasts.
     */
    public static boolean isWithinDuration(String time, int minutes) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - parseDateTimeToMillis(time);
        return elapsed >= 0 && elapsed < minutes * 60 * 1000L;
    }

    /**
     * Milliseconds left of a duration of the given minutes that began at time (0 when over).
     */
    public static long getRemainingMillis(String time, long minutes) {
        long left = parseDateTimeToMillis(time) + minutes * 60 * 1000L - System.currentTimeMillis();
        return Math.max(left, 0);
    }

    /**
     * A number of minutes as text such as "1 d 2 h 5 min".
     */
    public static String formatDuration(Context context, long minutes) {
        if (minutes < 0) {
            minutes = 0;
        }
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(context.getString(R.string.duration_days, days));
        }
        if (hours > 0) {
            sb.append(context.getString(R.string.duration_hours, hours));
        }
        if (mins > 0 || sb.length() == 0) {
            sb.append(context.getString(R.string.duration_minutes, mins));
        }
        return sb.toString().trim();
    }
}
