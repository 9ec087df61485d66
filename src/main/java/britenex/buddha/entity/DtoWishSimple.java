/*
 * Holds Contents plus a Spread flag that callers change only through setSpread.
 */
package britenex.buddha.entity;

public class DtoWishSimple {
    private String Contents;
    private boolean Spread;

    public String getContents() {
        return Contents;
    }

    public boolean isSpread() {
        return Spread;
    }

    public void setSpread(boolean spread) {
        Spread = spread;
    }
}
