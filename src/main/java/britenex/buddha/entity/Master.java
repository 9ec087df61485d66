/*
 * Maps a master's profile to the ORMLite table tb_Master: each field marked @DatabaseField becomes
 * a column, _Id is the table's generated key, and Id holds the master's own id. ORMLite builds
 * rows through the no-argument constructor and then fills the fields, while code that creates a
 * Master by hand can use the 23-argument constructor to set most profile fields at once.
 * UserTypeValue, SignFaith, IsRotation, IsOnline, TempleCityId, the ID-card picture URLs,
 * ServiceTimes and Scores are set only through their setters. Getters and setters store values
 * unchanged, and toString prints only a subset of the fields.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 师傅数据库类
 */
@DatabaseTable(tableName = "tb_Master")
public class Master implements Serializable {

    /**
     * Arguments are assigned by position to the fields of the same name, and many neighbours share
     * a type (userNum, isFollow, cityId and groupId are four ints in a row), so swapping two of
     * them still compiles but stores values in the wrong fields. _Id keeps its default 0, which
     * ORMLite treats as not yet assigned when it inserts with a generated id.
     */
    public Master(int id, String createTime, String temple, int positionId, String masterName, String mobile, int status, String statusDesc,
                  String description, int userNum, int isFollow, int cityId, int groupId, String faceImageCode, String name, String realName, int sex, String code, String qq, int masterType, String idCard, int isAuth, int typeId) {
        Id = id;
        CreateTime = createTime;
        Temple = temple;
        PositionId = positionId;
        MasterName = masterName;
        Mobile = mobile;
        Status = status;
        StatusDesc = statusDesc;
        Description = description;
        UserNum = userNum;
        IsFollow = isFollow;
        CityId = cityId;
        GroupId = groupId;
        FaceImageCode = faceImageCode;
        Name = name;
        RealName = realName;
        Sex = sex;
        Code = code;
        Qq = qq;
        MasterType = masterType;
        IdCard = idCard;
        IsAuth = isAuth;
        TypeId = typeId;
    }

    /**
     * ORMLite needs this constructor because it creates an empty instance for each row it reads
     * and then sets the fields by reflection; removing it would stop queries from building Master
     * objects.
     */
    public Master() {
    }

    /**
     * 用户身份值，0-普通用户，10-敬香普渡法师，20-师傅，30度化师傅
     */
    @DatabaseField
    private int UserTypeValue;

    /**
     * Like every mapped field here, UserTypeValue has no columnName, so ORMLite names the column
     * after the field; renaming the field changes the column it reads and writes. The getter
     * returns any stored int, not only the listed codes.
     */
    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    /**
     * 自己的信仰
     */
    @DatabaseField
    private String SignFaith;

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    /**
     * 数据库主键
     */
    @DatabaseField(generatedId = true)
    private int _Id;

    /**
     * 师傅id
     */
    @DatabaseField
    private int Id;
    /**
     * 加入时间
     */
    @DatabaseField
    private String CreateTime;
    /**
     * 寺庙
     */
    @DatabaseField
    private String Temple;
    /**
     * 职位id
     */
    @DatabaseField
    private int PositionId;
    /**
     * 师傅名称
     */
    @DatabaseField
    private String MasterName;
    /**
     * 手机号
     */
    @DatabaseField
    private String Mobile;
    /**
     * 工作状态
     */
    @DatabaseField
    private int Status;
    /**
     * 状态描述
     */
    @DatabaseField
    private String StatusDesc;//0-申请中 ,1-正常,2-审核中,3-已删除,4-禁言,5-黑名单
    /**
     * 签名
     */
    @DatabaseField
    private String Description;
    /**
     * 该师傅被关注的数量
     */
    @DatabaseField
    private int UserNum;
    /**
     * 是否关注固定值
     */
    @DatabaseField
    private int IsFollow;
    /**
     * 城市Id
     */
    @DatabaseField
    private int CityId;
    /**
     * 组别id
     */
    @DatabaseField
    private int GroupId;
    /**
     * 头像code
     */
    @DatabaseField
    private String FaceImageCode;
    /**
     * 昵称
     */
    @DatabaseField
    private String Name;
    /**
     * 真实名称
     */
    @DatabaseField
    private String RealName;
    /**
     * 性别 0-- 保密 1--男 2--女
     */
    @DatabaseField
    private int Sex;
    /**
     * 师傅编号
     */
    @DatabaseField
    private String Code;
    /**
     * QQ
     */
    @DatabaseField
    private String Qq;
    /**
     * master类型，0-普通师傅，1-推荐师傅，2-固定推荐师傅
     */
    @DatabaseField
    private int MasterType;
    /**
     * 身份证号
     */
    @DatabaseField
    private String IdCard;
    /**
     * 是否认证，0-未认证，1-已认证
     */
    @DatabaseField
    private int IsAuth;
    /**
     * （随喜：10，亲迎：20，拜访：30，超度：40）
     */
    @DatabaseField
    private int TypeId;
    /**
     * 是否轮流接单。1-轮流接单；2-定向接单
     */
    @DatabaseField
    private int IsRotation;
    /**
     * 是否在线。0-不在线，1-在线
     */
    @DatabaseField
    private int IsOnline;
    /**
     * 寺庙的City
     */
    @DatabaseField
    private int TempleCityId;
    /**
     * 身份证id照片url(正面)
     */
    @DatabaseField
    private String IdCardPicUrl1;
    /**
     * 身份证id照片url(反面)
     */
    @DatabaseField
    private String IdCardPicUrl2;
    /**
     * 执业数量
     */
    @DatabaseField
    private int ServiceTimes;
    /**
     * 服务评分
     */
    @DatabaseField
    private int Scores;

    /**
     * _Id is the ORMLite generated key: after a create call it holds the row key, and setting it
     * by hand changes which row an update or delete by id targets.
     */
    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    /**
     * Id is the master's own id, separate from the table key _Id; its column has no unique
     * constraint in this mapping, so the same Id can appear in several rows.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getTemple() {
        return Temple;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public int getPositionId() {
        return PositionId;
    }

    public void setPositionId(int positionId) {
        PositionId = positionId;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * StatusDesc is a separate string column; setting Status does not update it, so the two can
     * disagree unless both are set.
     */
    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getUserNum() {
        return UserNum;
    }

    public void setUserNum(int userNum) {
        UserNum = userNum;
    }


    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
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

    public String getQq() {
        return Qq;
    }

    public void setQq(String qq) {
        Qq = qq;
    }

    public int getMasterType() {
        return MasterType;
    }

    public void setMasterType(int masterType) {
        MasterType = masterType;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    /**
     * Returns IsAuth exactly as stored; only 0 and 1 carry the documented meanings, and any other
     * int is kept without complaint.
     */
    public int getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    /**
     * IsRotation, IsOnline, TempleCityId, the two ID-card picture URLs, ServiceTimes and Scores
     * are not set by the long constructor, so after it they are 0 or null until these setters run.
     */
    public int getIsRotation() {
        return IsRotation;
    }

    public void setIsRotation(int isRotation) {
        IsRotation = isRotation;
    }

    public int getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    public int getTempleCityId() {
        return TempleCityId;
    }

    public void setTempleCityId(int templeCityId) {
        TempleCityId = templeCityId;
    }

    public String getIdCardPicUrl1() {
        return IdCardPicUrl1;
    }

    public void setIdCardPicUrl1(String idCardPicUrl1) {
        IdCardPicUrl1 = idCardPicUrl1;
    }

    public String getIdCardPicUrl2() {
        return IdCardPicUrl2;
    }

    public void setIdCardPicUrl2(String idCardPicUrl2) {
        IdCardPicUrl2 = idCardPicUrl2;
    }

    public int getServiceTimes() {
        return ServiceTimes;
    }

    public void setServiceTimes(int serviceTimes) {
        ServiceTimes = serviceTimes;
    }

    /**
     * Scores is an int, so a score with a fractional part must be rounded before it is stored.
     */
    public int getScores() {
        return Scores;
    }

    public void setScores(int scores) {
        Scores = scores;
    }

    @Override
    public String toString() {
        // Prints _Id through IsAuth, with MasterType labelled masterType; UserTypeValue,
        // SignFaith, TypeId and the fields declared after TypeId are left out. The output includes
        // the stored Mobile, IdCard and RealName values, so any logged string carries them.
        return "Master{" +
                "_Id=" + _Id +
                ", Id=" + Id +
                ", CreateTime='" + CreateTime + '\'' +
                ", Temple='" + Temple + '\'' +
                ", PositionId=" + PositionId +
                ", MasterName='" + MasterName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", Description='" + Description + '\'' +
                ", UserNum=" + UserNum +
                ", IsFollow=" + IsFollow +
                ", CityId=" + CityId +
                ", GroupId=" + GroupId +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", Qq='" + Qq + '\'' +
                ", masterType=" + MasterType +
                ", IdCard='" + IdCard + '\'' +
                ", IsAuth=" + IsAuth +
                '}';
    }

}
