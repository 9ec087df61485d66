/*
 * A Serializable bean of three ints and a message string with plain accessors; it interprets
 * neither the result code nor the message.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing its fields changes the derived value and old
 * serialized copies stop loading.
 */
public class ExcessResultBean implements Serializable {
    /**
     * Id carries no annotation or check, and an unset instance reads 0.
     */
    private int Id;
    /**
     * 功德值
     */
    private int MeritValue;

    /**
     * 结果码
     */
    private int ResultCode;
    /**
     * 结果信息
     */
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
