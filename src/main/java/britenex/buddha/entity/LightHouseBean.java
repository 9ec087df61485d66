/*
 * Holds one record's Title, Contents, BlessContents, Tags, PriceMemo, Memo, HouseNo and three
 * picture URLs plus an Id. Every setter returns this, so an object can be built in one chained
 * expression, and toString prints every field. Strings stay null and Id stays 0 until set.
 */
package britenex.buddha.entity;

/**
 * Does not implement Serializable, unlike most of the beans here, so instances cannot go through
 * Java object serialization as they stand.
 */
public class LightHouseBean {

    private String BlessContents;
    private String Contents;
    /**
     * HouseNo is a String, so leading zeros or letters are kept exactly as given.
     */
    private String HouseNo;
    private String Memo;
    /**
     * PicUrl1, PicUrl2 and PicUrl3 are separate fields; any of them may be null, and nothing
     * counts or orders them.
     */
    private String PicUrl2;
    private String Title;
    private String Tags;
    /**
     * PriceMemo is text, not a number; no price is computed from it here.
     */
    private String PriceMemo;
    private String PicUrl1;
    private String PicUrl3;
    private int Id;

    public String getPicUrl3() {
        return PicUrl3;
    }

    /**
     * Like every setter here it returns this; for example new
     * LightHouseBean().setId(5).setTitle(t).setPicUrl1(u) gives one object with those three fields
     * set and the rest null or 0.
     */
    public LightHouseBean setPicUrl3(String picUrl3) {
        PicUrl3 = picUrl3;
        return this;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public LightHouseBean setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
        return this;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public LightHouseBean setBlessContents(String blessContents) {
        BlessContents = blessContents;
        return this;
    }

    public String getContents() {
        return Contents;
    }

    public LightHouseBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public LightHouseBean setHouseNo(String houseNo) {
        HouseNo = houseNo;
        return this;
    }

    public String getMemo() {
        return Memo;
    }

    public LightHouseBean setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public LightHouseBean setPicUrl2(String picUrl2) {
        PicUrl2 = picUrl2;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public LightHouseBean setTitle(String title) {
        Title = title;
        return this;
    }

    public String getTags() {
        return Tags;
    }

    public LightHouseBean setTags(String tags) {
        Tags = tags;
        return this;
    }

    public String getPriceMemo() {
        return PriceMemo;
    }

    public LightHouseBean setPriceMemo(String priceMemo) {
        PriceMemo = priceMemo;
        return this;
    }

    public int getId() {
        return Id;
    }

    public LightHouseBean setId(int id) {
        Id = id;
        return this;
    }

    @Override
    public String toString() {
        return "LightHouseBean{" +
                "BlessContents='" + BlessContents + '\'' +
                ", Contents='" + Contents + '\'' +
                ", HouseNo='" + HouseNo + '\'' +
                ", Memo='" + Memo + '\'' +
                ", PicUrl2='" + PicUrl2 + '\'' +
                ", Title='" + Title + '\'' +
                ", Tags='" + Tags + '\'' +
                ", PriceMemo='" + PriceMemo + '\'' +
                ", PicUrl1='" + PicUrl1 + '\'' +
                ", PicUrl3='" + PicUrl3 + '\'' +
                ", Id=" + Id +
                '}';
    }
}
