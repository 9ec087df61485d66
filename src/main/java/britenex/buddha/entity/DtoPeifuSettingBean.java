/*
 * A bean of one text field and four ints, each with a bare getter and setter. The class holds no
 * logic that relates the day counts to the stage id or to the merit value.
 */
package britenex.buddha.entity;

/**
 * 陪伏配置项
 */
public class DtoPeifuSettingBean {
    private String Contents;
    /**
     * The two day counts are independent ints: nothing keeps one above or below the other, and
     * both read 0 until set.
     */
    private int CurrentStageIdDays;
    private int MeritValue;
    private int StageId;
    private int ToNextStageIdDays;
    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public int getCurrentStageIdDays() {
        return CurrentStageIdDays;
    }

    public void setCurrentStageIdDays(int CurrentStageIdDays) {
        this.CurrentStageIdDays = CurrentStageIdDays;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public int getStageId() {
        return StageId;
    }

    public void setStageId(int StageId) {
        this.StageId = StageId;
    }

    public int getToNextStageIdDays() {
        return ToNextStageIdDays;
    }

    public void setToNextStageIdDays(int ToNextStageIdDays) {
        this.ToNextStageIdDays = ToNextStageIdDays;
    }
}
