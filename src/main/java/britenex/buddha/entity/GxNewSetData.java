/*
 * Carries a set of string and int settings as a mutable bean. Each of the ten fields has a getter
 * and setter pair that stores and returns the value unchanged, with no validation and no values
 * derived from one another.
 */
package britenex.buddha.entity;

public class GxNewSetData {
    private String Bgurl;
    private String BuddhaMantra;
    private int PersonsLimit;
    /**
     * StartTime is kept as a String, and nothing here parses it or checks its format.
     */
    private String StartTime;
    /**
     * TargetNums and TotalTargetNums are independent: setting one leaves the other unchanged, and
     * neither setter rejects zero or negative values.
     */
    private int TargetNums;
    private String Title;
    private int TotalTargetNums;
    private int TypeId;
    /**
     * UserLimitNums is stored apart from UserLimitTypeId and PersonsLimit, and no setter checks
     * one against another.
     */
    private int UserLimitNums;
    private int UserLimitTypeId;

    public String getBgurl() {
        return Bgurl;
    }

    public void setBgurl(String bgurl) {
        Bgurl = bgurl;
    }

    public String getBuddhaMantra() {
        return BuddhaMantra;
    }

    public void setBuddhaMantra(String buddhaMantra) {
        BuddhaMantra = buddhaMantra;
    }

    public int getPersonsLimit() {
        return PersonsLimit;
    }

    public void setPersonsLimit(int personsLimit) {
        PersonsLimit = personsLimit;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public void setTargetNums(int targetNums) {
        TargetNums = targetNums;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        TotalTargetNums = totalTargetNums;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getUserLimitNums() {
        return UserLimitNums;
    }

    public void setUserLimitNums(int userLimitNums) {
        UserLimitNums = userLimitNums;
    }

    public int getUserLimitTypeId() {
        return UserLimitTypeId;
    }

    public void setUserLimitTypeId(int userLimitTypeId) {
        UserLimitTypeId = userLimitTypeId;
    }
}
