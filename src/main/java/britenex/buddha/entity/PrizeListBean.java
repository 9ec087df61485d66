/*
 * Links a record id to a LotteryTicketId and a PrizeId as three plain ints, all 0 until set.
 * Setters return this, so new PrizeListBean().setLotteryTicketId(5).setPrizeId(2) fills two links
 * in one call chain.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PrizeListBean implements Serializable{
    private int Id;
    private int LotteryTicketId;
    private int PrizeId;

    public int getId() {
        return Id;
    }

    public PrizeListBean setId(int id) {
        Id = id;
        return this;
    }

    public int getLotteryTicketId() {
        return LotteryTicketId;
    }

    public PrizeListBean setLotteryTicketId(int lotteryTicketId) {
        LotteryTicketId = lotteryTicketId;
        return this;
    }

    public int getPrizeId() {
        return PrizeId;
    }

    public PrizeListBean setPrizeId(int prizeId) {
        PrizeId = prizeId;
        return this;
    }
}
