/*
 * Click listener that shows a fixed toast through the activity and then dismisses the given
 * dialog, like the share handler in showMoreDialog.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.view.View;

class OtherUserCenterActivity$4 implements View.OnClickListener {
    final OtherUserCenterActivity activity;
    final AlertDialog dialog;


    OtherUserCenterActivity$4(OtherUserCenterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.showToast("分享页面缺失");
        this.dialog.dismiss();
    }
}
