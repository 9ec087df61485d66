/*
 * Sole button of the one-button dialog: it closes gcDialog with dismissCancel, then calls onClick
 * on oneButtonListener when one is set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageTcbButtonListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageTcbButtonListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        // gcDialog must be non-null, and it closes even without a listener.
        this.dialogManage.gcDialog.dismissCancel();
        if(this.dialogManage.oneButtonListener != null) {
            this.dialogManage.oneButtonListener.onClick();
        }

    }
}
