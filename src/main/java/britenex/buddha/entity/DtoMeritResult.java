/*
 * Read-only result holding a MeritValue, an OpId and a boolean Status that reads false if it is
 * not filled.
 */
package britenex.buddha.entity;

public class DtoMeritResult {
    private int MeritValue;
    private int OpId;
    private boolean Status;

    public int getMeritValue() {
        return MeritValue;
    }

    public int getOpId() {
        return OpId;
    }

    public boolean isStatus() {
        return Status;
    }
}
