/*
 * Describes one temple activity as a serializable object. It holds times kept as Strings, sign-up
 * counts and a limit, a price, three optional labels each with a show flag, button text and a
 * FeedBackBean list. Most setters return this, but the show flags, button text and feedback list
 * use void setters, and Type and Url have getters only. getName reads the same field as getTitle.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Id : 1
 * Title : 活动名称
 * CanyuStatus ：是否可以报名
 * Price： 价钱
 * Address ： 地址
 */
public class TempleActive implements Serializable {
    private String AdPicUrl;
    private String Address;
    /**
     * BeginTime, CreateTime and EndTime are plain Strings with no parsing or ordering check, so an
     * EndTime earlier than BeginTime is stored as given.
     */
    private String BeginTime;
    private int CanyuStatus;
    private String Contents;
    private String CreateTime;
    private String EndTime;
    private int Id;
    private String Memo;
    /**
     * PersonLimit and SignUpNums are independent ints that nothing here compares, so SignUpNums
     * can be 12 while PersonLimit is 10.
     */
    private int PersonLimit;
    private String PicUrl;
    private int Price;
    private int SignUpNums;
    private String Title;
    /**
     * Type and Url have no setters here, so through this class's methods they stay at their
     * defaults, 0 and null.
     */
    private int Type;
    private String Url;
    private int IsRequireAddress; //否需要收到联系地址（1需要，0不需要）
    private String Label1Name; //标签1
    private String Label2Name; //标签2
    private String Label3Name; //标签3
    /**
     * Each show flag is separate from its label name, so a label can have a name while its flag is
     * 0, or be flagged while its name is null.
     */
    private int Label1IsShow;//标签1
    private int Label2IsShow; //标签2
    private int Label3IsShow; //标签3
    private String ButtonTxt;
    /**
     * Serializing an activity also serializes this list, so the List implementation and every
     * FeedBackBean in it must be Serializable, or writeObject throws NotSerializableException.
     */
    private List<FeedBackBean> ListFeedback;

    public String getAdPicUrl() {
        return AdPicUrl;
    }

    public TempleActive setAdPicUrl(String adPicUrl) {
        AdPicUrl = adPicUrl;
        return this;
    }

    public String getAddress() {
        return Address;
    }

    public TempleActive setAddress(String address) {
        Address = address;
        return this;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public TempleActive setBeginTime(String beginTime) {
        BeginTime = beginTime;
        return this;
    }

    public int getCanyuStatus() {
        return CanyuStatus;
    }

    public TempleActive setCanyuStatus(int canyuStatus) {
        CanyuStatus = canyuStatus;
        return this;
    }

    public String getContents() {
        return Contents;
    }

    public TempleActive setContents(String contents) {
        Contents = contents;
        return this;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public TempleActive setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public String getEndTime() {
        return EndTime;
    }

    public TempleActive setEndTime(String endTime) {
        EndTime = endTime;
        return this;
    }

    public int getId() {
        return Id;
    }

    public TempleActive setId(int id) {
        Id = id;
        return this;
    }

    public String getMemo() {
        return Memo;
    }

    public TempleActive setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public int getPersonLimit() {
        return PersonLimit;
    }

    public TempleActive setPersonLimit(int personLimit) {
        PersonLimit = personLimit;
        return this;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public TempleActive setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    public int getPrice() {
        return Price;
    }

    public TempleActive setPrice(int price) {
        Price = price;
        return this;
    }

    public int getSignUpNums() {
        return SignUpNums;
    }

    public TempleActive setSignUpNums(int signUpNums) {
        SignUpNums = signUpNums;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * An activity's name is its Title.
     */
    public String getName() {
        // There is no setName; setTitle is the only setter that changes what this returns.
        return Title;
    }

    public int getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public TempleActive setTitle(String title) {
        Title = title;
        return this;
    }

    public int getIsRequireAddress() {
        return IsRequireAddress;
    }

    public TempleActive setIsRequireAddress(int isRequireAddress) {
        IsRequireAddress = isRequireAddress;
        return this;
    }

    public String getLabel1Name() {
        return Label1Name;
    }

    public TempleActive setLabel1Name(String label1Name) {
        Label1Name = label1Name;
        return this;
    }

    public String getLabel2Name() {
        return Label2Name;
    }

    public TempleActive setLabel2Name(String label2Name) {
        Label2Name = label2Name;
        return this;
    }

    public String getLabel3Name() {
        return Label3Name;
    }

    public TempleActive setLabel3Name(String label3Name) {
        Label3Name = label3Name;
        return this;
    }

    public int getLabel1IsShow() {
        return Label1IsShow;
    }

    /**
     * Returns void, unlike the label name setters, so setLabel1Name(a).setLabel1IsShow(1) compiles
     * only with this call last in the chain.
     */
    public void setLabel1IsShow(int label1IsShow) {
        Label1IsShow = label1IsShow;
    }

    public int getLabel2IsShow() {
        return Label2IsShow;
    }

    public void setLabel2IsShow(int label2IsShow) {
        Label2IsShow = label2IsShow;
    }

    public int getLabel3IsShow() {
        return Label3IsShow;
    }

    public void setLabel3IsShow(int label3IsShow) {
        Label3IsShow = label3IsShow;
    }

    public String getButtonTxt() {
        return ButtonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        ButtonTxt = buttonTxt;
    }

    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible through getListFeedback.
     */
    public void setListFeedback(List<FeedBackBean> listFeedback) {
        ListFeedback = listFeedback;
    }

    @Override
    public String toString() {
        // Covers Address through Title plus IsRequireAddress, which prints inside quotes although
        // it is an int, for example IsRequireAddress='1'. The ad picture, type, url, labels,
        // button text and feedback list are left out.
        return "TempleActive{" +
                "Address='" + Address + '\'' +
                ", BeginTime='" + BeginTime + '\'' +
                ", CanyuStatus=" + CanyuStatus +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Id=" + Id +
                ", Memo='" + Memo + '\'' +
                ", PersonLimit=" + PersonLimit +
                ", PicUrl='" + PicUrl + '\'' +
                ", Price=" + Price +
                ", SignUpNums=" + SignUpNums +
                ", Title='" + Title + '\'' +
                ", IsRequireAddress='" + IsRequireAddress + '\'' +
                '}';
    }
}
