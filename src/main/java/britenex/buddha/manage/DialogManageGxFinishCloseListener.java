/*
 * Closes the manager's dialog, then reports code 11 to clickListener when it is set; dialog is
 * dereferenced unchecked, so it must be set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGxFinishCloseListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageGxFinishCloseListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismissCancel();
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(11);
        }
    }
}
