/*
 * A Serializable bean of two ints and six strings with plain accessors and no validation of any
 * value.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and bytes written under the old shape then fail to
 * deserialize with InvalidClassException.
 */
public class DtoUserAddressApiBean implements Serializable {

    private String Address;
    private String City;
    private int Id;
    /**
     * IsDefault is an int rather than a boolean, so values other than 0 and 1 are kept exactly as
     * given.
     */
    private int IsDefault;
    private String Memo;
    private String Mobile;
    private String Province;
    private String UserName;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

}
