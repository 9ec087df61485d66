/*
 * On click, closes DialogManage's dialog. It then passes the selectedYear, selectedMonth and
 * selectedDay strings, kept by the year, month and day wheel listeners, to dateListener if one is
 * set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageWorkDateTimeConfirmListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageWorkDateTimeConfirmListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
        if (this.dialogManage.dateListener != null) {
            this.dialogManage.dateListener.onDateSelected(this.dialogManage.selectedYear, this.dialogManage.selectedMonth, this.dialogManage.selectedDay);
        }
    }
}
