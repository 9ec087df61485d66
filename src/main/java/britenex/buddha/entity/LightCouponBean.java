/*
 * Holds one coupon record: its CouponNo, a Days count, the source offer and type ids, a Status and
 * the get, send, use and expire times, and it can be serialized. Every field is a plain value with
 * a getter and setter pair; times stay as unparsed strings, and nothing here derives ExpireTime
 * from GetTime and Days.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class LightCouponBean implements Serializable {
    private String CouponNo;
    /**
     * Days is stored on its own and is never added to any time here; ExpireTime is only what a
     * caller sets.
     */
    private int Days;
    private String ExpireTime;
    /**
     * FromLightOfferId and FromTypeId are independent ints with no link checked between them.
     */
    private int FromLightOfferId;
    private int FromTypeId;
    private String GetTime;
    private int Id;
    private String SendTime;
    /**
     * Status is a bare int with no set of allowed values defined in this class, reading 0 until
     * set.
     */
    private int Status;
    private String UseTime;

    public String getCouponNo() {
        return CouponNo;
    }

    public void setCouponNo(String couponNo) {
        CouponNo = couponNo;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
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

    public String getGetTime() {
        return GetTime;
    }

    public void setGetTime(String getTime) {
        GetTime = getTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }
}
