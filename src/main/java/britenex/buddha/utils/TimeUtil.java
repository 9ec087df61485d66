package britenex.buddha.utils;

import britenex.buddha.exception.ExCatch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换工具类
 */

public class TimeUtil {

    /**
     * @param dateStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 5月19日
     */
    public static String toChineseMonthDay(String dateStr) {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over, e.g.
        // "2017-13-01 00:00:00" reads as January 2018.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeStr = "";
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            // Calendar.MONTH is zero-based, and the expression adds left to right before
            // concatenating, e.g. "2017-05-19 08:00:00" gives 4 + 1, so "5月19日".
            timeStr = c.get(Calendar.MONTH) + 1 + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
        }
        return timeStr;
    }

    /**
     * @param dateStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 2017年5月19日
     */
    public static String toChineseDate(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d = null;
        try {
            d = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeStr = "";
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            timeStr = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
        }
        return timeStr;
    }

    /**
     * @param dateStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 2017.05.19
     */
    public static String toDotDate(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d = null;
        try {
            d = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeStr = "";
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Month and day are zero-padded to two digits, e.g. "2017-05-09 10:00:00" gives
            // "2017.05.09".
            timeStr = year + "." + (month < 10 ? "0" + month : month + "") + "." + (day < 10 ? "0" + day : day + "");
        }
        return timeStr;
    }
    /**
     * @param dateStr 格式 yyyy年MM月dd日
     * @return 2017.05.19
     */
    public static String toDotDateFromChinese(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        Date d = null;
        try {
            d = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Starting from the input means an unparseable value comes back as given; "2017年5月19日"
        // gives "2017.05.19".
        String timeStr = dateStr;
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            timeStr = year + "." + (month < 10 ? "0" + month : month + "") + "." + (day < 10 ? "0" + day : day + "");
        }
        return timeStr;
    }

    /**
     * @param dateStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 今天、昨天 或 09.15
     */
    public static String toRelativeDay(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d = null;
        try {
            d = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeStr = "";
        Calendar c = Calendar.getInstance();

        if (d != null) {
            c.setTime(d);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());

            int day = now.get(Calendar.DAY_OF_MONTH);
            int month = now.get(Calendar.MONTH);
            int year = now.get(Calendar.YEAR);


            // 今天 needs the same day, month and year; 昨天 needs the same month and year with a day
            // of month one lower; anything else shows zero-padded month.day. E.g. on 2017-09-15,
            // "2017-09-14 20:00:00" gives 昨天 and "2017-09-03 08:00:00" gives "09.03".
            if (day == c.get(Calendar.DAY_OF_MONTH) && month == c.get(Calendar.MONTH) && year == c.get(Calendar.YEAR)) {
                timeStr = "今天";
            } else if ((day - 1) == c.get(Calendar.DAY_OF_MONTH) && month == c.get(Calendar.MONTH) && year == c.get(Calendar.YEAR)) {
                timeStr = "昨天";
            } else {
                timeStr = (c.get(Calendar.MONTH) + 1 < 10 ? "0" + (c.get(Calendar.MONTH) + 1) : (c.get(Calendar.MONTH) + 1) + "") + "." + (c.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + c.get(Calendar.DAY_OF_MONTH) : c.get(Calendar.DAY_OF_MONTH) + "");
            }
        }
        return timeStr;
    }

    /**
     * @param dateTimeStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 2017年
     */
    public static String toChineseYear(String dateTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeStr = "";
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            timeStr = c.get(Calendar.YEAR) + "年";
        }
        return timeStr;
    }

    /**
     * @param dateTimeStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 2017
     */
    public static int getYear(String dateTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0 marks a value that could not be parsed.
        int timeStr = 0;
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            timeStr = c.get(Calendar.YEAR);
        }
        return timeStr;
    }

    /**
     * @return 当前年份
     */
    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        int seconds = c.get(Calendar.SECOND);
        return year;
    }

    /**
     * @return 2017-9-4
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        int seconds = c.get(Calendar.SECOND);
        return year + "-" + month + "-" + day;
    }

    /**
     * @param timeStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 03-12  09:17:31
     */
    public static String toMonthDayTime(String timeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = "";
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DATE);
            int hours = c.get(Calendar.HOUR_OF_DAY);
            int minutes = c.get(Calendar.MINUTE);
            int seconds = c.get(Calendar.SECOND);
            // The year is dropped, every other field is padded to two digits, and two spaces
            // separate date and time.
            str = (month < 10 ? "0" + month : month + "") + "-" +
                    (day < 10 ? "0" + day : day + "") + "  " +
                    (hours < 10 ? "0" + hours : hours + "") + ":" +
                    (minutes < 10 ? "0" + minutes : minutes + "") + ":" +
                    (seconds < 10 ? "0" + seconds : seconds + "");
        }
        return str;
    }

    /**
     * @param dateTimeStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 2017-9-10
     */
    public static String toDateString(String dateTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = "";
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DATE);
            int hours = c.get(Calendar.HOUR_OF_DAY);
            int minutes = c.get(Calendar.MINUTE);
            // Parts are unpadded and the time is dropped, e.g. "2017-09-10 09:05:00" gives
            // "2017-9-10".
            str = year + "-" + month + "-" + day;
        }
        return str;
    }

    /**
     * @param dateStr 格式 yyyy-MM-dd HH:mm:ss
     * @return 2017-9-10 9:15
     */
    public static String toShortDateTime(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeStr = "";
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
            // No field is padded, so "2017-09-10 09:05:00" gives "2017-9-10 9:5".
            timeStr = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
        }
        return timeStr;
    }

    /**
     * @param dateStr 格式 yyyy-MM-dd
     * @return 是否今日
     */
    public static boolean isToday(String dateStr) {
        boolean isToday = false;
        // Only a date part is expected; a failed parse goes to ExCatch and the result stays false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            ExCatch.handle(e);
        }

        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date());
            int year2 = ca.get(Calendar.YEAR);
            int month2 = ca.get(Calendar.MONTH) + 1;
            int day2 = ca.get(Calendar.DAY_OF_MONTH);
            // Calendar fields are compared, not milliseconds, so any time on today's local date
            // counts.
            if (year == year2 && month == month2 && day == day2) {
                isToday = true;
            }
        }
        return isToday;
    }

    /**
     * Milliseconds since the epoch for a local-time string; any failure, including a parse error,
     * gives 0.
     */
    public static long parseTimeMillis(String timeStr) {
        long millSeconds = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(timeStr);
            millSeconds = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millSeconds;
    }

    /**
     * 返回当前系统时间的毫秒数(真实的时间,没有经过加工)
     *
     * @return
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取目前时间
     *
     * @return
     */
    public static String getNowDateTime() {
        // Output uses the same pattern the parsing methods here accept, so it can be passed back
        // to them.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public static String formatDuration(long second) {
        // Minutes are not wrapped into hours, e.g. 125 gives "02:05" and 3725 gives "62:05".
        String minuteStr = second / 60 < 10 ? "0" + (second / 60) : second / 60 + "";
        String secondStr = second % 60 < 10 ? "0" + (second % 60) : second % 60 + "";
        return minuteStr + ":" + secondStr;
    }

    /**
     * A date given as "year-month-day" (parts with or without leading zeros), moved by offsetDays
     * and written in the pattern, e.g. ("1990-1-5", "yyyy-MM-dd", 0) gives "1990-01-05".
     * Unreadable input comes back unchanged.
     */
    public static String getTime(String time, String pattern, int offsetDays) {
        try {
            // "yyyy-M-d" reads one or more digits per field, so padded and unpadded dates both
            // parse.
            Date date = new SimpleDateFormat("yyyy-M-d").parse(time);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Adding days rolls over month and year, e.g. ("2017-1-31", "yyyy-MM-dd", 1) gives
            // "2017-02-01"; negative offsets go back.
            c.add(Calendar.DAY_OF_MONTH, offsetDays);
            return new SimpleDateFormat(pattern).format(c.getTime());
        } catch (Exception e) {
            return time;
        }
    }
}
