package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * What a day is good for (Yi) and what to avoid (Ji), by the day's officer: one of the twelve
 * officers (jian, chu, man ... bi; 0-11) that follow each other day by day through the month.
 */
@DatabaseTable(tableName = "tb_YJData")
public class YJData {
    @DatabaseField(id = true)
    private int Officer;
    @DatabaseField
    private String Yi;
    @DatabaseField
    private String Ji;

    public String getYi() {
        return Yi;
    }

    public String getJi() {
        return Ji;
    }
}
