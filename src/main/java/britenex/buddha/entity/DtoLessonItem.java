/*
 * Read-only item with its own Id, an ItemName and the LessonId it belongs to.
 */
package britenex.buddha.entity;

public class DtoLessonItem {
    private int Id;
    private String ItemName;
    private int LessonId;

    public int getId() {
        return Id;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getLessonId() {
        return LessonId;
    }
}
