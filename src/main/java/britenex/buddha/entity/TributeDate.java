package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One offering placed on this device: which tribute, of which type, when (Time, yyyy-MM-dd
 * HH:mm:ss) and for how many minutes (Duration), before which owner (a buddha's name or a record
 * key).
 */
@DatabaseTable(tableName = "tb_TributeDate")
public class TributeDate {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String Memo;
    @DatabaseField
    private int TributeId;
    @DatabaseField
    private String Time;
    @DatabaseField
    private int TributeTypeId;
    @DatabaseField
    private String OwnerKey;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private int Duration;

    public TributeDate() {
    }

    public TributeDate(String name, String memo, int tributeId, String time, int tributeTypeId, String ownerKey) {
        Name = name;
        Memo = memo;
        TributeId = tributeId;
        Time = time;
        TributeTypeId = tributeTypeId;
        OwnerKey = ownerKey;
    }

    public String getName() {
        return Name;
    }

    public int getTributeId() {
        return TributeId;
    }

    public String getTime() {
        return Time;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }
}
