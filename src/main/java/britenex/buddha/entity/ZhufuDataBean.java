/*
 * Pairs a data string with an on/off flag. Both can be read and changed, and the flag starts
 * false.
 */
package britenex.buddha.entity;

public class ZhufuDataBean {
    private String Data;
    private boolean Onswitch;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public boolean isOnswitch() {
        return Onswitch;
    }

    public void setOnswitch(boolean onswitch) {
        Onswitch = onswitch;
    }
}
