/*
 * Close button of the message dialog. It dismisses the GCDialog passed in at construction rather
 * than a DialogManage field, and does nothing when that dialog is null.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.gc.GCDialog;

class DialogManageMessageCloseListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final GCDialog dialog;

    DialogManageMessageCloseListener(DialogManage dialogManage, GCDialog dialog) {
        this.dialogManage = dialogManage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.dialog != null) {
            this.dialog.dismissCancel();
        }

    }
}
