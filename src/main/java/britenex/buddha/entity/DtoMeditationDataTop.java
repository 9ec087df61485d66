/*
 * Read-only entry holding a user's Code, Name, FaceImageCode, an int Sex and an int TotalTimes. It
 * has the same shape as DtoChantBuddhaTop.
 */
package britenex.buddha.entity;

public class DtoMeditationDataTop {
    private String Code;
    private String FaceImageCode;
    private String Name;
    private int Sex;
    private int TotalTimes;

    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getName() {
        return Name;
    }

    public int getSex() {
        return Sex;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }
}
