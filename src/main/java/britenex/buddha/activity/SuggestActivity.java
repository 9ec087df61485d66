/*
 * submit trims both fields, refuses an empty text with a toast, then posts the request on a
 * background thread while a loading indicator shows. On the main thread the answer either closes
 * the screen after a success toast or shows the error toast from the answer and keeps the input
 * for another try.
 */
package britenex.buddha.activity;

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

import java.util.concurrent.Executors;

/**
 * Sends a suggestion (Question.SuggestAdd) with an optional phone number for the answer.
 */
public class SuggestActivity extends BaseActivity {
    /** Suggestion type of the help page. */
    private static final int TYPE_SUGGESTION = 1;

    private EditText contentEdit;
    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.suggest_title));
        contentEdit = (EditText) findViewById(R.id.suggest_content);
        phoneEdit = (EditText) findViewById(R.id.suggest_phone);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.suggest_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        final String content = contentEdit.getText().toString().trim();
        final String phone = phoneEdit.getText().toString().trim();
        // Only the content is required; an empty phone is still sent, as the empty string left by
        // trim.
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.suggest_empty));
            return;
        }
        // Paired with dismissLoading in onPostExecute, which runs on both outcomes.
        showLoading();
        new AsyncTask<Void, Void, DataHandle<Object>>() {
            @Override
            protected DataHandle<Object> doInBackground(Void... params) {
                // Object.class is given as the answer type because only the error of the answer is
                // checked afterwards.
                return new DataHandle<Object>(null).appCallPost(AppCallPost.suggestAdd(TYPE_SUGGESTION, phone, content, ""), Object.class);
            }

            @Override
            protected void onPostExecute(DataHandle<Object> answer) {
                dismissLoading();
                // Only an error equal to "" counts as success; any other value keeps the screen
                // open so the text can be sent again.
                if ("".equals(answer.getError())) {
                    showToast(getString(R.string.suggest_sent));
                    finish();
                } else {
                    showToast(answer.getErrorToast());
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
