/*
 * ORMLite row in tb_DtoChantBuddhaDayData with one day's counters (ContinueDays, CurDayTimes,
 * Orders and TotalTimes) plus a CurDateTime string. Only CurDateTime has a setter, so the counters
 * keep what was loaded from the table, or 0.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoChantBuddhaDayData")
public class DtoChantBuddhaDayData {
    /**
     * Local key that the database assigns on insert.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int ContinueDays;
    @DatabaseField
    private String CurDateTime;
    @DatabaseField
    private int CurDayTimes;
    @DatabaseField
    private int Orders;
    @DatabaseField
    private int TotalTimes;

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getCurDateTime() {
        return CurDateTime;
    }

    public void setCurDateTime(String curDateTime) {
        CurDateTime = curDateTime;
    }

    public int getCurDayTimes() {
        return CurDayTimes;
    }

    public int getOrders() {
        return Orders;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }
}
