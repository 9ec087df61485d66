/*
 * ORMLite row in tb_DtoSanskritSound for one audio item and its local download state. It holds the
 * item's Id, Title, Singer, Url, SongWordsUrl and counters, plus download fields such as SavePath,
 * DownloadTaskId, Size, SoFarBytes and DownloadComplete. Callers fill it through setters and
 * persist it. Only Id, Title, Singer, Url and SavePath can be read back through this class; the
 * other columns can be reached only by querying the table.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the field set. Adding or removing a
 * column field makes older serialized copies unreadable.
 */
@DatabaseTable(tableName = "tb_DtoSanskritSound")
public class DtoSanskritSound implements Serializable {
    /**
     * The database assigns _id on insert, and it is the table key. Id comes from setId and is not
     * declared unique, so saving two new objects with the same Id creates two rows.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    /**
     * The boolean columns BuddhaMachine, DownLoadList, MorningEveningClasses, Play, Spread and
     * DownloadComplete have setters but no getters, and they default to false.
     */
    @DatabaseField
    private boolean BuddhaMachine;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String Description;
    @DatabaseField
    private boolean DownLoadList;
    @DatabaseField
    private String DownType;
    @DatabaseField
    private boolean DownloadComplete;
    @DatabaseField
    private int DownloadTaskId;
    @DatabaseField
    private boolean MorningEveningClasses;
    @DatabaseField
    private boolean Play;
    @DatabaseField
    private int SanskritSoundTypeId;
    @DatabaseField
    private String SavePath;
    @DatabaseField
    private String Singer;
    /**
     * Size and SoFarBytes are ints, so byte counts above 2147483647 cannot be held, and nothing
     * here keeps SoFarBytes at or below Size.
     */
    @DatabaseField
    private int Size;
    @DatabaseField
    private int SoFarBytes;
    @DatabaseField
    private String SongWordsUrl;
    @DatabaseField
    private boolean Spread;
    @DatabaseField
    private String Title;
    @DatabaseField
    private int TotalAudition;
    @DatabaseField
    private int TotalDown;
    @DatabaseField
    private String Url;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setBuddhaMachine(boolean buddhaMachine) {
        BuddhaMachine = buddhaMachine;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDownLoadList(boolean downLoadList) {
        DownLoadList = downLoadList;
    }

    public void setDownType(String downType) {
        DownType = downType;
    }

    public void setDownloadComplete(boolean downloadComplete) {
        DownloadComplete = downloadComplete;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        DownloadTaskId = downloadTaskId;
    }

    public void setMorningEveningClasses(boolean morningEveningClasses) {
        MorningEveningClasses = morningEveningClasses;
    }

    public void setPlay(boolean play) {
        Play = play;
    }

    public void setSanskritSoundTypeId(int sanskritSoundTypeId) {
        SanskritSoundTypeId = sanskritSoundTypeId;
    }

    public String getSavePath() {
        return SavePath;
    }

    public void setSavePath(String savePath) {
        SavePath = savePath;
    }

    public String getSinger() {
        return Singer;
    }

    public void setSinger(String singer) {
        Singer = singer;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void setSoFarBytes(int soFarBytes) {
        SoFarBytes = soFarBytes;
    }

    public void setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
    }

    public void setSpread(boolean spread) {
        Spread = spread;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
