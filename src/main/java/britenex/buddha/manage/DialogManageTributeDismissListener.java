/*
 * When the dialog it is attached to is dismissed, asks DialogManage to show a prompt dialog. It
 * uses the prompt_buddha_slide image and the prompt_temple_slide_dialog key.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.DialogInterface;

import britenex.buddha.R;

class DialogManageTributeDismissListener implements DialogInterface.OnDismissListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManageTributeDismissListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity comes from the constructor because onDismiss receives none.
        this.dialogManage.showPromptDialog(this.activity, R.drawable.prompt_buddha_slide, "prompt_temple_slide_dialog", true);
    }
}
