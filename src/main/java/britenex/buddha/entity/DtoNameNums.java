/*
 * Carries one Name string, exposed read-only through getName.
 */
package britenex.buddha.entity;

public class DtoNameNums {
    private String Name;

    public String getName() {
        return Name;
    }
}
