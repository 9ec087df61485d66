/*
 * A row class that ORMLite maps to the table tb_DtoSysMessage. Every field except isShowEdit is
 * annotated as a column, while isShowEdit lives only in memory. The database assigns _id on
 * insert, and _id is separate from the stored Id column. The accessors are plain, apart from two
 * alias pairs for IsCanShare, and toString prints a subset of the fields.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Changing tableName points ORMLite at a different table, so rows stored under the current name
 * would no longer be read. ORMLite builds instances through the implicit no-argument constructor,
 * so adding any constructor requires keeping an explicit no-argument one.
 */
@DatabaseTable(tableName = "tb_DtoSysMessage")
public class DtoSysMessage {
    /**
     * Because of generatedId, the database assigns _id when a row is created, and ORMLite writes
     * the new value back into the object; a new instance should leave it unset.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    @DatabaseField
    private String Contents;

    @DatabaseField
    private String CreateTime;

    /**
     * Id is an ordinary stored column, independent of _id. Nothing here ties the two together or
     * makes Id unique.
     */
    @DatabaseField
    private int Id;

    /**
     * RId is a String, unlike the int Id.
     */
    @DatabaseField
    private String RId;

    @DatabaseField
    private int TypeId;

    @DatabaseField
    private int IsOperation;

    @DatabaseField
    private String FaceImageCode;

    @DatabaseField
    private String PicUrl;

    @DatabaseField
    private String Name;

    @DatabaseField
    private String RealName;

    @DatabaseField
    private int Sex;

    @DatabaseField
    private String Code;

    @DatabaseField
    private String SignFaith;

    @DatabaseField
    private int CityId;

    @DatabaseField
    private String IdCard;

    @DatabaseField
    private String Title;

    @DatabaseField
    private String ToUrl;

    @DatabaseField
    private int MsgTypeId;

    @DatabaseField
    private int MsgSubTypeId;

    @DatabaseField
    private int IsRead;

    private boolean isShowEdit;

    /**
     * IsCanShare is an int column reached through two getter names and two setter names, and all
     * four touch this same field.
     */
    @DatabaseField
    private int IsCanShare;

    public int getMsgSubTypeId() {
        return MsgSubTypeId;
    }

    public void setMsgSubTypeId(int msgSubTypeId) {
        MsgSubTypeId = msgSubTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    public int getIsCanShare() {
        return IsCanShare;
    }

    public void setIsCanShare(int canShare) {
        IsCanShare = canShare;
    }

    /**
     * Despite the "is" prefix, this returns the raw int, identical to getIsCanShare.
     */
    public int isCanShare() {
        return IsCanShare;
    }

    public void setCanShare(int canShare) {
        IsCanShare = canShare;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public int getIsOperation() {
        return IsOperation;
    }

    public void setIsOperation(int isOperation) {
        IsOperation = isOperation;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public boolean isShowEdit() {
        return isShowEdit;
    }

    /**
     * Changes only in-memory state; nothing stored is affected.
     */
    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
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

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public int get_id() {
        return _id;
    }

    /**
     * ORMLite treats _id as the id column, so changing it on a loaded object changes which row an
     * update or delete by id will touch.
     */
    public void set_id(int _id) {
        this._id = _id;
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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRId() {
        return RId;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    @Override
    public String toString() {
        return "DtoSysMessage{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Id=" + Id +
                ", RId=" + RId +
                ", TypeId=" + TypeId +
                ", IsOperation=" + IsOperation +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", isShowEdit=" + isShowEdit +
                '}';
    }
}
