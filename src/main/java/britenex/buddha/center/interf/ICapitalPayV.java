package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;

/**
 * View for paying from the wallet balance: the balance, the merit owner, the payment and the
 * saving of the merit owner each report back here.
 */
public interface ICapitalPayV {

    /**
     * Result of a payment; success needs result code 0.
     */
    void onPayResult(boolean success, String msg, CapitalPayResultBean result);

    /**
     * The user's balances.
     */
    void onCapitalUserResult(boolean success, String msg, CapitalUserBean user);

    /**
     * The merit owner stored for the user.
     */
    void onMeritOwnerResult(boolean success, String msg, MeritOwnerBean meritOwner);

    /**
     * Whether saving the merit owner worked.
     */
    void onResult(boolean success, String msg);
}
