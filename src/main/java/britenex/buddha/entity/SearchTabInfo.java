/*
 * Wraps a single untyped Data value that callers must cast after getData.
 */
package britenex.buddha.entity;

public class SearchTabInfo {
    private Object Data;

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }
}
