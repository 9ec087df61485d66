/*
 * Calendar helpers that turn numbers and dates into display strings taken from the app's
 * string-array resources. Most methods read the resources through MainApplication.instance, while
 * getWeekName uses the passed context. Stem-branch names come from modular indexing, and solar
 * terms from a minute offset against a base moment in 1900. Festivals come from matching a
 * four-character month-day key at the start of each array entry, built from the Lunar and Solar
 * objects' getters.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils extends ICalendar {

    private static final String tag = "CalendarUtils";

    /**
     * 根据int值，返回相应的天干地支
     */
    public static String getGanZhi(int value) {
        // The stem index cycles every 10 and the branch index every 12, so the pair repeats every
        // 60 values: 13 gives gan[3] + zhi[1]. A negative value gives a negative index and throws.
        String[] gan = MainApplication.instance.getResources().getStringArray(
                R.array.gan);
        String[] zhi = MainApplication.instance.getResources().getStringArray(
                R.array.zhi);
        return gan[value % 10] + zhi[value % 12];
    }

    /**
     * 按指定格式格式化日期
     */
    private static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String shortDate = sdf.format(date);
        return shortDate;
    }

    public static String getJieQi(Date sDObj) {
        String[] jq = MainApplication.instance.getResources().getStringArray(
                R.array.jie_qi_24);
        // base是1900年1月6日2时5分开始，每过525948分钟就加一岁
        Calendar base = Calendar.getInstance();
        // Calendar.set leaves the millisecond field untouched, so the base keeps the milliseconds
        // of the moment getInstance was called.
        base.set(1900, 0, 6, 2, 5, 0);
        // 基础日期
        Date baseDate = base.getTime();
        double cc;
        // 获得大约跳到的年数
        int year = sDObj.getYear();
        // cd是各节气的日期，dateCal是所求天的日期
        Calendar cd = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(sDObj);
        // 为了闰年(判断是否为闰年)
        int mYear = dateCal.get(Calendar.YEAR);
        String result = "";
        // The 24 terms are tried in turn, and the first one landing on the same year, month and
        // day wins; if none does, the empty result is returned. cd is reset to the base on every
        // pass so the minute additions do not pile up.
        for (int i = 1; i <= 24; i++) {
            // Date.getYear returns the year minus 1900, so for 2024 year is 124 and 525948.76 ×
            // 124 ≈ 65,217,646 minutes, which still fits in an int after Math.ceil.
            cc = 525948.76 * year + solarTermInfo[i - 1];
            cd.setTime(baseDate);
            // In a leap year the 23rd term gets 1445 minutes instead of 5, moving it one day (1440
            // minutes) later; 2000 and 2024 qualify, 2100 does not.
            if (i == 23 && ((mYear % 4 == 0 && mYear % 100 != 0)||mYear % 400 == 0)){
                cd.add(Calendar.MINUTE, (int) Math.ceil(cc) + 1445);
            }else{
                cd.add(Calendar.MINUTE, (int) Math.ceil(cc) + 5);
            }
            if (cd.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)
                    && cd.get(Calendar.MONTH) == dateCal.get(Calendar.MONTH)
                    && cd.get(Calendar.DATE) == dateCal.get(Calendar.DATE)) {
                return jq[i - 1];
            }
        }
        return result;
    }

    public static String getWeekName(Context context, Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the weekends array needs seven
        // entries in that order, indexed 0 to 6.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weekends = context.getResources().getStringArray(
                R.array.weekends);
        return weekends[week - 1];
    }

    /**
     * 返回农历节日名称
     */
    public static String getLunarFestival(Context context, Date date) {
        Calendar dataCal = Calendar.getInstance();
        dataCal.setTime(date);
        int year = dataCal.get(Calendar.YEAR);
        Lunar lunarNow = new Lunar(context, dataCal);
        String festiveData = "";
        if (lunarNow != null) {
            // Which festival table is searched depends on whether getMonthDays(year, 9) returns
            // 30, where year is the Gregorian year of the date.
            if (lunarNow.getMonthDays(year, 9) == 30) {
                String[] lunarFestive = MainApplication.instance
                        .getResources().getStringArray(R.array.lunar_festive);
                String lunarStr = lunarNow.getMonthDayText();
                // Each entry's first four characters are compared with getMonthDayText(); the rest
                // of the entry, trimmed, is the festival name. The first match wins, an entry
                // shorter than four characters throws, and no match leaves the empty string.
                for (int i = 0; i < lunarFestive.length; i++) {
                    String value = lunarFestive[i];
                    if (value.substring(0, 4).equals(lunarStr)) {
                        festiveData = value.substring(4, value.length())
                                .trim();
                        break;
                    }
                }
            } else {
                String[] lunarFestive = MainApplication.instance
                        .getResources().getStringArray(R.array.lunar_festive_1);
                String lunarStr = lunarNow.getMonthDayText();
                for (int i = 0; i < lunarFestive.length; i++) {
                    String value = lunarFestive[i];
                    if (value.substring(0, 4).equals(lunarStr)) {
                        festiveData = value.substring(4, value.length())
                                .trim();
                        break;
                    }
                }
            }

        }
        return festiveData;
    }

    public static String getFestival(Lunar lunar, Solar solar) {
        String[] yinli = MainApplication.instance.getResources()
                .getStringArray(R.array.yin_li_jie);
        String[] yangli = MainApplication.instance.getResources()
                .getStringArray(R.array.yang_li_jie);
        String json = null;
        String lunarStr = lunar.getMonthDayText();
        // A lunar match is stored in json, but a later solar match overwrites it, so when both
        // days are festivals the solar name is returned; null means neither matched.
        for (int i = 0; i < yinli.length; i++) {
            String value = yinli[i];
            if (value.substring(0, 4).equals(lunarStr)) {
                json = value.substring(4, value.length()).trim();
                break;
            }
        }

        // Month and day are each padded to two digits to fit the key, e.g. month 3 and day 5 give
        // 0305.
        String solarStr = (solar.getMonth() < 10 ? "0" : "") + solar.getMonth()
                + (solar.getDay() < 10 ? "0" : "") + solar.getDay();
        for (int i = 0; i < yangli.length; i++) {
            String value = yangli[i];
            if (value.substring(0, 4).equals(solarStr)) {
                json = value.substring(4, value.length()).trim();
                break;
            }
        }

        return json;
    }

    /**
     * Same lookup as getFestival.
     */
    public static String getBuddhaFestival(Lunar lunar, Solar solar) {
        String[] yinli = MainApplication.instance.getResources()
                .getStringArray(R.array.yin_li_jie);
        String[] yangli = MainApplication.instance.getResources()
                .getStringArray(R.array.yang_li_jie);
        String json = null;
        String lunarStr = lunar.getMonthDayText();
        for (int i = 0; i < yinli.length; i++) {
            String value = yinli[i];
            if (value.substring(0, 4).equals(lunarStr)) {
                json = value.substring(4, value.length()).trim();
                break;
            }
        }

        String solarStr = (solar.getMonth() < 10 ? "0" : "") + solar.getMonth()
                + (solar.getDay() < 10 ? "0" : "") + solar.getDay();
        for (int i = 0; i < yangli.length; i++) {
            String value = yangli[i];
            if (value.substring(0, 4).equals(solarStr)) {
                json = value.substring(4, value.length()).trim();
                break;
            }
        }

        return json;
    }
}
