/*
 * Describes a user's membership in a memorial hall group: the hall's id and name, group class ids,
 * a relation memo, a status, a click count, timestamps, and the user's Code, FaceImageCode and
 * Name. The accessors are plain but mix two styles: the earlier fields assign through this. from
 * same-named parameters, while FaceImageCode, Name, TotalClick and Code assign from lower-case
 * parameters.
 */
package britenex.buddha.entity;

public class DtoMemorialGroupUserBean {


    private String CreateTime;
    /**
     * GroupClassId and MeGroupClassId are two separate ints with no link enforced here, and both
     * default to 0.
     */
    private int GroupClassId;
    private int HallId;
    private String HallName;
    private int Id;
    private int MeGroupClassId;
    private String RelationMemo;
    private int Status;
    /**
     * TotalClick is only stored and returned; nothing in this class increments it.
     */
    private int TotalClick;
    private String UpdateTime;
    /**
     * Code, FaceImageCode and Name are plain strings that stay null until set.
     */
    private String Code;
    private String FaceImageCode;
    private String Name;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getGroupClassId() {
        return GroupClassId;
    }

    public void setGroupClassId(int GroupClassId) {
        this.GroupClassId = GroupClassId;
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

    public int getMeGroupClassId() {
        return MeGroupClassId;
    }

    public void setMeGroupClassId(int MeGroupClassId) {
        this.MeGroupClassId = MeGroupClassId;
    }

    public String getRelationMemo() {
        return RelationMemo;
    }

    public void setRelationMemo(String RelationMemo) {
        this.RelationMemo = RelationMemo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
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

    public int getTotalClick() {
        return TotalClick;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
