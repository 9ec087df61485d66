/*
 * Holds one money record with AvailableMoney and TotalMoney, a ConsumeTypeId, Status, Memo and
 * create, expire and use times, and it can be serialized. Every setter returns this, so a caller
 * can fill an object in one chained expression such as new
 * GiveMoneyBean().setId(1).setTotalMoney(100).setAvailableMoney(40). Amounts are plain ints and
 * times unparsed strings, taken as given.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class GiveMoneyBean implements Serializable {

    /**
     * AvailableMoney and TotalMoney are stored independently; setting one never changes the other,
     * and both read 0 until set.
     */
    private int AvailableMoney;
    private int ConsumeTypeId;
    private String CreateTime;
    private String ExpireTime;
    private int Id;
    private String Memo;
    private int Status;
    private int TotalMoney;
    /**
     * UseTime, like CreateTime and ExpireTime, holds whatever string the caller sets and is null
     * until then.
     */
    private String UseTime;

    public int getAvailableMoney() {
        return AvailableMoney;
    }

    /**
     * Returning this rather than void is what allows the chained style; the same holds for every
     * setter in this class.
     */
    public GiveMoneyBean setAvailableMoney(int availableMoney) {
        AvailableMoney = availableMoney;
        return this;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public GiveMoneyBean setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
        return this;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public GiveMoneyBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public GiveMoneyBean setExpireTime(String expireTime) {
        ExpireTime = expireTime;
        return this;
    }

    public int getId() {
        return Id;
    }

    public GiveMoneyBean setId(int id) {
        Id = id;
        return this;
    }

    public String getMemo() {
        return Memo;
    }

    public GiveMoneyBean setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public int getStatus() {
        return Status;
    }

    public GiveMoneyBean setStatus(int status) {
        Status = status;
        return this;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public GiveMoneyBean setTotalMoney(int totalMoney) {
        TotalMoney = totalMoney;
        return this;
    }

    public String getUseTime() {
        return UseTime;
    }

    public GiveMoneyBean setUseTime(String useTime) {
        UseTime = useTime;
        return this;
    }
}
