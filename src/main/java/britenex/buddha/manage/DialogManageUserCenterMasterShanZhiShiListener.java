/*
 * Button that reads the current user's fans count and merit from MainApplication.userInfo and
 * opens MasterAuthActivity only when both meet their thresholds. Otherwise it shows a message with
 * the shortfall, and in every case it dismisses the given Dialog.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.utils.ActivityUtil;

class DialogManageUserCenterMasterShanZhiShiListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;
    final Dialog dialog;

    DialogManageUserCenterMasterShanZhiShiListener(DialogManage dialogManage, Activity activity, Dialog dialog) {
        this.dialogManage = dialogManage;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // master authentication needs at least 10 fans and 200 merit
        int fansCount = MainApplication.userInfo.getFansCount();
        int merit = MainApplication.userInfo.getMerit();
        // Fans are checked before merit, so a user short of both sees only the fans message.
        // Example: 7 fans formats 10 - 7 = 3, and 150 merit formats 200 - 150 = 50.
        if(fansCount < 10) {
            this.dialogManage.showMessageDialog(this.activity, String.format(this.activity.getString(R.string.shanzhishi_author), new Object[]{Integer.valueOf(10 - fansCount)}));
        } else if(merit < 200) {
            this.dialogManage.showMessageDialog(this.activity, String.format(this.activity.getString(R.string.shanzhishi_author_gongde), new Object[]{Integer.valueOf(200 - merit)}));
        } else {
            ActivityUtil.startActivity(this.activity, MasterAuthActivity.class);
        }

        // This runs after all three branches, so the dialog also closes when a message dialog
        // appears instead of the activity.
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
