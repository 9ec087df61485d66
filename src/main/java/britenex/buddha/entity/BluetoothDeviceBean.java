/*
 * Holds the state of one Bluetooth device as plain fields, with one getter and one setter per
 * field and no logic of its own. Unlike several sibling beans it is neither Serializable nor
 * mapped to a database table, so any copy has to be made field by field.
 */
package britenex.buddha.entity;

public class BluetoothDeviceBean {
    private String DeviceName;  // 蓝牙名字
    private String DeviceAddress; // Mac
    private String Version;
    private String DeviceNo;
    /**
     * This is an int code, not an enum, so any caller comparing it must use the same three values;
     * a new bean starts at 0.
     */
    private int isConnect;   // 0未连接 1连接中 2连接
    private int channel;   // 通道
    private String CreateTime;
    private String LogoUrl;
    private String Memo;
    /**
     * The battery level is a bare int, and the setter enforces no range, so it stores whatever the
     * caller passes.
     */
    private int Equantity; // 电量
    private int Id;
    private int Status;
    /**
     * It starts at 0 like every int field here, so a bean counts as unbound until setIsBind(1) is
     * called.
     */
    private int isBind; // 1是绑定的设备


    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getDeviceAddress() {
        return DeviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        DeviceAddress = deviceAddress;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public int getIsConnect() {
        return isConnect;
    }

    public void setIsConnect(int isConnect) {
        this.isConnect = isConnect;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getEquantity() {
        return Equantity;
    }

    public void setEquantity(int equantity) {
        Equantity = equantity;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int bind) {
        isBind = bind;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
