/*
 * Runs the account screen: each click goes through onViewClicked, which toggles between login and
 * registration, sends a check code, validates and submits the form, or starts a one-tap or
 * third-party sign-in. Every network call runs in an AsyncTask whose onPostExecute calls back into
 * the activity; all login kinds end in onLoggedIn, which hides the loading view, stores the user
 * and account, and finishes the screen. The task handles are kept in fields so onDestroy can
 * cancel them. The registerMode flag is the only state that changes what submit does and what
 * showMode displays.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.interf.ILoginSYV;
import britenex.buddha.login.presenter.LoginSYPresenter;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Logs in with a phone number (or an e-mail address) and password, or registers a phone number
 * (or e-mail address) with the code sent to it. WeChat, QQ, Weibo, Facebook and Twitter go through the UMeng
 * sign-in (LoginActivityAuthListener), whose answer starts the matching login request; one-tap login asks
 * the carrier for the phone number first. A login stores the user, loads the switch settings and
 * tells the other screens (EventBus 27, 80, 83, 301; 58 after a registration).
 */
public class LoginActivity extends BaseActivity implements ILoginSYV {
    /** Check-code level of a registration (4 is a password reset, 8 a binding). */
    private static final int CODE_LEVEL_REGISTER = 1;
    /** regCenter of an account created or used on this app. */
    private static final int REG_CENTER = 1;
    /**
     * Appended to the raw password before MD5 in submit, so every login and registration sends the
     * same hash for the same password; changing it changes every hash sent.
     */
    private static final String PASSWORD_SALT = "gdrs2016";

    /**
     * Package-private so LoginActivityAuthListener can store the third-party login tasks it
     * starts, letting onDestroy cancel them.
     */
    AsyncTask extraTask;
    AsyncTask extraTask2;
    AsyncTask userInfoTask;
    AsyncTask twitterLoginTask;
    private AsyncTask loginTask;
    private AsyncTask codeTask;
    private AsyncTask settingTask;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private View codeLayout;
    private TextView titleView;
    private TextView submitButton;
    private TextView switchModeButton;
    private boolean registerMode;
    private LoginSYPresenter oneKeyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titleView = (TextView) findViewById(R.id.title_name);
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        codeEdit = (EditText) findViewById(R.id.login_code);
        codeLayout = findViewById(R.id.login_code_layout);
        submitButton = (TextView) findViewById(R.id.login_submit);
        switchModeButton = (TextView) findViewById(R.id.login_switch_mode);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        // Every listed view shares one listener, so a new button needs its id here and a case in
        // onViewClicked.
        int[] buttons = {R.id.title_back, R.id.login_switch_mode, R.id.login_send_code, R.id.login_submit, R.id.login_forget,
                R.id.login_one_key, R.id.login_wechat, R.id.login_qq, R.id.login_weibo, R.id.login_facebook, R.id.login_twitter};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(clicks);
        }
        oneKeyPresenter = new LoginSYPresenter(this, this);
        // Prefills the account that onLoggedIn saved under the "LoginActivity" key after the last
        // login, if one was saved.
        phoneEdit.setText(PreferencesUtils.getResponseSign(this, "LoginActivity"));
        showMode();
        // Registered last, after the views exist, because onEventMainThread writes to phoneEdit
        // and passwordEdit.
        EventBus.getDefault().register(this);
    }

    /**
     * 33: a new password was set (SetNewPwdActivity) for [account, password]; the login form takes them.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // The content is read as a list whose item 0 is the account and item 1 the password; the
        // form then switches back to login mode so submit logs in with them.
        if (event.getType() == 33) {
            List<?> accountAndPassword = (List<?>) event.getContent();
            phoneEdit.setText(String.valueOf(accountAndPassword.get(0)));
            passwordEdit.setText(String.valueOf(accountAndPassword.get(1)));
            registerMode = false;
            showMode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        oneKeyPresenter.cancel();
        // A cancelled AsyncTask does not run onPostExecute, so onLoggedIn and showAnswer are not
        // reached for this finished screen.
        cancel(loginTask);
        cancel(codeTask);
        cancel(extraTask);
        cancel(extraTask2);
        cancel(userInfoTask);
        cancel(twitterLoginTask);
    }

    /**
     * A task field stays null until its action is first used, so null is skipped.
     */
    private static void cancel(AsyncTask task) {
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * The switch button always names the other mode, and the code field is shown only in
     * registration, where RegisterTask needs it.
     */
    private void showMode() {
        titleView.setText(getString(registerMode ? R.string.login_register_title : R.string.login_title));
        submitButton.setText(getString(registerMode ? R.string.login_register_title : R.string.login_title));
        switchModeButton.setText(getString(registerMode ? R.string.login_title : R.string.login_register_title));
        codeLayout.setVisibility(registerMode ? View.VISIBLE : View.GONE);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.login_switch_mode:
                registerMode = !registerMode;
                showMode();
                break;
            case R.id.login_send_code:
                sendCode();
                break;
            case R.id.login_submit:
                submit();
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, SetNewPwdActivity.class));
                break;
            case R.id.login_one_key:
                oneKeyLogin();
                break;
            case R.id.login_wechat:
                signInWith(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_qq:
                signInWith(SHARE_MEDIA.QQ);
                break;
            case R.id.login_weibo:
                signInWith(SHARE_MEDIA.SINA);
                break;
            case R.id.login_facebook:
                signInWith(SHARE_MEDIA.FACEBOOK);
                break;
            case R.id.login_twitter:
                signInWith(SHARE_MEDIA.TWITTER);
                break;
            default:
                break;
        }
    }

    /**
     * Trimmed, so " 13800000000 " and "13800000000" validate, are sent and are saved the same.
     */
    private String account() {
        return phoneEdit.getText().toString().trim();
    }

    private void sendCode() {
        final String phone = account();
        // Any text with "@" is taken as an e-mail address without further format check; everything
        // else must pass isPhone.
        if (!phone.contains("@") && !isPhone(phone)) {
            showToast(getString(R.string.register_input_correct_phone));
            return;
        }
        codeTask = new AsyncTask<Void, Void, AppCall>() {
            @Override
            protected AppCall doInBackground(Void... params) {
                if (phone.contains("@")) {
                    // The level sent here must match the one RegisterTask checks the code against,
                    // which is why both use CODE_LEVEL_REGISTER.
                    return User.sendEmailCheckCode(phone, CODE_LEVEL_REGISTER);
                }
                return User.sendMobileCheckCode(phone, CODE_LEVEL_REGISTER);
            }

            @Override
            protected void onPostExecute(AppCall answer) {
                // A successful send shows the "code sent" text; a null answer or a server error is
                // shown instead.
                showAnswer(answer, getString(R.string.login_code_sent));
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void submit() {
        String account = account();
        // Unlike the account, the password is not trimmed, so surrounding spaces are part of it
        // and of its hash.
        String password = passwordEdit.getText().toString();
        boolean email = account.contains("@");
        if (!email && !isPhone(account)) {
            showToast(getString(R.string.register_input_correct_phone));
            return;
        }
        // Checked before hashing; "12345" (5 characters) is refused, "123456" passes. No loading
        // view is shown on these early returns.
        if (password.length() < 6) {
            showToast(getString(R.string.password_too_short));
            return;
        }
        String passwordHash = UtilsMd5.encodeByMD5(password + PASSWORD_SALT);
        if (registerMode) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast(getString(R.string.login_input_code));
                return;
            }
            // Argument order matters: RegisterTask reads params[0] as account, params[1] as hash
            // and params[2] as code.
            loginTask = new RegisterTask().executeOnExecutor(Executors.newCachedThreadPool(), account, passwordHash, code);
        } else if (email) {
            loginTask = new LoginEmailTask().executeOnExecutor(Executors.newCachedThreadPool(), account, passwordHash);
        } else {
            loginTask = new TouristLogin().executeOnExecutor(Executors.newCachedThreadPool(), account, passwordHash);
        }
        // Shown after the task starts; onLoggedIn dismisses it on every outcome, success or
        // failure.
        showLoading();
    }

    private static boolean isPhone(String text) {
        // An optional leading "+" then 6 to 15 digits: "+8613800000000" (13 digits) matches,
        // "12345" (5 digits) and "138-0000-0000" do not.
        return text.matches("\\+?[0-9]{6,15}");
    }

    /**
     * The UMeng sign-in answers in LoginActivityAuthListener, which starts the login of that platform.
     */
    private void signInWith(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new LoginActivityAuthListener(this));
    }

    private void oneKeyLogin() {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // 1022 is the carrier's "ready" answer; the result then holds the login ticket.
                if (code == 1022) {
                    // The presenter reports back through onLoginResult.
                    oneKeyPresenter.postData(result, "", "");
                } else {
                    // Any other code shows the carrier's text, or the generic failure text when
                    // that is empty.
                    showToast(TextUtils.isEmpty(result) ? getString(R.string.login_failed) : result);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the UMeng sign-in never reaches LoginActivityAuthListener, so no
        // third-party login starts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginResult(UserInfo userInfo, boolean success, String errorToast) {
        // A failed result is passed as null so onLoggedIn shows errorToast; one-tap login is never
        // treated as a registration.
        onLoggedIn(success ? userInfo : null, errorToast, false);
    }

    private void showAnswer(AppCall answer, String successText) {
        // A null answer means the call failed to return and is shown as a network error; an empty
        // Error string means success, any other Error text is shown as is.
        if (answer == null) {
            showToast(getString(R.string.net_work_error));
        } else if (!"".equals(answer.Error)) {
            showToast(answer.Error);
        } else {
            showToast(successText);
        }
    }

    /**
     * A login answered: a user with a code is signed in, anything else shows why not.
     */
    void onLoggedIn(UserInfo userInfo, String errorToast, boolean registered) {
        // Dismissed first so the loading view goes away on the failure path too.
        dismissLoading();
        // A user object without a code counts as a failed login, just like a null one.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getCode())) {
            showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.login_failed) : errorToast);
            return;
        }
        MainApplication.userInfo = userInfo;
        // A third-party login may leave the field empty; then the account saved earlier is kept
        // rather than overwritten with "".
        if (!TextUtils.isEmpty(account())) {
            PreferencesUtils.setResponseSign(this, "LoginActivity", account());
        }
        // Not awaited: the screen finishes below while this runs, and its onPostExecute writes
        // only to MainApplication, not to this activity's views.
        settingTask = new GetUserSetting().executeOnExecutor(Executors.newCachedThreadPool());
        showToast(getString(R.string.login_success));
        EventBus.getDefault().post(new EventBusMessage(27));
        EventBus.getDefault().post(new EventBusMessage(80));
        EventBus.getDefault().post(new EventBusMessage(83));
        EventBus.getDefault().post(new EventBusMessage(301));
        // Only RegisterTask reports a registration, so 58 follows 27, 80, 83 and 301 just then.
        if (registered) {
            EventBus.getDefault().post(new EventBusMessage(58));
        }
        finish();
    }

    String deviceToken() {
        // Empty string when no UMeng device token has been stored; the login calls send it as is.
        return SpUtil.getString(this, "sp_umeng_device_token", "");
    }

    /**
     * Parses a third-party gender ("1"/"m"/"男" male = 1, "0"/"f"/"女" female = 2, else 0).
     */
    static int gender(String sex) {
        // Traces: "M" and "male" give 1 ignoring case, "F" and "2" give 2, "" or "unknown" give 0.
        if (sex == null) {
            return 0;
        }
        if ("1".equals(sex) || "m".equalsIgnoreCase(sex) || "male".equalsIgnoreCase(sex) || "男".equals(sex)) {
            return 1;
        }
        if ("0".equals(sex) || "2".equals(sex) || "f".equalsIgnoreCase(sex) || "female".equalsIgnoreCase(sex) || "女".equals(sex)) {
            return 2;
        }
        return 0;
    }

    static String text(String value) {
        // Keeps the login calls from receiving null for third-party fields the platform did not
        // return.
        return value == null ? "" : value;
    }

    /**
     * One login request: its call is built from the task's arguments and its answer is a UserInfo.
     */
    abstract class UserLoginTask extends AsyncTask<String, Void, UserInfo> {
        /**
         * Stays "" unless the request or RegisterTask sets it, so onLoggedIn then falls back to
         * the generic failure text.
         */
        String errorToast = "";

        /**
         * Returning null skips the request and ends the task with a null user, which onLoggedIn
         * reports as a failure.
         */
        abstract Object[] buildCall(String... params);

        Type resultType() {
            return new TypeToken<UserInfo>() {
            }.getType();
        }

        boolean isRegistration() {
            return false;
        }

        @Override
        protected UserInfo doInBackground(String... params) {
            try {
                Object[] call = buildCall(params);
                if (call == null) {
                    return null;
                }
                // The handle is created with a null default, so a failed parse or server error
                // yields a null result.
                DataHandle<UserInfo> handle = new DataHandle<UserInfo>(null).appCallPost(call, resultType());
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            // Runs on the main thread, so onLoggedIn can touch views and post events.
            onLoggedIn(userInfo, errorToast, isRegistration());
        }
    }

    /**
     * Phone number and password hash (User.AccountLogin).
     */
    class TouristLogin extends UserLoginTask {
        @Override
        Object[] buildCall(String... params) {
            // params[0] is the phone number and params[1] the password hash; the device model and
            // app version go with them.
            return AppCallPost.touristLogin(params[0], params[1], deviceToken(), REG_CENTER, Build.MODEL, Utils.getVersionName(LoginActivity.this));
        }

        @Override
        Type resultType() {
            return new LoginActivityTouristLoginTypeToken(this).getType();
        }
    }

    /**
     * E-mail address and password hash (User.EmailLogin).
     */
    class LoginEmailTask extends UserLoginTask {
        @Override
        Object[] buildCall(String... params) {
            return AppCallPost.loginEmail(params[0], params[1], deviceToken());
        }

        @Override
        Type resultType() {
            return new LoginActivityLoginEmailTypeToken(this).getType();
        }
    }

    /**
     * Checks the code sent to the phone number (or e-mail address), then creates its account with the
     * password hash.
     */
    class RegisterTask extends UserLoginTask {
        @Override
        Object[] buildCall(String... params) {
            // The code is checked inside the background thread, before any account call is built,
            // so registration costs two requests in order.
            boolean email = params[0].contains("@");
            AppCall check = email ? User.emailCheckCode(params[0], params[2], CODE_LEVEL_REGISTER)
                    : User.mobileCheckCode(params[0], params[2], CODE_LEVEL_REGISTER);
            // A failed check fills errorToast itself because no DataHandle runs after a null call.
            if (check == null || !"".equals(check.Error)) {
                errorToast = check == null ? getString(R.string.net_work_error) : check.Error;
                return null;
            }
            if (email) {
                // E-mail registration sends account, code, password hash, device token and an
                // empty string with REG_CENTER.
                return AppCallPost.emailRegistNew(params[0], params[2], params[1], deviceToken(), "", REG_CENTER);
            }
            // A phone registration sends the same call as a phone login once its code is verified.
            return AppCallPost.touristLogin(params[0], params[1], deviceToken(), REG_CENTER, Build.MODEL, Utils.getVersionName(LoginActivity.this));
        }

        @Override
        boolean isRegistration() {
            return true;
        }
    }

    /**
     * WeChat: name, openid, sex, city, picture, openid of the open platform.
     */
    class WxLoginPost extends UserLoginTask {
        @Override
        Object[] buildCall(String... p) {
            // Reorders the listener's values into the call: uid (p[1]), the "openid" value (p[5]),
            // parsed gender, 0, name (p[0]), picture (p[4]) and city (p[3]).
            return AppCallPost.WxLoginV2(text(p[1]), text(p[5]), gender(p[2]), 0, text(p[0]), text(p[4]), text(p[3]), deviceToken());
        }
    }

    /**
     * QQ: name, access token, sex, city, picture.
     */
    class QqLoginPost extends UserLoginTask {
        @Override
        Object[] buildCall(String... p) {
            // The access token (p[1]) fills both of the first two arguments.
            return AppCallPost.QqLogin(text(p[1]), text(p[1]), gender(p[2]), 0, text(p[0]), text(p[4]), text(p[3]));
        }
    }

    /**
     * Weibo: name, uid, sex, city, picture.
     */
    class WeiboLoginPost extends UserLoginTask {
        @Override
        Object[] buildCall(String... p) {
            // The uid is sent as the first argument and an empty string as the second.
            return AppCallPost.WeiboLogin(text(p[1]), "", gender(p[2]), 0, text(p[0]), text(p[4]), text(p[3]));
        }
    }

    /**
     * Facebook: name, id, sex, city, picture.
     */
    class FacebookLoginPost extends UserLoginTask {
        @Override
        Object[] buildCall(String... p) {
            // Sends name, id, parsed gender, 0, picture, city and the device token.
            return AppCallPost.facebookLogin(text(p[0]), text(p[1]), gender(p[2]), 0, text(p[4]), text(p[3]), deviceToken());
        }

        @Override
        Type resultType() {
            return new LoginActivityFacebookLoginTypeToken(this).getType();
        }
    }

    /**
     * Twitter: name, user id, sex, location, picture.
     */
    class TwitterLoginPost extends UserLoginTask {
        @Override
        Object[] buildCall(String... p) {
            // Sends location (p[3]), picture (p[4]), parsed gender, 0, name (p[0]), user id (p[1])
            // and an empty string.
            return AppCallPost.twitterLogin(text(p[3]), text(p[4]), gender(p[2]), 0, text(p[0]), text(p[1]), "");
        }

        @Override
        Type resultType() {
            return new LoginActivityTwitterLoginTypeToken(this).getType();
        }
    }

    /**
     * After a login: the switch settings of this install's channel, shared app-wide.
     */
    class GetUserSetting extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {
            try {
                // The second argument is the channel used when none can be read for this install.
                String channel = ChannelUtil.getChannel(MainApplication.instance, "fy100000");
                return new DataHandle<SystemSwitchSetBean>(null).appCallPost(AppCallPost.getUserSwitchSetV2(channel),
                        new LoginActivityUserSettingTypeToken(this).getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean result) {
            // A failed load leaves the switch settings already held by MainApplication in place.
            if (result != null) {
                MainApplication.setSystemSwitchSet(result);
            }
        }
    }
}
