/*
 * Describes one banner that ORMLite stores in the table tab_banner_bean, each private field marked
 * @DatabaseField becoming a column that ORMLite reaches through reflection. The database generates
 * _id on insert, while Id is an ordinary stored column. ToModel and object carry no annotation, so
 * they live only in memory and are null on every bean read back from the table. The class is not
 * Serializable, and only setToModel and setToId return this for chaining.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_banner_bean")
public class StudyBannerBean{
    /**
     * _id has no accessor, so only ORMLite reads or writes it.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    @DatabaseField
    private int IsMustLogin;
    @DatabaseField
    private int IsShow;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String ApplyVersion;
    @DatabaseField
    private String ShareUrl;
    @DatabaseField
    private String LogoUrl;
    @DatabaseField
    private String Title;
    @DatabaseField
    private String ToUrl;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int ToId;

    private BannerJumpBean ToModel;
    /**
     * Typed as Object, so callers must cast it on retrieval and the bean places no limit on what
     * is attached.
     */
    private Object object;


    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public BannerJumpBean getToModel() {
        return ToModel;
    }

    public StudyBannerBean setToModel(BannerJumpBean toModel) {
        ToModel = toModel;
        return this;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getTitle() {
        return Title;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getIsMustLogin() {
        return IsMustLogin;
    }

    public void setIsMustLogin(int isMustLogin) {
        IsMustLogin = isMustLogin;
    }

    public String getApplyVersion() {
        return ApplyVersion;
    }

    public void setApplyVersion(String applyVersion) {
        ApplyVersion = applyVersion;
    }

    public int getToId() {
        return ToId;
    }

    public StudyBannerBean setToId(int toId) {
        ToId = toId;
        return this;
    }

    /**
     * Only LogoUrl, Title, ToUrl and TypeId appear in this text, so two banners with different ids
     * can print identically.
     */
    @Override
    public String toString() {
        return "StudyBannerBean{" +
                "logoUrl='" + LogoUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", ToUrl='" + ToUrl + '\'' +
                ", TypeId=" + TypeId +
                '}';
    }
}
