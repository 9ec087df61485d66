/*
 * Carries a single integer result code that can only be read.
 */
package britenex.buddha.entity;

public class WithdrawResultBean {
    private int ResultCode;

    public int getResultCode() {
        return ResultCode;
    }
}
