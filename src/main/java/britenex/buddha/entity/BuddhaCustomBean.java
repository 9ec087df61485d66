package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_BuddhaCustomBean")
public class BuddhaCustomBean {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int BuddhaCustomId;
    @DatabaseField
    private int BuddhaCustomType;
    @DatabaseField
    private String BuddhaPath;
    @DatabaseField
    private int Status;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String HallName;
    @DatabaseField
    private String BgPath;
    @DatabaseField
    private int Orders;

    public int getBuddhaCustomId() {
        return BuddhaCustomId;
    }

    public void setBuddhaCustomId(int buddhaCustomId) {
        BuddhaCustomId = buddhaCustomId;
    }

    public int getBuddhaCustomType() {
        return BuddhaCustomType;
    }

    public void setBuddhaCustomType(int buddhaCustomType) {
        BuddhaCustomType = buddhaCustomType;
    }

    public String getBuddhaPath() {
        return BuddhaPath;
    }

    public void setBuddhaPath(String buddhaPath) {
        BuddhaPath = buddhaPath;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getId() {
        return Id;
    }

    public String getHallName() {
        return HallName;
    }

    public void setHallName(String hallName) {
        HallName = hallName;
    }

    public String getBgPath() {
        return BgPath;
    }

    public void setBgPath(String bgPath) {
        BgPath = bgPath;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }
}
