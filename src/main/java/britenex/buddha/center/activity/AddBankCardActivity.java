/*
 * Edits the bank card that withdrawals go to. onCreate fills the form from an optional passed
 * card. The city field opens a picker that is built once and sets cityId. Saving checks the
 * trimmed fields, then SetBankCardTask sends the card as JSON on a background thread. Back on the
 * main thread, the task either finishes the activity after a toast and an event, or shows the
 * server's error text. onDestroy unbinds the views and cancels a save still running.
 */
package britenex.buddha.center.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.Constant;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;

/**
 * 添加/修改银行卡: the card a withdrawal goes to. The card passed as "bank_card_data" (may be
 * absent) fills the form; saving sends the whole card to UserCapital.SetUserBankInfo and, once the
 * server accepted it, posts EventBusMessage 313 so that WithdrawCashActivity reloads the card.
 */
public class AddBankCardActivity extends BaseActivity {

    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.bank_card_user_name_et)
    EditText mUserNameEt;
    @Bind(R.id.bank_card_bank_name_et)
    EditText mBankNameEt;
    @Bind(R.id.bank_card_branch_et)
    EditText mBranchEt;
    @Bind(R.id.bank_card_number_et)
    EditText mNumberEt;
    @Bind(R.id.bank_card_city_tv)
    TextView mCityTv;

    /**
     * Built on the first tap and reused for every later tap.
     */
    private GCDialog cityDialog;
    /**
     * Chosen city id; it stays 0 until a passed card or the picker supplies one, and saving
     * refuses any value <= 0.
     */
    private int cityId;
    /**
     * Kept so that onDestroy can cancel a save still in flight.
     */
    private AsyncTask saveTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        mTitleName.setText(getString(R.string.add_card));
        // Null for a new card; the fields then stay empty and cityId stays 0.
        BankCardBean bankCard = (BankCardBean) getIntent().getSerializableExtra(Constant.bankCardData);
        if (bankCard != null) {
            mUserNameEt.setText(bankCard.getUserName());
            mBankNameEt.setText(bankCard.getBankName());
            mBranchEt.setText(bankCard.getBranchBank());
            mNumberEt.setText(bankCard.getBankAccount());
            cityId = bankCard.getBankCity();
            // The shown name is looked up from the local city table by the stored id.
            mCityTv.setText(CityDao.getInstance(this).getCityName(cityId));
        }
    }

    @OnClick({R.id.title_back, R.id.bank_card_city_tv, R.id.bank_card_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bank_card_city_tv:
                showCityDialog();
                break;
            case R.id.bank_card_save_btn:
                saveBankCard();
                break;
        }
    }

    private void showCityDialog() {
        if (cityDialog == null) {
            cityDialog = new DialogManage().showCityDialog(this, CityDao.getInstance(this),
                    new DialogManage.OnCityClickListener() {
                        @Override
                        public void onCitySelected(String provinceName, String cityName, int id) {
                            // Only the id is saved with the card; the name is for display.
                            cityId = id;
                            mCityTv.setText(cityName);
                        }
                    });
        }
        // Checked again because the return of showCityDialog is not assumed to be non-null.
        if (cityDialog != null) {
            cityDialog.show();
        }
    }

    private void saveBankCard() {
        BankCardBean bankCard = new BankCardBean();
        bankCard.setUserName(mUserNameEt.getText().toString().trim());
        bankCard.setBankName(mBankNameEt.getText().toString().trim());
        bankCard.setBranchBank(mBranchEt.getText().toString().trim());
        bankCard.setBankAccount(mNumberEt.getText().toString().trim());
        bankCard.setBankCity(cityId);
        // All four text fields must be non-empty after trimming and a city must be chosen; a field
        // holding only spaces counts as empty.
        if (TextUtils.isEmpty(bankCard.getUserName()) || TextUtils.isEmpty(bankCard.getBankName())
                || TextUtils.isEmpty(bankCard.getBranchBank()) || TextUtils.isEmpty(bankCard.getBankAccount())
                || cityId <= 0) {
            showToast(getString(R.string.bank_card_incomplete));
            return;
        }
        // The loading indicator shown here is dismissed in onPostExecute.
        showLoading();
        // Each save runs on a new cached thread pool, with the card as the task's only parameter.
        saveTask = new SetBankCardTask().executeOnExecutor(Executors.newCachedThreadPool(), bankCard);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            if (saveTask != null) {
                // cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute, so
                // no toast, event or finish follows.
                saveTask.cancel(true);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Sends the card and yields a Boolean; errorToast is written on the worker thread and read in
     * onPostExecute, which AsyncTask runs after doInBackground.
     */
    class SetBankCardTask extends AsyncTask<BankCardBean, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(BankCardBean... params) {
            // Stays false when the call throws, so the failure branch runs.
            Boolean result = false;
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false);
                // The card is serialized with Gson and the reply is parsed as a Boolean.
                handle = handle.appCallPost(AppCallPost.commitUserBankInfo(new Gson().toJson(params[0])), new TypeToken<Boolean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // A null or false result takes the failure branch; if there is also no error text,
                // the user sees no message.
                if (result != null && result) {
                    showToast(getString(R.string.bank_card_saved));
                    // The event is posted before finish, so listeners reload the card while this
                    // screen closes.
                    EventBus.getDefault().post(new EventBusMessage(313));
                    finish();
                } else if (!TextUtils.isEmpty(errorToast)) {
                    showToast(errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
