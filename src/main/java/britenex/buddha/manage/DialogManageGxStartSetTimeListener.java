/*
 * Dismisses the dialog when present and then reports code 11 to clickListener if registered. The
 * dismissal happens first, so the callback never sees the dialog still open.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGxStartSetTimeListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageGxStartSetTimeListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        if (this.dialogManage.dialog != null) {
            this.dialogManage.dialog.dismissCancel();
        }
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(11);
        }
    }
}
