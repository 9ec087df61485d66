/*
 * On click, closes DialogManage's dialog with plain dismiss. It reports nothing, so selectedYear,
 * selectedMonth and selectedDay go unused.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageWorkDateTimeCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageWorkDateTimeCancelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
    }
}
