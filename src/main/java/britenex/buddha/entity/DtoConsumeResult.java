/*
 * Carries the outcome of a consume request in eight plain fields: ids for the consume and its
 * type, money amounts, a merit value, and a result code with a message. Each setter names its
 * parameter exactly like its field, which is why every assignment goes through this. to reach the
 * field.
 */
package britenex.buddha.entity;

/**
 * description:        请求服务端功返回数据
 */

public class DtoConsumeResult {

    private int ConsumeId;
    private int ConsumeMoney;
    private int ConsumeTypeId;
    private int MeritValue;
    /**
     * ReduceAvailableMoney and ReduceGiveAvailableMoney are stored separately; nothing here sums
     * them or checks them against ConsumeMoney.
     */
    private int ReduceAvailableMoney;
    private int ReduceGiveAvailableMoney;
    private int ResultCode;
    private String ResultMsg;

    public int getConsumeId() {
        return ConsumeId;
    }

    public void setConsumeId(int ConsumeId) {
        this.ConsumeId = ConsumeId;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(int ConsumeMoney) {
        this.ConsumeMoney = ConsumeMoney;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public int getReduceAvailableMoney() {
        return ReduceAvailableMoney;
    }

    public void setReduceAvailableMoney(int ReduceAvailableMoney) {
        this.ReduceAvailableMoney = ReduceAvailableMoney;
    }

    public int getReduceGiveAvailableMoney() {
        return ReduceGiveAvailableMoney;
    }

    public void setReduceGiveAvailableMoney(int ReduceGiveAvailableMoney) {
        this.ReduceGiveAvailableMoney = ReduceGiveAvailableMoney;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        // Without this. here the parameter would be assigned to itself and ResultCode would stay
        // unchanged, which the compiler accepts without error.
        this.ResultCode = ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }
}
