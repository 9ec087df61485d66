/*
 * Presenter contract to create, edit and remove an experience entry with its message and privacy
 * setting.
 */
package britenex.buddha.activity.interf;

/**
 * Interface for experience operations.
 */
public interface IExperienceOperateP {

    void create(String message, int privacy, String picture);
    void update(int id, String message, int privacy);
    void delete(int id);
}
