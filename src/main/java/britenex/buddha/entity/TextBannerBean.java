/*
 * Holds one text banner entry as a serializable object whose setters all return this. It carries
 * display text, link targets in ShareUrl and ToUrl, a login requirement flag and a type id.
 * toString prints all nine fields.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class TextBannerBean implements Serializable {

    /**
     * Contents : asf
     * CreateTime
     * Id : 16
     * IsMustLogin : 0 是否登录才可以查看（0是（不需要登录），1否（需要登录））
     * LogoUrl : qweqwd
     * ShareUrl : qwe
     * Title : qw
     * ToUrl : asdasd
     * TypeId : 1
     */

    private String Contents;
    private String CreateTime;
    private int Id;
    /**
     * Reads 0 when unset, the value the field note gives for viewing without login; nothing here
     * limits it to 0 or 1.
     */
    private int IsMustLogin;
    private String LogoUrl;
    private String ShareUrl;
    private String Title;
    private String ToUrl;
    /**
     * A bare int category number; this class gives no value any meaning.
     */
    private int TypeId;

    public String getContents() {
        return Contents;
    }

    public TextBannerBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public TextBannerBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public int getId() {
        return Id;
    }

    public TextBannerBean setId(int id) {
        Id = id;
        return this;
    }

    public int getIsMustLogin() {
        return IsMustLogin;
    }

    /**
     * Chaining example: new TextBannerBean().setTitle(t).setIsMustLogin(1).setToUrl(u) builds a
     * banner in one expression.
     */
    public TextBannerBean setIsMustLogin(int isMustLogin) {
        IsMustLogin = isMustLogin;
        return this;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public TextBannerBean setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
        return this;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public TextBannerBean setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public TextBannerBean setTitle(String title) {
        Title = title;
        return this;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public TextBannerBean setToUrl(String toUrl) {
        ToUrl = toUrl;
        return this;
    }

    public int getTypeId() {
        return TypeId;
    }

    public TextBannerBean setTypeId(int typeId) {
        TypeId = typeId;
        return this;
    }

    @Override
    public String toString() {
        return "TextBannerBean{" +
                "Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Id=" + Id +
                ", IsMustLogin=" + IsMustLogin +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", ShareUrl='" + ShareUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", ToUrl='" + ToUrl + '\'' +
                ", TypeId=" + TypeId +
                '}';
    }
}
