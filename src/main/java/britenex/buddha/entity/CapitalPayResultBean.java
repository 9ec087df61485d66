/*
 * Carries the outcome of one payment: the consumed item and its id, the amount, the merit value,
 * and a result code with a message. It has no logic and is Serializable, so every field must stay
 * a serializable type.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalPayResultBean implements Serializable{
    private int ConsumeId;//消费项业务编号
    private int ConsumeMoney;//消费金额
    private int ConsumeTypeId;//消费项
    private int MeritValue;//功德值
    /**
     * Like every int here it defaults to 0, and ResultMsg to null, so an unfilled bean cannot be
     * told apart from one holding code 0.
     */
    private int ResultCode;//返回值
    private String ResultMsg;//返回消息

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public int getConsumeId() {
        return ConsumeId;
    }

    public void setConsumeId(int consumeId) {
        ConsumeId = consumeId;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }
}
