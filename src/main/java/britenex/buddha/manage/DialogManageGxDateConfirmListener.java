/*
 * Closes the date dialog, then passes the manager's selectedYear, selectedMonth, selectedDay,
 * selectedHour and selectedMinute strings, as last set by the wheel listeners, to dateTimeListener
 * if one is set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGxDateConfirmListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageGxDateConfirmListener(DialogManage dialogManage) {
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
