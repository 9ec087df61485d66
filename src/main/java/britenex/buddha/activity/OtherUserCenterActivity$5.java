/*
 * Click listener that opens the invite-reason dialog and then dismisses the current one, so the
 * new dialog is created before the old one closes.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.view.View;

class OtherUserCenterActivity$5 implements View.OnClickListener {
    final OtherUserCenterActivity activity;
    final AlertDialog dialog;


    OtherUserCenterActivity$5(OtherUserCenterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.showInviteReasonDialog();
        this.dialog.dismiss();
    }
}
