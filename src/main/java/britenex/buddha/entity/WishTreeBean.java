/*
 * An ORMLite row of table tb_WishTreeBean. Unlike the read-only beans, it has setters, so callers
 * can build and fill a row themselves before storing it.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_WishTreeBean")
public class WishTreeBean {
    /**
     * A generated local key, separate from the Id column. ORMLite assigns it on insert, and no
     * getter exposes it.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int BlessNum;
    @DatabaseField
    private String Content;
    @DatabaseField
    private int Id;
    @DatabaseField
    private int IsBless;
    @DatabaseField
    private String Name;
    @DatabaseField
    private int Status;
    @DatabaseField
    private String Time;

    public int getBlessNum() {
        return BlessNum;
    }

    public void setBlessNum(int blessNum) {
        BlessNum = blessNum;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsBless() {
        return IsBless;
    }

    public void setIsBless(int isBless) {
        IsBless = isBless;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Status and Time have setters but no getters, so this class only writes them; their values
     * are read back only through the database.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public void setTime(String time) {
        Time = time;
    }
}
