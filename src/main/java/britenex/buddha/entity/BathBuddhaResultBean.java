/*
 * Serializable holder for an Id, a MeritValue, a ResultCode and a ResultMsg, each with a plain
 * getter and setter.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class BathBuddhaResultBean implements Serializable {

    private int Id;
    private int MeritValue;
    /**
     * Any int is stored as given, and a fresh instance reports 0 here with a null ResultMsg.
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

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }
}
