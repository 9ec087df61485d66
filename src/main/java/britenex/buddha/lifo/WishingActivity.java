/*
 * Sends a trimmed, non-empty text from an edit screen as a new wish in a background task and
 * closes the screen on success. The sending flag blocks a second submit until the running task
 * returns, and onPostExecute clears it whether the call succeeded or not. Success is an empty
 * error toast; null or any message keeps the screen open and shows a toast.
 */
package britenex.buddha.lifo;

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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ChannelUtil;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;

/**
 * Writes a wish and hangs it on the wish tree (Wish.PostV2). Afterwards the tree reloads its
 * wishes (event 80) and counts one more wish for the unlock rule (event 32).
 */
public class WishingActivity extends BaseActivity implements View.OnClickListener {

    private EditText content;
    /**
     * True from the click that starts PostWish until its onPostExecute runs; submit clicks in
     * between are ignored.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_edit);
        ((TextView) findViewById(R.id.edit_title)).setText(R.string.wishing_title);
        content = (EditText) findViewById(R.id.edit_content);
        content.setHint(R.string.wishing_hint);
        findViewById(R.id.edit_back).setOnClickListener(this);
        findViewById(R.id.edit_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_back) {
            finish();
            return;
        }
        // Any click other than back is treated as submit. The text is trimmed, so a wish made only
        // of spaces is refused with the empty toast.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.wishing_empty));
            return;
        }
        // Repeat taps while a post is running do nothing, not even showing a toast.
        if (!sending) {
            sending = true;
            new PostWish().executeOnExecutor(Executors.newCachedThreadPool(), text);
        }
    }

    class PostWish extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The channel string goes into the PostV2 request together with the wish text.
                String channel = ChannelUtil.getChannel(WishingActivity.this, "fy100000");
                return new DataHandle<Integer>(0).appCallPost(AppCallPost.PostV2(params[0], channel),
                        new TypeToken<Integer>() {
                        }.getType()).getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // null marks an exception, which onPostExecute turns into the no_network toast.
            return null;
        }

        @Override
        protected void onPostExecute(String errorToast) {
            sending = false;
            dismissLoading();
            // Only a non-null, empty toast counts as success. Both events are posted before
            // finish, so their listeners learn of the new wish even though this screen closes.
            if (errorToast != null && TextUtils.isEmpty(errorToast)) {
                showToast(getString(R.string.wishing_done));
                EventBus.getDefault().post(new EventBusMessage(80));
                EventBus.getDefault().post(new EventBusMessage(32));
                finish();
            } else {
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.no_network) : errorToast);
            }
        }
    }
}
