package britenex.buddha.entity;

import java.io.Serializable;

/**
 * The user part that list items about a user share.
 */
public class BaseUserModel implements Serializable {
    private String Name;

    public String getName() {
        return Name;
    }
}
