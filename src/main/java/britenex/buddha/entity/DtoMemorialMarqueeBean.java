/*
 * Holds one line of marquee data: a consume type id, a creation time, the hall name, a memo, a
 * tribute name, and a Name with FaceImageCode. It has no id field and no behaviour beyond plain
 * accessors.
 */
package britenex.buddha.entity;

/**
 * description: 跑马灯信息
 */
public class DtoMemorialMarqueeBean {
    /**
     * ConsumeTypeId is the only int here; every other field is a string that stays null until set.
     */
    private int ConsumeTypeId;
    private String CreateTime;
    private String FaceImageCode;
    private String HallName;
    /**
     * Memo is stored verbatim, with no length or content check.
     */
    private String Memo;
    private String Name;
    private String TributeName;

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getHallName() {
        return HallName;
    }

    public void setHallName(String hallName) {
        HallName = hallName;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getTributeName() {
        return TributeName;
    }

    public void setTributeName(String tributeName) {
        TributeName = tributeName;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
