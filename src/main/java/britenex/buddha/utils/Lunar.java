package britenex.buddha.utils;

import android.content.Context;
import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a Gregorian day, worked out with the platform's Chinese calendar:
 * lunar month (1-12, with a leap flag) and day (1-30), the year's stem-branch name, month lengths
 * and the texts the calendar screens show.
 */
public class Lunar {
    /** Names of the lunar months, index 0 = month 1. */
    public final String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /** ChineseCalendar's EXTENDED_YEAR is the Gregorian year plus this. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private final int year;
    private final int month;
    private final int day;
    private final boolean leap;
    private final int cycleYear;

    public Lunar(Context context, Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(calendar.getTimeInMillis());
        this.year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        this.month = chinese.get(ChineseCalendar.MONTH) + 1;
        this.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        this.leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        this.cycleYear = chinese.get(ChineseCalendar.YEAR);
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isLeapMonth() {
        return leap;
    }

    /**
     * Days (29 or 30) of the given (non-leap) lunar month of the lunar year that begins in the
     * given Gregorian year.
     */
    public int getMonthDays(int year, int month) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        chinese.set(ChineseCalendar.MONTH, month - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return chinese.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /**
     * Month and day as a four-digit key, e.g. "0408" for the 8th of the 4th month.
     */
    public String getMonthDayText() {
        return (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /**
     * The day as text, e.g. 8 gives "初八", 20 gives "二十", 23 gives "廿三".
     */
    public String formatDay(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[(day - 1) % 10];
    }

    /**
     * The stem-branch name of the lunar year, e.g. "甲辰".
     */
    public String getYearName() {
        int index = cycleYear - 1;
        return STEMS[index % 10] + BRANCHES[index % 12];
    }

    /**
     * E.g. "2024年四月初八" (a leap month reads "闰四月").
     */
    @Override
    public String toString() {
        return year + "年" + (leap ? "闰" : "") + monthNames[month - 1] + "月" + formatDay(day);
    }
}
