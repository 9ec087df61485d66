/*
 * Holds one dated count row for a lession, linked back through CbLessionId, plus two extra fields,
 * isSelect and data, that are named in lower case unlike the rest.
 */
package britenex.buddha.entity;

public class DtoCbLessionLogBean {


    private int CbLessionId;
    /**
     * CountDate is kept as a string separate from CreateTime, and neither is parsed.
     */
    private String CountDate;
    private String CreateTime;
    private int Id;
    private int Times;

    /**
     * isSelect is an int, not a boolean, so its bean accessor is getIsSelect and callers compare
     * it numerically; it starts at 0.
     */
    private int isSelect;

    private String data;

    public int getCbLessionId() {
        return CbLessionId;
    }

    public void setCbLessionId(int cbLessionId) {
        CbLessionId = cbLessionId;
    }

    public String getCountDate() {
        return CountDate;
    }

    public void setCountDate(String countDate) {
        CountDate = countDate;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        Times = times;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
