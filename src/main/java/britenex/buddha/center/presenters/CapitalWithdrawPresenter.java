/*
 * Loads the user's stored bank card and submits withdrawal requests, each on its own AsyncTask
 * with a fresh cached thread pool. The card from a successful load is kept in bankCard so the
 * screen can read it later through getBankCard(). The withdrawal request itself sends only the
 * fixed card index and the amount, not that bean. Results reach the view from onPostExecute on the
 * UI thread until cancel() clears it.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalWithdrawV;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Withdraws wallet money to the user's bank card: loads the card stored for the user
 * (UserCapital.GetUserBankInfo) and applies for a withdrawal (UserCapital.ApplyDistill). Every
 * answer goes to the view's ICapitalWithdrawV callbacks.
 */
public class CapitalWithdrawPresenter extends BasePresenter {
    /**
     * The stored bank card is the user's one withdraw target; ApplyDistill takes its index first.
     */
    private static final int BANK_CARD_INDEX = 0;

    private ICapitalWithdrawV view;
    /**
     * Written only in onPostExecute on the UI thread, and left as it is by cancel().
     */
    private BankCardBean bankCard;
    private AsyncTask bankCardTask;
    private AsyncTask withdrawTask;

    public CapitalWithdrawPresenter(Context context, ICapitalWithdrawV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Task fields are nulled after cancelling, so a later cancel() does not touch finished
        // tasks.
        view = null;
        if (bankCardTask != null) {
            bankCardTask.cancel(true);
            bankCardTask = null;
        }
        if (withdrawTask != null) {
            withdrawTask.cancel(true);
            withdrawTask = null;
        }
    }

    /**
     * The card of the last successful load, null before one.
     */
    public BankCardBean getBankCard() {
        return bankCard;
    }

    /**
     * Loads the stored bank card; the answer goes to onBankCardLoaded.
     */
    public void loadBankCard() {
        bankCardTask = new GetBankCardTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Applies for withdrawing money (in fen) to the stored card; the answer goes to onWithdrawResult.
     */
    public void reqWithdraw(int money) {
        // money is boxed to Integer and read back as params[0]; the amount goes to the server as
        // given.
        withdrawTask = new WithdrawTask().executeOnExecutor(Executors.newCachedThreadPool(), money);
    }

    class GetBankCardTask extends AsyncTask<Void, Void, BankCardBean> {
        private String errorToast = "";

        @Override
        protected BankCardBean doInBackground(Void... params) {
            BankCardBean result = null;
            try {
                DataHandle<BankCardBean> handle = new DataHandle<BankCardBean>(null);
                handle = handle.appCallPost(AppCallPost.getUserBankInfo(), new TypeToken<BankCardBean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(BankCardBean result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    // Set before the callback so the view can already read getBankCard() inside
                    // onBankCardLoaded; a failed reload leaves the earlier card in place.
                    bankCard = result;
                }
                if (view != null) {
                    view.onBankCardLoaded(result != null, result, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class WithdrawTask extends AsyncTask<Integer, Void, WithdrawResultBean> {
        private String errorToast = "";

        @Override
        protected WithdrawResultBean doInBackground(Integer... params) {
            WithdrawResultBean result = null;
            try {
                DataHandle<WithdrawResultBean> handle = new DataHandle<WithdrawResultBean>(null);
                // For example, reqWithdraw(10000) sends index 0 and 10000.
                handle = handle.appCallPost(AppCallPost.commitWithdrawApply(BANK_CARD_INDEX, params[0]), new TypeToken<WithdrawResultBean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(WithdrawResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Success here means only that a bean came back; any result code inside it is
                    // left for the view to read from the bean.
                    view.onWithdrawResult(result != null, result, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
