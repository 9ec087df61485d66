/*
 * Holds a BgUrl, Contents, Id and TotalParticipants, readable through getters only. It must stay
 * Serializable because the themeModels list of a DynamicListModel is serialized along with it.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ThemeModel implements Serializable {
    private String BgUrl;
    private String Contents;
    private int Id;
    private int TotalParticipants;

    public String getBgUrl() {
        return BgUrl;
    }

    public String getContents() {
        return Contents;
    }

    public int getId() {
        return Id;
    }

    public int getTotalParticipants() {
        return TotalParticipants;
    }
}
