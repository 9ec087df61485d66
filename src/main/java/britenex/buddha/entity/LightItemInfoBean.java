/*
 * Holds one merit item as the user browses it: text for the title, contents, blessing, memo, tags
 * and price memo, up to three picture URLs, integer ids and light counts, a selection flag, a list
 * of recommended blessing strings and a list of price entries. Both lists start as empty
 * ArrayLists, so callers can read them or add to them before any setter runs. Every setter stores
 * the given value or reference directly, and every getter returns the stored reference. A list
 * taken from a getter is therefore the same object the bean holds.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功德项-浏览
 */
public class LightItemInfoBean implements Serializable {
    /**
     * Defaults to 0 until setOrders runs; nothing in this class sorts by it.
     */
    private int Orders;

    /**
     * Returns the live list held by the bean, not a copy, so adding or removing strings through
     * the result changes this bean's recommendations.
     */
    public List<String> getBlessRecom() {
        return mBlessRecom;
    }

    /**
     * Replaces the list reference outright; passing null makes getBlessRecom return null
     * afterwards and loses the empty-list default.
     */
    public void setBlessRecom(List<String> blessRecom) {
        mBlessRecom = blessRecom;
    }

    /**
     * Starts as an empty ArrayList, so a freshly built bean yields an empty list rather than null.
     */
    private List<String> mBlessRecom=new ArrayList<String>();

    /**
     * A reference of the bean's own type, null by default; only setLightItemInfoBean assigns it in
     * this class.
     */
    private LightItemInfoBean lightItemInfoBean;

    public LightItemInfoBean getLightItemInfoBean() {
        return lightItemInfoBean;
    }

    /**
     * Returns this instead of void so the call can be chained, e.g. new
     * LightItemInfoBean().setLightItemInfoBean(other).getTitle().
     */
    public LightItemInfoBean setLightItemInfoBean(LightItemInfoBean lightItemInfoBean) {
        this.lightItemInfoBean = lightItemInfoBean;
        return this;
    }

    private String BlessContents;
    private String Contents;
    private String ControlDevNo;
    private String CreateTime;
    private String HouseNo;
    private String Memo;
    private String PicUrl1;
    private String PicUrl2;
    private String PicUrl3;
    private String Title;
    private String UpdateTime;
    private String Tags;
    private String PriceMemo;
    private int Id;
    private int Status;
    private int TempleId;
    /**
     * Stored independently of UsedLightNums; any remaining count, e.g. 10 total minus 3 used
     * giving 7, is left to callers to compute.
     */
    private int TotalLightNums;
    private int UsedLightNums;
    /**
     * The getter isSelected() and the setter setSelected form the name pair that JavaBeans
     * introspection expects for a boolean property called selected.
     */
    private boolean isSelected=false;
    /**
     * Also starts as an empty ArrayList, so getPriceList returns non-null until setPriceList is
     * given null.
     */
    private List<LightItemPriceBean> mPriceList=new ArrayList<LightItemPriceBean>();
    public String getBlessContents() {
        return BlessContents;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getControlDevNo() {
        return ControlDevNo;
    }

    public void setControlDevNo(String controlDevNo) {
        ControlDevNo = controlDevNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String houseNo) {
        HouseNo = houseNo;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public void setPicUrl2(String picUrl2) {
        PicUrl2 = picUrl2;
    }

    public String getPicUrl3() {
        return PicUrl3;
    }

    public void setPicUrl3(String picUrl3) {
        PicUrl3 = picUrl3;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getPriceMemo() {
        return PriceMemo;
    }

    public void setPriceMemo(String priceMemo) {
        PriceMemo = priceMemo;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public int getTotalLightNums() {
        return TotalLightNums;
    }

    public void setTotalLightNums(int totalLightNums) {
        TotalLightNums = totalLightNums;
    }

    public int getUsedLightNums() {
        return UsedLightNums;
    }

    public void setUsedLightNums(int usedLightNums) {
        UsedLightNums = usedLightNums;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Hands back the held list itself; changes made through it alter this bean's prices.
     */
    public List<LightItemPriceBean> getPriceList() {
        return mPriceList;
    }

    public void setPriceList(List<LightItemPriceBean> priceList) {
        mPriceList = priceList;
    }
}
