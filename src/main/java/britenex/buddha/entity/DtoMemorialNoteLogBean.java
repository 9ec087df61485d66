/*
 * Holds one note attached to a memorial hall: its text, creation time, hall id and name, an
 * IsPublic flag, a status, and a Name with FaceImageCode. Every member is a plain accessor that
 * assigns from a lower-case parameter without validation.
 */
package britenex.buddha.entity;

public class DtoMemorialNoteLogBean {
    /**
     * Contents is stored as given, with no trimming or length limit.
     */
    private String Contents;
    private String CreateTime;
    private int HallId;
    private String HallName;
    private int Id;
    /**
     * IsPublic and Status are ints, not booleans, so they default to 0 and any other value is
     * stored unchanged; this class never reads them.
     */
    private int IsPublic;
    private int Status;
    private String FaceImageCode;
    private String Name;

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getHallId() {
        return HallId;
    }

    public void setHallId(int hallId) {
        HallId = hallId;
    }

    public String getHallName() {
        return HallName;
    }

    public void setHallName(String hallName) {
        HallName = hallName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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
