/*
 * Pairs read-only details with a Select flag, which is the only field callers can change through a
 * setter.
 */
package britenex.buddha.entity;

public class Fans {
    private String Code;
    private String FaceImageCode;
    /**
     * IsTwoWay is an int, not a boolean, and nothing here limits it to 0 or 1.
     */
    private int IsTwoWay;
    private String Name;
    private int Sex;
    private String SignFaith;
    /**
     * Select starts false on every new instance.
     */
    private boolean Select;

    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getIsTwoWay() {
        return IsTwoWay;
    }

    public String getName() {
        return Name;
    }

    public int getSex() {
        return Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
