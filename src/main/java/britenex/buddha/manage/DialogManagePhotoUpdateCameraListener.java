/*
 * Dismisses the dialog when present, then reports code 10 to clickListener if registered. Both
 * steps are guarded, so absent fields are skipped.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManagePhotoUpdateCameraListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManagePhotoUpdateCameraListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        if (this.dialogManage.dialog != null) {
            this.dialogManage.dialog.dismissCancel();
        }
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(10);
        }
    }
}
