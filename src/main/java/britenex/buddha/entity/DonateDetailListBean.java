/*
 * Holds one donation or consumption record: what was bought and for how much, who gave it and to
 * whom, the wish text, several int flags and a nested MeritOwnerBean. It is a plain Serializable
 * holder with one getter and setter per field and no logic. Serializing it also serializes
 * UserMeritOwnerInfo, so that type must implement Serializable too.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DonateDetailListBean implements Serializable{
    /**
     * Id, RId and ConsumeTypeId are all ints, so passing one where another is expected still
     * compiles; keep each getter paired with its own field.
     */
    private int Id;//消费项主键
    private int RId;//消费项业务Id
    private int ConsumeTypeId;//消费项Id
    private int ConsumeMoney;//消费金额
    private String ConsumeItemInfo;//消费项备注
    /**
     * The quantity and ConsumeMoney are stored side by side; the class does not multiply them or
     * check one against the other.
     */
    private int ConsumeNums;//消费数量
    private int CityId;//所在城市主健
    private int UserId;//用户主健
    private int TempleId;//寺庙主健
    private String Code;//消费项Code
    private String Name;//名称
    private String RealName;//真实姓名
    /**
     * Sex is an int here, while ChatMessageBean keeps sex as a boolean, so converting between them
     * needs an explicit mapping.
     */
    private int Sex;//性别
    private String Memo;//备注
    private String FaceImageCode;//头像
    private String ToUserName;//接收人名称
    /**
     * The wish text is kept regardless of IsShowWish; the class does not clear or hide it when
     * that flag is 0.
     */
    private String WishContent;//还愿的
    /**
     * It is kept as a string, not parsed, so sorting by it depends on its text format.
     */
    private String CreateTime;//创建时间
    /**
     * Like the other int flags below, it starts at 0, so an unfilled record reads as not
     * anonymous.
     */
    private int IsAnonymous;//是否匿名  1是   0否
    private int IsShowWish;//是否显示心愿
    /**
     * IsMaster, IsMasterAuth and IsTempleAuth are independent ints; nothing here keeps an auth
     * flag consistent with IsMaster.
     */
    private int IsMaster;//是不是法师
    private int IsMasterAuth;//是否是法师认证
    private int IsTempleAuth;//是否是寺庙认证
    private int UserTypeValue;//用户类型
    /**
     * It is null until set, so callers must check before reading its fields. The getter returns
     * the stored object itself, so changes made to it show in this record.
     */
    private MeritOwnerBean UserMeritOwnerInfo;//功德主信息

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public String getConsumeItemInfo() {
        return ConsumeItemInfo;
    }

    public void setConsumeItemInfo(String consumeItemInfo) {
        ConsumeItemInfo = consumeItemInfo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        IsAnonymous = isAnonymous;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public int getRId() {
        return RId;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getWishContent() {
        return WishContent;
    }

    public void setWishContent(String wishContent) {
        WishContent = wishContent;
    }


    public int getIsShowWish() {
        return IsShowWish;
    }

    public void setIsShowWish(int isShowWish) {
        IsShowWish = isShowWish;
    }

    public int getConsumeNums() {
        return ConsumeNums;
    }

    public void setConsumeNums(int consumeNums) {
        ConsumeNums = consumeNums;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    public MeritOwnerBean getUserMeritOwnerInfo() {
        return UserMeritOwnerInfo;
    }

    public void setUserMeritOwnerInfo(MeritOwnerBean userMeritOwnerInfo) {
        UserMeritOwnerInfo = userMeritOwnerInfo;
    }
}
