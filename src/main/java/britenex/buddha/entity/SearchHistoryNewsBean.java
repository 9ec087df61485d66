/*
 * Maps the tb_SearchHistoryNewsBean table through ORMLite, one keyword per row with a
 * caller-supplied TimeMillis and Times count. Its columns match the book and music search-history
 * tables.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_SearchHistoryNewsBean")
public class SearchHistoryNewsBean {
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * KeyWords carries no unique constraint, so duplicates become separate rows.
     */
    @DatabaseField
    private String KeyWords;
    @DatabaseField
    private long TimeMillis;
    @DatabaseField
    private int Times;

    public String getKeyWords() {
        return KeyWords;
    }

    public void setKeyWords(String keyWords) {
        KeyWords = keyWords;
    }

    public void setTimeMillis(long timeMillis) {
        TimeMillis = timeMillis;
    }

    public void setTimes(int times) {
        Times = times;
    }
}
