/*
 * Holds a user's profile and counters: identity fields, merit total and rank, social counts, VIP,
 * real-name and daily lesson status. All setters return void and store values without checks. The
 * static isLogin method links this class to the application by testing MainApplication.userInfo,
 * so login state is only whether that shared reference is set.
 */
package britenex.buddha.entity;

import britenex.buddha.MainApplication;

/**
 * Unlike Temple or TextBannerBean this class does not implement Serializable. Writing it, or any
 * Serializable object holding it in a non-transient field, through Java serialization throws
 * NotSerializableException.
 */
public class UserInfo {

    /**
     * Code
     * Name
     * UserType : 0
     * FaceImageCode
     * Merit : 1
     * SignFaith : 学佛
     * Sex : true
     * CityId : 1
     * Birthday
     * StarsCount : 0 (喜欢数量)
     * FansCount : 3 (粉丝数量)
     * IsRelation : true (是否相互关注)
     * GiftsCount : 0 灵签礼品
     * FollowStatus : 1
     * UserTypeValue : 0
     * BlessCount : 2 祈福
     * Mobile
     * OpenTypeId：0
     * DynamicCount：0
     * RealName：
     * IsVip：0
     * OfferLightStatus：0 能否供灯
     * TodayLessonFinishStatus: 0 今天是否完成供灯
     * MeritOrder: 1 我的排行
     */
    /**
     * 用户编号
     */
    private String Code;
    /**
     * 用户名称
     */
    private String Name;
    /**
     * 用户类型 0 完善身份和 、 1普通用户
     */
    private int UserType;
    /**
     * 用户头像图片地址
     */
    private String FaceImageCode;
    /**
     * 总功德
     */
    private int Merit;
    /**
     * 个性签名
     */
    private String SignFaith;
    /**
     * 用户性别   false 女      true   男
     */
    private boolean Sex;
    /**
     * 用户所在城市
     */
    private int CityId;
    /**
     * 生日日期
     */
    private String Birthday;
    /**
     * 喜欢数量
     */
    private int StarsCount;
    /**
     * 粉丝数量
     */
    private int FansCount;
    /**
     * 是否相互关注
     */
    private boolean IsRelation;
    /**
     * 灵签礼品
     */
    private int GiftsCount;
    /**
     * false   2
     */
    private int FollowStatus;
    /**
     * 0,行善善种// 1 : 做工     // 2: 务农     //3: 经商     //4: 文化      //5: 法律      //6:IT      //7:军旅      //8:公益      //9:学佛      //10: 教育,      //11: 医疗卫生      //12: 财经      //13: 媒体出版      //14: 企业      //15: 演艺      //16: 空门      //17: 寺院       //20: 其他(暂时)
     * 用户身份类似
     */
    private int UserTypeValue;
    /**
     * 祈福
     */
    private int BlessCount;
    /**
     * 手机号
     */
    private String Mobile;
    /**
     * 0 手机号，1微信
     */
    private int OpenTypeId;
    /**
     * 我的动态
     */
    private int DynamicCount;
    /**
     * 真实姓名
     */
    private String RealName;
    /**
     * 是否是VIP 0不是，，1是
     */
    private int IsVip;
    /**
     * 能否供灯
     */
    private int OfferLightStatus;
    /**
     * //功课是否完成  0：未完成，1：已完成
     */
    private int TodayLessonFinishStatus;
    /**
     * 排行
     */
    private int MeritOrder;
    /**
     * 功课完成级别 范围(1-6)
     */
    private int  ClassId;

    /**
     * RealName and Mobile are Strings that stay null until set.
     */
    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    /**
     * IsVip is an int flag rather than a boolean; the field note gives 0 and 1 as its values, but
     * any int is accepted.
     */
    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getOpenTypeId() {
        return OpenTypeId;
    }

    public void setOpenTypeId(int openTypeId) {
        OpenTypeId = openTypeId;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        DynamicCount = dynamicCount;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    public int getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(int followStatus) {
        FollowStatus = followStatus;
    }

    /**
     * setRelation and setIsRelation both write IsRelation, so the later call wins:
     * setRelation(true) then setIsRelation(false) leaves isRelation() false.
     */
    public void setRelation(boolean relation) {
        IsRelation = relation;
    }

    public int getGiftsCount() {
        return GiftsCount;
    }

    public void setGiftsCount(int giftsCount) {
        GiftsCount = giftsCount;
    }

    public int getBlessCount() {
        return BlessCount;
    }

    public void setBlessCount(int blessCount) {
        BlessCount = blessCount;
    }

    /**
     * For a bean whose IsRelation was never set this returns false, the boolean default.
     */
    public boolean isRelation() {
        return IsRelation;
    }

    public void setIsRelation(boolean isRelation) {
        IsRelation = isRelation;
    }

    public int getMerit() {
        return Merit;
    }

    public void setMerit(int merit) {
        Merit = merit;
    }

    public int getStarsCount() {
        return StarsCount;
    }

    public void setStarsCount(int starsCount) {
        StarsCount = starsCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getUserType() {
        return UserType;
    }

    /**
     * The final on the parameter only stops reassignment inside this method and has no effect on
     * callers.
     */
    public void setUserType(final int userType) {
        UserType = userType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(final String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    /**
     * Returns a primitive boolean, so a user whose sex was never set reads false, which the field
     * note maps to one of the two sexes rather than to unknown.
     */
    public boolean isSex() {
        return Sex;
    }

    public void setSex(boolean sex) {
        Sex = sex;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(final int cityId) {
        CityId = cityId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(final String birthday) {
        Birthday = birthday;
    }
    /**
     * Static, so it answers for the whole app rather than this instance. It returns true whenever
     * MainApplication.userInfo is non-null, even if that object's fields are empty, and false
     * while the reference is null.
     */
    public static boolean isLogin() {
        return MainApplication.userInfo != null;
    }

    @Override
    public String toString() {
        // Prints the first sixteen declared fields only; Mobile, OpenTypeId, DynamicCount,
        // RealName, IsVip, OfferLightStatus, TodayLessonFinishStatus, MeritOrder and ClassId are
        // omitted.
        return "UserInfo{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", UserType=" + UserType +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Merit=" + Merit +
                ", SignFaith='" + SignFaith + '\'' +
                ", Sex=" + Sex +
                ", CityId=" + CityId +
                ", Birthday='" + Birthday + '\'' +
                ", StarsCount=" + StarsCount +
                ", FansCount=" + FansCount +
                ", IsRelation=" + IsRelation +
                ", GiftsCount=" + GiftsCount +
                ", FollowStatus=" + FollowStatus +
                ", UserTypeValue=" + UserTypeValue +
                ", BlessCount=" + BlessCount +
                '}';
    }

    public int getOfferLightStatus() {
        return OfferLightStatus;
    }

    public void setOfferLightStatus(int offerLightStatus) {
        OfferLightStatus = offerLightStatus;
    }

    /**
     * Reads 0 when never set, the value the field note gives for an unfinished lesson.
     */
    public int getTodayLessonFinishStatus() {
        return TodayLessonFinishStatus;
    }

    public void setTodayLessonFinishStatus(int todayLessonFinishStatus) {
        TodayLessonFinishStatus = todayLessonFinishStatus;
    }

    public int getMeritOrder() {
        return MeritOrder;
    }

    public void setMeritOrder(int meritOrder) {
        MeritOrder = meritOrder;
    }

    public int getClassId() {
        return ClassId;
    }

    /**
     * The field note gives ClassId a range of 1 to 6, but this setter stores any int, and an unset
     * bean reports 0.
     */
    public void setClassId(int classId) {
        ClassId = classId;
    }
}
