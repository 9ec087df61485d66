/*
 * Read-only ORMLite row in tb_DtoWish: an Id and Contents with a user's Code, Name and
 * FaceImageCode.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoWish")
public class DtoWish {
    /**
     * The database assigns this key on insert. Id is an ordinary column and may repeat.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String Code;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Name;

    public String getCode() {
        return Code;
    }

    public String getContents() {
        return Contents;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
