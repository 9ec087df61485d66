package britenex.buddha.entity;

/**
 * One item of a day's homework with its state; RObj is the JSON of the book or sound it refers
 * to (types 100 and 101), else "".
 */
public class WorkDetails {
    private String ItemName;
    private int IsFinish;
    private int TypeId;
    private int ItemId;
    private String RObj;

    public WorkDetails(String itemName, int isFinish, int typeId, int itemId, String rObj) {
        ItemName = itemName;
        IsFinish = isFinish;
        TypeId = typeId;
        ItemId = itemId;
        RObj = rObj;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getItemId() {
        return ItemId;
    }

    public String getRObj() {
        return RObj;
    }
}
