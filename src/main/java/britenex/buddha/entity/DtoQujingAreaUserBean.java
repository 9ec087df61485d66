/*
 * Holds three strings (a face image code, a creation time and a name) with plain accessors. All
 * three stay null until set, and the time is never parsed.
 */
package britenex.buddha.entity;

public class DtoQujingAreaUserBean {
    private String FaceImageCode;
    private String CreateTime;
    private String Name;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
