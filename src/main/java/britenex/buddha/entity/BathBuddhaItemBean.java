/*
 * Serializable holder for one record with an id, merit fields, status, memo and two time strings.
 * Each field has a plain getter and setter, and nothing is validated or parsed.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Extends BaseUserModel, so instances also carry its fields. Under Java serialization those fields
 * are written only if BaseUserModel is serializable itself; otherwise it needs an accessible
 * no-arg constructor.
 */
public class BathBuddhaItemBean extends BaseUserModel implements Serializable {

    private String CreateTime;
    private int Id;
    private String Memo;
    private String MeritToContents;
    private int MeritValue;
    /**
     * Status and MeritValue are ints that default to 0, the same as an explicit 0.
     */
    private int Status;
    private String UpdateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getMeritToContents() {
        return MeritToContents;
    }

    public void setMeritToContents(String MeritToContents) {
        this.MeritToContents = MeritToContents;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
