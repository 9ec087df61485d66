/*
 * Collects timing values as a mutable bean. BeginTime, EndTime and Ztimes can be set and read,
 * while Times, ZbeginTime and ZendTime have setters only.
 */
package britenex.buddha.entity;

public class PostChantBuddha {
    /**
     * BeginTime and EndTime are kept as strings, and nothing here parses them or checks that
     * EndTime follows BeginTime.
     */
    private String BeginTime;
    private String EndTime;
    /**
     * Ztimes and Times are independent ints, so setting one leaves the other unchanged.
     */
    private int Ztimes;
    private int Times;
    private String ZbeginTime;
    private String ZendTime;

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getZtimes() {
        return Ztimes;
    }

    public void setZtimes(int ztimes) {
        Ztimes = ztimes;
    }

    public void setTimes(int times) {
        Times = times;
    }

    public void setZbeginTime(String zbeginTime) {
        ZbeginTime = zbeginTime;
    }

    public void setZendTime(String zendTime) {
        ZendTime = zendTime;
    }
}
