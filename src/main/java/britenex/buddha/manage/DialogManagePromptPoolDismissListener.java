/*
 * When the dialog it is attached to is dismissed, opens another prompt through
 * DialogManage.showPromptDialog. It passes the prompt_meditation_sliding_bg drawable, the key
 * "prompt_meditation_bg_dialog" and true, so one prompt leads straight into the next.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.DialogInterface;

import britenex.buddha.R;

class DialogManagePromptPoolDismissListener implements DialogInterface.OnDismissListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManagePromptPoolDismissListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialogManage.showPromptDialog(this.activity, R.drawable.prompt_meditation_sliding_bg, "prompt_meditation_bg_dialog", true);
    }
}
