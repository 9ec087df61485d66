/*
 * Records one membership renewal: the period it covers as BeginTime and EndTime strings, the money
 * consumed, an id, a memo, and when the entry was created. Every member is a plain accessor with
 * no checks.
 */
package britenex.buddha.entity;

public class DtoMemberRenewLogBean {


    private String BeginTime;
    private String CreateTime;
    /**
     * ConsumeMoney is an int and defaults to 0 when the source leaves it out.
     */
    private int ConsumeMoney;
    private String EndTime;
    private int Id;
    private String Memo;

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(int ConsumeMoney) {
        this.ConsumeMoney = ConsumeMoney;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }
}
