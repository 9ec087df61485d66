/*
 * Cancels gcDialog, then calls oneButtonListener.onClick when one is set. gcDialog has no null
 * check here, so it must be set before this click arrives.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageCbButtonListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageCbButtonListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.dialogManage.gcDialog.dismissCancel();
        if(this.dialogManage.oneButtonListener != null) {
            this.dialogManage.oneButtonListener.onClick();
        }

    }
}
