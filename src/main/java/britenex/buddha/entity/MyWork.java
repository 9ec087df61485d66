/*
 * Maps the tb_MyWork table through ORMLite, with _id generated by the database and Id kept as an
 * ordinary column with no unique constraint. Addswitch is the only column with a setter. ORMLite
 * fills the others when loading rows, and the getters return them as loaded.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_MyWork")
public class MyWork implements Serializable {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private boolean Addswitch;
    /**
     * FinishItemTotal and ItemTotal are separate columns, and nothing here checks that
     * FinishItemTotal stays within ItemTotal.
     */
    @DatabaseField
    private int FinishItemTotal;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ItemNameList;
    @DatabaseField
    private int ItemTotal;
    @DatabaseField
    private String LessonName;

    public boolean getAddswitch() {
        return Addswitch;
    }

    public void setAddswitch(boolean addswitch) {
        Addswitch = addswitch;
    }

    public int getFinishItemTotal() {
        return FinishItemTotal;
    }

    public int getId() {
        return Id;
    }

    public String getItemNameList() {
        return ItemNameList;
    }

    public int getItemTotal() {
        return ItemTotal;
    }

    public String getLessonName() {
        return LessonName;
    }
}
