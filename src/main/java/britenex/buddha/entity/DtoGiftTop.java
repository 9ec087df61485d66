/*
 * Read-only entry holding a user's Code, Name, FaceImageCode and int Sex with an int Nums count.
 * It has the same shape as DtoChantBuddhaTop, with Nums in place of TotalTimes.
 */
package britenex.buddha.entity;

public class DtoGiftTop {
    private String Code;
    private String FaceImageCode;
    private String Name;
    private int Nums;
    private int Sex;

    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getName() {
        return Name;
    }

    public int getNums() {
        return Nums;
    }

    public int getSex() {
        return Sex;
    }
}
