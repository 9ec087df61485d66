/*
 * Button that opens TempleAuthActivity with no extras, then dismisses the Dialog passed to the
 * constructor.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.utils.ActivityUtil;

class DialogManageUserCenterMasterTempleListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;
    final Dialog dialog;

    DialogManageUserCenterMasterTempleListener(DialogManage dialogManage, Activity activity, Dialog dialog) {
        this.dialogManage = dialogManage;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Unlike the fans and merit check before MasterAuthActivity, nothing is checked here. A
        // null dialog skips only the dismiss.
        ActivityUtil.startActivity(this.activity, TempleAuthActivity.class);
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
