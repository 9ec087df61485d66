package britenex.buddha.center.interf;

import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.WithdrawResultBean;

/**
 * View for withdrawing wallet money to the user's bank card.
 */
public interface ICapitalWithdrawV {

    /**
     * The bank card stored for the user; isSuccess is false when none could be loaded.
     */
    void onBankCardLoaded(boolean isSuccess, BankCardBean bankCard, String errInfo);

    /**
     * Answer of a withdraw application; it went through only with result code 0.
     */
    void onWithdrawResult(boolean isSuccess, WithdrawResultBean result, String msg);

    void onWithdrawStatus(boolean isSuccess, String msg);
}
