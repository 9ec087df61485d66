/*
 * A three-field bean that pairs an integer total with a face image code and a name, each behind a
 * plain getter and setter.
 */
package britenex.buddha.entity;

public class DtoPeifuTopBean {

    /**
     * On an unset instance the total reads 0 and both strings read null.
     */
    private int FinishTotalTimes;
    private String FaceImageCode;
    private String Name;

    public int getFinishTotalTimes() {
        return FinishTotalTimes;
    }

    public void setFinishTotalTimes(int finishTotalTimes) {
        this.FinishTotalTimes = finishTotalTimes;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
