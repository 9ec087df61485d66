/*
 * Exposes Id, Singer and Title through getters only; nothing in the class assigns them.
 */
package britenex.buddha.entity;

public class SongS {
    private int Id;
    private String Singer;
    private String Title;

    public int getId() {
        return Id;
    }

    public String getSinger() {
        return Singer;
    }

    public String getTitle() {
        return Title;
    }
}
