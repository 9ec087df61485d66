package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A province (ParentId 0) or a city of a province. The rows come with the database
 * (assets/buddha.sql).
 */
@DatabaseTable(tableName = "tb_City")
public class City {
    @DatabaseField(id = true)
    private int Id;
    @DatabaseField
    private String Name;
    @DatabaseField(index = true)
    private int ParentId;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getParentId() {
        return ParentId;
    }
}
