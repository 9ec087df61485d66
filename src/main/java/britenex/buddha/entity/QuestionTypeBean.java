/*
 * Holds Id, Name and Icon values, readable through getters only, and is Serializable so instances
 * can be passed in serialized form.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class QuestionTypeBean implements Serializable {
    private int Id;
    private String Name;
    private String Icon;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }
}
