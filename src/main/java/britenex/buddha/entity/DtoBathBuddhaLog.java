/*
 * Carries an id plus creation and update timestamps as strings through plain accessors; unset
 * strings stay null and the id stays 0.
 */
package britenex.buddha.entity;

public class DtoBathBuddhaLog {
    private String CreateTime;
    private int Id;
    private String UpdateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
