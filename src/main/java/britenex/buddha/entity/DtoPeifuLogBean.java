/*
 * A mutable four-field log record that pairs a creation time string and an area name with an
 * integer stage id and an integer step count. Each field is exposed through a plain getter and
 * setter.
 */
package britenex.buddha.entity;

/**
 * 陪伏log
 */
public class DtoPeifuLogBean {

    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 当前阶段Id
     */
    private int StageId;
    /**
     * 当前区域名称
     */
    private String AreaName;
    /**
     * 步数
     */
    private int Steps;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getStageId() {
        return StageId;
    }

    public void setStageId(int stageId) {
        StageId = stageId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public int getSteps() {
        return Steps;
    }

    /**
     * Steps accepts any int, including negatives, because nothing here bounds it.
     */
    public void setSteps(int steps) {
        Steps = steps;
    }
}
