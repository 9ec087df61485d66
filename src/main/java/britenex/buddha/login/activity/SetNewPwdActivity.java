/*
 * Runs the password reset screen. The user enters a phone number or email, requests a verification
 * code, then types the new password twice and submits. Four flags, set by text watchers, drive
 * updateSubmitState, which enables the title confirm action only when all four are true. onClick
 * picks the SMS or email path from the shape of the first field and starts an AsyncTask for the
 * request; each task does its network calls in doInBackground and reports through toasts in
 * onPostExecute. A successful reset posts the phone and new password on EventBus and closes the
 * screen a second later; onDestroy cancels the timer and any running task.
 */
package britenex.buddha.login.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PatternUtils;
import britenex.buddha.utils.PreferencesUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

/**
 * 设置密码页面
 */
public class SetNewPwdActivity extends BaseActivity {

    private static final String TAG = "SetNewPwdActivity";
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.edit_input_regPhone)
    EditText mEditInputRegPhone ; // 用户名
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.text_send_code)
    TextView textSendCode;
    @Bind(R.id.edit_new_password1)
    EditText editNewPassword1;
    @Bind(R.id.edit_new_password2)
    EditText editNewPassword2;
    @Bind(R.id.text_set_newPwd)
    TextView mTextSetNewPwd;
    @Bind(R.id.login_logo)
    ImageView mLoginLogo;
    @Bind(R.id.login_clear)
    View mLoginClear;
    @Bind(R.id.login_item1)
    LinearLayout mLoginItem1;
    @Bind(R.id.login_view1)
    View mLoginView1;
    @Bind(R.id.login_view2)
    View mLoginView2;
    @Bind(R.id.login_view3)
    View mLoginView3;
    @Bind(R.id.login_view4)
    View mLoginView4;
    /**
     * phone mirrors the first input field as its watcher sees it and is read by the background
     * tasks. newPassword and code are copied from their fields only at submit time, so a task
     * works with the values as they were when it started.
     */
    String phone = "", newPassword, code;
    private boolean codeSent;
    /**
     * Validity flags for the four inputs. The phone and code count once non-empty; each password
     * counts once it has at least six characters.
     */
    boolean hasPhone, hasCode, hasPassword1, hasPassword2;
    private CountDownTimer countDownTimer; // 验证码发送计时
    private ProgressDialog loadingDialog;
    /**
     * These hold the most recently started tasks so onDestroy can cancel them. Starting a new
     * request overwrites the reference to the previous one.
     */
    private AsyncTask modifyTask, sendCodeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initViews touches them. The saved phone
        // is loaded before addListeners, so its setText does not fire the watchers; that is why
        // loadSavedPhone sets hasPhone and phone itself.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        ButterKnife.bind(this);
        initViews();
        loadSavedPhone();
        addListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound first. Then the timer and tasks are cancelled: cancel(true) keeps
        // a task's onPostExecute from running and stops the timer's ticks, and both of those
        // callbacks touch views and the dialog.
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (modifyTask != null) {
            modifyTask.cancel(true);
            modifyTask = null;
        }
        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }

    }

    private void initViews() {
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.sure));
        // The confirm action starts disabled. With no input yet, the following updateSubmitState
        // call also applies the disabled colors.
        mTitleText1.setEnabled(false);
        ((TextView)findViewById(R.id.title_name)).setText(getString(R.string.retrieve_password));
        updateSubmitState();
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hint follows Config.phoneLoginOnly and asks for a phone only, or for a phone or an
        // email.
        if (Config.phoneLoginOnly) {
            mEditInputRegPhone.setHint(getString(R.string.login_phone));
        } else {
            mEditInputRegPhone.setHint(getString(R.string.input_phont_and_email));
        }
    }

    private void loadSavedPhone() {
        try {
            // The dialog is created only if absent, then given its loading message.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }
            loadingDialog.setMessage(getString(R.string.loading_net_data));
            // 读取之前保存的手机号
            String savedPhone = PreferencesUtils.getResponseSign(this, "LoginActivity");
            if (!savedPhone.equals("")) {
                hasPhone = true;
            }
            mEditInputRegPhone.setText(savedPhone);
            mEditInputRegPhone.setSelection(mEditInputRegPhone.getText().length());
            phone = savedPhone;
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }

    private void addListeners() {
        mEditInputRegPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Any non-empty text is stored in phone, highlights the first step bar, shows
                    // the clear control and raises hasPhone. Emptying the field lowers the flag
                    // and hides the control.
                    if (s.length() > 0) {
                        phone = s.toString();
                        updateStepIndicator(1);
                        mLoginClear.setVisibility(View.VISIBLE);
                        hasPhone = true;
                        updateSubmitState();
                    } else {
                        hasPhone = false;
                        updateSubmitState();
                        mLoginClear.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code counts; its format is not checked here.
                if (s.length() > 0) {
                    hasCode = true;
                } else {
                    hasCode = false;
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Six characters is the same minimum the submit check enforces. For example,
                    // "abc12" (five characters) leaves hasPassword1 false and the confirm action
                    // disabled.
                    if (s.length() >= 6) {
                        hasPassword1 = true;
                    } else {
                        hasPassword1 = false;
                    }
                    updateSubmitState();
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The same six-character rule applies to the confirmation field; whether the
                    // two passwords match is checked only on submit.
                    if (s.length() >= 6) {
                        hasPassword2 = true;
                    } else {
                        hasPassword2 = false;
                    }
                    updateSubmitState();
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching a field highlights its step bar: 1 for the phone, 2 for the code, 3 and 4 for
        // the passwords. Returning false lets the EditText still receive the event for focus and
        // cursor placement.
        mEditInputRegPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateStepIndicator(1);
                return false;
            }
        });

        editCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateStepIndicator(2);
                return false;
            }
        });
        editNewPassword1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateStepIndicator(3);
                return false;
            }
        });

        editNewPassword2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateStepIndicator(4);
                return false;
            }
        });
    }

    /**
     * Shared handler for the send-code, title confirm and bottom submit views, dispatched by view
     * id. Any exception is passed to ExCatch instead of ending the screen.
     */
    @OnClick({R.id.text_send_code, R.id.title_text1, R.id.text_set_newPwd})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.text_send_code: // 验证码
                    // phone is routed by its shape. Exactly 11 characters that pass
                    // PatternUtils.isPhoneNumber go to SMS. Otherwise any text containing "@" goes
                    // to email. Anything else only shows the hint toast.
                    if (TextUtils.isEmpty(phone)) {
                        showToast(getString(R.string.input_phont_and_email));
                        return;
                    }
                    if (phone.length() == 11 && PatternUtils.isPhoneNumber(phone)) {
                        sendCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                        // The button is disabled and a 60 s timer with 1 s ticks starts right
                        // away, before the request returns. Only CountDown.onFinish re-enables the
                        // button, so a failed send still waits out the full minute.
                        textSendCode.setEnabled(false);
                        countDownTimer = new CountDown(60000, 1000).start();
                    } else if (phone.length() > 0 && phone.contains("@")) {
                        sendCodeTask = new EmailCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                        textSendCode.setEnabled(false);
                        countDownTimer = new CountDown(60000, 1000).start();
                    } else {
                        showToast(getString(R.string.input_phont_and_email));
                    }
                    break;
                case R.id.text_set_newPwd:
                case R.id.title_text1: // 设置新密码
                    // The checks run in this order: both passwords have at least six characters,
                    // then they are equal, then the code is non-empty. The first check that fails
                    // shows its toast and stops.
                    if (editNewPassword1.getText().length() >= 6 && editNewPassword2.getText().length() >= 6) {
                        if (!editNewPassword1.getText().toString().equals(editNewPassword2.getText().toString())) {
                            Toast.makeText(this, getString(R.string.password_not_same), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(editCode.getText().toString())) {
                            Toast.makeText(this, getString(R.string.input_codes), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The values are copied into fields here because the background task reads
                        // them off the UI thread.
                        newPassword = editNewPassword1.getText().toString();
                        code = editCode.getText().toString();
                        // This uses the same routing as send-code. A phone value matching neither
                        // shape starts no task and shows no message.
                        if (phone.length() == 11 && PatternUtils.isPhoneNumber(phone)) {
                            showLoading();
                            modifyTask = new ModifyPwd().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                        } else if (phone.length() > 0 && phone.contains("@")) {
                            showLoading();
                            modifyTask = new ModifyPwdEmail().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Gives one of the four step bars color_ffccad52 and resets the other three to color_ffc4c2be.
     * A type outside 1 to 4 changes nothing.
     */
    public void updateStepIndicator(int type) {
        switch (type) {
            case 1:
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 2:
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 3:
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 4:
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                break;
        }
    }

    /**
     * Applies the enabled or disabled look to both submit views but sets enabled only on the title
     * action. The bottom button stays clickable and relies on the checks in onClick.
     */
    public void updateSubmitState() {
        if (hasPhone && hasCode && hasPassword1 && hasPassword2) {
            mTextSetNewPwd.setBackgroundResource(R.drawable.me_quit);
            mTextSetNewPwd.setTextColor(0xffccad52);
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            mTitleText1.setEnabled(true);
        } else {
            mTextSetNewPwd.setBackgroundResource(R.drawable.login_nocom);
            mTextSetNewPwd.setTextColor(0xfff7e0c1);
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_60919191));
            mTitleText1.setEnabled(false);
        }
    }

    /**
     * Shows the remaining seconds on the send-code button from its own counter rather than from
     * millisUntilFinished. Built with 60000 ms, the counter starts at 60, so the first tick shows
     * "60s" and each later tick shows one less.
     */
    class CountDown extends CountDownTimer {
        int secondsLeft;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                secondsLeft = 0;
                secondsLeft = (int) (millisInFuture / 1000);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                textSendCode.setText(secondsLeft + "s");
                secondsLeft--;
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        public void onFinish() {
            try {
                textSendCode.setEnabled(true);
                textSendCode.setText(getString(R.string.send_msg));
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Requests an email code for the address held in phone. errorMessage is written on the worker
     * thread and read in onPostExecute on the UI thread.
     */
    class EmailCheckCode extends AsyncTask {
        String errorMessage = "";

        private EmailCheckCode() {}

        @Override
        protected Object doInBackground(Object[] objects) {
            return sendCheckCodeByEmail((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showEmailCodeResult((Boolean) o);
        }

        protected Boolean sendCheckCodeByEmail(String... strings) {
            // result stays false if the call throws.
            boolean result = false;
            try {
                // The response is parsed as a Boolean, and the server's error text, if any, is
                // kept for the toast.
                DataHandle dataHandle = new DataHandle<>(false).appCallPost(AppCallPost.sendEmailCheckCode("" + phone, 6), new TypeToken<Boolean>() {
                }.getType());
                result = (Boolean) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showEmailCodeResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // Success shows the sent toast. Failure shows a toast only when there is error
                // text, so a thrown exception shows nothing.
                if (result) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Sends an SMS code, picking the User call by PackageJudgeUtil.isNewPackage. The Integer
     * result is 10001 when sent, 10002 when the server returned error text (kept in errorMessage),
     * and 0 when the call returned null or threw.
     */
    private class MobileCheckCode extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return sendCheckCodeByMobile((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showMobileCodeResult((Integer) o);
        }

        protected Integer sendCheckCodeByMobile(String... strings) {
            try {
                AppCall appCall;
                if (PackageJudgeUtil.isNewPackage(SetNewPwdActivity.this)) {
                    appCall = User.sendMobileCheckCodeNew("" + phone, 4);

                } else {
                    appCall = User.sendMobileCheckCode("" + phone, 4);
                }
                if (appCall != null) {
                    // An empty Error string means success.
                    if ("".equals(appCall.Error)) {
                        return 10001;
                    } else {
                        errorMessage = appCall.Error;
                        return 10002;
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return 0;
        }

        protected void showMobileCodeResult(Integer result) {
            super.onPostExecute(result);
            try {
                // Result 0 shows no toast; the countdown still keeps the button disabled.
                if (10001 == result) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();
                } else if (10002 == result) {
                    Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Email reset in two steps: first verify the code with AppCallPost.emailCheckCode, then reset
     * the password. The result strings are "10001" for success, "10002" with errorMessage set, and
     * "" when the reset call returned null or anything threw.
     */
    class ModifyPwdEmail extends AsyncTask {
        String errorMessage = "";

        private ModifyPwdEmail() {}

        @Override
        protected Object doInBackground(Object[] objects) {
            return modifyPasswordByEmail((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showModifyResult((String) o);
        }

        protected String modifyPasswordByEmail(String... strings) {
            try {
                DataHandle dataHandle = new DataHandle<>(false).appCallPost(AppCallPost.emailCheckCode(phone, code, 6), new TypeToken<Boolean>() {
                }.getType());
                boolean result = (Boolean) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
                // Non-empty error text from the code check ends the task with "10002" before any
                // reset call is made.
                if (!"".equals(errorMessage)) {
                    return "10002";
                }
                // The new password is sent as the MD5 hash of the typed password with a fixed
                // suffix appended, not as plain text.
                AppCall appCall = User.resetPasswordEmail(UtilsMd5.encodeByMD5(newPassword + "gdrs2016"));
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        return "10001";
                    } else {
                        errorMessage = appCall.Error;
                        return "10002";
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return "";
        }

        /**
         * Only on success does the loading dialog stay up. The task posts an EventBusMessage with
         * code 33 and the list [phone, newPassword], then dismisses the dialog and finishes after
         * 1000 ms via the phone field's postDelayed. "10002" dismisses at once with the server
         * text; any other result dismisses at once with the network error toast.
         */
        protected void showModifyResult(String result) {
            try {
                if ("10002".equals(result)) {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                } else if ("10001".equals(result)) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    List list = new ArrayList();
                    list.add(phone);
                    list.add(newPassword);
                    EventBus.getDefault().post(new EventBusMessage(33, list));
                    mEditInputRegPhone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            finish();
                        }
                    }, 1000);
                } else {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Phone reset: checks the SMS code with User.mobileCheckCode and resets the password only if
     * that check returns empty Error. The result strings match ModifyPwdEmail, plus "10004" when
     * an exception is thrown.
     */
    class ModifyPwd extends AsyncTask {
        String errorMessage = "";

        private ModifyPwd() {}

        @Override
        protected Object doInBackground(Object[] objects) {
            return modifyPasswordByPhone((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showModifyResult((String) o);
        }

        protected String modifyPasswordByPhone(String... strings) {
            try {
                AppCall appCall = User.mobileCheckCode(phone, code + "", 4);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        // Uses the same hashed form of the password as the email path.
                        appCall = User.resetPasswordNew(UtilsMd5.encodeByMD5(newPassword + "gdrs2016"));
                        if (appCall != null) {
                            if ("".equals(appCall.Error)) {
                                return "10001";
                            } else {
                                errorMessage = appCall.Error;
                                return "10002";
                            }
                        }
                    } else {
                        errorMessage = appCall.Error;
                        return "10002";
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                return "10004";
            }
            return "";
        }

        /**
         * Same handling as the email path. "10004" and "" both fall into the final branch and show
         * the network error toast.
         */
        protected void showModifyResult(String result) {
            try {
                if ("10002".equals(result)) {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                } else if ("10001".equals(result)) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    List list = new ArrayList();
                    list.add(phone);
                    list.add(newPassword);
                    EventBus.getDefault().post(new EventBusMessage(33, list));
                    mEditInputRegPhone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            finish();
                        }
                    }, 1000);
                } else {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
