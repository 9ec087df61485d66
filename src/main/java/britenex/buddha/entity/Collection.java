/*
 * Read-only ORMLite row of table tb_Collection holding a Title, Contents and three int ids: Id,
 * OtherId and TypeId.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_Collection")
public class Collection {
    /**
     * The database assigns _id on insert, and it is the row key. It is separate from Id, which is
     * not unique, so two rows may share an Id.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int Id;
    @DatabaseField
    private int OtherId;
    @DatabaseField
    private String Title;
    @DatabaseField
    private int TypeId;

    public String getContents() {
        return Contents;
    }

    public int getId() {
        return Id;
    }

    public int getOtherId() {
        return OtherId;
    }

    public String getTitle() {
        return Title;
    }

    public int getTypeId() {
        return TypeId;
    }
}
