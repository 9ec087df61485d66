/*
 * ORMLite row in tb_DtoGetGifts that describes one gift: its Id, Name and PicUrl, and a Moneys
 * value kept as a String.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoGetGifts")
public class DtoGetGifts {
    /**
     * The database assigns this key on insert. Id is an ordinary column and may repeat across
     * rows.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Moneys;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String PicUrl;
    /**
     * Selected is also a stored column, so a change made through setSelected reaches the table
     * only if the row is written again.
     */
    @DatabaseField
    private boolean Selected;

    public int getId() {
        return Id;
    }

    public String getMoneys() {
        return Moneys;
    }

    public String getName() {
        return Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
