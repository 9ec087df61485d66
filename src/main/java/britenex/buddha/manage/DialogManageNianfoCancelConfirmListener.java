/*
 * Confirm button of the two-button dialog. It dismisses gcDialog when present, then calls
 * onConfirm on twoButtonListener. Each step is skipped on null, so a click with neither set does
 * nothing.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageNianfoCancelConfirmListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageNianfoCancelConfirmListener(DialogManage dialogManage) {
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
