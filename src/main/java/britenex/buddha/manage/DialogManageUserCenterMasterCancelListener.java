/*
 * Cancel button that dismisses only the Dialog passed to the constructor and touches no
 * DialogManage state.
 */
package britenex.buddha.manage;

import android.app.Dialog;
import android.view.View;

class DialogManageUserCenterMasterCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Dialog dialog;

    DialogManageUserCenterMasterCancelListener(DialogManage dialogManage, Dialog dialog) {
        this.dialogManage = dialogManage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With a null dialog the click does nothing.
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
