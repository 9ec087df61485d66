/*
 * Closes the shared popup dialog on click. There is no null check here, so popupDialog must be set
 * before the click.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManagePromptCalendarCloseListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManagePromptCalendarCloseListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.dialogManage.popupDialog.dismissDialog();
    }
}
