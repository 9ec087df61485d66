/*
 * Holds seven fields, of which only Title and TotalAudition have setters. The rest stay null or 0
 * unless set reflectively or restored by deserialization.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class SoundSheetModel implements Serializable {
    private String BgUrl;
    private String Code;
    private int Id;
    private String Name;
    private String Title;
    /**
     * TotalAudition and TotalSongs are independent counts. setTotalAudition stores its argument as
     * given, including zero or negative values.
     */
    private int TotalAudition;
    private int TotalSongs;

    public String getBgUrl() {
        return BgUrl;
    }

    public String getCode() {
        return Code;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalAudition() {
        return TotalAudition;
    }

    public void setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
    }

    public int getTotalSongs() {
        return TotalSongs;
    }
}
