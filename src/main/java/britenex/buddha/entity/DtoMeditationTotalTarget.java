/*
 * Read-only pair of ints, CurNums and TotalTargetNums, both 0 when they are not filled.
 */
package britenex.buddha.entity;

public class DtoMeditationTotalTarget {
    private int CurNums;
    private int TotalTargetNums;

    public int getCurNums() {
        return CurNums;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }
}
