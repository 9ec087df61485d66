/*
 * Reports code 10 to the DialogManage clickListener when its view is tapped, then closes the
 * manager's dialog; either step is skipped when its field is null.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageAddDataAudioListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageAddDataAudioListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(10);
        }
        if (this.dialogManage.dialog != null) {
            this.dialogManage.dialog.dismissCancel();
        }
    }
}
