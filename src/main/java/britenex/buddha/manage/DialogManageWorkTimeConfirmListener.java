/*
 * On click, closes DialogManage's dialog. It then hands selectedDay, selectedHour and
 * selectedMinute, kept by the three work-time wheel listeners, to timeListener when one is
 * registered.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageWorkTimeConfirmListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageWorkTimeConfirmListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
        if (this.dialogManage.timeListener != null) {
            this.dialogManage.timeListener.onTimeSelected(this.dialogManage.selectedDay, this.dialogManage.selectedHour, this.dialogManage.selectedMinute);
        }
    }
}
