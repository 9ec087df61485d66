/*
 * A mutable bean of ten fields: eight ints and two timestamps kept as raw Strings, with one getter
 * and one setter per field. Nothing here validates, parses or computes a value, so every field
 * reads back exactly as it was last set.
 */
package britenex.buddha.entity;

public class DtoPeifuInfoUser {
    /**
     * Counters such as this one read 0 on a new instance until a setter is called.
     */
    private int ContinueDays;
    /**
     * The begin time is a String with no enforced format, so callers that compare or parse it must
     * agree on a format among themselves.
     */
    private String CurrentStageBeginTime;
    private int CurrentStageDays;
    private int CurrentStageId;
    private int FinishTotalTimes;
    private int Id;
    /**
     * IsHaveBag is an int rather than a boolean, so any int value passes through unchanged, and a
     * fresh instance reads 0.
     */
    private int IsHaveBag;
    private int NextDaysStageId;
    private int TotalDays;
    /**
     * UpdateTime also stays null until set, since nothing in this class fills it in.
     */
    private String UpdateTime;

    public int getContinueDays() {
        return ContinueDays;
    }

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    public String getCurrentStageBeginTime() {
        return CurrentStageBeginTime;
    }

    public void setCurrentStageBeginTime(String CurrentStageBeginTime) {
        this.CurrentStageBeginTime = CurrentStageBeginTime;
    }

    public int getCurrentStageDays() {
        return CurrentStageDays;
    }

    public void setCurrentStageDays(int CurrentStageDays) {
        this.CurrentStageDays = CurrentStageDays;
    }

    public int getCurrentStageId() {
        return CurrentStageId;
    }

    public void setCurrentStageId(int CurrentStageId) {
        this.CurrentStageId = CurrentStageId;
    }

    public int getFinishTotalTimes() {
        return FinishTotalTimes;
    }

    public void setFinishTotalTimes(int FinishTotalTimes) {
        this.FinishTotalTimes = FinishTotalTimes;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getIsHaveBag() {
        return IsHaveBag;
    }

    public void setIsHaveBag(int IsHaveBag) {
        this.IsHaveBag = IsHaveBag;
    }

    public int getNextDaysStageId() {
        return NextDaysStageId;
    }

    public void setNextDaysStageId(int NextDaysStageId) {
        this.NextDaysStageId = NextDaysStageId;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int TotalDays) {
        this.TotalDays = TotalDays;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
