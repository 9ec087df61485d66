/*
 * A mutable record of one day: creation time, date, state, a count of times, and two totals, both
 * kept as strings.
 */
package britenex.buddha.entity;

public class ZenDate {
    private String CreateTime;
    private String Date;
    private int State;
    private int Times;
    private String TotalDuration;
    /**
     * TotalMinutes starts as "0", not null, so reading it before any set gives zero. TotalDuration
     * has no default and stays null until it is set.
     */
    private String TotalMinutes = "0";

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        Times = times;
    }

    public String getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        TotalDuration = totalDuration;
    }

    public String getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(String totalMinutes) {
        TotalMinutes = totalMinutes;
    }
}
