/*
 * Cancels gcDialog, then calls twoButtonListener.onCancel when a listener is set. There is no null
 * guard on gcDialog, so it must be non-null when clicked.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageDeleteShowCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageDeleteShowCancelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.dialogManage.gcDialog.dismissCancel();
        if(this.dialogManage.twoButtonListener != null) {
            this.dialogManage.twoButtonListener.onCancel();
        }

    }
}
