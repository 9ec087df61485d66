/*
 * Holds one record's display text, timing, limits and user counters as a serializable mutable
 * object. Several fields start from declared defaults instead of Java's zero or null: empty
 * strings for Title, BgUrl, Code and Name, one fixed time text for StartTime and SysCurrentTime,
 * and -100 for UserClassId and SadhanaStatus. Every getter and setter passes values straight
 * through with no validation, and toString prints every field.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class GxData implements Serializable {


    /**
     * Leaves every field at its declared default.
     */
    public GxData() {

    }

    public GxData(int id, int typeId, String title, String bgUrl, String startTime, int personsLimit, int userLimitType, int userLimitNums, int status, String buddhaMantra) {

    }

    private int Id;
    private int TypeId;
    /**
     * Empty rather than null, so the getters for Title, BgUrl, Code and Name return a usable
     * string before any setter runs; a setter given null still stores null.
     */
    private String Title= "";
    private String BgUrl= "";
    /**
     * Both times start from the same fixed text and stay strings; nothing here parses or compares
     * them.
     */
    private String StartTime ="0000-00-00 00:00:00";
    private String SysCurrentTime ="0000-00-00 00:00:00";
    private int PersonsLimit;
    private int UserLimitType;
    private int UserLimitNums;
    private String BuddhaMantra;
    private String Code= "";
    private String Name= "";
    private String FaceImageCode;
    /**
     * Starts at -100 rather than 0, so until a setter runs getUserClassId and getSadhanaStatus
     * return -100 and a stored 0 differs from an untouched field.
     */
    private int UserClassId=-100;
    private int SadhanaStatus=-100;
    private int TotalChantBuhhdaNums;
    private int TotalSitDuration;
    private int HdTotalNums;
    /**
     * TargetNums and TotalTargetNums are separate counters starting at 0; setting one leaves the
     * other unchanged.
     */
    private int TargetNums =0;
    private int TotalTargetNums =0;
    private int OnlineUsers;
    private int FollowUsers;
    private int Status;

    /**
     * countTime starts at 0 and only setCountTime changes it; toString prints it with the rest.
     */
    private int countTime;
    /**
     * ListTopUser is held as a single string; nothing here splits or parses it.
     */
    private String ListTopUser;

    public String getSysCurrentTime() {
        return SysCurrentTime;
    }

    /**
     * Stored as given; nothing in this class compares it with StartTime.
     */
    public void setSysCurrentTime(String SysCurrentTime) {
        this.SysCurrentTime = SysCurrentTime;
    }

    public int getHdTotalNums() {
        return HdTotalNums;
    }

    public void setHdTotalNums(int hdTotalNums) {
        HdTotalNums = hdTotalNums;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getUserClassId() {
        return UserClassId;
    }

    public void setUserClassId(int userClassId) {
        UserClassId = userClassId;
    }

    public int getSadhanaStatus() {
        return SadhanaStatus;
    }

    public void setSadhanaStatus(int sadhanaStatus) {
        SadhanaStatus = sadhanaStatus;
    }

    public int getTotalChantBuhhdaNums() {
        return TotalChantBuhhdaNums;
    }

    public void setTotalChantBuhhdaNums(int totalChantBuhhdaNums) {
        TotalChantBuhhdaNums = totalChantBuhhdaNums;
    }

    public int getTotalSitDuration() {
        return TotalSitDuration;
    }

    public void setTotalSitDuration(int totalSitDuration) {
        TotalSitDuration = totalSitDuration;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        TotalTargetNums = totalTargetNums;
    }

    public int getOnlineUsers() {
        return OnlineUsers;
    }

    public void setOnlineUsers(int onlineUsers) {
        OnlineUsers = onlineUsers;
    }

    public int getFollowUsers() {
        return FollowUsers;
    }

    public void setFollowUsers(int followUsers) {
        FollowUsers = followUsers;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getPersonsLimit() {
        return PersonsLimit;
    }

    public void setPersonsLimit(int personsLimit) {
        PersonsLimit = personsLimit;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public void setTargetNums(int targetNums) {
        TargetNums = targetNums;
    }

    public int getUserLimitType() {
        return UserLimitType;
    }

    /**
     * Any int is accepted for UserLimitType, and it is kept apart from UserLimitNums with no check
     * between the two.
     */
    public void setUserLimitType(int userLimitType) {
        UserLimitType = userLimitType;
    }

    public int getUserLimitNums() {
        return UserLimitNums;
    }

    public void setUserLimitNums(int userLimitNums) {
        UserLimitNums = userLimitNums;
    }

    public String getBuddhaMantra() {
        return BuddhaMantra;
    }

    public void setBuddhaMantra(String buddhaMantra) {
        BuddhaMantra = buddhaMantra;
    }

    public String getListTopUser() {
        return ListTopUser;
    }

    public void setListTopUser(String listTopUser) {
        ListTopUser = listTopUser;
    }

    @Override
    public String toString() {
        // Lists all 25 fields in declaration order; string fields are wrapped in single quotes
        // except ListTopUser, which prints bare, and a null string prints as null.
        return "GxData{" +
                "Id=" + Id +
                ", TypeId=" + TypeId +
                ", Title='" + Title + '\'' +
                ", BgUrl='" + BgUrl + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", SysCurrentTime='" + SysCurrentTime + '\'' +
                ", PersonsLimit=" + PersonsLimit +
                ", UserLimitType=" + UserLimitType +
                ", UserLimitNums=" + UserLimitNums +
                ", BuddhaMantra='" + BuddhaMantra + '\'' +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", UserClassId=" + UserClassId +
                ", SadhanaStatus=" + SadhanaStatus +
                ", TotalChantBuhhdaNums=" + TotalChantBuhhdaNums +
                ", TotalSitDuration=" + TotalSitDuration +
                ", HdTotalNums=" + HdTotalNums +
                ", TargetNums=" + TargetNums +
                ", TotalTargetNums=" + TotalTargetNums +
                ", OnlineUsers=" + OnlineUsers +
                ", FollowUsers=" + FollowUsers +
                ", Status=" + Status +
                ", countTime=" + countTime +
                ", ListTopUser=" + ListTopUser +
                '}';
    }
}
