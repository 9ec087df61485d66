/*
 * Holds one practice record as six int fields and six String fields, each read by a getter and
 * written by a setter that returns the same instance, so calls can be chained. No field is checked
 * or derived: unset ints read as 0 and unset Strings as null. Implementing Serializable lets the
 * whole object pass through Java object streams.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Every setter returns this, so new MyPracticeBean().setId(3).setTitle("t") builds a bean with Id
 * 3 and Title "t" in one expression.
 */
public class MyPracticeBean implements Serializable{
    private int Id;
    private int MyId;
    private int OperTypeId;
    private int LastNotDoDays;
    private int Orders;
    private int TotalMeritValue;
    private String dataContents;

    private String LastTime;
    private String BgUrl;
    private String Contents;
    private String Title;
    private String btnText;

    public String getBgUrl() {
        return BgUrl;
    }

    public MyPracticeBean setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
        return this;
    }

    public String getBtnText() {
        return btnText;
    }

    public MyPracticeBean setBtnText(String btnText) {
        // The parameter shares the field's name, so the this. prefix is needed; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.btnText = btnText;
        return this;
    }

    public String getContents() {
        return Contents;
    }

    public MyPracticeBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public int getId() {
        return Id;
    }

    public MyPracticeBean setId(int id) {
        Id = id;
        return this;
    }

    public int getMyId() {

        return MyId;
    }

    public MyPracticeBean setMyId(int myId) {
        MyId = myId;
        return this;
    }

    public int getOperTypeId() {
        return OperTypeId;
    }

    public MyPracticeBean setOperTypeId(int operTypeId) {
        OperTypeId = operTypeId;
        return this;
    }

    public int getOrders() {
        return Orders;
    }

    public MyPracticeBean setOrders(int orders) {
        Orders = orders;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public MyPracticeBean setTitle(String title) {
        Title = title;
        return this;
    }

    public int getLastNotDoDays() {
        return LastNotDoDays;
    }

    public MyPracticeBean setLastNotDoDays(int lastNotDoDays) {
        LastNotDoDays = lastNotDoDays;
        return this;
    }

    public int getTotalMeritValue() {
        return TotalMeritValue;
    }

    public MyPracticeBean setTotalMeritValue(int totalMeritValue) {
        TotalMeritValue = totalMeritValue;
        return this;
    }

    public String getDataContents() {
        return dataContents;
    }

    /**
     * Same shadowing as btnText: this. is what makes the value reach the field rather than the
     * parameter.
     */
    public MyPracticeBean setDataContents(String dataContents) {
        this.dataContents = dataContents;
        return this;
    }

    public String getLastTime() {
        return LastTime;
    }

    public MyPracticeBean setLastTime(String lastTime) {
        LastTime = lastTime;
        return this;
    }
}
