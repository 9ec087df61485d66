/*
 * Read-only ORMLite row in tb_DtoMyGifts that pairs a gift, given by GiftId and GiftName, with a
 * user's Code, Name and FaceImageCode.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoMyGifts")
public class DtoMyGifts {
    /**
     * The database assigns this key on insert. GiftId is separate and may repeat across rows.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String Code;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private int GiftId;
    @DatabaseField
    private String GiftName;
    @DatabaseField
    private String Name;

    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getGiftId() {
        return GiftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public String getName() {
        return Name;
    }
}
