/*
 * Describes one lottery ticket: its consume type, expiry, use and creation times, its id and its
 * used status, with setters that return this for chaining.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 摇签
 */
public class LotteryTicketBean implements Serializable {
    /**
     * Held as a String, so the codes must be compared as text, e.g.
     * "1".equals(getConsumeTypeId()), and the value may be null.
     */
    private String ConsumeTypeId;//空 0-未使用，1-抽签卷，2-摇签
    private String ExpireTime;
    private int Id;//1 新年运势 2 改运运势 3 诗签 4 事业 5 姻缘 6 学业 7 健康 8 财运
    /**
     * A bean whose status was never set has Status 0, which the codes listed here read as not yet
     * used.
     */
    private int Status;//0 没用 1 已用
    private String UseTime;
    private String CreateTime;

    public String getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public LotteryTicketBean setConsumeTypeId(String consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
        return this;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public LotteryTicketBean setExpireTime(String expireTime) {
        ExpireTime = expireTime;
        return this;
    }

    public int getId() {
        return Id;
    }

    public LotteryTicketBean setId(int id) {
        Id = id;
        return this;
    }

    public int getStatus() {
        return Status;
    }

    public LotteryTicketBean setStatus(int status) {
        Status = status;
        return this;
    }

    public String getUseTime() {
        return UseTime;
    }

    public LotteryTicketBean setUseTime(String useTime) {
        UseTime = useTime;
        return this;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public LotteryTicketBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }
}
