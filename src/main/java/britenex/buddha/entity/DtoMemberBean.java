/*
 * Describes a member record: a class id, a mobile string, an IsRev flag, and begin, end, create
 * and update times, all held as unparsed strings. Each setter names its parameter after the field
 * and assigns through this.
 */
package britenex.buddha.entity;

public class DtoMemberBean {


    private String BeginTime;
    private int ClassId;
    private String CreateTime;
    /**
     * BeginTime and EndTime are independent strings, and nothing here checks that EndTime falls
     * after BeginTime.
     */
    private String EndTime;
    /**
     * IsRev is an int flag whose values this class does not interpret.
     */
    private int IsRev;
    private String Mobile;
    private String UpdateTime;

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getIsRev() {
        return IsRev;
    }

    public void setIsRev(int IsRev) {
        this.IsRev = IsRev;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
