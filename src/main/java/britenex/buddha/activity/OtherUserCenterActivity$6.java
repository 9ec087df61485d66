/*
 * Click listener that only dismisses the AlertDialog it was given; the activity reference is kept
 * but plays no part in the click.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.view.View;

class OtherUserCenterActivity$6 implements View.OnClickListener {
    final OtherUserCenterActivity activity;
    final AlertDialog dialog;


    OtherUserCenterActivity$6(OtherUserCenterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
