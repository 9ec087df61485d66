package britenex.buddha.entity;

import android.content.Context;

import britenex.buddha.utils.CalendarUtils;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Solar;

import java.util.Calendar;

/**
 * One day of the Buddhist calendar page: the Gregorian (solar) and lunar dates, the lunar
 * festival, the sexagenary (stem-branch) year, month and day, and the Buddhist-era year.
 */
public class BudCalendar {
    /**
     * The Buddhist era counts 544 years before the common era.
     */
    private static final int BUDDHIST_ERA_OFFSET = 544;
    /**
     * Usual Gregorian day of each month's first solar term (jie), on which the stem-branch month
     * changes: Xiaohan Jan 6, Lichun Feb 4, Jingzhe Mar 6 ... Daxue Dec 7.
     */
    private static final int[] JIE_DAYS = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};

    private Context context;
    private Calendar calendar;
    private Lunar lunar;
    private Solar solar;

    public BudCalendar(Context context, Calendar calendar) {
        this.context = context;
        this.calendar = (Calendar) calendar.clone();
        this.lunar = new Lunar(context, this.calendar);
        this.solar = new Solar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public Lunar getLunar() {
        return lunar;
    }

    public Solar getSolar() {
        return solar;
    }

    public String getLunarFestival() {
        return CalendarUtils.getLunarFestival(context, calendar.getTime());
    }

    /**
     * The Buddhist-era year of this day, e.g. 2568 for 2024.
     */
    public int getFoYYear() {
        return calendar.get(Calendar.YEAR) + BUDDHIST_ERA_OFFSET;
    }

    /**
     * The stem-branch year, month and day.
     */
    public Branch getBranch() {
        int[] ganZhi = ganZhi(calendar);
        return new Branch(ganZhi[0], ganZhi[1], ganZhi[2]);
    }

    /**
     * The sexagenary indexes (0-59, 0 = jia-zi) of the day's year, month and day. The year changes
     * at Lichun and the month at each month's first solar term; 1900-01-01 was a jia-xu day (10)
     * in the month bing-zi (12, from Daxue) of the ji-hai year (35).
     */
    public static int[] ganZhi(Calendar day) {
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH);
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        boolean afterJie = dayOfMonth >= JIE_DAYS[month];
        int yearIndex = year - 1900 + 36;
        if (month == 0 || (month == 1 && !afterJie)) {
            yearIndex--;
        }
        int monthIndex = (year - 1900) * 12 + month + (afterJie ? 13 : 12);
        Calendar start = Calendar.getInstance(day.getTimeZone());
        start.clear();
        start.set(1900, Calendar.JANUARY, 1);
        Calendar thisDay = Calendar.getInstance(day.getTimeZone());
        thisDay.clear();
        thisDay.set(year, month, dayOfMonth);
        long days = Math.round((thisDay.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
        return new int[]{mod60(yearIndex), mod60(monthIndex), mod60((int) (days + 10))};
    }

    private static int mod60(int value) {
        return ((value % 60) + 60) % 60;
    }
}
