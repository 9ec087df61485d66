/*
 * Holds the details of one deceased person for a memorial hall, linked to the hall through HallId.
 * It is Serializable so that DtoMemorialHallBean can carry two of these inside its own serialized
 * form, and its toString prints every field except Id.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * description:   逝者详细信息
 */
public class DtoMemorialDeadInfoBean implements Serializable {
    /**
     * The field is named BirthDay but its accessors are getBirthday and setBirthday, so bean tools
     * see the property birthday while field-based mappers see BirthDay.
     */
    private String BirthDay;
    private String Contents;
    private String DeadDay;
    private int HallId;
    private String PhothoUrl;
    private int Sex;
    private String UserName;
    private int Id;

    public String getBirthday() {
        return BirthDay;
    }

    public void setBirthday(String birthday) {
        BirthDay = birthday;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getDeadDay() {
        return DeadDay;
    }

    public void setDeadDay(String DeadDay) {
        this.DeadDay = DeadDay;
    }

    public int getHallId() {
        return HallId;
    }

    public void setHallId(int hallId) {
        HallId = hallId;
    }

    public String getPhothoUrl() {
        return PhothoUrl;
    }

    public void setPhothoUrl(String phothoUrl) {
        PhothoUrl = phothoUrl;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    @Override
    public String toString() {
        // Id is left out of this text, so two records that differ only in Id print the same; a
        // null string field prints as null inside the quotes.
        return "DtoMemorialDeadInfoBean{" +
                "Birthday='" + BirthDay + '\'' +
                ", Contents='" + Contents + '\'' +
                ", DeadDay='" + DeadDay + '\'' +
                ", HallId=" + HallId +
                ", PhothoUrl='" + PhothoUrl + '\'' +
                ", Sex=" + Sex +
                ", UserName='" + UserName + '\'' +
                '}';
    }
}
