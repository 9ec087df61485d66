/*
 * Maps one share option to the ORMLite table tab_share, with text, logo and link fields plus
 * integer type and usage settings. Each row has two identities: a generated _id that serves as the
 * table key, and an Id column kept unique by an index, which ShareSettingDao uses to match
 * incoming beans to stored rows.
 */
package britenex.buddha.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 分享设置实体类
 */
@DatabaseTable(tableName = "tab_share")
public class ShareSettingBean {
    /**
     * 主键id,自增长
     */
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    private String Contents;
    @DatabaseField
    private String Description;
    /**
     * The unique index makes the database reject a second row with the same Id, so a bean whose Id
     * is already stored has to be written as an update.
     */
    @DatabaseField(uniqueIndex = true)
    private int Id;
    @DatabaseField
    private String LogoUrl;
    @DatabaseField
    private String ShareName;
    @DatabaseField
    private String Url;

    @DatabaseField
    private int ShareTypeId;

    /**
     * IsUseTitle and IsUseContents are stored as plain ints, and this class puts no limit on their
     * values.
     */
    @DatabaseField
    private int IsUseTitle;


    @DatabaseField
    private int IsUseContents;

    public int getShareTypeId() {
        return ShareTypeId;
    }

    public void setShareTypeId(int shareTypeId) {
        ShareTypeId = shareTypeId;
    }

    public int getIsUseTitle() {
        return IsUseTitle;
    }

    public void setIsUseTitle(int isUseTitle) {
        IsUseTitle = isUseTitle;
    }

    public int getIsUseContents() {
        return IsUseContents;
    }

    public void setIsUseContents(int isUseContents) {
        IsUseContents = isUseContents;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getShareName() {
        return ShareName;
    }

    public void setShareName(String shareName) {
        ShareName = shareName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * The text lists _id, Contents, Description, Id, LogoUrl, ShareName and Url, and leaves out
     * ShareTypeId, IsUseTitle and IsUseContents.
     */
    @Override
    public String toString() {
        return "ShareSettingBean{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", ShareName='" + ShareName + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }
}
