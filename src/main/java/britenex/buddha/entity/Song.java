/*
 * Maps the tb_Song table through ORMLite, with _id generated by the database and every other
 * annotated field stored under its own name. Music_id, Name, NetUrl and DownFinish have getters
 * and setters. Artist, IsStartorStopDownload, LyricPath and Size have only setters, yet ORMLite
 * still saves and loads them as columns.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_Song")
public class Song {
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * Music_id is a plain column separate from the generated _id and has no unique constraint, so
     * the same Music_id can appear on several rows.
     */
    @DatabaseField
    private int Music_id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String NetUrl;
    @DatabaseField
    private boolean DownFinish;
    @DatabaseField
    private String Artist;
    @DatabaseField
    private boolean IsStartorStopDownload;
    @DatabaseField
    private String LyricPath;
    @DatabaseField
    private int Size;

    public int getMusic_id() {
        return Music_id;
    }

    public void setMusic_id(int music_id) {
        Music_id = music_id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNetUrl() {
        return NetUrl;
    }

    public void setNetUrl(String netUrl) {
        NetUrl = netUrl;
    }

    public boolean isDownFinish() {
        return DownFinish;
    }

    public void setDownFinish(boolean downFinish) {
        DownFinish = downFinish;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public void setIsStartorStopDownload(boolean isStartorStopDownload) {
        IsStartorStopDownload = isStartorStopDownload;
    }

    public void setLyricPath(String lyricPath) {
        LyricPath = lyricPath;
    }

    public void setSize(int size) {
        Size = size;
    }
}
