package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One homework item: its name, whether it is done, the thing it refers to (RId: a book, a sound,
 * a count), its type and the item's server id. toString gives the JSON object the lesson calls
 * send, so a list of works prints as the JSON array they take.
 */
@DatabaseTable(tableName = "tb_Work")
public class Work implements Serializable {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String ItemName;
    @DatabaseField
    private int IsFinish;
    @DatabaseField
    private int RId;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int ItemId;
    private boolean ShowDelete;
    private boolean ShowMake;

    public Work() {
    }

    public Work(String itemName, int isFinish, int rId, int typeId) {
        ItemName = itemName;
        IsFinish = isFinish;
        RId = rId;
        TypeId = typeId;
    }

    public Work(String itemName, int isFinish, int rId, int typeId, int itemId) {
        this(itemName, isFinish, rId, typeId);
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public boolean isShowDelete() {
        return ShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        ShowDelete = showDelete;
    }

    public boolean isShowMake() {
        return ShowMake;
    }

    public void setShowMake(boolean showMake) {
        ShowMake = showMake;
    }

    /**
     * Two works are the same item when name, type and referred thing match, wherever they were
     * read from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Work)) {
            return false;
        }
        Work work = (Work) o;
        return RId == work.RId && TypeId == work.TypeId
                && (ItemName == null ? work.ItemName == null : ItemName.equals(work.ItemName));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * RId + TypeId) + (ItemName == null ? 0 : ItemName.hashCode());
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("ItemName", ItemName);
            json.put("IsFinish", IsFinish);
            json.put("RId", RId);
            json.put("TypeId", TypeId);
            json.put("ItemId", ItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
