/*
 * Records one prize log entry: when it was created, the lottery ticket id and prize id it refers
 * to, and a text field named good.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ListMyPrizeLogBean implements Serializable{
    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Every setter in this class returns this, so a full entry can be built in one chained
     * expression.
     */
    public ListMyPrizeLogBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }
    private String CreateTime;
    public int getLotteryTicketId() {
        return LotteryTicketId;
    }

    public ListMyPrizeLogBean setLotteryTicketId(int lotteryTicketId) {
        LotteryTicketId = lotteryTicketId;
        return this;
    }

    public int getPrizeId() {
        return PrizeId;
    }

    public ListMyPrizeLogBean setPrizeId(int prizeId) {
        PrizeId = prizeId;
        return this;
    }

    public String getGood() {
        return good;
    }

    public ListMyPrizeLogBean setGood(String good) {
        this.good = good;
        return this;
    }

    private String good;
    private int LotteryTicketId;
    private int PrizeId;//奖项类型
}
