/*
 * Holds one tribute count row: an id, a consume type id, a tribute id and a tribute type id, the
 * count in TributeNums, and a creation time. Each setter reuses the field name for its parameter
 * and assigns through this.
 */
package britenex.buddha.entity;

public class DtoMemorialTributeCountBean {


    private int ConsumeTypeId;
    private String CreateTime;
    private int Id;
    private int TributeId;
    /**
     * TributeNums is stored as given and starts at 0; nothing here adds up counts from separate
     * rows.
     */
    private int TributeNums;
    private int TributeTypeId;

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getTributeId() {
        return TributeId;
    }

    public void setTributeId(int TributeId) {
        this.TributeId = TributeId;
    }

    public int getTributeNums() {
        return TributeNums;
    }

    public void setTributeNums(int TributeNums) {
        this.TributeNums = TributeNums;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setTributeTypeId(int TributeTypeId) {
        this.TributeTypeId = TributeTypeId;
    }
}
