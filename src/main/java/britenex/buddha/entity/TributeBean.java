/*
 * A catalogue row of offerings stored by ORMLite in table tb_DtoTribute. It has getters only, so
 * ORMLite fills its fields through reflection when it reads rows.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoTribute")
public class TributeBean {
    /**
     * _id is the local row key that the database generates on insert. It is separate from Id,
     * which is a plain column with no key or uniqueness setting.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int ConsumeTypeId;
    @DatabaseField
    private String Description;
    @DatabaseField
    private int Duration;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ImgUrl;
    @DatabaseField
    private int MeritValue;
    @DatabaseField
    private String Name;
    @DatabaseField
    private int Order;
    @DatabaseField
    private int Price;
    @DatabaseField
    private int TributeTypeId;

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getDescription() {
        return Description;
    }

    public int getDuration() {
        return Duration;
    }

    public int getId() {
        return Id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public String getName() {
        return Name;
    }

    public int getOrder() {
        return Order;
    }

    public int getPrice() {
        return Price;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }
}
