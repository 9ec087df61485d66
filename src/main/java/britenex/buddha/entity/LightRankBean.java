package britenex.buddha.entity;

/**
 * One row of the lamp ranking: the user and the number of lamps lit.
 */
public class LightRankBean {
    private String Code;
    private String Name;
    private String FaceImageCode;
    private int LightNums;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getLightNums() {
        return LightNums;
    }
}
