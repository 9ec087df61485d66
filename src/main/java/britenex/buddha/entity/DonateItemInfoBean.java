/*
 * Serializable donation option: a background URL, a ConsumeTypeId, an int Price and a Title, plus
 * two flags that the caller sets, Selected and NeesInputPrice.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DonateItemInfoBean implements Serializable {
    private String BgUrl;
    private int ConsumeTypeId;
    private int Price;
    private String Title;
    private boolean Selected;
    /**
     * This is written through its setter but never read in this class.
     */
    private boolean NeesInputPrice;

    public String getBgUrl() {
        return BgUrl;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public int getPrice() {
        return Price;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setNeesInputPrice(boolean neesInputPrice) {
        NeesInputPrice = neesInputPrice;
    }
}
