/*
 * ORMLite row in tb_DtoGroupSimpleInfo that summarizes a group: GroupId, GroupName, GroupTypeId,
 * CityId, UserNum, Descriptions, ItemTitle and FaceImageCode. Only IsGroupUser can be changed
 * after loading. Because the class is Serializable, a row can be passed on as one object.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Changing the
 * fields makes older serialized copies unreadable.
 */
@DatabaseTable(tableName = "tb_DtoGroupSimpleInfo")
public class DtoGroupSimpleInfo implements Serializable {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int CityId;
    @DatabaseField
    private String Descriptions;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private int GroupId;
    @DatabaseField
    private String GroupName;
    @DatabaseField
    private int GroupTypeId;
    /**
     * This is stored as an int, not a boolean. setIsGroupUser changes only the object until the
     * row is written back.
     */
    @DatabaseField
    private int IsGroupUser;
    @DatabaseField
    private String ItemTitle;
    @DatabaseField
    private int UserNum;

    public int getCityId() {
        return CityId;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public int getIsGroupUser() {
        return IsGroupUser;
    }

    public void setIsGroupUser(int isGroupUser) {
        IsGroupUser = isGroupUser;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public int getUserNum() {
        return UserNum;
    }
}
