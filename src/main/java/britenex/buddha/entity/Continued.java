package britenex.buddha.entity;

/**
 * One day of a homework streak: how many items there were, how many were finished, the day's
 * label and its log (JSON text).
 */
public class Continued {
    private int ItemTotal;
    private int FinishItemTotal;
    private String Date;
    private String Logs;

    public Continued(int itemTotal, int finishItemTotal, String date, String logs) {
        ItemTotal = itemTotal;
        FinishItemTotal = finishItemTotal;
        Date = date;
        Logs = logs;
    }

    public int getItemTotal() {
        return ItemTotal;
    }

    public int getFinishItemTotal() {
        return FinishItemTotal;
    }

    public String getDate() {
        return Date;
    }

    public String getLogs() {
        return Logs;
    }
}
