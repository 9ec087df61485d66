/*
 * Reports code 12 to the DialogManage clickListener when its view is tapped, then closes the
 * manager's dialog; either step is skipped when its field is null.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageAddDataFileListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageAddDataFileListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(12);
        }
        if (this.dialogManage.dialog != null) {
            this.dialogManage.dialog.dismissCancel();
        }
    }
}
