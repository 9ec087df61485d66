/*
 * Holds seven values, four ints including Duration, IsShow and IsMustLogin, and three Strings,
 * each read and written unchanged by plain accessors with void setters. IsShow and IsMustLogin are
 * ints rather than booleans, so any number is accepted and its meaning is left to callers. It
 * implements Serializable so the object can pass through Java object streams.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class SystemLittleBean implements Serializable {

    private int Duration;
    private String BlessContents;
    private int IsShow;
    private String PicUrl;
    private String ToUrl;
    private int TurnTypeId;
    private int IsMustLogin;

    public int getIsMustLogin() {
        return IsMustLogin;
    }

    public void setIsMustLogin(int isMustLogin) {
        IsMustLogin = isMustLogin;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public void setToUrl(String ToUrl) {
        this.ToUrl = ToUrl;
    }

    public int getTurnTypeId() {
        return TurnTypeId;
    }

    public void setTurnTypeId(int TurnTypeId) {
        this.TurnTypeId = TurnTypeId;
    }
}
