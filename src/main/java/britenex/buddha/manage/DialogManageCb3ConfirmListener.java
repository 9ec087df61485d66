/*
 * Cancels gcDialog if it is held, then calls twoButtonListener.onConfirm if one is set. The dialog
 * closes before the callback, and a null field skips only its own step.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageCb3ConfirmListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageCb3ConfirmListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if(this.dialogManage.gcDialog != null) {
            this.dialogManage.gcDialog.dismissCancel();
        }

        if(this.dialogManage.twoButtonListener != null) {
            this.dialogManage.twoButtonListener.onConfirm();
        }

    }
}
