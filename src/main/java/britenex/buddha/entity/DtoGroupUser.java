/*
 * Serializable profile of one group member: Code, Name, Sex, BirthDay, CityId, FaceImageCode and
 * CreateTime, plus the GroupId and GroupClassId. ManagerType is the only field with a setter, so a
 * caller can change it locally without touching the others.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoGroupUser implements Serializable {
    /**
     * BirthDay and CreateTime are kept as Strings, so they accept any date format without checks.
     */
    private String BirthDay;
    private int CityId;
    private String Code;
    private String CreateTime;
    private String FaceImageCode;
    private int GroupClassId;
    private int GroupId;
    private int ManagerType;
    private String Name;
    private int Sex;

    public String getBirthDay() {
        return BirthDay;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getGroupClassId() {
        return GroupClassId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public int getManagerType() {
        return ManagerType;
    }

    public void setManagerType(int managerType) {
        ManagerType = managerType;
    }

    public String getName() {
        return Name;
    }

    public int getSex() {
        return Sex;
    }
}
