/*
 * Closes the date-time dialog without calling dateTimeListener, so the selected values stay on the
 * manager but are never reported.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGxDateTimeCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageGxDateTimeCancelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
    }
}
