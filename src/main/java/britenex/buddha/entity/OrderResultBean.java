/*
 * Wraps a pay result as a code, a message, a nested OrderCreateBean and two further values, with
 * plain getters and void setters that store values unchanged.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class OrderResultBean implements Serializable {

    private int PayResultCode;
    private String PayResultMsg;
    /**
     * When this bean is serialized the referenced OrderCreateBean is written too, so a non-null
     * value must itself be Serializable or the write fails.
     */
    private OrderCreateBean PayResult;
    private String OtherId;
    private int TempleId;

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public String getOtherId() {
        return OtherId;
    }

    public void setOtherId(String otherId) {
        OtherId = otherId;
    }

    public int getPayResultCode() {
        return PayResultCode;
    }

    public void setPayResultCode(int payResultCode) {
        PayResultCode = payResultCode;
    }

    public String getPayResultMsg() {
        return PayResultMsg;
    }

    public void setPayResultMsg(String payResultMsg) {
        PayResultMsg = payResultMsg;
    }

    public OrderCreateBean getPayResult() {
        return PayResult;
    }

    public void setPayResult(OrderCreateBean payResult) {
        PayResult = payResult;
    }

}
