/*
 * A result bean of one text field and nine ints covering an area id, step counts, days and a merit
 * value, each with a getter and setter. Every number is stored as given, and no getter derives its
 * value from the other fields.
 */
package britenex.buddha.entity;

public class DtoQujingResult {

    private int AreaId;
    private String Contents;
    private int CurrentAreaBaseSteps;
    private int CurrentAreaDays;
    private int CurrentAreaSteps;
    private int CurrentAreaTotalSteps;
    /**
     * JiasuSteps is kept apart from CurrentAreaBaseSteps, and neither is added into TotalSteps
     * here.
     */
    private int JiasuSteps;
    private int MeritValue;
    /**
     * ToNextAreaSteps is stored independently of the other step fields. No getter computes it from
     * CurrentAreaTotalSteps or CurrentAreaSteps, so it must be set on its own.
     */
    private int ToNextAreaSteps;
    private int TotalSteps;

    public int getTotalSteps() {
        return TotalSteps;
    }

    /**
     * The lowercase parameter differs from the field only by case, so the bare assignment writes
     * the field.
     */
    public void setTotalSteps(int totalSteps) {
        TotalSteps = totalSteps;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public int getCurrentAreaBaseSteps() {
        return CurrentAreaBaseSteps;
    }

    public void setCurrentAreaBaseSteps(int CurrentAreaBaseSteps) {
        this.CurrentAreaBaseSteps = CurrentAreaBaseSteps;
    }

    public int getCurrentAreaDays() {
        return CurrentAreaDays;
    }

    public void setCurrentAreaDays(int CurrentAreaDays) {
        this.CurrentAreaDays = CurrentAreaDays;
    }

    public int getCurrentAreaSteps() {
        return CurrentAreaSteps;
    }

    public void setCurrentAreaSteps(int CurrentAreaSteps) {
        this.CurrentAreaSteps = CurrentAreaSteps;
    }

    public int getCurrentAreaTotalSteps() {
        return CurrentAreaTotalSteps;
    }

    public void setCurrentAreaTotalSteps(int CurrentAreaTotalSteps) {
        this.CurrentAreaTotalSteps = CurrentAreaTotalSteps;
    }

    public int getJiasuSteps() {
        return JiasuSteps;
    }

    public void setJiasuSteps(int JiasuSteps) {
        this.JiasuSteps = JiasuSteps;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public int getToNextAreaSteps() {
        return ToNextAreaSteps;
    }

    public void setToNextAreaSteps(int ToNextAreaSteps) {
        this.ToNextAreaSteps = ToNextAreaSteps;
    }
}
