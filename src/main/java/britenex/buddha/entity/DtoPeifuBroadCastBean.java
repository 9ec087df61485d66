/*
 * Holds five values in a mutable bean: a contents string, a face image code, a name, and two
 * integer ids. Each has a plain getter and setter, with no checks and no derived values.
 */
package britenex.buddha.entity;

public class DtoPeifuBroadCastBean {

    private String Contents;
    private int CurrentStageId;
    private String FaceImageCode;
    private String Name;
    private int CurrentAreaId;

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public int getCurrentStageId() {
        return CurrentStageId;
    }

    public void setCurrentStageId(int CurrentStageId) {
        this.CurrentStageId = CurrentStageId;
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

    public int getCurrentAreaId() {
        return CurrentAreaId;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment writes the field and not the parameter itself.
     */
    public void setCurrentAreaId(int currentAreaId) {
        CurrentAreaId = currentAreaId;
    }
}
