/*
 * Read-only holder of one int, MaxUsers, which reads 0 if it is not filled.
 */
package britenex.buddha.entity;

public class DtoMeditationLastData {
    private int MaxUsers;

    public int getMaxUsers() {
        return MaxUsers;
    }
}
