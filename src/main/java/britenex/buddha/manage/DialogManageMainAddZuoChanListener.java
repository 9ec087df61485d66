/*
 * Click handler for the meditation entry of the main add popup. It closes popupDialog if present,
 * then opens ZenCenterActivity with no extras.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.lifo.ZenCenterActivity;

class DialogManageMainAddZuoChanListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManageMainAddZuoChanListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null popupDialog only skips the dismissal, and the activity still starts.
        if(this.dialogManage.popupDialog != null) {
            this.dialogManage.popupDialog.dismissDialog();
        }

        this.activity.startActivity(new Intent(this.activity, ZenCenterActivity.class));
    }
}
