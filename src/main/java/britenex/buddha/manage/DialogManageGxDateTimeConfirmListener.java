/*
 * Dismisses the date-time dialog and, when a dateTimeListener is set, reports the five selected
 * strings the wheel listeners last stored on the manager, in year, month, day, hour, minute order.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGxDateTimeConfirmListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageGxDateTimeConfirmListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
        if (this.dialogManage.dateTimeListener != null) {
            this.dialogManage.dateTimeListener.onDateTimeSelected(this.dialogManage.selectedYear, this.dialogManage.selectedMonth, this.dialogManage.selectedDay, this.dialogManage.selectedHour, this.dialogManage.selectedMinute);
        }
    }
}
