/*
 * A mutable bean of twelve fields, ten ints and two timestamp Strings, that groups per-area
 * counters with overall totals. Each field has one getter and one setter, and no method derives
 * one value from another.
 */
package britenex.buddha.entity;

public class DtoQujingInfoUserBean {

    private int ContinueDays;
    /**
     * Kept as an unparsed String, and null until set.
     */
    private String CurrentAreaBeginTime;
    private int CurrentAreaDays;
    private int CurrentAreaId;
    /**
     * CurrentAreaTotalSteps is stored rather than computed, so nothing keeps it consistent with
     * TotalSteps or TotalRealSteps. Whoever fills the bean must set each of these fields.
     */
    private int CurrentAreaTotalSteps;
    private int FinishTotalTimes;
    private int Id;
    /**
     * An int flag, so any value is accepted; a new instance reads 0.
     */
    private int IsHaveBag;
    private int TotalDays;
    /**
     * TotalRealSteps and TotalSteps are separate ints with no relation enforced between them, and
     * a reader gets whatever was last set into each. As ints, neither can hold a count above
     * 2,147,483,647.
     */
    private int TotalRealSteps;
    private int TotalSteps;
    private String UpdateTime;

    public int getContinueDays() {
        return ContinueDays;
    }

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    public String getCurrentAreaBeginTime() {
        return CurrentAreaBeginTime;
    }

    public void setCurrentAreaBeginTime(String CurrentAreaBeginTime) {
        this.CurrentAreaBeginTime = CurrentAreaBeginTime;
    }

    public int getCurrentAreaDays() {
        return CurrentAreaDays;
    }

    public void setCurrentAreaDays(int CurrentAreaDays) {
        this.CurrentAreaDays = CurrentAreaDays;
    }

    public int getCurrentAreaId() {
        return CurrentAreaId;
    }

    public void setCurrentAreaId(int CurrentAreaId) {
        this.CurrentAreaId = CurrentAreaId;
    }

    public int getCurrentAreaTotalSteps() {
        return CurrentAreaTotalSteps;
    }

    public void setCurrentAreaTotalSteps(int CurrentAreaTotalSteps) {
        this.CurrentAreaTotalSteps = CurrentAreaTotalSteps;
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

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int TotalDays) {
        this.TotalDays = TotalDays;
    }

    public int getTotalRealSteps() {
        return TotalRealSteps;
    }

    public void setTotalRealSteps(int TotalRealSteps) {
        this.TotalRealSteps = TotalRealSteps;
    }

    public int getTotalSteps() {
        return TotalSteps;
    }

    public void setTotalSteps(int TotalSteps) {
        this.TotalSteps = TotalSteps;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
