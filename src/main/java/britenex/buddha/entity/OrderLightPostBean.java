/*
 * Carries six values for a single order request, three ints and three Strings, each with a plain
 * getter and a void setter that store values unchanged. Nothing is checked, so Days can be zero or
 * negative and the Strings stay null if never set. It implements Serializable so it can be written
 * through Java object streams.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class OrderLightPostBean implements Serializable{

    private int FromLightOfferId;
    private int LightHouseId;
    private int Days;
    private String BlessContents;
    private String ToUserName;
    private String CouponNo;

    public String getBlessContents() {
        return BlessContents;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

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

    public int getFromLightOfferId() {
        return FromLightOfferId;
    }

    public void setFromLightOfferId(int fromLightOfferId) {
        FromLightOfferId = fromLightOfferId;
    }

    public int getLightHouseId() {
        return LightHouseId;
    }

    public void setLightHouseId(int lightHouseId) {
        LightHouseId = lightHouseId;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }
}
