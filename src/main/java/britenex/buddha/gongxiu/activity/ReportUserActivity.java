/*
 * Builds one radio button for each entry of the report_reasons string array, requires a reason to
 * be chosen, joins it with the optional text and sends it on a background task. A sending flag
 * stops a second request until the answer arrives. On success it shows a toast and closes;
 * otherwise it shows the server's message, or the no-network text when there is none.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Reports the user of the "user_code" extra: the user picks a reason and may add a text; both go
 * to the server in one text (User.ReportUser).
 */
public class ReportUserActivity extends BaseActivity implements View.OnClickListener {

    private String userCode;
    private RadioGroup reasons;
    private EditText content;
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_user);
        userCode = getIntent().getStringExtra("user_code");
        reasons = (RadioGroup) findViewById(R.id.report_reasons);
        content = (EditText) findViewById(R.id.report_content);
        String[] texts = getResources().getStringArray(R.array.report_reasons);
        for (int i = 0; i < texts.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1, so none equals -1, the value RadioGroup returns when nothing is
            // checked; findViewById(checked) below also depends on these ids.
            button.setId(i + 1);
            button.setText(texts[i]);
            reasons.addView(button);
        }
        findViewById(R.id.report_back).setOnClickListener(this);
        findViewById(R.id.report_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.report_back) {
            finish();
            return;
        }
        int checked = reasons.getCheckedRadioButtonId();
        if (checked == -1) {
            showToast(getString(R.string.report_choose_reason));
            return;
        }
        // The reason check runs first, so the toast still appears during a send; an empty user
        // code silently sends nothing.
        if (sending || TextUtils.isEmpty(userCode)) {
            return;
        }
        String reason = ((RadioButton) reasons.findViewById(checked)).getText().toString();
        String text = content.getText().toString().trim();
        sending = true;
        // For example, reason "Spam" with text "ads" sends "Spam: ads", and an empty text sends
        // "Spam" alone.
        new SendReport().executeOnExecutor(Executors.newCachedThreadPool(),
                TextUtils.isEmpty(text) ? reason : reason + ": " + text);
    }

    class SendReport extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // An empty error text means success; if an exception is thrown, null is returned
                // instead.
                return new DataHandle<Object>(null).appCallPost(AppCallPost.ReportUser(userCode, params[0]),
                        new TypeToken<Object>() {
                        }.getType()).getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorToast) {
            // The flag is cleared on every outcome, so the user can retry after a failure.
            sending = false;
            dismissLoading();
            // Only an empty non-null text counts as success. Null, from an exception, falls to the
            // no-network text, and a non-empty text is the server's own message.
            if (errorToast != null && TextUtils.isEmpty(errorToast)) {
                showToast(getString(R.string.report_done));
                finish();
            } else {
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.no_network) : errorToast);
            }
        }
    }
}
