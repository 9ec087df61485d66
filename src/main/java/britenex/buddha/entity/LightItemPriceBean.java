/*
 * Holds one price option as a mutable bean: a description, a LightTime, an int Price and a
 * Selected flag, each returned exactly as set.
 */
package britenex.buddha.entity;

public class LightItemPriceBean {
    private String Des;
    private int LightTime;
    /**
     * Price is an int stored as given, with no unit or range applied here.
     */
    private int Price;
    /**
     * Selected starts false and changes only through setSelected.
     */
    private boolean Selected;

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public int getLightTime() {
        return LightTime;
    }

    public void setLightTime(int lightTime) {
        LightTime = lightTime;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
