package britenex.buddha.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.Executors;

class SettingAcitvity$3 implements View.OnClickListener {
    final SettingAcitvity this$0;
    final EditText val$cancellationCause;
    final Dialog val$dialog;

    SettingAcitvity$3(SettingAcitvity settingAcitvity, Dialog dialog, EditText editText) {
        this.this$0 = settingAcitvity;
        this.val$dialog = dialog;
        this.val$cancellationCause = editText;
    }

    @Override
    public void onClick(View v) {
        // The EditText still holds its text after dismiss. The reason may be empty, and the task
        // is stored so onDestroy can cancel it.
        this.val$dialog.dismiss();
        this.this$0.cancelReason = this.val$cancellationCause.getText().toString();
        this.this$0.cancelTask = this.this$0.new UserCancel().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{this.this$0.cancelReason});
    }
}
