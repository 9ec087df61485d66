/*
 * Screen for joining a membership. It shows a remote web page, the amount to pay and how it splits
 * between two balances, and lets the user submit an application, with an SMS code check when the
 * profile has no mobile number or a different one is typed. onCreate binds views, sets up the form
 * and WebView, then starts a task chain: GetIsOpenGetPrize loads the switch settings and, given a
 * positive amount, starts GetMyCapitalRequest, which stores the balance and fills the labels.
 * Submitting goes through a confirm dialog to submitMembership, which runs MobileCheckCode then
 * ApplyMember, or ApplyMember directly; onDestroy cancels every task and the timer.
 */
package britenex.buddha.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoConsumeResult;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class MemberActivity extends BaseActivity {
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.input_msg)
    EditText inputMsg;
    @Bind(R.id.msg)
    TextView msg;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.recharge_secret_checkbox)
    ImageView rechargeSecretCheckbox;
    @Bind(R.id.recharge_secret_tip)
    TextView rechargeSecretTip;
    @Bind(R.id.msg_linear)
    LinearLayout msgLinear;
    @Bind(R.id.active_money)
    TextView activeMoney;
    @Bind(R.id.give_money)
    TextView giveMoney;
    @Bind(R.id.donate_money)
    TextView donateMoney;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.title)
    TextView title;
    /**
     * memberClassId holds the amount from the switch settings and stays 0 until they load, which
     * makes submitMembership return without action; availableMoney holds the user's balance from
     * GetMyCapitalRequest. Both are compared only after dividing by 100.
     */
    private int memberClassId = 0, availableMoney = 0;
    private String tag = "MemberActivity";
    /**
     * Task handles are kept so onDestroy can cancel whichever of them were started.
     */
    private AsyncTask switchSetTask, myCapitalTask, applyMemberTask, sendCodeTask, checkCodeTask;
    /**
     * 1 while the checkbox is selected and 0 otherwise; it starts at 1 because initView selects
     * the checkbox. Sent as ApplyMember's third argument.
     */
    private int rechargeSecretFlag = 1;
    /**
     * Drives the 60-second lockout of the send-code button; kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
        // Starts the chain that loads the amount and then the user's balance; until it completes,
        // submitting does nothing.
        loadSwitchSet();
    }


    /**
     * The code row is shown only when the profile has no mobile number; otherwise the phone field
     * is pre-filled with it and the row hidden. Any exception during WebView setup goes to
     * ExCatch.handle, so the form above still works.
     */
    public void initView() {
        title.setText(getString(R.string.join_vip));
        if (MainApplication.userInfo.getMobile() == null || MainApplication.userInfo.getMobile().equals("")) {
            msgLinear.setVisibility(View.VISIBLE);

        } else {
            phone.setText(MainApplication.userInfo.getMobile());
            msgLinear.setVisibility(View.GONE);
        }
        // Selected by default, matching rechargeSecretFlag's starting value of 1.
        rechargeSecretCheckbox.setSelected(true);

        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes each visit fetch the page from the network.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setTextZoom(80);
            // setMixedContentMode only exists from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });

            webView.loadUrl("https://m.app.example/membersm.html");

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    public void loadSwitchSet() {
        // executeOnExecutor with a fresh cached pool runs the task without queuing behind other
        // AsyncTasks on the default serial executor; each call creates its own pool.
        switchSetTask = new GetIsOpenGetPrize().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 显示提交会员申请弹窗
     */
    private void showSubmitDialog() {
        // Reuses the delect_dialog layout with its texts replaced; confirming dismisses the dialog
        // and then calls submitMembership, cancelling only dismisses it.
        final Dialog dialog = new Dialog(this, R.style.Dialog);

        View view = LayoutInflater.from(this).inflate(R.layout.delect_dialog, null);
        dialog.setContentView(view);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submitGroup = view.findViewById(R.id.submit);
        TextView tip_info = view.findViewById(R.id.tip_info);
        tip_info.setText(getString(R.string.submit_order));
        submitGroup.setText(getString(R.string.submit_create_group));

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a 1080-pixel-wide screen this gives 648; the cast drops any fraction.
        int width = (int) (dm.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        // getWindow can return null, in which case the dialog keeps its default width.
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = width;
            dialogWindow.setAttributes(p);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                submitMembership();
            }
        });

        dialog.show();
    }

    /**
     * Receives clicks from the four views the generated binder wires, and dispatches on the view
     * id.
     */
    @OnClick({R.id.return_image, R.id.submit, R.id.msg, R.id.recharge_secret_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.msg:
                sendMobileCode();
                break;
            case R.id.submit:
                showSubmitDialog();
                break;
            case R.id.recharge_secret_checkbox:
                // Toggles the checkbox and sets rechargeSecretFlag in step, so the flag is 1
                // exactly when the checkbox is selected.
                if (rechargeSecretCheckbox.isSelected()) {
                    rechargeSecretCheckbox.setSelected(false);
                    rechargeSecretFlag = 0;
                } else {
                    rechargeSecretCheckbox.setSelected(true);
                    rechargeSecretFlag = 1;
                }
                break;

        }
    }

    /**
     * Chooses one of three paths from the stored mobile and the phone field: no stored number
     * means a code is required and verified first; a stored number different from the field shows
     * the code row and also requires verification; a matching number hides the row and applies
     * directly. Each path returns silently while memberClassId is still 0 and sends the user to
     * recharge if the balance is too low.
     */
    final void submitMembership() {
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.makeText(MemberActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.userInfo.getMobile() == null || MainApplication.userInfo.getMobile().equals(""))
                if (TextUtils.isEmpty(inputMsg.getText())) {
                    Toast.makeText(MemberActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    if (memberClassId <= 0) {
                        return;
                    }
                    // Compares whole hundreds by integer division: balance 1050 against amount
                    // 1000 gives 10 >= 10 and passes, while 999 against 1000 gives 9 < 10 and
                    // opens RechargeHomeActivity.
                    if (availableMoney / 100 >= memberClassId / 100) {
                        // The code is verified first; only a success result from MobileCheckCode
                        // goes on to start ApplyMember.
                        checkCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), phone.getText().toString(), inputMsg.getText().toString());
                    } else {
                        Toast.makeText(MemberActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(MemberActivity.this, RechargeHomeActivity.class));
                    }

                }
            else {
                // Reached only with a non-empty stored number; typing any other number forces the
                // code row and verification.
                if (!phone.getText().toString().equals(MainApplication.userInfo.getMobile() + "")) {
                    msgLinear.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(inputMsg.getText())) {
                        Toast.makeText(MemberActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (memberClassId <= 0) {
                            return;
                        }
                        if (availableMoney / 100 >= memberClassId / 100) {
                            checkCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), phone.getText().toString(), inputMsg.getText().toString());
                        } else {
                            Toast.makeText(MemberActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(MemberActivity.this, RechargeHomeActivity.class));
                        }
                    }
                } else {
                    msgLinear.setVisibility(View.GONE);
                    if (memberClassId <= 0) {
                        return;
                    }
                    if (availableMoney / 100 >= memberClassId / 100) {
                        // Arguments are the phone text, the literal 100 and the checkbox flag;
                        // ApplyMember casts them back as String, Integer, Integer in this order.
                        applyMemberTask = new ApplyMember().executeOnExecutor(Executors.newCachedThreadPool(), phone.getText().toString(), 100, rechargeSecretFlag);
                    } else {
                        Toast.makeText(MemberActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(MemberActivity.this, RechargeHomeActivity.class));
                    }

                }
            }

        }
    }

    /*获取验证码*/
    private void sendMobileCode() {
        // Only an 11-character entry is accepted; anything else shows a toast and starts no
        // request.
        if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().length() != 11) {
            Toast.makeText(MemberActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            sendCodeTask = new SendMobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), "");
            // The button is disabled and the 60-second countdown started at once, before the
            // request returns; CountDown.onFinish re-enables it.
            msg.setEnabled(false);
            countDownTimer = new CountDown(60000, 1000).start();
        }
    }


    /**
     * Loads the system switch settings for the app's channel; only memberClassId100 is used from
     * the result.
     */
    class GetIsOpenGetPrize extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {

            SystemSwitchSetBean switchSetData = null;

            try {
                String channel = ChannelUtil.getChannel(MemberActivity.this, "fy100000");

                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());

                Object[] httpResult = AppCallPost.getUserSwitchSetV2(channel);
                dataHandle = dataHandle.appCallPost(httpResult, new TypeToken<SystemSwitchSetBean>() {
                }.getType());
                // Any exception leaves the result null, which onPostExecute treats as having no
                // settings.
                switchSetData = dataHandle.getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return switchSetData;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean memberResult) {
            super.onPostExecute(memberResult);
            // A null result or a non-positive amount leaves memberClassId at 0, so the balance is
            // never loaded and submitMembership does nothing.
            if (memberResult != null && memberResult.getMemberClassId100() > 0) {
                memberClassId = memberResult.getMemberClassId100();
                myCapitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool(), memberResult.getMemberClassId100());
            }

        }
    }

    /**
     * Fetches the user's capital and shows how the amount passed to execute would be paid from the
     * two balances.
     */
    class GetMyCapitalRequest extends AsyncTask<Integer, Void, CapitalUserBean> {
        /**
         * Copied from the execute argument in doInBackground so onPostExecute can use it on the
         * main thread.
         */
        int money;

        @Override
        protected CapitalUserBean doInBackground(Integer... param) {
            CapitalUserBean capitalUserBean = null;
            money = param[0];
            try {
                DataHandle<CapitalUserBean> dataHandle = new DataHandle<>(new CapitalUserBean());

                Object[] httpResult = AppCallPost.getMyCapital();
                dataHandle = dataHandle.appCallPost(httpResult, new TypeToken<CapitalUserBean>() {
                }.getType());
                capitalUserBean = dataHandle.getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return capitalUserBean;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(CapitalUserBean capitalUserBean) {
            super.onPostExecute(capitalUserBean);
            if (capitalUserBean != null) {
                // availableMoney is updated only on a non-null result; otherwise it stays 0 and
                // the balance check fails.
                availableMoney = capitalUserBean.getAvailableMoney();
                activeMoney.setText(money / 100 + "券");
                // The split labels appear only when the amount is at least 5 whole units, that is,
                // 500 or more before division.
                if (money / 100 >= 5) {
                    giveMoney.setVisibility(View.VISIBLE);
                    donateMoney.setVisibility(View.VISIBLE);
                    // With amount 800 and give balance 1200 the labels read "- 0" and "- 8"; with
                    // give balance 300 the else branch shows 8 - 3 = 5 and 3. An equal give
                    // balance also takes the else branch and gives 0 and 8.
                    if (capitalUserBean.getAvailableGiveMoney() / 100 > money / 100) {
                        giveMoney.setText("- 0充值券");
                        donateMoney.setText("- " + money / 100 + "赠送券");
                    } else {
                        giveMoney.setText("- " + (money / 100 - capitalUserBean.getAvailableGiveMoney() / 100) + "充值券");
                        donateMoney.setText("- " + capitalUserBean.getAvailableGiveMoney() / 100 + "赠送券");
                    }

                } else {
                    giveMoney.setVisibility(View.GONE);
                    donateMoney.setVisibility(View.GONE);
                }

            }

        }
    }


    /**
     * Sends the membership application; a null result or a resultCode of -1 is shown as failure,
     * and any other result toasts success and closes the screen.
     */
    class ApplyMember extends AsyncTask<Object, Void, DtoConsumeResult> {

        @Override
        protected DtoConsumeResult doInBackground(Object... object) {
            DtoConsumeResult dtoConsumeResult = null;
            try {
                DataHandle<DtoConsumeResult> dataHandle = new DataHandle<>(new DtoConsumeResult());
                // The casts need the arguments in the order String, Integer, Integer; a mismatch
                // throws ClassCastException, which the catch turns into a null result.
                Object[] httpResult = AppCallPost.ApplyMember((String) object[0], (Integer) object[1], (Integer) object[2]);
                dataHandle = dataHandle.appCallPost(httpResult, new TypeToken<DtoConsumeResult>() {
                }.getType());
                dtoConsumeResult = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dtoConsumeResult;
        }

        @Override
        protected void onPostExecute(DtoConsumeResult result) {
            super.onPostExecute(result);
            if (result == null || result.getResultCode() == -1) {
                Toast.makeText(MemberActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MemberActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }


    @Override
    protected void onDestroy() {
        // AsyncTasks cancelled here deliver to onCancelled instead of onPostExecute, so none of
        // the result handlers run against the destroyed screen.
        super.onDestroy();

        if (myCapitalTask != null) {
            myCapitalTask.cancel(true);
            myCapitalTask = null;
        }
        if (switchSetTask != null) {
            switchSetTask.cancel(true);
            switchSetTask = null;
        }
        if (applyMemberTask != null) {
            applyMemberTask.cancel(true);
            applyMemberTask = null;
        }

        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }
        if (checkCodeTask != null) {
            checkCodeTask.cancel(true);
            checkCodeTask = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Cookie removal applies to the app-wide CookieManager, not just this page; destroy comes
        // last and the field is nulled because the WebView must not be used after it.
        if (webView != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    /**
     * Verifies the typed code for the phone number and starts ApplyMember on success. Results
     * travel as codes: 10001 success, 10002 server error text in errorMsg, 10003 no response,
     * 10004 exception.
     */
    private class MobileCheckCode extends AsyncTask<String, Void, Integer> {
        /**
         * Written on the background thread in checkMobileCode and read afterwards on the main
         * thread in onCheckCodeResult.
         */
        String errorMsg = "";

        @Override
        protected Integer doInBackground(String... strings) {
            return checkMobileCode(strings);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            onCheckCodeResult(integer);
        }

        /**
         * 检查手机验证码
         *
         * @param params 手机号码；手机验证码
         * @return 验证码结果代码
         */
        protected Integer checkMobileCode(String... params) {
            Integer nCode = 10003;
            try {
                AppCall httpResult = User.mobileCheckCode(params[0], params[1], 8);

                if (httpResult != null) {
                    // An empty Error string counts as success; any other text is kept for the
                    // toast.
                    if ("".equals(httpResult.Error)) {
                        nCode = 10001;
                    } else {
                        errorMsg = httpResult.Error;
                        nCode = 10002;
                    }
                } else {
                    nCode = 10003;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                nCode = 10004;
            }
            return nCode;
        }

        protected void onCheckCodeResult(Integer result) {
            // super.onPostExecute here resolves to AsyncTask's own method, not the override above,
            // so it does not recurse.
            super.onPostExecute(result);
            try {
                if (result != null) {
                    if (10001 == result) {
                        // The phone number is read from the field again at this point, so whatever
                        // the field holds now is what gets submitted.
                        applyMemberTask = new ApplyMember().executeOnExecutor(Executors.newCachedThreadPool(), MemberActivity.this.phone.getText().toString(), 100, rechargeSecretFlag);
                    } else if (10002 == result) {
                        Toast.makeText(MemberActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    ////////////////////获取验证码////////////////////
    class SendMobileCheckCode extends AsyncTask<String, Void, Integer> {
        /**
         * Uses the same result codes as MobileCheckCode; errorMsg holds the server text for 10002.
         */
        String errorMsg = "";

        @Override
        protected Integer doInBackground(String... strings) {
            return requestCode(strings);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            onSendCodeResult(integer);
        }

        /**
         * 发送手机验证码
         *
         * @return 验证码结果操作代码
         */
        protected Integer requestCode(String... params) {
            Integer nCode = 10003;
            try {
                AppCall httpResult;
                // isSqyPackage selects sendMobileCheckCodeNew, otherwise sendMobileCheckCode is
                // used; both take the phone field's current text.
                if (PackageJudgeUtil.isSqyPackage(MemberActivity.this)) {
                    httpResult = User.sendMobileCheckCodeNew(MemberActivity.this.phone.getText().toString(), 8);
                } else {
                    httpResult = User.sendMobileCheckCode(MemberActivity.this.phone.getText().toString(), 8);
                }

                if (httpResult != null) {
                    if ("".equals(httpResult.Error)) {
                        nCode = 10001;
                    } else {
                        errorMsg = httpResult.Error;
                        nCode = 10002;
                    }
                } else {
                    nCode = 10003;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                nCode = 10004;
            }
            return nCode;
        }

        protected void onSendCodeResult(Integer result) {
            super.onPostExecute(result);
            try {
                // On success the phone number is also saved through
                // PreferencesUtils.setResponseSign with "LoginActivity" as the key argument.
                if (10001 == result) {
                    Toast.makeText(MemberActivity.this, getResources().getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();
                    PreferencesUtils.setResponseSign(MemberActivity.this, "LoginActivity", MemberActivity.this.phone.getText().toString());

                } else if (10002 == result) {
                    // A 10002 whose text equals the phone_has_exit string shows nothing; any other
                    // server error is toasted.
                    if (!getString(R.string.phone_has_exit).equals(errorMsg))
                        Toast.makeText(MemberActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


//////////////////定时器相关////////////////////////////////////////
    private class CountDown extends CountDownTimer {
        // 计数
        int l = 0;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                // l starts at the total in whole seconds: 60 for the 60000 ms that sendMobileCode
                // passes.
                l = (int) (millisInFuture / 1000);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                if (MemberActivity.this.msg != null) {
                    MemberActivity.this.msg.setText(l + "s");
                }
                // l is lowered after it is shown, so the label reads 60s, 59s and so on; it counts
                // ticks rather than using millisUntilFinished.
                l--;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onFinish() {
            try {
                if (MemberActivity.this.msg != null) {
                    // Re-enables the button and restores its send_msg label, undoing what
                    // sendMobileCode did when the countdown started.
                    MemberActivity.this.msg.setEnabled(true);
                    MemberActivity.this.msg.setText(getString(R.string.send_msg));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }


}
