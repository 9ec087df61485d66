/*
 * Read-only ORMLite row in tb_DayPush for one pushed item: Title, Name, Contents, an audio title
 * and URL, Pic and PicUrls, a CreateTime string, a TotalClick count and a Type int. Nothing in
 * this class assigns the fields, so they hold what ORMLite loads from the table or their defaults.
 * Because it is Serializable, a whole row can be written out as one object.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the field set. Adding or removing a
 * field makes earlier serialized copies unreadable.
 */
@DatabaseTable(tableName = "tb_DayPush")
public class DayPush implements Serializable {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String AudioTitle;
    @DatabaseField
    private String AudioUrl;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String Pic;
    @DatabaseField
    private String PicUrls;
    @DatabaseField
    private String Title;
    @DatabaseField
    private int TotalClick;
    @DatabaseField
    private int Type;

    public String getAudioTitle() {
        return AudioTitle;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPic() {
        return Pic;
    }

    public String getPicUrls() {
        return PicUrls;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public int getType() {
        return Type;
    }
}
