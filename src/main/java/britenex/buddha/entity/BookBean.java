/*
 * Describes one scripture book or reading-list group and doubles as an ORMLite row of table
 * tab_rows_bean. Fields marked @DatabaseField are stored as columns; the rest live only in memory.
 * Public fields and setters both write the same values, so callers may use either. Implementing
 * Serializable lets a whole instance go through Java serialization.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 佛书信息
 */
@DatabaseTable(tableName = "tab_rows_bean")
public class BookBean implements Serializable {
    /**
     * ORMLite fills this id itself when the row is created, so a new bean holds 0 until then;
     * set_Id overrides it, for example to point an update at an existing row.
     */
    @DatabaseField(generatedId = true)
    private int _id;//主键
    @DatabaseField
    private String Author;//作者

    @DatabaseField
    private String CreateTime;

    @DatabaseField
    private String Description;
    @DatabaseField
    private int IsInTemple;
    @DatabaseField
    private String LogoUrl;//封面
    @DatabaseField
    private int Size;//佛书大小
    @DatabaseField
    private int TotalDown;//佛书下载总次数
    @DatabaseField
    private int TotalRead;//佛书阅读总次数
    @DatabaseField
    private int TotalShare;

    /**
     * It starts as an empty string rather than null, so getTitle and toString on a fresh bean give
     * an empty title.
     */
    @DatabaseField
    public String Title = "";
    @DatabaseField
    public int ScriptureBookId;
    @DatabaseField
    public int ParentId;//父目录ID
    @DatabaseField
    public String Url;//文件地址
    @DatabaseField
    public int ScriptureBookType;
    public int Chapter;
    private String TitleEn;
    private int ScriptureBookClassifyId;
    /**
     * It is persisted, so the downloaded flag survives reloading the row from the table; setIsDown
     * accepts any int, not only 0 and 1.
     */
    @DatabaseField
    public int IsDown;//是否下载  0是没下载  1是已经下载
    //type=0是阅读界面的item
    //type=1是阅读界面的分组
    @DatabaseField
    private int type;
    //最后阅读时间，时间戳
    @DatabaseField
    private long lastReadTime;

    /**
     * The value is a long, so a millisecond timestamp fits without overflow. It is stored as a
     * column, and a fresh bean holds 0.
     */
    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    /**
     * The type is stored as a column, so the item-versus-group distinction survives a reload;
     * setType accepts any int, not only 0 and 1.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_Id(int ID) {
        _id = ID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setScriptureBookId(int scriptureBookId) {
        ScriptureBookId = scriptureBookId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setScriptureBookType(int scriptureBookType) {
        ScriptureBookType = scriptureBookType;
    }

    public void setIsDown(int isDown) {
        IsDown = isDown;
    }

    public int get_Id() {
        return _id;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleEn() {
        return TitleEn;
    }

    public int getScriptureBookClassifyId() {
        return ScriptureBookClassifyId;
    }

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    public int getParentId() {
        return ParentId;
    }

    public String getUrl() {
        return Url;
    }

    public int getScriptureBookType() {
        return ScriptureBookType;
    }

    public int getIsDown() {
        return IsDown;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getIsInTemple() {
        return IsInTemple;
    }

    public void setIsInTemple(int isInTemple) {
        IsInTemple = isInTemple;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public void setTotalRead(int totalRead) {
        TotalRead = totalRead;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    public void setTotalShare(int totalShare) {
        TotalShare = totalShare;
    }

    /**
     * Prints only the title, book id, url, book type, download flag, type and parent id, leaving
     * out the counters, author and description. A null Url prints as the word null.
     */
    @Override
    public String toString() {
        return "BookBean{" +
                "Title='" + Title + '\'' +
                ", ScriptureBookId=" + ScriptureBookId +
                ", Url='" + Url + '\'' +
                ", ScriptureBookType=" + ScriptureBookType +
                ", IsDown=" + IsDown +
                "type=" + type +
                ", ParendId=" + ParentId +
                '}';
    }
}
