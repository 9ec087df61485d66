/*
 * On click, closes the shared popup dialog if one is set, then routes by login state. A logged-in
 * user goes to ReleaseNotesActivity; anyone else is sent to LoginActivity with a short no_login
 * toast.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.pool.activity.ReleaseNotesActivity;

class DialogManagePoolMoreRecordListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Context context;

    DialogManagePoolMoreRecordListener(DialogManage dialogManage, Context context) {
        this.dialogManage = dialogManage;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if(this.dialogManage.popupDialog != null) {
            this.dialogManage.popupDialog.dismissDialog();
        }

        // The popup is dismissed before this check, so closing it does not depend on login state.
        if(!UserInfo.isLogin()) {
            this.context.startActivity(new Intent(this.context, LoginActivity.class));
            Toast.makeText(this.context, this.context.getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        } else {
            this.context.startActivity(new Intent(this.context, ReleaseNotesActivity.class));
        }

    }
}
