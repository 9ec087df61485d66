/*
 * Handles the finish button: dismisses the dialog, notifies finishListener if one is set, and
 * finishes the host activity.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

class DialogManageNewEventFinishListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManageNewEventFinishListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is used without a null check here. onFinish() runs before activity.finish()
        // is requested, so the callback executes before the activity starts finishing.
        this.dialogManage.dialog.dismissCancel();
        if (this.dialogManage.finishListener != null) {
            this.dialogManage.finishListener.onFinish();
        }
        this.activity.finish();
    }
}
