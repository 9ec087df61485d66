/*
 * Read-only record that pairs a consume-type name with an int ConsumeMoney amount and a CreateTime
 * that is kept as an unparsed String.
 */
package britenex.buddha.entity;

public class CapitalRecordBean {
    private String ConsumeTypeName;
    private int ConsumeMoney;
    private String CreateTime;

    public String getConsumeTypeName() {
        return ConsumeTypeName;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
