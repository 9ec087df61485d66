/*
 * Wraps one untyped RObject value that callers must cast after reading it.
 */
package britenex.buddha.entity;

public class MeritResultObjectModel {
    private Object RObject;

    public Object getRObject() {
        return RObject;
    }

    public void setRObject(Object rObject) {
        RObject = rObject;
    }
}
