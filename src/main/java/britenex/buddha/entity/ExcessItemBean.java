/*
 * A Serializable bean of seventeen fields with plain getters and setters: the same sixteen fields
 * as ExcessCommitBean plus an UpdateTime string. The two classes share no supertype or converter,
 * so moving data between them means copying field by field. A field added to one class will not
 * appear in the other.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the fields. Changing any field alters
 * that value, so instances serialized before the change stop deserializing.
 */
public class ExcessItemBean implements  Serializable{
    private String Address;
    private int BuddhaId;
    private int CityId;
    /**
     * CreateTime and UpdateTime are unparsed Strings, so ordering or comparing them only works if
     * callers use a single format.
     */
    private String CreateTime;
    private String FromUserName;
    private int Id;
    private String Memo;
    private String MeritToContents;
    private int MeritValue;
    private String Mobile;
    private String PicUrl;
    /**
     * PrayId and BuddhaId are plain ints, so the 0 of an unset instance cannot be told apart from
     * an explicit 0.
     */
    private  int PrayId;
    private String RelationMemo;
    private int Status;
    private String ToUserName;
    /**
     * ToUserSex is an int with no range check.
     */
    private int ToUserSex;
    /**
     * UpdateTime is the one field that ExcessCommitBean lacks, and it stays null until set.
     */
    private String UpdateTime;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String FromUserName) {
        this.FromUserName = FromUserName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getMeritToContents() {
        return MeritToContents;
    }

    public void setMeritToContents(String meritToContents) {
        MeritToContents = meritToContents;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public int getPrayId() {
        return PrayId;
    }

    public void setPrayId(int prayId) {
        PrayId = prayId;
    }

    public String getRelationMemo() {
        return RelationMemo;
    }

    public void setRelationMemo(String relationMemo) {
        RelationMemo = relationMemo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public int getToUserSex() {
        return ToUserSex;
    }

    public void setToUserSex(int toUserSex) {
        ToUserSex = toUserSex;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
