/*
 * Maps the tb_ReleaseNoteBean table through ORMLite with public fields and no accessors, so
 * callers read and write the columns directly.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "tb_ReleaseNoteBean")
public class ReleaseNoteBean implements Serializable {
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * The list a cached note belongs to: 0 the user's own notes, 1 all notes.
     */
    @DatabaseField
    public int Type;
    @DatabaseField
    public String AnimalName;
    @DatabaseField
    public int ConsumeTypeId;
    @DatabaseField
    public String CreateTime;
    @DatabaseField
    public String FaceImageCode;
    public List<ReleaseFeedbackBean> FeedBackList;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String Name;
    @DatabaseField
    public int Nums;
    @DatabaseField
    public int Price;
}
