/*
 * Maps the tb_MeritBean table through ORMLite, one entry per row with a database-generated _id.
 * There is no explicit constructor, so ORMLite uses the implicit no-argument one. Each annotated
 * field name is also its column name.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_MeritBean")
public class MeritBean {
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * No uniqueness is declared on RequestSign or Code, so the same values can be inserted as
     * separate rows.
     */
    @DatabaseField
    private String RequestSign;
    @DatabaseField
    private String Code;
    @DatabaseField
    private String FaceImageUrl;
    @DatabaseField
    private int MeritValue;
    @DatabaseField
    private String Name;
    @DatabaseField
    private int Sex;
    /**
     * Type is set through setType and saved as a column like the rest.
     */
    @DatabaseField
    private int Type;

    public String getRequestSign() {
        return RequestSign;
    }

    public void setRequestSign(String requestSign) {
        RequestSign = requestSign;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        FaceImageUrl = faceImageUrl;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setType(int type) {
        Type = type;
    }
}
