/*
 * Read-only aggregate for one user: a UserInfo, the counts BlessNums, GiftNums and DynamicCount,
 * and lists of Dynamics, Groups, Lessons and Meditations.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoUserDetail {
    private int BlessNums;
    private int DynamicCount;
    /**
     * Each list getter returns the field itself, so it is null when not filled, and edits to a
     * returned list show up in this object. DynamicCount is held apart from this list and need not
     * equal its size.
     */
    private List<DynamicListModel> Dynamics;
    private int GiftNums;
    private List<DtoGroupInfo> Groups;
    private List<MyWork> Lessons;
    private List<DtoMeditation> Meditations;
    private UserInfo UserInfo;

    public int getBlessNums() {
        return BlessNums;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public List<DynamicListModel> getDynamics() {
        return Dynamics;
    }

    public int getGiftNums() {
        return GiftNums;
    }

    public List<DtoGroupInfo> getGroups() {
        return Groups;
    }

    public List<MyWork> getLessons() {
        return Lessons;
    }

    public List<DtoMeditation> getMeditations() {
        return Meditations;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }
}
