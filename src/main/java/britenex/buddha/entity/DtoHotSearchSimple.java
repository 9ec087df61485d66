/*
 * Read-only holder of one KeyWords string, which is null unless filled from outside.
 */
package britenex.buddha.entity;

public class DtoHotSearchSimple {
    private String KeyWords;

    public String getKeyWords() {
        return KeyWords;
    }
}
