/*
 * Lets a user submit a name to the server, first verifying a mobile number by SMS code when the
 * account has none. initViews picks the mode through needsBindMobile: with a stored mobile the
 * phone section is hidden and bindType is 1, otherwise it is 2. Clicks reach onViewClicked. submit
 * validates input and stores phone, code and name in fields, then either runs MobileCheckCode,
 * whose success starts BindMobileTask, or starts BindMobileTask directly. sendCode runs
 * SendMobileCheckCode together with a 60-second CountDown. Text watchers gate the commit button,
 * touch listeners move the orange underline between fields, and onDestroy cancels the timer and
 * tasks.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CelebrityActivity extends BaseActivity {
    /**
     * Filled by CelebrityActivity$$ViewBinder when ButterKnife.bind runs in onCreate, and set to
     * null by its unbind. The fields are package-private so the binder can assign them.
     */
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
    @Bind(R.id.celebrity_logo)
    ImageView mRegisterLogo;
    @Bind(R.id.celebrity_phone)
    EditText mCelebrityPhone;
    @Bind(R.id.celebrity_clear)
    ImageView mCelebrityClear;
    @Bind(R.id.celebrity_view1)
    View mCelebrityView1;
    @Bind(R.id.celebrity_code)
    EditText mCelebrityCode;
    @Bind(R.id.celebrity_sendmsg)
    TextView mCelebritySendmsg;
    @Bind(R.id.celebrity_view2)
    View mCelebrityView2;
    @Bind(R.id.celebrity_view3)
    View mCelebrityView3;
    @Bind(R.id.celebrity_protocol)
    TextView mCelebrityProtocol;
    @Bind(R.id.celebrited_commit_btn)
    TextView mCelebrityCommit;
    @Bind(R.id.celebrity_phone_layout)
    LinearLayout mCelebrityPhoneLayout;
    @Bind(R.id.celebrity_name)
    EditText mCelebrityName;
    private String mobile;
    /**
     * Trimmed SMS code from submit, read later by MobileCheckCode on its background thread.
     */
    private String code;
    /**
     * Set by submit (trimmed) or sendCode (untrimmed) on the UI thread before a task starts; the
     * tasks read it in doInBackground.
     */
    private String phone;
    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Task handles kept only so onDestroy can cancel them.
     */
    private AsyncTask checkCodeTask;
    private AsyncTask sendCodeTask;
    private AsyncTask extraTask;
    GCDialog bindDialog;
    /**
     * Trimmed name set by submit; MobileCheckCode reads it again when it chains into
     * BindMobileTask.
     */
    String name;
    private String pendingPhone;
    private String pendingCode;
    private AsyncTask<String, String, Integer> spareTask;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity);
        // bind must run after setContentView so the ids resolve, and before initViews, which reads
        // the bound fields.
        ButterKnife.bind(this);
        initViews();
        initBindData();
        initListeners();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the send button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (checkCodeTask != null) {
            // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask skips
            // onPostExecute, so no toast or finish runs after destroy.
            checkCodeTask.cancel(true);
            checkCodeTask = null;
        }
        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }
        if (extraTask != null) {
            extraTask.cancel(true);
            extraTask = null;
        }

    }
    private boolean isFirstLoad = true;

    private void initListeners() {
        // The three touch listeners move the orange underline to the touched field and gray out
        // the other two.
        mCelebrityPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN recolors, so a drag or release does not repeat the work.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mCelebrityView1.setBackgroundResource(R.drawable.text_fill_orange);
                    mCelebrityView2.setBackgroundResource(R.drawable.text_fill_gray);
                    mCelebrityView3.setBackgroundResource(R.drawable.text_fill_gray);
                }
                // Returning false leaves the event unconsumed, so the EditText still gets focus
                // and places its cursor.
                return false;
            }
        });
        mCelebrityCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mCelebrityView1.setBackgroundResource(R.drawable.text_fill_gray);
                    mCelebrityView2.setBackgroundResource(R.drawable.text_fill_orange);
                    mCelebrityView3.setBackgroundResource(R.drawable.text_fill_gray);
                }
                return false;
            }
        });

        mCelebrityName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mCelebrityView1.setBackgroundResource(R.drawable.text_fill_gray);
                    mCelebrityView2.setBackgroundResource(R.drawable.text_fill_gray);
                    // The third underline turns orange only while the phone section is visible;
                    // otherwise all three stay gray.
                    if(mCelebrityPhoneLayout.getVisibility()== View.VISIBLE)
                    mCelebrityView3.setBackgroundResource(R.drawable.text_fill_orange);
                }
                return false;
            }
        });
        mCelebrityPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the row does not
                // shift while typing.
                if(mCelebrityPhone.getText().length()>0){
                    mCelebrityClear.setVisibility(View.VISIBLE);
                }else{
                    mCelebrityClear.setVisibility(View.INVISIBLE);
                }
                // Rule for the commit button, repeated in all three watchers: enabled only when
                // name holds at least one character, and phone does too unless the phone section
                // is hidden. The code field's length is never checked.
                if ((mCelebrityPhoneLayout.getVisibility() != View.VISIBLE || mCelebrityPhone.length() >= 1) && mCelebrityName.length() >= 1) {
                    mCelebrityCommit.setEnabled(true);
                    // The text color is white in both branches; only the enabled state and the
                    // background drawable differ.
                    mCelebrityCommit.setTextColor(CelebrityActivity.this.getResources().getColor(R.color.white));
                    mCelebrityCommit.setBackgroundResource(R.drawable.btn_radius_activity);

                } else {
                    mCelebrityCommit.setEnabled(false);
                    mCelebrityCommit.setTextColor(CelebrityActivity.this.getResources().getColor(R.color.white));
                    mCelebrityCommit.setBackgroundResource(R.drawable.btn_radius_unclick);
                }
            }
        });
        mCelebrityCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((mCelebrityPhoneLayout.getVisibility() != View.VISIBLE || mCelebrityPhone.length() >= 1) && mCelebrityName.length() >= 1) {
                    mCelebrityCommit.setEnabled(true);
                    mCelebrityCommit.setTextColor(CelebrityActivity.this.getResources().getColor(R.color.white));
                    mCelebrityCommit.setBackgroundResource(R.drawable.btn_radius_activity);

                } else {
                    mCelebrityCommit.setEnabled(false);
                    mCelebrityCommit.setTextColor(CelebrityActivity.this.getResources().getColor(R.color.white));
                    mCelebrityCommit.setBackgroundResource(R.drawable.btn_radius_unclick);
                }
            }
        });
        mCelebrityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: phone section hidden and name "A" gives enabled; phone section visible
                // and phone empty gives disabled even with a name.
                if ((mCelebrityPhoneLayout.getVisibility() != View.VISIBLE || mCelebrityPhone.length() >= 1) && mCelebrityName.length() >= 1) {
                    mCelebrityCommit.setEnabled(true);
                    mCelebrityCommit.setTextColor(CelebrityActivity.this.getResources().getColor(R.color.white));
                    mCelebrityCommit.setBackgroundResource(R.drawable.btn_radius_activity);
                } else {
                    mCelebrityCommit.setEnabled(false);
                    mCelebrityCommit.setTextColor(CelebrityActivity.this.getResources().getColor(R.color.white));
                    mCelebrityCommit.setBackgroundResource(R.drawable.btn_radius_unclick);
                }
            }
        });
    }


    /**
     * 1 when the user already has a mobile and the phone section is hidden, 2 when one must be
     * bound. It is sent as the first BindMobileTask parameter.
     */
    private int bindType = 1;


    private void initBindData() {

    }

    private void initViews() {
        // The shared title bar's extra icons and text are hidden; only the back arrow and the
        // title remain.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getResources().getString(R.string.celebrity));
        // This decides the whole flow. Without a mobile to bind, phone and code are never read and
        // the code check is skipped.
        if (!needsBindMobile()) {
            mCelebrityPhoneLayout.setVisibility(View.GONE);
            bindType = 1;
        } else {
            bindType = 2;
        }
    }




    final boolean needsBindMobile() {
        // True when nobody is logged in or the stored mobile is empty. submit calls this again, so
        // it follows the current login state rather than the state at onCreate.
        return !UserInfo.isLogin() || TextUtils.isEmpty(MainApplication.userInfo.getMobile());
    }

    /**
     * Dispatch point for the listeners built by the ViewBinder; each clickable id in the
     * annotation has a matching case below.
     */
    @OnClick({R.id.celebrited_commit_btn, R.id.celebrity_clear, R.id.title_back, R.id.celebrity_protocol, R.id.title_name, R.id.celebrity_sendmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.celebrited_commit_btn:
                submit();
                break;
            case R.id.celebrity_clear:
                // Emptying the field fires the phone watcher, which hides this icon and rechecks
                // the commit button.
                mCelebrityPhone.setText("");
                break;
            case R.id.title_back:
            // Tapping the title text closes the screen, just like the back arrow.
            case R.id.title_name:
                finish();
                break;
			case R.id.celebrity_protocol:
				// Opens the in-app web page, passing which document to show through the
				// protocolType extra.
				startActivity(new Intent(this, WebViewActivity.class).putExtra("protocolType", 4));
				break;
            case R.id.celebrity_sendmsg:
                sendCode();
                break;
        }
    }
    public static boolean isValidPhone(final String phone) {
        try {
            String check = "^1[345678]\\d{9}$"; // 验证 11位数字
            Pattern regex = Pattern.compile(check);
            return regex.matcher(phone).matches();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return false;
    }
    AsyncTask<String, String, Boolean> bindMobileTask;

    private void submit() {
        try {
            // Phone and code are validated only in the mode that must bind a mobile.
            if (needsBindMobile()) {
                code = mCelebrityCode.getText().toString()
                        .trim();
                phone = mCelebrityPhone.getText()
                        .toString().trim();
                // Only the length and the leading '1' are checked, so "12345678901" passes and
                // "2345678901" (10 chars) fails.
                if (TextUtils.isEmpty(phone) || phone.length() != 11
                        || phone.charAt(0) != '1') {
                    Toast.makeText(this, getString(R.string.register_input_correct_phone),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, getString(R.string.input_codes),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // A name is required in both modes; validation stops at the first failing field with a
            // toast.
            name = mCelebrityName.getText().toString()
                    .trim();
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.celebrity_name));
                return;
            }
            // needsBindMobile is evaluated again here. With a mobile to bind, the code is verified
            // first and BindMobileTask runs only after success.
            if (needsBindMobile()) {
                // Each call makes a new cached thread pool; the "" argument is ignored because the
                // task reads the phone and code fields.
                checkCodeTask = new MobileCheckCode()
                        .executeOnExecutor(
                                Executors.newCachedThreadPool(), "");
            } else {
                // Parameters are passed as strings: bindType as text first, then the name.
                bindMobileTask = new BindMobileTask().executeOnExecutor(Executors.newCachedThreadPool(),bindType+"",name);
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 绑定手机任务
     */
    class BindMobileTask extends AsyncTask<String, String, Boolean> {
        /**
         * The server's error text from DataHandle, shown on failure in place of the generic
         * message.
         */
        String errorToast = "";
        /**
         * The task's own copy, parsed from the first parameter; it shadows the activity's
         * bindType.
         */
        private int bindType = 1;
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean is = false;
            try {
                // For example, "2" parses to 2 and is sent to postCelebrity together with the name
                // in params[1].
                bindType = Integer.valueOf(params[0]);
                Type type = new TypeToken<Boolean>() {
                }.getType();
                // The handle is seeded with false and parses the response into a Boolean using the
                // TypeToken type.
                DataHandle<Boolean> handle = new DataHandle<>(new Boolean(false)).appCallPost(
                        AppCallPost.postCelebrity(bindType,params[1]), type);
                is = handle.getResult().booleanValue();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                is = false;
            }
            return is;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // result is never null, because doInBackground always returns a boxed primitive or
                // false.
                if(result){
                    // Other screens subscribed on the default EventBus are notified before this
                    // screen closes.
                    EventBus.getDefault().post(new EventBusMessage(329));
                    showToast(getString(R.string.celebrity_success));
                    CelebrityActivity.this.finish();
                }else {
                    if(!TextUtils.isEmpty(errorToast)){
                        showToast(errorToast);
                    }else{
                        showToast(getString(R.string.celebrity_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 校验验证码任务
     */
    private class MobileCheckCode extends
            AsyncTask<String, String, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            Integer flag = 10004;
            try {
                // phone and code come from the activity fields that submit filled just before
                // starting this task.
                AppCall call = User.mobileCheckCode(phone, code, 8);
                if (call != null) {
                    // A null Error fails this comparison, so it takes the 10002 branch with
                    // errorMessage set to null.
                    if ("".equals(call.Error)) {
                        flag = 10001;
                    } else {
                        errorMessage = call.Error;
                        flag = 10002;
                    }
                } else {
                    flag = 10003;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // doInBackground always returns a value, so this check never skips.
                if (result != null) {
                    if (10001 == result) {
                        // Success chains straight into binding, using the name and bindType
                        // already stored.
                        bindMobileTask = new BindMobileTask().executeOnExecutor(Executors.newCachedThreadPool(),bindType+"",name);

                    } else {
                        // Codes 10003 and 10004 leave errorMessage empty, so nothing is shown for
                        // them.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            // If the server text contains the local "phone exists" string, only
                            // that short string is shown instead of the full server text.
                            if (errorMessage.contains(getString(R.string.phone_has_exit))) {
                                showToast(getString(R.string.phone_has_exit));
                            } else {
                                showToast(errorMessage);

                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * 发送短信验证码
     */
    private void sendCode() {
        try {
            // Unlike submit, the text is not trimmed here, so surrounding spaces count toward the
            // 11 characters.
            phone = mCelebrityPhone.getText().toString();
            if (TextUtils.isEmpty(phone) || phone.length() != 11
                    || phone.charAt(0) != '1') {
                Toast.makeText(this, getResources().getString(R.string.login_phone_ts),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The button stays disabled until CountDown.onFinish, whatever the send result.
                mCelebritySendmsg.setEnabled(false);
                sendCodeTask = new SendMobileCheckCode()
                        .executeOnExecutor(Executors
                                .newCachedThreadPool(), "");
                // The countdown starts at once, in parallel with the request, not after it
                // succeeds.
                countDownTimer = new CountDown(60000, 1000)
                        .start();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 发送短信验证码任务
     */
    class SendMobileCheckCode extends AsyncTask<String, String, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            Integer flag = 10004;
            try {
                AppCall appCall = null;
                // The package check decides which of the two send calls is made; both get the
                // phone and the same second argument.
                if (PackageJudgeUtil.isSqyPackage(CelebrityActivity.this)){
                    appCall = User.sendMobileCheckCodeNew(phone, 8);

                }else{
                    appCall = User.sendMobileCheckCode(phone, 8);
                }
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        flag = 10001;
                    } else {
                        errorMessage = appCall.Error;
                        flag = 10002;
                    }
                } else {
                    flag = 10003;
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // result is never null, so unboxing it for the comparison is safe.
                if (10001 == result) {
                    Toast.makeText(
                            CelebrityActivity.this,
                            CelebrityActivity.this
                                    .getResources()
                                    .getString(R.string.register_send_success),
                            Toast.LENGTH_SHORT).show();
                    // On success the phone is stored in preferences under the key "LoginActivity".
                    PreferencesUtils.setResponseSign(CelebrityActivity.this,
                            "LoginActivity", phone);
                } else if (10002 == result && !TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                } else {
                    showToast(getString(R.string.send_error));


                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    // 计时器
    private class CountDown extends CountDownTimer {
        // 剩余多少秒
        int secondsLeft = 0;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                // For 60000 ms this gives 60.
                secondsLeft = (int) (millisInFuture / 1000);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // The view can be null after unbind, so each callback checks it before touching
                // it.
                if (mCelebritySendmsg != null) {
                    // The label shows the value before decrementing, so the first tick shows
                    // "60s", the next "59s", and so on.
                    mCelebritySendmsg.setText(secondsLeft + "s");
                }
                secondsLeft--;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onFinish() {
            try {
                if (mCelebritySendmsg != null) {
                    mCelebritySendmsg.setEnabled(true);
                    mCelebritySendmsg.setText(getString(R.string.send_msg));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
    private void showBindDialog() {
        bindDialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_bind_mobile)
                .setOnClickListener(R.id.user_current_acount,
                new GCDialog.OnClickListener() {
                    @Override
                    public void onClick(GCDialog dialog) {
                        bindDialog.getView(R.id.bind_comfirm_btn).setEnabled(false);
                        bindDialog.setCanceledOnTouchOutside(true);
                        bindType = 1;
                    }
                }).setOnClickListener(R.id.bind_comfirm_btn, new GCDialog.OnClickListener() {
                    @Override
                    public void onClick(GCDialog dialog) {
                        bindMobileTask = new BindMobileTask().executeOnExecutor(Executors.newCachedThreadPool(),bindType+"",name);
                    }
                }).setOnClickListener(R.id.user_mobile_acount,
                        new GCDialog.OnClickListener() {
                            @Override
                            public void onClick(GCDialog dialog) {
                                bindType = 2;
                                dialog.dismiss();
                            }
                        });
        bindDialog.getView(R.id.bind_comfirm_btn).setEnabled(false);
        if(bindDialog!=null)bindDialog.show();
    }



    @OnClick(R.id.celebrity_name)
    public void onViewClicked() {
    }
}
