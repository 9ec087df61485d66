/*
 * Dismisses the dialog and notifies no listener. The dialog field must be set, since it is used
 * unchecked.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManagePromptPoolCloseListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManagePromptPoolCloseListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismissCancel();
    }
}
