/*
 * Holds an image code, a name and two ints, Sex and TodayTimes, each behind a plain getter and
 * setter with no checks. The ints read 0 and the strings read null until set.
 */
package britenex.buddha.entity;

public class DtoUserInfoForMediationBean {
    private String FaceImageCode;
    private String Name;
    private int Sex;
    private int TodayTimes;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getTodayTimes() {
        return TodayTimes;
    }

    public void setTodayTimes(int todayTimes) {
        TodayTimes = todayTimes;
    }
}
