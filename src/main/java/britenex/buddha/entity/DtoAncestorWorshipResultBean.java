/*
 * Holds the result of one ancestor worship request: its id, a merit value, and a result code with
 * a message, as plain fields with accessors.
 */
package britenex.buddha.entity;

public class DtoAncestorWorshipResultBean {
    private int Id;
    private int MeritValue;
    /**
     * It defaults to 0, and ResultMsg to null, until set.
     */
    private int ResultCode;
    private String ResultMsg;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }
}
