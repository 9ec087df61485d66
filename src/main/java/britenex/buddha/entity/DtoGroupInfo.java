/*
 * Read-only group summary: a GroupName, its FaceImageCode and an int SpeakClassId, which default
 * to null or 0.
 */
package britenex.buddha.entity;

public class DtoGroupInfo {
    private String FaceImageCode;
    private String GroupName;
    private int SpeakClassId;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getSpeakClassId() {
        return SpeakClassId;
    }
}
