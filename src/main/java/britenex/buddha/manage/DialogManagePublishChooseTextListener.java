/*
 * On click, calls onConfirm on the optional OnBtn2Listener, then dismisses the captured GCDialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.gc.GCDialog;

class DialogManagePublishChooseTextListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final GCDialog dialog;
    final DialogManage.OnBtn2Listener listener;

    DialogManagePublishChooseTextListener(DialogManage dialogManage, GCDialog dialog, DialogManage.OnBtn2Listener listener) {
        this.dialogManage = dialogManage;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // onConfirm runs only when both the dialog and the listener are set; the dismiss below
        // runs regardless.
        if(this.dialog != null && this.listener != null) {
            this.listener.onConfirm();
        }

        this.dialog.dismiss();
    }
}
