/*
 * Closes popupDialog when one is held, then reports code 11 to menuClickListener when one is set.
 * A null in either field skips only that step.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageAppraiseShareListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageAppraiseShareListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if(this.dialogManage.popupDialog != null) {
            this.dialogManage.popupDialog.dismissDialog();
        }

        // Code 11 is sent only after the popup has been dismissed.
        if(this.dialogManage.menuClickListener != null) {
            this.dialogManage.menuClickListener.onClick(11);
        }

    }
}
