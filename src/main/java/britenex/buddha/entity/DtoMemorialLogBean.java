/*
 * Describes one memorial log entry: which hall, which tribute by id and name, how many were
 * consumed and what they cost, a Name with FaceImageCode, and create and end times as strings. It
 * holds data only; each setter stores its argument and each getter returns it.
 */
package britenex.buddha.entity;

public class DtoMemorialLogBean {


    /**
     * ConsumeNums and CostMoney are stored separately; nothing here multiplies one by the other or
     * checks that they agree.
     */
    private int ConsumeNums;
    private int CostMoney;
    private String CreateTime;
    private String EndTime;
    private String FaceImageCode;
    private int HallId;
    private String HallName;
    private int Id;
    private String Name;
    /**
     * TributeId and TributeName both describe the tribute but are set independently, so code that
     * fills one has to fill the other to keep them in step.
     */
    private int TributeId;
    private String TributeName;

    public int getConsumeNums() {
        return ConsumeNums;
    }

    public void setConsumeNums(int ConsumeNums) {
        this.ConsumeNums = ConsumeNums;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCostMoney() {
        return CostMoney;
    }

    public void setCostMoney(int CostMoney) {
        this.CostMoney = CostMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getHallId() {
        return HallId;
    }

    public void setHallId(int HallId) {
        this.HallId = HallId;
    }

    public String getHallName() {
        return HallName;
    }

    public void setHallName(String HallName) {
        this.HallName = HallName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTributeName() {
        return TributeName;
    }

    public void setTributeName(String TributeName) {
        this.TributeName = TributeName;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getTributeId() {
        return TributeId;
    }

    public void setTributeId(int tributeId) {
        TributeId = tributeId;
    }
}
