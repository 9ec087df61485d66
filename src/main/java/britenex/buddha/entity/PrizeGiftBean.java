/*
 * Stores a gift's id, picture address, title and memo, with setters that return this so a gift can
 * be built in one chained expression such as new PrizeGiftBean().setId(1).setTitle("t"). Values
 * are stored as given without checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PrizeGiftBean implements Serializable{
    private int Id;
    private String PicUrl;
    private String Title;
    private String Memo;

    public int getId() {
        return Id;
    }

    public PrizeGiftBean setId(int id) {
        Id = id;
        return this;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public PrizeGiftBean setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public PrizeGiftBean setTitle(String title) {
        Title = title;
        return this;
    }

    public String getMemo() {
        return Memo;
    }

    public PrizeGiftBean setMemo(String memo) {
        Memo = memo;
        return this;
    }
}
