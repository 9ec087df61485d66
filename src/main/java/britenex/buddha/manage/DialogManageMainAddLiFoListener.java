/*
 * Click handler for one entry of the main add popup. It closes popupDialog if present, then opens
 * TempleActivity with fotang_type 2, while the NianFo entry sends 1 under the same key.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.fotang.activity.TempleActivity;

class DialogManageMainAddLiFoListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManageMainAddLiFoListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null popupDialog only skips the dismissal, and the activity still starts.
        if(this.dialogManage.popupDialog != null) {
            this.dialogManage.popupDialog.dismissDialog();
        }

        this.activity.startActivity((new Intent(this.activity, TempleActivity.class)).putExtra("fotang_type", 2));
    }
}
