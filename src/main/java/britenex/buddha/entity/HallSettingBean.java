/*
 * Maps one row of the ORMLite table tb_hall_setting, pairing a HallId with Bg and Music ints, a
 * Code string and an index, under a database-generated Id. Unlike GDBuddhaBean, the other
 * table-mapped class here, it does not implement Serializable.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_hall_setting")
public class HallSettingBean {

    /**
     * Assigned by the database when the row is created; a new object holds 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField
    private int HallId;
    @DatabaseField
    private int Bg;
    @DatabaseField
    private int Music;
    @DatabaseField
    private String Code;
    @DatabaseField
    private int index;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getHallId() {
        return HallId;
    }

    public void setHallId(int hallId) {
        HallId = hallId;
    }

    public int getBg() {
        return Bg;
    }

    public void setBg(int bg) {
        Bg = bg;
    }

    public int getMusic() {
        return Music;
    }

    public void setMusic(int music) {
        Music = music;
    }

    public String getCode() {
        return Code;
    }

    /**
     * setCode and setUserCode write the same field, so whichever runs last decides what getCode
     * returns.
     */
    public void setCode(String code) {
        Code = code;
    }

    /**
     * The user is stored in Code.
     */
    public void setUserCode(String userCode) {
        Code = userCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
