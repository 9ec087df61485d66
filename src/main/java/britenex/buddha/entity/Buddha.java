package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_Buddha")
public class Buddha {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int BuddhaId;

    public int getBuddhaId() {
        return BuddhaId;
    }
}
