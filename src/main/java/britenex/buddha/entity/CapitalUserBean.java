/*
 * Holds one user's account balances, running totals and timestamps as plain int and String fields
 * with accessors. It has no logic and implements Serializable. Money values are ints, so every
 * amount is a whole number in whatever unit the values use.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalUserBean implements Serializable{
    private int AvailableGiveMoney;//可使用赠送金额
    private int AvailableMoney;//可使用金额
    private int CanDistillMoney;//可提取金额
    private int ChargeTotalMoney;//充值总金额
    /**
     * CreateTime and UpdateTime are kept as strings, not parsed dates, so their format is whatever
     * was stored, and no ordering check is made between them.
     */
    private String CreateTime;//创建日期
    private int GiveTotalMoney;//累计赠送金额
    /**
     * Id, LastRechargeLogId and UserId are separate numbers. Nothing here ties Id to UserId, so a
     * lookup by user must read getUserId.
     */
    private int Id;//id主健
    private int LastRechargeLogId;//最后充值记录ID
    private int TotalMoney;//总金额
    private String UpdateTime;//更新日期
    private int UserId;//用户编号

    public int getAvailableGiveMoney() {
        return AvailableGiveMoney;
    }

    /**
     * Of all the setters here, only this one returns this. A chain such as new
     * CapitalUserBean().setAvailableGiveMoney(5) can start with it, but any other setter returns
     * void and ends the chain.
     */
    public CapitalUserBean setAvailableGiveMoney(int availableGiveMoney) {
        AvailableGiveMoney = availableGiveMoney;
        return this;
    }

    public int getAvailableMoney() {
        return AvailableMoney;
    }

    public void setAvailableMoney(int availableMoney) {
        AvailableMoney = availableMoney;
    }

    public int getCanDistillMoney() {
        return CanDistillMoney;
    }

    public void setCanDistillMoney(int canDistillMoney) {
        CanDistillMoney = canDistillMoney;
    }

    public int getChargeTotalMoney() {
        return ChargeTotalMoney;
    }

    public void setChargeTotalMoney(int chargeTotalMoney) {
        ChargeTotalMoney = chargeTotalMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getGiveTotalMoney() {
        return GiveTotalMoney;
    }

    public void setGiveTotalMoney(int giveTotalMoney) {
        GiveTotalMoney = giveTotalMoney;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getLastRechargeLogId() {
        return LastRechargeLogId;
    }

    public void setLastRechargeLogId(int lastRechargeLogId) {
        LastRechargeLogId = lastRechargeLogId;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
