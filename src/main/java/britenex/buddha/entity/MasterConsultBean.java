/*
 * Maps a consultation record to the ORMLite table tb_MasterConsultBean, keyed by a generated _Id,
 * with an order code, a consume id, creation and end times held as longs, and reply and evaluation
 * flags; the getters and setters pass values through unchanged.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 师傅数据库类
 */
@DatabaseTable(tableName = "tb_MasterConsultBean")
public class MasterConsultBean implements Serializable {


    /**
     * 数据库主键
     */
    @DatabaseField(generatedId = true)
    private int _Id;

    /**
     * 订单号
     */
    @DatabaseField
    private String Code;

    /**
     * Id
     */
    @DatabaseField
    private int ConsumeId;

    /**
     * 创建时间
     */
    @DatabaseField
    private long CreateTime;

    /**
     * 结束时间
     */
    @DatabaseField
    private long EndTime;

    /**
     * 是否回复
     */
    @DatabaseField
    private int IsReply;
    /**
     * 是否评价
     */
    @DatabaseField
    private int IsEvaluate;


    /**
     * ORMLite fills _Id on insert when it is left at 0; the order number is kept separately in
     * Code.
     */
    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * CreateTime and EndTime are longs, not strings as in the other beans; their unit is not fixed
     * here, so both must be written in the same unit for a difference such as EndTime - CreateTime
     * to make sense.
     */
    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getConsumeId() {
        return ConsumeId;
    }

    public void setConsumeId(int consumeId) {
        ConsumeId = consumeId;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public int getIsReply() {
        return IsReply;
    }

    public void setIsReply(int isReply) {
        IsReply = isReply;
    }

    public int getIsEvaluate() {
        return IsEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        IsEvaluate = isEvaluate;
    }

}
