/*
 * Closes the report dialog with dismiss rather than dismissCancel and notifies no listener. The
 * dialog must already be set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageReportUserCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageReportUserCancelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
    }
}
