/*
 * Carries one lamp-lighting record: the donor (UserId, UserName), the receiver (ToUserId,
 * ToUserName, ToUserMobile), the temple and Buddha, the blessing text and type, the cost, order
 * and coupon numbers, and the start and end times. It also holds display details such as
 * ThumbTotal, a picture URL, sex and birthday. Each private field is reached only through its
 * getter and setter, which store and return values unchanged with no checks or conversions. Times
 * and dates are kept as strings, so any parsing or comparison happens in the caller.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class LightRecordBean implements Serializable {
    /**
     * Every int field here defaults to 0 and every String field to null, so a record that is built
     * with the no-argument constructor and only partly filled reports 0 or null for the rest.
     */
    private int Status;
    private  String BlessContents ;
    private  int BlessTypeId ;
    private  String Buddha ;
    private  int CityId ;
    /**
     * CostMoney is an int, so whatever unit the amount uses, it cannot hold fractions of that
     * unit.
     */
    private  int CostMoney ;
    private  String EndTime ;
    private  int FromLightOfferId ;
    private  int FromTypeId ;
    private  int Id ;
    private  String LightCouponNo ;
    private  int LightId ;
    /**
     * RealLightNo is numeric while LightNo below is a String; the two are stored separately and
     * nothing here keeps them in step.
     */
    private int RealLightNo ;
    private  String LightNo ;
    private  String Memo ;
    private  String OrderNo ;
    private  String StartTime ;
    private  String Temple ;
    private  int TempleId ;
    private  int ToUserId ;
    private  String ToUserMobile ;
    private  String ToUserName ;
    private  int UserId ;//捐灯人
    private  String UserName ;//捐灯人

    public int getStatus() {
        return Status;
    }

    /**
     * A reference of this class's own type, null until setLightRecordBean is called.
     */
    private LightRecordBean lightRecordBean;

    public LightRecordBean getLightRecordBean() {
        return lightRecordBean;
    }

    /**
     * Returns this so the call can be chained with other calls on the same record.
     */
    public LightRecordBean setLightRecordBean(LightRecordBean lightRecordBean) {
        this.lightRecordBean = lightRecordBean;
        return this;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public int getBlessTypeId() {
        return BlessTypeId;
    }

    public void setBlessTypeId(int blessTypeId) {
        BlessTypeId = blessTypeId;
    }

    public String getBuddha() {
        return Buddha;
    }

    public void setBuddha(String buddha) {
        Buddha = buddha;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getCostMoney() {
        return CostMoney;
    }

    public void setCostMoney(int costMoney) {
        CostMoney = costMoney;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getFromLightOfferId() {
        return FromLightOfferId;
    }

    public void setFromLightOfferId(int fromLightOfferId) {
        FromLightOfferId = fromLightOfferId;
    }

    public int getFromTypeId() {
        return FromTypeId;
    }

    public void setFromTypeId(int fromTypeId) {
        FromTypeId = fromTypeId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLightCouponNo() {
        return LightCouponNo;
    }

    public void setLightCouponNo(String lightCouponNo) {
        LightCouponNo = lightCouponNo;
    }

    public int getLightId() {
        return LightId;
    }

    public void setLightId(int lightId) {
        LightId = lightId;
    }

    public int getRealLightNo() {
        return RealLightNo;
    }

    public void setRealLightNo(int realLightNo) {
        RealLightNo = realLightNo;
    }

    public String getLightNo() {
        return LightNo;
    }

    public void setLightNo(String lightNo) {
        LightNo = lightNo;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getTemple() {
        return Temple;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public int getToUserId() {
        return ToUserId;
    }

    public void setToUserId(int toUserId) {
        ToUserId = toUserId;
    }

    public String getToUserMobile() {
        return ToUserMobile;
    }

    public void setToUserMobile(String toUserMobile) {
        ToUserMobile = toUserMobile;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * ThumbTotal and the four fields after it are declared at the foot of the class, which Java
     * allows; they default to 0 or null like the fields above.
     */
    public int getThumbTotal() {
        return ThumbTotal;
    }

    public void setThumbTotal(int thumbTotal) {
        ThumbTotal = thumbTotal;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    /**
     * Sex is a bare int with no range enforced, so any value passed in is kept.
     */
    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    /**
     * Birthday is a plain string returned exactly as stored, with no date parsing.
     */
    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    private  int ThumbTotal ;
    private  String CreateTime ;
    private  String PicUrl1 ;
    private  int Sex ;
    private  String Birthday ;
}
