/*
 * Keeps a merit owner's name, mobile number and address.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 超度 注册 时候保存
 */
public class MeritOwnerBean implements Serializable{
    private String MeritOwnerName;

    public String getMeritOwnerName() {
        return MeritOwnerName;
    }

    public void setMeritOwnerName(String meritOwnerName) {
        MeritOwnerName = meritOwnerName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    /**
     * Only this setter returns this for chaining; the name and mobile setters return void.
     */
    public MeritOwnerBean setAddress(String address) {
        Address = address;
        return this;
    }

    private String Mobile;
    private String Address;
}
