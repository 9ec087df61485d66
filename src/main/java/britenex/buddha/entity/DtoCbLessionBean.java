/*
 * Describes one lession record tied to a device, with a title, a status and two counters, one for
 * today and one in total. It is Serializable with no declared serialVersionUID, so the runtime
 * derives one from the class shape; adding, removing or retyping a field makes copies serialized
 * earlier unreadable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoCbLessionBean implements Serializable {


    private String CreateTime;
    private int DeviceId;
    private int Id;
    private int Status;
    private String Title;
    /**
     * TodayTimes and TotalTimes are independent fields, and nothing in this class keeps TodayTimes
     * at or below TotalTimes.
     */
    private int TodayTimes;
    private int TotalTimes;
    private String UpdateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTodayTimes() {
        return TodayTimes;
    }

    public void setTodayTimes(int todayTimes) {
        TodayTimes = todayTimes;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        TotalTimes = totalTimes;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
