/*
 * ORMLite row in tb_CommitTributeBean that records a BuddhaId and TributeId, start and end times
 * as Strings, and a flag saying whether the data went to the server. Callers fill it through the
 * setters and then persist it. The flag has a setter but no getter here.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_CommitTributeBean")
public class CommitTributeBean {
    /**
     * The database fills this in on insert, so a new object keeps 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private String EndTime;
    @DatabaseField
    private String StartTime;
    @DatabaseField
    private int TributeId;
    @DatabaseField
    private boolean IsCommitDataToServer;

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getTributeId() {
        return TributeId;
    }

    public void setTributeId(int tributeId) {
        TributeId = tributeId;
    }

    public void setIsCommitDataToServer(boolean isCommitDataToServer) {
        IsCommitDataToServer = isCommitDataToServer;
    }
}
