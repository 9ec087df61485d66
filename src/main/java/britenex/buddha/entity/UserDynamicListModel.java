/*
 * Holds a single id that can be read but that nothing in this class sets.
 */
package britenex.buddha.entity;

public class UserDynamicListModel {
    private int Id;

    public int getId() {
        return Id;
    }
}
