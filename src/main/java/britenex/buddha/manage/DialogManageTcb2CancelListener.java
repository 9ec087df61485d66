/*
 * Cancel button of the two-button dialog: it closes gcDialog through dismissCancel, then calls
 * onCancel on twoButtonListener if one is set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageTcb2CancelListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageTcb2CancelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        // The dismissal does not depend on the listener, so gcDialog must be non-null.
        this.dialogManage.gcDialog.dismissCancel();
        if(this.dialogManage.twoButtonListener != null) {
            this.dialogManage.twoButtonListener.onCancel();
        }

    }
}
