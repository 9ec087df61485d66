/*
 * Carries an Id, a MeritValue and a ResultCode with its ResultMsg as a plain serializable holder.
 * Nothing here interprets the code or the message.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ExperienceResultBean implements Serializable {
    private int Id;
    private int MeritValue;
    /**
     * Any int is stored, and it reads 0 until set; the meaning of each code is left to callers.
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
