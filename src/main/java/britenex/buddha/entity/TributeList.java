/*
 * A read-only holder of an id, a merit value and a name, with no setters and no database mapping.
 */
package britenex.buddha.entity;

public class TributeList {
    private int Id;
    private int MeritValue;
    private String Name;

    public int getId() {
        return Id;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public String getName() {
        return Name;
    }
}
