/*
 * Describes one news item that ORMLite maps to the table tb_NewsBean, with every annotated public
 * field becoming a column. The _id column is generated by the database on insert, while Id is
 * stored as an ordinary column beside it. The Medias list carries no annotation, so it is neither
 * saved nor loaded; only the MediaString text reaches the table, and nothing here converts between
 * the two. Fields are public, so callers and ORMLite can read and write them without the
 * accessors.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "tb_NewsBean")
public class NewsBean implements Serializable {

    /**
     * auto generated primary key for android sqlite
     */
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public String Author;

    public String getAuthor() {
        return Author;
    }

    /**
     * setAuthor alone returns this for chaining; the other setters here return nothing.
     */
    public NewsBean setAuthor(String author) {
        Author = author;
        return this;
    }

    public String getMediaString() {
        return MediaString;
    }

    public List<Media> getMedias() {
        return Medias;
    }

    public void setMedias(List<Media> medias) {
        Medias = medias;
    }

    public void setMediaString(String mediaString) {
        MediaString = mediaString;
    }

    @DatabaseField
    public String MediaString;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public void setNewsTypeId(int NewsTypeId) {
        this.NewsTypeId = NewsTypeId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public String getPubTime() {
        return PubTime;
    }

    public void setPubTime(String PubTime) {
        this.PubTime = PubTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(int TotalComment) {
        this.TotalComment = TotalComment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @DatabaseField
    public int type;

    // title of news
    @DatabaseField
    public String Title;

    @DatabaseField
    // type of news
    public int NewsTypeId;

    @DatabaseField
    public String Contents;

    @DatabaseField
    public String LogoUrl;

    @DatabaseField
    // publish time
    public String PubTime;

    @DatabaseField
    public int Id;

    @DatabaseField
    public int TotalComment;

    /**
     * Kept only in memory: after a query Medias is null until a caller sets it.
     */
    public List<Media> Medias;

    /**
     * ORMLite needs this no-argument constructor to create an instance for each row it reads back.
     */
    public NewsBean() {

    }

    @Override
    public String toString() {
        return "NewsBean{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", type=" + type +
                ", Title='" + Title + '\'' +
                ", NewsTypeId=" + NewsTypeId +
                ", Contents='" + Contents + '\'' +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", PubTime='" + PubTime + '\'' +
                ", TotalComment=" + TotalComment +
                ", Medias=" + Medias +
                ", MediaString='" + MediaString + '\'' +
                '}';
    }
}
