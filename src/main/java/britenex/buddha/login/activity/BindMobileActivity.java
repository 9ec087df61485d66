/*
 * Binds a phone number to the signed-in account in two steps, each run in a background task.
 * sendCode checks the number's form and asks for an SMS code under level 8. bind checks the same
 * form, verifies the code under that level and sends the binding call only when the check passes.
 * On success the cached user gets the new number, event 301 is posted and the screen closes.
 */
package britenex.buddha.login.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;

/**
 * Binds a phone number to the signed-in account: a code is sent to it by SMS (level 8, a
 * binding), checked (User.MobileCheckCode), then the number is bound (User.MobileBind).
 */
public class BindMobileActivity extends BaseActivity {
    /**
     * The same level has to be used when sending the code and when checking it.
     */
    private static final int CODE_LEVEL_BIND = 8;
    /** MobileBind type of binding the number to the signed-in account. */
    private static final int BIND_TYPE = 1;

    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        phoneEdit = (EditText) findViewById(R.id.bind_mobile_phone);
        codeEdit = (EditText) findViewById(R.id.bind_mobile_code);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bind_mobile_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.bind_mobile_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    /**
     * Trimmed, so spaces around the number do not fail the pattern.
     */
    private String phone() {
        return phoneEdit.getText().toString().trim();
    }

    private void sendCode() {
        final String phone = phone();
        // Accepts an optional plus followed by 6 to 15 digits: "+123456" passes, while "12345" and
        // "12-345678" do not.
        if (!phone.matches("\\+?[0-9]{6,15}")) {
            showToast(getString(R.string.register_input_correct_phone));
            return;
        }
        new AsyncTask<Void, Void, AppCall>() {
            @Override
            protected AppCall doInBackground(Void... params) {
                return User.sendMobileCheckCode(phone, CODE_LEVEL_BIND);
            }

            @Override
            protected void onPostExecute(AppCall answer) {
                // A null answer is shown as a network error.
                if (answer == null) {
                    showToast(getString(R.string.net_work_error));
                } else {
                    // An empty Error means the code was sent; any other text is the server's
                    // message, shown as given.
                    showToast("".equals(answer.Error) ? getString(R.string.login_code_sent) : answer.Error);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void bind() {
        final String phone = phone();
        final String code = codeEdit.getText().toString().trim();
        if (!phone.matches("\\+?[0-9]{6,15}")) {
            showToast(getString(R.string.register_input_correct_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_input_code));
            return;
        }
        // The loading view stays up until onPostExecute, which dismisses it on every path.
        showLoading();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The code is checked first. A null result or a non-empty Error returns early, so
                // MobileBind is sent only after a passing check.
                AppCall check = User.mobileCheckCode(phone, code, CODE_LEVEL_BIND);
                if (check == null) {
                    return getString(R.string.net_work_error);
                }
                if (!"".equals(check.Error)) {
                    return check.Error;
                }
                DataHandle<Object> handle = new DataHandle<Object>(null).appCallPost(AppCallPost.bindMobile(BIND_TYPE, phone), Object.class);
                // Success is returned as the empty string; any other outcome returns the handle's
                // toast text.
                return "".equals(handle.getError()) ? "" : handle.getErrorToast();
            }

            @Override
            protected void onPostExecute(String error) {
                dismissLoading();
                // Any non-empty text, from the network, the code check or the binding, is shown,
                // and the flow stops here.
                if (!TextUtils.isEmpty(error)) {
                    showToast(error);
                    return;
                }
                if (MainApplication.userInfo != null) {
                    // The cached user is updated so screens reading it see the new number before
                    // the details are read again.
                    MainApplication.userInfo.setMobile(phone);
                }
                showToast(getString(R.string.bind_mobile_done));
                // The user details are read again.
                EventBus.getDefault().post(new EventBusMessage(301));
                finish();
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
