/*
 * Lets the user withdraw part of the wallet balance to a bound bank card. The balance arrives as a
 * CapitalUserBean in the "capital_data" extra, and the card is fetched by
 * CapitalWithdrawPresenter. Together they enable the withdraw button, the "all" shortcut and the
 * balance tip. Tapping withdraw checks for a card, converts the whole-yuan input to fen and checks
 * it against the withdrawable amount. It then asks for confirmation in a dialog before calling
 * reqWithdraw. A successful result posts EventBusMessage 314, which makes the wallet screen reload
 * its balance and records, and then closes this screen.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ICapitalWithdrawV;
import britenex.buddha.center.presenters.CapitalWithdrawPresenter;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.ActivityUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class WithdrawCashActivity extends BaseActivity implements ICapitalWithdrawV {

    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.wallet_bank_icon)
    ImageView mWalletBankIcon;
    @Bind(R.id.wallet_bank_name)
    TextView mWalletBankName;
    @Bind(R.id.wallet_withdraw_layout)
    RelativeLayout mWalletWithdrawLayout;
    @Bind(R.id.wallet_bank_tip)
    TextView mWalletBankTip;
    @Bind(R.id.wallet_withdraw_et)
    EditText mWalletWithdrawEt;
    @Bind(R.id.wallet_withdraw_all_btn)
    TextView mWalletWithdrawAllBtn;
    @Bind(R.id.withdraw_cash_btn)
    Button mWithdrawCashBtn;

    GCDialogNew confirmDialog;

    /**
     * Created in initData; the click handlers dereference it, so they rely on onCreate having run
     * first.
     */
    CapitalWithdrawPresenter withdrawPresenter;
    /**
     * Null when the extra is missing; in that case no amount counts as withdrawable.
     */
    private CapitalUserBean capitalUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife binds them, and initViews runs after binding
        // because it writes into the bound fields.
        this.setContentView(R.layout.acitivity_withdraw_cash, true);
        ButterKnife.bind(this);
        // Registered before the card load starts and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        // initViews first puts the screen into its no-card, no-balance state, and initData then
        // enables only what the loaded data supports.
        initData();
        setupListeners();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mTitleName.setText(getString(R.string.withdraw_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        mWalletBankIcon.setImageResource(R.drawable.wallet_withdraw_no_bank_icon);
        mWalletBankName.setText(getString(R.string.add_card));
        // Stays disabled until either the intent supplies the balance or a bank card loads.
        mWithdrawCashBtn.setEnabled(false);
        mWalletWithdrawAllBtn.setVisibility(View.GONE);
        mWalletBankTip.setVisibility(View.GONE);
    }

    /**
     * 加载数据
     */
    private void initData() {
        if (getIntent() != null) {
            // The wallet screen's withdraw entry passes this extra only after its balance has
            // loaded.
            capitalUser = (CapitalUserBean) getIntent().getSerializableExtra("capital_data");
        }
        withdrawPresenter = new CapitalWithdrawPresenter(this, this);
        // The reply arrives in onBankCardLoaded.
        withdrawPresenter.loadBankCard();
        if(capitalUser != null){
            // Both amounts are divided by 100 to show yuan.
            mWalletBankTip.setText(String.format(getString(R.string.withdraw_current_money),
                    capitalUser.getAvailableMoney() / 100,
                    capitalUser.getCanDistillMoney() / 100));
            mWithdrawCashBtn.setEnabled(true);
            mWalletWithdrawAllBtn.setVisibility(View.VISIBLE);
            mWalletBankTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        switch (event.getType()) {
            case 313: //重新加载银行卡
                if(withdrawPresenter != null){
                    withdrawPresenter.loadBankCard();
                }
                // The loading indicator is dismissed in onBankCardLoaded, on both success and
                // failure.
                showLoading();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception during teardown is passed to ExCatch instead of propagating out of
        // onDestroy.
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (withdrawPresenter != null) {
                withdrawPresenter.cancel();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @OnClick({R.id.wallet_withdraw_all_btn, R.id.withdraw_cash_btn, R.id.wallet_withdraw_layout ,
            R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_withdraw_all_btn: //全部
                // Fills in the withdrawable amount in whole yuan; the withdraw branch multiplies
                // it back by 100 before comparing.
                if (capitalUser != null) {
                    mWalletWithdrawEt.setText(capitalUser.getCanDistillMoney() / 100 + "");
                    mWalletWithdrawEt.setSelection(mWalletWithdrawEt.getText().toString().length());//将光标移至文字末尾
                }
                break;
            case R.id.withdraw_cash_btn: //提现
                // If no card with a bank account has loaded, the user is sent to add one and no
                // amount is checked.
                if (withdrawPresenter.getBankCard() == null || TextUtils.isEmpty(withdrawPresenter.getBankCard().getBankAccount())) {
                    showToast(getString(R.string.withdraw_not_bind_card));
                    ActivityUtil.startActivity(this, AddBankCardActivity.class);
                    return;
                }
                String moneyStr = mWalletWithdrawEt.getText().toString();
                int money = 0;
                if (!TextUtils.isEmpty(moneyStr)) {
                    // Input is whole yuan, so "50" becomes 5000 fen. Text that is not a plain
                    // integer leaves money at 0.
                    try {
                        money = Integer.valueOf(moneyStr) * 100;//提现是分，统一将值乘以100
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                }
                // Empty text, unparsable text, zero and negative amounts all stop here; for
                // example, "0" gives 0 and "-5" gives -500.
                if (money <= 0) {
                    showToast(getString(R.string.withdraw_money_input_tip));
                    return;
                }
                // Both sides of this comparison are in fen. Without the loaded capital nothing is
                // withdrawable.
                if (capitalUser == null || money > capitalUser.getCanDistillMoney()) {
                    showToast(getString(R.string.withdraw_money_not_enghou));
                    return;
                }
                if (withdrawPresenter != null) {
                    // Nothing is sent yet; the request goes out only from the dialog's confirm
                    // button.
                    showConfirmDialog(2, money);
                }
                break;
            case R.id.wallet_withdraw_layout: //银行卡编辑
                Bundle bundle = new Bundle();
                // The current card, which is null if none has loaded, is passed so the add-card
                // screen can edit it.
                bundle.putSerializable("bank_card_data", withdrawPresenter.getBankCard());
                ActivityUtil.startActivity(this, AddBankCardActivity.class, bundle);
                break;
            case R.id.title_back:{
                finish();
                break;
            }
        }
    }

    /**
     * 显示确认提现对话框
     *
     * @param money 提现金额
     */
    private void showConfirmDialog(int type, final int money) {
        // Non-null here, because the click handler has already checked the card before calling
        // this method.
        BankCardBean bankCard = withdrawPresenter.getBankCard();

        // Missing card fields are shown as empty text rather than null.
        String userName = TextUtils.isEmpty(bankCard.getUserName()) ? "" : bankCard.getUserName();
        String bankName = TextUtils.isEmpty(bankCard.getBankName()) ? "" : bankCard.getBankName();
        String bankAccount = TextUtils.isEmpty(bankCard.getBankAccount()) ? "" : bankCard.getBankAccount();
        String branckBank = TextUtils.isEmpty(bankCard.getBranchBank()) ? "" : bankCard.getBranchBank();
        int cityId = bankCard.getBankCity();
        // The stored city id is turned into a name through CityDao; a null or empty name becomes
        // an empty string.
        String city = CityDao.getInstance(this).getCityName(cityId);
        city = TextUtils.isEmpty(city) ? "" : city;

        confirmDialog = new GCDialogNew(this)
                .loadLayout(R.layout.gcdialog_withdraw_confirm)
                .setText(R.id.withdraw_user_name_et, userName)
                .setText(R.id.withdraw_bank_name_et, bankName)
                .setText(R.id.withdraw_bank_branch_et, branckBank)
                .setText(R.id.withdraw_bank_card_number_et, bankAccount)
                .setText(R.id.withdraw_bank_city_et, city)
                .setOnClickListener(R.id.cancle_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.confirm_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first, and the loading indicator then covers the
                        // request until onWithdrawResult dismisses it.
                        confirmDialog.dismiss();
                        showLoading();
                        withdrawPresenter.reqWithdraw(money);
                    }
                });
        confirmDialog.show();
    }

    @Override
    public void onBankCardLoaded(boolean isSuccess, BankCardBean bankCard, String errInfo) {
        try {
            // A failed load leaves the no-card state set by initViews; the loading indicator is
            // dismissed either way.
            if (isSuccess && mWalletBankName != null) {
                mWalletBankIcon.setImageResource(R.drawable.wallet_withdraw_bnak_icon);
                if (!TextUtils.isEmpty(bankCard.getBankName())) {
                    mWalletBankName.setText(bankCard.getBankName());
                }
                mWithdrawCashBtn.setEnabled(true);
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onWithdrawStatus(boolean isSuccess, String msg) {

    }

    @Override
    public void onWithdrawResult(boolean isSuccess, WithdrawResultBean result, String msg) {
        try {
            // Success needs both the success flag and result code 0. Any other outcome shows the
            // server message when there is one and keeps the screen open.
            if (isSuccess && result.getResultCode() == 0) {
                showToast(getString(R.string.withdraw_success));
                // WalletHomeActivity reacts to type 314 by reloading its records and balance.
                EventBus.getDefault().post(new EventBusMessage(314));
                finish();
            } else if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
