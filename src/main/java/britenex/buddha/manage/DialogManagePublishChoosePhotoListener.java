/*
 * On click, reports a cancel to the optional OnBtn2Listener, then dismisses the captured GCDialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.gc.GCDialog;

class DialogManagePublishChoosePhotoListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final DialogManage.OnBtn2Listener listener;
    final GCDialog dialog;

    DialogManagePublishChoosePhotoListener(DialogManage dialogManage, DialogManage.OnBtn2Listener listener, GCDialog dialog) {
        this.dialogManage = dialogManage;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener may be null, but the dialog passed in must not be, since dismiss runs
        // either way.
        if(this.listener != null) {
            this.listener.onCancel();
        }

        this.dialog.dismiss();
    }
}
