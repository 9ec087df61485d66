/*
 * Text watcher for the invite-reason input that keeps the confirm button in step with the text.
 * After each change it trims the input, then disables and greys confirm when nothing is left, or
 * enables it in the accent colour otherwise. Only afterTextChanged does work, and any exception
 * there goes to ExCatch.handle.
 */
package britenex.buddha.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;

class OtherUserCenterActivity$8 implements TextWatcher {
    final OtherUserCenterActivity activity;
    final EditText inputText;
    final TextView confirm;


    OtherUserCenterActivity$8(OtherUserCenterActivity activity, EditText inputText, TextView confirm) {
        this.activity = activity;
        this.inputText = inputText;
        this.confirm = confirm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Trimming means a reason made only of spaces still counts as empty and leaves confirm
            // disabled.
            String content = this.inputText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                this.confirm.setTextColor(ContextCompat.getColor(this.activity, R.color.color_99));
                this.confirm.setEnabled(false);
            } else {
                // Uses the trimmed length: 16 characters show the limit toast and still enable
                // confirm, while 15 enable it silently.
                if (content.length() >= 16) {
                    this.activity.showToast(this.activity.getString(R.string.group_input_length_limit) + "16");
                }

                this.confirm.setTextColor(ContextCompat.getColor(this.activity, R.color.color_ffccad52));
                this.confirm.setEnabled(true);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }
}
