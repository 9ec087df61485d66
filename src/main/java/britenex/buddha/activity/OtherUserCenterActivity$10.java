/*
 * Click listener that dismisses the AlertDialog passed to its constructor and nothing else,
 * matching the cancel handler in showMoreDialog.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.view.View;

class OtherUserCenterActivity$10 implements View.OnClickListener {
    final OtherUserCenterActivity activity;
    final AlertDialog dialog;


    OtherUserCenterActivity$10(OtherUserCenterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
