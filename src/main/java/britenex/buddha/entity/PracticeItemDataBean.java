/*
 * Holds one practice record with its item details flattened in, the item values carrying an Item
 * prefix next to the record's own counters, text and time. Each getter returns its field and each
 * void setter stores the argument as given, so the bean performs no parsing or validation.
 * LastTime is kept as a String, so any date format is left to the code that reads it.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PracticeItemDataBean implements Serializable {

    private String Contents;

    /**
     * DayNums, LastNotDoDays and TotalMeritValue are plain ints with no bounds check, so negative
     * values are stored as given and unset ones read as 0.
     */
    private int DayNums;

    private String ItemBgUrl;

    private String ItemContents;

    private int ItemId;

    /**
     * ItemOrders and Orders are two separate fields; changing one never affects the other.
     */
    private int ItemOrders;

    private String ItemTitle;

    private int LastNotDoDays;

    private String LastTime;

    private int OperTypeId;

    private int Orders;

    private int TotalMeritValue;

    public String getItemBgUrl() {
        return ItemBgUrl;
    }

    public void setItemBgUrl(String itemBgUrl) {
        ItemBgUrl = itemBgUrl;
    }

    public String getItemContents() {
        return ItemContents;
    }

    public void setItemContents(String itemContents) {
        ItemContents = itemContents;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public int getItemOrders() {
        return ItemOrders;
    }

    public void setItemOrders(int itemOrders) {
        ItemOrders = itemOrders;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        ItemTitle = itemTitle;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getDayNums() {
        return DayNums;
    }

    public void setDayNums(int dayNums) {
        DayNums = dayNums;
    }

    public int getLastNotDoDays() {
        return LastNotDoDays;
    }

    public void setLastNotDoDays(int lastNotDoDays) {
        LastNotDoDays = lastNotDoDays;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public int getTotalMeritValue() {
        return TotalMeritValue;
    }

    public void setTotalMeritValue(int totalMeritValue) {
        TotalMeritValue = totalMeritValue;
    }

    public int getOperTypeId() {
        return OperTypeId;
    }

    public void setOperTypeId(int operTypeId) {
        OperTypeId = operTypeId;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }
}
