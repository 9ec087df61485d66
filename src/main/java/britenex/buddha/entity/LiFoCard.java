/*
 * Maps the tb_LiFoCard table through ORMLite. Each annotated field becomes a column named after
 * the field, so renaming a field renames its column. Cards built in code come from the full
 * constructor and are read back through four getters.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A prayer card (wish, repentance or dedication) written before a buddha.
 */
@DatabaseTable(tableName = "tb_LiFoCard")
public class LiFoCard implements Serializable {
    /**
     * _id is separate from Id. The constructor never sets it, so it stays 0 until ORMLite assigns
     * it when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int IsPublic;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int Status;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private String City;

    /**
     * Declaring the full constructor removes Java's default one, so this empty constructor must
     * stay for ORMLite to instantiate rows it reads.
     */
    public LiFoCard() {
    }

    public LiFoCard(int id, int buddhaId, String name, String contents, int isPublic, int typeId, int status,
                    String createTime, String faceImageCode, String city) {
        Id = id;
        BuddhaId = buddhaId;
        Name = name;
        Contents = contents;
        IsPublic = isPublic;
        TypeId = typeId;
        Status = status;
        CreateTime = createTime;
        FaceImageCode = faceImageCode;
        City = city;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
