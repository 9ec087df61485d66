/*
 * Holds one activity shown to the user: its begin and end times, the money consumed, a title, a
 * picture URL and a list of feedback entries, with setters that return this for chaining.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 显示添加功德
 */
public class MyActiveBean implements Serializable{

    private String BeginTime;
    private String EndTime;
    private int ConsumeMoney;
    private String Title;
    private String PicUrl;
    /**
     * No default list is assigned, so getListFeedback returns null until setListFeedback is
     * called.
     */
    private List<FeedBackBean> ListFeedback;

    public String getBeginTime() {
        return BeginTime;
    }

    public MyActiveBean setBeginTime(String beginTime) {
        BeginTime = beginTime;
        return this;
    }

    public String getEndTime() {
        return EndTime;
    }

    public MyActiveBean setEndTime(String endTime) {
        EndTime = endTime;
        return this;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public MyActiveBean setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public MyActiveBean setTitle(String title) {
        Title = title;
        return this;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public MyActiveBean setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through this
     * bean.
     */
    public MyActiveBean setListFeedback(List<FeedBackBean> listFeedback) {
        ListFeedback = listFeedback;
        return this;
    }

    @Override
    public String toString() {
        // Embeds the feedback list's own toString result wrapped in quotes, or the text null if
        // the list was never set.
        return "MyActiveBean{" +
                "BeginTime='" + BeginTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", ConsumeMoney=" + ConsumeMoney +
                ", Title='" + Title + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", ListFeedback='" + ListFeedback + '\'' +
                '}';
    }

}
