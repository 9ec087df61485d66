/*
 * Holds a short blessing record: a recipient name, a blessing type id, a start time, blessing
 * text, a face-image code and a name, with setters that mostly return this for chaining.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class LightRecoreBean implements Serializable {
    private  String ToUserName;
    private  int BlessTypeId;
    private  String StartTime;
    private  String BlessContents;
    private  String FaceImageCode;
    private String Name;

    public String getToUserName() {
        return ToUserName;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * LightRecoreBean().setToUserName(n).setBlessTypeId(2).
     */
    public LightRecoreBean setToUserName(String toUserName) {
        ToUserName = toUserName;
        return this;
    }

    public int getBlessTypeId() {
        return BlessTypeId;
    }

    public LightRecoreBean setBlessTypeId(int blessTypeId) {
        BlessTypeId = blessTypeId;
        return this;
    }

    public String getStartTime() {
        return StartTime;
    }

    public LightRecoreBean setStartTime(String startTime) {
        StartTime = startTime;
        return this;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public LightRecoreBean setBlessContents(String blessContents) {
        BlessContents = blessContents;
        return this;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public LightRecoreBean setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
        return this;
    }

    public String getName() {
        return Name;
    }

    /**
     * Unlike the other setters, this one returns void, so it must come last in a chain or be
     * called on its own.
     */
    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        // Lists five fields in braces but leaves out Name, so two beans that differ only in Name
        // print the same string.
        return "LightRecoreBean{" +
                "ToUserName='" + ToUserName + '\'' +
                ", BlessTypeId=" + BlessTypeId +
                ", StartTime='" + StartTime + '\'' +
                ", BlessContents='" + BlessContents + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                '}';
    }
}
