/*
 * Carries the source of a shared item as getter-only values. No code here assigns the fields, so
 * they stay null unless set reflectively or restored by deserialization.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicShareModel implements Serializable {
    /**
     * Obj is typed Object, so callers must cast it. Serializing this object fails with
     * NotSerializableException when Obj holds a non-serializable value.
     */
    private Object Obj;
    private String ShareFromCode;
    private String ShareFromContents;
    private String ShareFromImageCode;
    private String ShareFromUserName;

    public Object getObj() {
        return Obj;
    }

    public String getShareFromCode() {
        return ShareFromCode;
    }

    public String getShareFromContents() {
        return ShareFromContents;
    }

    public String getShareFromImageCode() {
        return ShareFromImageCode;
    }

    public String getShareFromUserName() {
        return ShareFromUserName;
    }
}
