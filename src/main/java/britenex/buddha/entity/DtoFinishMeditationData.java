/*
 * Read-only set of four int counts: CurTotalNums, MyTimes, TargetNums and TotalTargetNums. Any
 * count that is not filled reads as 0.
 */
package britenex.buddha.entity;

public class DtoFinishMeditationData {
    private int CurTotalNums;
    private int MyTimes;
    private int TargetNums;
    private int TotalTargetNums;

    public int getCurTotalNums() {
        return CurTotalNums;
    }

    public int getMyTimes() {
        return MyTimes;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }
}
