/*
 * Reports a cancel to the share callback, then dismisses the DialogManage's share dialog and
 * clears its field so later code sees none open.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

/**
 * Cancels and closes the share dialog; shareDialogInterf must be non-null or the click throws.
 */
class DialogManageShareCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final ShareDialogInterf shareDialogInterf;

    DialogManageShareCancelListener(DialogManage dialogManage, ShareDialogInterf shareDialogInterf) {
        this.dialogManage = dialogManage;
        this.shareDialogInterf = shareDialogInterf;
    }

    @Override
    public void onClick(View v) {
        // Runs before dismissal, so the callback still finds shareDialog set.
        this.shareDialogInterf.onCancel();
        // On a repeat click the field is already null, so only onCancel runs again.
        if (this.dialogManage.shareDialog != null) {
            this.dialogManage.shareDialog.dismiss();
            this.dialogManage.shareDialog = null;
        }
    }
}
