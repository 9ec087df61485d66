/*
 * Holder of four ints: Nums, TotayDownNums, UnLockModuleId and UnLockStatus. Nums and UnLockStatus
 * have setters, so a caller can change them locally; the other two are read-only here.
 */
package britenex.buddha.entity;

public class DtoUnLockResult {
    private int Nums;
    private int TotayDownNums;
    private int UnLockModuleId;
    private int UnLockStatus;

    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    public int getTotayDownNums() {
        return TotayDownNums;
    }

    public int getUnLockModuleId() {
        return UnLockModuleId;
    }

    public int getUnLockStatus() {
        return UnLockStatus;
    }

    public void setUnLockStatus(int unLockStatus) {
        UnLockStatus = unLockStatus;
    }
}
