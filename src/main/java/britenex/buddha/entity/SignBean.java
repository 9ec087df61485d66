/*
 * Holds a Day number and a Status int as a mutable bean; neither setter checks its range.
 */
package britenex.buddha.entity;

public class SignBean {
    private int Day;
    private int Status;

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
