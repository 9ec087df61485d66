/*
 * Stores four Strings for one entry record: app version, device serial number, mobile number and
 * user name. Each has a plain void setter with no checks, so any of them may be null.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 进出记录
 */
public class UserEnterLogBean implements Serializable {
    private String AppVersion;
    private String DeviceSerialNo;
    private String Mobile;
    private String UserName;

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getDeviceSerialNo() {
        return DeviceSerialNo;
    }

    public void setDeviceSerialNo(String deviceSerialNo) {
        DeviceSerialNo = deviceSerialNo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
