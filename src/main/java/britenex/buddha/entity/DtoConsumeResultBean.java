/*
 * Carries the same eight consume-result fields as DtoConsumeResult, with matching getter and
 * setter names, so code can copy one into the other field by field. Here the setter parameters
 * start in lower case, so each assignment reaches the field without this.
 */
package britenex.buddha.entity;

/**
 * description:        请求服务端功返回数据
 */

public class DtoConsumeResultBean {
    private int ConsumeId;
    /**
     * ConsumeMoney and the two Reduce amounts are ints, so amounts are whole numbers; no unit is
     * fixed here.
     */
    private int ConsumeMoney;
    private int ConsumeTypeId;
    private int MeritValue;
    private int ReduceAvailableMoney;
    private int ReduceGiveAvailableMoney;
    /**
     * ResultCode is a plain int that stays 0 until set; no code here interprets its values or ties
     * it to ResultMsg.
     */
    private int ResultCode;
    private String ResultMsg;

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

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public int getReduceAvailableMoney() {
        return ReduceAvailableMoney;
    }

    public void setReduceAvailableMoney(int reduceAvailableMoney) {
        ReduceAvailableMoney = reduceAvailableMoney;
    }

    public int getReduceGiveAvailableMoney() {
        return ReduceGiveAvailableMoney;
    }

    public void setReduceGiveAvailableMoney(int reduceGiveAvailableMoney) {
        ReduceGiveAvailableMoney = reduceGiveAvailableMoney;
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
