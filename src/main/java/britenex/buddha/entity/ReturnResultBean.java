/*
 * Holds a result code, a result message and four further int values, set through setters that
 * return this for chaining. Unlike most beans here it does not implement Serializable, so writing
 * it directly to an object stream throws NotSerializableException.
 */
package britenex.buddha.entity;

public class ReturnResultBean{
    private int ConsumeId;
    private int ResultCode;
    private int ConsumeMoney;
    private int MeritValue;
    private int ConsumeTypeId;
    private String ResultMsg;

    public int getConsumeId() {
        return ConsumeId;
    }

    public ReturnResultBean setConsumeId(int consumeId) {
        ConsumeId = consumeId;
        return this;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public ReturnResultBean setResultCode(int resultCode) {
        ResultCode = resultCode;
        return this;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public ReturnResultBean setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
        return this;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public ReturnResultBean setMeritValue(int meritValue) {
        MeritValue = meritValue;
        return this;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public ReturnResultBean setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
        return this;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public ReturnResultBean setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
        return this;
    }

    /**
     * Builds a debug string of all six fields; ResultMsg is printed without quotes, so a null
     * message appears as the bare word null.
     */
    @Override
    public String toString() {
        return "ReturnResultBean{" +
                "ConsumeId=" + ConsumeId +
                ", ResultCode=" + ResultCode +
                ", ConsumeMoney=" + ConsumeMoney +
                ", MeritValue=" + MeritValue +
                ", ConsumeTypeId=" + ConsumeTypeId +
                ", ResultMsg=" + ResultMsg +
                '}';
    }
}
