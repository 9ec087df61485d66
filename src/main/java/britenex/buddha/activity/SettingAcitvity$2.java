package britenex.buddha.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Keep-account button of the cancel dialog. It only dismisses the dialog and sends nothing.
 */
class SettingAcitvity$2 implements View.OnClickListener {
    final SettingAcitvity this$0;
    final Dialog val$dialog;

    SettingAcitvity$2(SettingAcitvity settingAcitvity, Dialog dialog) {
        this.this$0 = settingAcitvity;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.val$dialog.dismiss();
    }
}
