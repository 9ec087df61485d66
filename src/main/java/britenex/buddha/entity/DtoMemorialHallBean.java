/*
 * Holds the full detail of one memorial hall: its ids, worship and user counters, the hall text
 * and its top, left and right texts, media URLs, owner name and mobile, and up to two deceased
 * persons as nested DtoMemorialDeadInfoBean objects. It is Serializable, and because the nested
 * type is Serializable too, serializing a hall also writes both nested records. toString covers
 * most of these fields and prints the nested ones through their own toString.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * description:  我的纪念馆或者别人的纪念馆详细信息
 */
public class DtoMemorialHallBean implements Serializable {
    /**
     * GroupClassId, ClassId and TypeId are three separate int ids, each 0 until set, with no
     * relation among them enforced in this class.
     */
    private int GroupClassId;
    private int Id;
    /**
     * WorshipNums and UserNums are counters stored as given; nothing here updates or bounds them.
     */
    private int WorshipNums;
    private String BgUrl;
    private int ClassId;
    private String Contents;
    private String CreateTime;
    /**
     * Dead1 and Dead2 are independent slots, and either may be null. The getters return the stored
     * object itself, so a change made through a returned reference shows up in this hall.
     */
    private DtoMemorialDeadInfoBean Dead1;
    private DtoMemorialDeadInfoBean Dead2;
    private String HallName;
    /**
     * TopContent, LeftContent and RightContent are three separate text fields, alongside Contents,
     * each stored verbatim.
     */
    private String LeftContent;
    private String Mobile;
    private String RelationMemo;
    private String RightContent;
    /**
     * BgUrl and SoundUrl are kept as strings and are not parsed or checked as URLs here.
     */
    private String SoundUrl;
    private int Status;
    private String TopContent;
    private int TypeId;
    private String UserName;
    private int UserNums;

    public int getGroupClassId() {
        return GroupClassId;
    }

    public void setGroupClassId(int groupClassId) {
        GroupClassId = groupClassId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getWorshipNums() {
        return WorshipNums;
    }

    public void setWorshipNums(int worshipNums) {
        WorshipNums = worshipNums;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public DtoMemorialDeadInfoBean getDead1() {
        return Dead1;
    }

    public void setDead1(DtoMemorialDeadInfoBean dead1) {
        Dead1 = dead1;
    }

    public DtoMemorialDeadInfoBean getDead2() {
        return Dead2;
    }

    public void setDead2(DtoMemorialDeadInfoBean dead2) {
        Dead2 = dead2;
    }

    public String getHallName() {
        return HallName;
    }

    public void setHallName(String hallName) {
        HallName = hallName;
    }

    public String getLeftContent() {
        return LeftContent;
    }

    public void setLeftContent(String leftContent) {
        LeftContent = leftContent;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getRelationMemo() {
        return RelationMemo;
    }

    public void setRelationMemo(String relationMemo) {
        RelationMemo = relationMemo;
    }

    public String getRightContent() {
        return RightContent;
    }

    public void setRightContent(String rightContent) {
        RightContent = rightContent;
    }

    public String getSoundUrl() {
        return SoundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        SoundUrl = soundUrl;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTopContent() {
        return TopContent;
    }

    public void setTopContent(String topContent) {
        TopContent = topContent;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserNums() {
        return UserNums;
    }

    public void setUserNums(int userNums) {
        UserNums = userNums;
    }

    @Override
    public String toString() {
        // UserNums is the one field not printed. A null Dead1 or Dead2 prints as null; otherwise
        // that object's own toString output is embedded, and it leaves out the deceased person's
        // Id.
        return "DtoMemorialHallBean{" +
                "GroupClassId=" + GroupClassId +
                ", Id=" + Id +
                ", WorshipNums=" + WorshipNums +
                ", BgUrl='" + BgUrl + '\'' +
                ", ClassId=" + ClassId +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Dead1=" + Dead1 +
                ", Dead2=" + Dead2 +
                ", HallName='" + HallName + '\'' +
                ", LeftContent='" + LeftContent + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", RelationMemo='" + RelationMemo + '\'' +
                ", RightContent='" + RightContent + '\'' +
                ", SoundUrl='" + SoundUrl + '\'' +
                ", Status=" + Status +
                ", TopContent='" + TopContent + '\'' +
                ", TypeId=" + TypeId +
                ", UserName='" + UserName + '\'' +
                '}';
    }
}
