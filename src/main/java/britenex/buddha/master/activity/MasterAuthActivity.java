/*
 * Collects a free-text application and submits it in the background, with a loading indicator,
 * finishing the screen on success. Subclasses change only the title, the hint and the type through
 * the three protected hooks. onClick checks the text and blocks a second submission while one
 * runs, and SendApplication posts the text and turns the outcome into a toast.
 */
package britenex.buddha.master.activity;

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
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Application to be verified as a teacher (善知识认证). The user describes who they are; the text is
 * sent for review with the identity binding call (User.RealNameBind) under type 3. TempleAuthActivity
 * does the same for temples with type 4.
 */
public class MasterAuthActivity extends BaseActivity implements View.OnClickListener {

    private EditText content;
    /**
     * True while a submission is in flight. It is set on the main thread in onClick and cleared in
     * onPostExecute.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_edit);
        ((TextView) findViewById(R.id.edit_title)).setText(getTitleRes());
        content = (EditText) findViewById(R.id.edit_content);
        content.setHint(getHintRes());
        findViewById(R.id.edit_back).setOnClickListener(this);
        findViewById(R.id.edit_submit).setOnClickListener(this);
    }

    /**
     * TempleAuthActivity overrides this and the next two hooks; getAuthType is called from the
     * background thread in doInBackground.
     */
    protected int getTitleRes() {
        return R.string.master_auth_title;
    }

    protected int getHintRes() {
        return R.string.master_auth_hint;
    }

    protected int getAuthType() {
        return 3;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_back) {
            finish();
            return;
        }
        // Trimmed, so text made only of whitespace counts as empty.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.auth_empty));
            return;
        }
        // Taps made while a submission is running are ignored.
        if (!sending) {
            sending = true;
            new SendApplication().executeOnExecutor(Executors.newCachedThreadPool(), text);
        }
    }

    class SendApplication extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Only the error text is returned, and onPostExecute uses it alone to decide
                // whether the application went through.
                return new DataHandle<Boolean>(false).appCallPost(AppCallPost.postCelebrity(getAuthType(), params[0]),
                        new TypeToken<Boolean>() {
                        }.getType()).getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // A null result marks an exception, which onPostExecute shows as a network error.
            return null;
        }

        @Override
        protected void onPostExecute(String errorToast) {
            sending = false;
            dismissLoading();
            // Empty but non-null error text means success. A null result goes to the else branch,
            // where TextUtils.isEmpty(null) is true, so the no_network toast shows. Any other text
            // is shown as it is.
            if (errorToast != null && TextUtils.isEmpty(errorToast)) {
                showToast(getString(R.string.auth_sent));
                finish();
            } else {
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.no_network) : errorToast);
            }
        }
    }
}
