package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_AnimalBean")
public class AnimalBean {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public String Contents;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String ImgUrl;
    @DatabaseField
    public int MeritValue;
    @DatabaseField
    public String Name;
    @DatabaseField
    public int Price;
}
