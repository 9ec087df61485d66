/*
 * Carries the values of a created order as getter-only strings and an int Total_fee. Nothing in
 * the class assigns them, so they stay null or 0 unless set reflectively or by deserialization.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class OrderCreateBean implements Serializable {
    private String Mch_id;
    private String Mch_key;
    private String Notify_url;
    private String Out_trade_no;
    private String PostUrl;
    private String Token_id;
    /**
     * Total_fee is an int returned as stored, with no unit conversion here.
     */
    private int Total_fee;

    public String getMch_id() {
        return Mch_id;
    }

    public String getMch_key() {
        return Mch_key;
    }

    public String getNotify_url() {
        return Notify_url;
    }

    public String getOut_trade_no() {
        return Out_trade_no;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public String getToken_id() {
        return Token_id;
    }

    public int getTotal_fee() {
        return Total_fee;
    }
}
