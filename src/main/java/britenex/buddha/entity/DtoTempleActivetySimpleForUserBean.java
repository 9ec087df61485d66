/*
 * A bean of six strings and one list of FeedBackBean items, each field with a bare getter and
 * setter. None of the time strings are parsed, and nothing is copied on the way in or out.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoTempleActivetySimpleForUserBean {

    private String Address;
    private List<FeedBackBean> ListFeedback;
    private String PicUrl;
    private String CreateTime;
    private String Title;
    private String Contents;
    private String OrderTime;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to it shows up in
     * this bean. It is null until set.
     */
    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }

    /**
     * Stores the given reference without copying it, so later edits the caller makes to that list
     * are visible here.
     */
    public void setListFeedback(List<FeedBackBean> ListFeedback) {
        this.ListFeedback = ListFeedback;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

}
