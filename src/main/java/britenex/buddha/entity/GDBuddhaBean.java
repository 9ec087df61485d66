/*
 * Maps one row of the ORMLite table tb_GDbuddhaBean to an object and also implements Serializable.
 * Every annotated field becomes a column, including the public position, isSelected and
 * isSuccessUpdateToServer fields, and _Id is assigned by the database on insert. getName and
 * getContents look up text in string arrays from the application resources by BuddhaId and fall
 * back to the stored Name and Contents when MainApplication.instance is null, the id is out of
 * range, or the lookup throws. Three tribute id and init time pairs (xiang, guo, hua) sit side by
 * side with no logic tying them together.
 */
package britenex.buddha.entity;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_GDbuddhaBean")
public class GDBuddhaBean implements Serializable {
    /**
     * Set by the database when the row is created; a new object holds 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String SubTitle;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private int BuddhaType;
    /**
     * Starts at -1; only the 14-argument constructor, setPosition or direct field access change
     * it, so it reads -1 until one of them runs.
     */
    @DatabaseField
    public int position = -1;
    @DatabaseField
    public boolean isSelected = false;
    /**
     * Public and persisted like isSelected; false by default and set only by the 14-argument
     * constructor, setSuccessUpdateToServer or direct field access.
     */
    @DatabaseField
    public boolean isSuccessUpdateToServer;
    /**
     * False by default; only the five-argument constructor and setCustom change it, and that
     * constructor sets buddhaPath at the same time.
     */
    @DatabaseField
    private boolean isCustom = false;
    @DatabaseField
    private int buddhaCustomType;
    @DatabaseField
    private int  buddhaCustomId;
    @DatabaseField
    private String buddhaPath;
    /**
     * Order is stored as a plain int column; nothing in this class sorts by it.
     */
    @DatabaseField
    private int Order;

    @DatabaseField
    private String CreateTime;
    /**
     * Each of the three tribute ids has a matching init time string; both long constructors set
     * all six together, while the setters change one at a time.
     */
    @DatabaseField
    private int xiangTributeId;
    @DatabaseField
    private String xiangInitTime;
    @DatabaseField
    private int guoTributeId;
    @DatabaseField
    private String guoInitTime;
    @DatabaseField
    private int huaTributeId;
    @DatabaseField
    private String huaInitTime;

    /**
     * ORMLite builds objects from query rows through a no-argument constructor before filling the
     * annotated fields, so this one must stay.
     */
    public GDBuddhaBean() {
    }

    /**
     * Leaves _Id at 0, position at -1 and isCustom false; every other field keeps its default.
     */
    public GDBuddhaBean(String name, int buddhaId, boolean isSelect) {
        Name = name;
        BuddhaId = buddhaId;
        isSelected = isSelect;
    }

    /**
     * Same as the three-argument form plus isCustom and buddhaPath; buddhaCustomType and
     * buddhaCustomId are left at 0.
     */
    public GDBuddhaBean(String name, int buddhaId, boolean isSelect,boolean isCustom,String buddhaPath) {
        Name = name;
        BuddhaId = buddhaId;
        isSelected = isSelect;
        this.isCustom =isCustom;
        this.buddhaPath = buddhaPath;
    }

    /**
     * Sets every persisted field except _Id, BuddhaType, Order and the four custom fields
     * (isCustom, buddhaCustomType, buddhaCustomId, buddhaPath).
     */
    public GDBuddhaBean(String Name, String SubTitle, String Contents, int BuddhaId, int position, boolean isSelected, boolean isSuccessUpdateToServer, String CreateTime, int xiangTributeId, String xiangInitTime, int guoTributeId, String guoInitTime, int huaTributeId, String huaInitTime) {
        this.Name = Name;
        this.SubTitle = SubTitle;
        this.Contents = Contents;
        this.BuddhaId = BuddhaId;
        this.position = position;
        this.isSelected = isSelected;
        this.isSuccessUpdateToServer = isSuccessUpdateToServer;
        this.CreateTime = CreateTime;
        this.xiangTributeId = xiangTributeId;
        this.xiangInitTime = xiangInitTime;
        this.guoTributeId = guoTributeId;
        this.guoInitTime = guoInitTime;
        this.huaTributeId = huaTributeId;
        this.huaInitTime = huaInitTime;
    }

    /**
     * Like the 14-argument form without position, isSelected and isSuccessUpdateToServer, so those
     * keep -1, false and false.
     */
    public GDBuddhaBean(String name, String subTitle, String contents, int buddhaId, String createTime, int xiangTributeId, String xiangInitTime, int guoTributeId, String guoInitTime, int huaTributeId, String huaInitTime) {
        Name = name;
        SubTitle = subTitle;
        Contents = contents;
        BuddhaId = buddhaId;
        CreateTime = createTime;
        this.xiangTributeId = xiangTributeId;
        this.xiangInitTime = xiangInitTime;
        this.guoTributeId = guoTributeId;
        this.guoInitTime = guoInitTime;
        this.huaTributeId = huaTributeId;
        this.huaInitTime = huaInitTime;
    }
    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public int getBuddhaCustomType() {
        return buddhaCustomType;
    }

    public void setBuddhaCustomType(int buddhaCustomType) {
        this.buddhaCustomType = buddhaCustomType;
    }

    public int getBuddhaCustomId() {
        return buddhaCustomId;
    }

    public void setBuddhaCustomId(int buddhaCustomId) {
        this.buddhaCustomId = buddhaCustomId;
    }

    public String getBuddhaPath() {
        return buddhaPath;
    }

    public void setBuddhaPath(String buddhaPath) {
        this.buddhaPath = buddhaPath;
    }

    public int getBuddhaType() {
        return BuddhaType;
    }

    public void setBuddhaType(int buddhaType) {
        BuddhaType = buddhaType;
    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    /**
     * Resource text wins over the stored Name whenever it can be found: with BuddhaId 3 and a
     * 10-entry xiuxing_fo_name array the result is entry 3, while BuddhaId 0, a negative id or 10
     * returns Name, so index 0 of the array is never read.
     */
    public String getName() {

        // Any exception from the resource lookup is printed and swallowed, so the getter still
        // ends by returning the stored Name.
        try {
            // With no application instance no lookup is tried and the stored field is returned
            // directly.
            if(MainApplication.instance!=null){
                String nameArray[] = MainApplication.instance.getResources().getStringArray(R.array.xiuxing_fo_name);
                if(BuddhaId>=1&&BuddhaId<nameArray.length){
                    return nameArray[BuddhaId];
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Name;
    }

    /**
     * Stores the value, but getName keeps returning the resource entry while BuddhaId is in range,
     * so a name set here shows only for other ids.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    /**
     * Same rule as getName but against the buddha_contents array, so both arrays are indexed by
     * the same BuddhaId and a stored Contents shows only when the id misses the array.
     */
    public String getContents() {
        try {
            if(MainApplication.instance!=null){
                String contentArray[] = MainApplication.instance.getResources().getStringArray(R.array.buddha_contents);
                if(BuddhaId>=1&&BuddhaId<contentArray.length){
                    return contentArray[BuddhaId];
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Contents;
    }

    /**
     * As with setName, the stored text is hidden by getContents whenever BuddhaId indexes
     * buddha_contents.
     */
    public void setContents(String contents) {
        Contents = contents;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    /**
     * Changing BuddhaId also changes what getName and getContents return, since both index
     * resource arrays with it.
     */
    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getXiangTributeId() {
        return xiangTributeId;
    }

    public void setXiangTributeId(int xiangTributeId) {
        this.xiangTributeId = xiangTributeId;
    }

    public String getXiangInitTime() {
        return xiangInitTime;
    }

    public void setXiangInitTime(String xiangInitTime) {
        this.xiangInitTime = xiangInitTime;
    }

    public int getGuoTributeId() {
        return guoTributeId;
    }

    public void setGuoTributeId(int guoTributeId) {
        this.guoTributeId = guoTributeId;
    }

    public String getGuoInitTime() {
        return guoInitTime;
    }

    public void setGuoInitTime(String guoInitTime) {
        this.guoInitTime = guoInitTime;
    }

    public int getHuaTributeId() {
        return huaTributeId;
    }

    public void setHuaTributeId(int huaTributeId) {
        this.huaTributeId = huaTributeId;
    }

    public String getHuaInitTime() {
        return huaInitTime;
    }

    public void setHuaInitTime(String huaInitTime) {
        this.huaInitTime = huaInitTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSuccessUpdateToServer() {
        return isSuccessUpdateToServer;
    }

    public void setSuccessUpdateToServer(boolean successUpdateToServer) {
        isSuccessUpdateToServer = successUpdateToServer;
    }

    @Override
    public String toString() {
        return "GDBuddhaBean{" +
                "_Id=" + _Id +
                ", Name='" + Name + '\'' +
                ", SubTitle='" + SubTitle + '\'' +
                ", Contents='" + Contents + '\'' +
                ", BuddhaId=" + BuddhaId +
                ", position=" + position +
                ", isSelected=" + isSelected +
                ", isSuccessUpdateToServer=" + isSuccessUpdateToServer +
                ", CreateTime='" + CreateTime + '\'' +
                ", xiangTributeId=" + xiangTributeId +
                ", xiangInitTime='" + xiangInitTime + '\'' +
                ", guoTributeId=" + guoTributeId +
                ", guoInitTime='" + guoInitTime + '\'' +
                ", huaTributeId=" + huaTributeId +
                ", huaInitTime='" + huaInitTime + '\'' +
                '}';
    }
}
