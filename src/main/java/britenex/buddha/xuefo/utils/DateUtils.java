package britenex.buddha.xuefo.utils;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.YJDao;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.CalendarUtils;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Solar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar texts of the home page and the chanting record: the lunar date, the festivals of a
 * day and the almanac's things to do (yi) and to avoid (ji). Dates are "yyyy-MM-dd", optionally
 * followed by a time.
 */
public class DateUtils {

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(date) && date.length() >= 10) {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return calendar;
    }

    private static String lunarText(Context context, Calendar calendar) {
        Lunar lunar = new Lunar(context, calendar);
        return (lunar.isLeapMonth() ? "闰" : "") + lunar.monthNames[lunar.getMonth() - 1] + "月" + lunar.formatDay(lunar.getDay());
    }

    /**
     * The festivals of a day, solar and lunar (Buddhist ones included), "" when there are none.
     */
    public static String getFestival(Context context, String date) {
        try {
            Calendar calendar = parse(date);
            Lunar lunar = new Lunar(context, calendar);
            Solar solar = new Solar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            String festival = CalendarUtils.getFestival(lunar, solar);
            if (TextUtils.isEmpty(festival)) {
                festival = CalendarUtils.getLunarFestival(context, calendar.getTime());
            }
            return festival == null ? "" : festival;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return "";
    }

    /**
     * Today's lunar month and day, e.g. "四月初八".
     */
    public static String getLunarDate(Context context) {
        return lunarText(context, Calendar.getInstance());
    }

    /**
     * The lunar month and day of a date.
     */
    public static String getLunarDate(Context context, String date) {
        return lunarText(context, parse(date));
    }

    /**
     * The lunar festival of a date, "" when there is none.
     */
    public static String getLunarFestival(Context context, String date) {
        String festival = CalendarUtils.getLunarFestival(context, parse(date).getTime());
        return festival == null ? "" : festival;
    }

    /**
     * This month, e.g. "2024.05".
     */
    public static String getYearMonth(Context context) {
        return new SimpleDateFormat("yyyy.MM", Locale.US).format(new Date());
    }

    /**
     * Today's day of the month, e.g. "08".
     */
    public static String getDayOfMonth(Context context) {
        return new SimpleDateFormat("dd", Locale.US).format(new Date());
    }

    /**
     * What the almanac recommends for the day, "" when unknown.
     */
    public static String getYi(String date) {
        YJData data = new YJDao().queryByDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parse(date).getTime()));
        return data == null || data.getYi() == null ? "" : data.getYi();
    }

    /**
     * What the almanac advises against for the day, "" when unknown.
     */
    public static String getJi(String date) {
        YJData data = new YJDao().queryByDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parse(date).getTime()));
        return data == null || data.getJi() == null ? "" : data.getJi();
    }
}
