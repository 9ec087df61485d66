/*
 * On click, closes DialogManage's dialog with plain dismiss. It leaves selectedDay, selectedHour
 * and selectedMinute unreported to timeListener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageWorkTimeCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageWorkTimeCancelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
    }
}
