/*
 * Button that opens AuthenticationActivity with a Bundle holding userType "1", then dismisses the
 * Dialog passed to the constructor.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.utils.ActivityUtil;

class DialogManageUserCenterMasterMasterListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;
    final Dialog dialog;

    DialogManageUserCenterMasterMasterListener(DialogManage dialogManage, Activity activity, Dialog dialog) {
        this.dialogManage = dialogManage;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The activity is started first and the dismiss follows, so a null dialog skips only the
        // dismiss and never the navigation.
        Bundle bundle = new Bundle();
        // userType is stored as the string "1", not an int, so the receiving side has to read it
        // with getString.
        bundle.putString("userType", "1");
        ActivityUtil.startActivity(this.activity, AuthenticationActivity.class, bundle);
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
