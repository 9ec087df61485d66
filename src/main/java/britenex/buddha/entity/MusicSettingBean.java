/*
 * Describes one local music entry for the music settings, namely its name, an added flag and an
 * int sound value, in a class that does not implement Serializable, unlike its neighbours.
 */
package britenex.buddha.entity;

/**
 * 音乐设置本地音乐实体类
 */
public class MusicSettingBean {
    private String music_name;//音乐名称
    private int isSelete;//是否已加
    private int sound;

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String name) {
        this.music_name = name;
    }

    public int getIsSelete() {
        return isSelete;
    }

    public void setIsSelete(int isSelete) {
        this.isSelete = isSelete;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
