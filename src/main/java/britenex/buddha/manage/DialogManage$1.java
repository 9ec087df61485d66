package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

/**
 * Closes the share dialog on any click; shareDialogInterf must be non-null or the click throws.
 */
class DialogManage$1 implements View.OnClickListener {
    final DialogManage dialogManage;
    final ShareDialogInterf shareDialogInterf;

    DialogManage$1(DialogManage dialogManage, ShareDialogInterf shareDialogInterf) {
        this.dialogManage = dialogManage;
        this.shareDialogInterf = shareDialogInterf;
    }

    @Override
    public void onClick(View v) {
        this.shareDialogInterf.onShareClick();
        // Setting the listener to null after onClose means later clicks still share but never
        // close again.
        if (this.dialogManage.dialogListener != null) {
            this.dialogManage.dialogListener.onClose();
            this.dialogManage.dialogListener = null;
        }
    }
}
