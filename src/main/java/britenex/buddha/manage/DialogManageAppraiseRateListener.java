/*
 * Closes popupDialog when one is held, then reports code 10 to menuClickListener when one is set.
 * A null in either field skips only that step.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageAppraiseRateListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageAppraiseRateListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if(this.dialogManage.popupDialog != null) {
            this.dialogManage.popupDialog.dismissDialog();
        }

        // The popup is already dismissed before the listener hears code 10.
        if(this.dialogManage.menuClickListener != null) {
            this.dialogManage.menuClickListener.onClick(10);
        }

    }
}
