/*
 * Click handler for the wish entry of the main add popup. It closes popupDialog if present, then
 * checks the login state. Without a login it opens LoginActivity and shows the no_login toast;
 * otherwise it opens TempleActiveActivity.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

class DialogManageMainAddWishListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManageMainAddWishListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup closes before the login check, so both branches leave it dismissed.
        if(this.dialogManage.popupDialog != null) {
            this.dialogManage.popupDialog.dismissDialog();
        }

        if(!UserInfo.isLogin()) {
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.startActivity(new Intent(this.activity, TempleActiveActivity.class));
        }

    }
}
