/*
 * Click listener that opens ReportUserActivity with the viewed user's code as the user_code extra,
 * then dismisses the dialog. The code is read from the activity at click time, so it reflects the
 * current userCode field.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import britenex.buddha.gongxiu.activity.ReportUserActivity;

class OtherUserCenterActivity$7 implements View.OnClickListener {
    final OtherUserCenterActivity activity;
    final AlertDialog dialog;


    OtherUserCenterActivity$7(OtherUserCenterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ReportUserActivity.class).putExtra("user_code", this.activity.userCode));
        this.dialog.dismiss();
    }
}
