/*
 * On click, this listener closes the dialog, copies the EditText's text into
 * SettingAcitvity.cancelReason, and starts a UserCancel task with that text, keeping the task in
 * cancelTask.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.Executors;

class SettingAcitvityConfirmCancelClickListener implements View.OnClickListener {
    final SettingAcitvity activity;
    final EditText cancellationCause;
    final Dialog dialog;

    SettingAcitvityConfirmCancelClickListener(SettingAcitvity settingAcitvity, Dialog dialog, EditText editText) {
        this.activity = settingAcitvity;
        this.dialog = dialog;
        this.cancellationCause = editText;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.cancelReason = this.cancellationCause.getText().toString();
        // Each click creates a new cached thread pool to run the task, and the stored reason is
        // passed as its single String argument.
        this.activity.cancelTask = this.activity.new UserCancel().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{this.activity.cancelReason});
    }
}
