/*
 * Saves a boolean preference from selectChecked, closes gcDialog if it is held, and then calls
 * twoButtonListener.onCancel if one is set. The preference is written before both null checks, so
 * it is saved even when neither field is set.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

class DialogManageExitAppraiseCancelListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManageExitAppraiseCancelListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // store the inverse of the check box state under the exit_appraise key
        if(!this.dialogManage.selectChecked) {
            // For example, an unchecked box (selectChecked false) stores true, and a checked box
            // stores false.
            SpUtil.putBoolean(this.activity, this.activity.getString(R.string.exit_appraise), true);
        } else {
            SpUtil.putBoolean(this.activity, this.activity.getString(R.string.exit_appraise), false);
        }

        // Dismissal comes before the callback, so onCancel runs with the dialog already closed.
        if(this.dialogManage.gcDialog != null) {
            this.dialogManage.gcDialog.dismissCancel();
        }

        if(this.dialogManage.twoButtonListener != null) {
            this.dialogManage.twoButtonListener.onCancel();
        }

    }
}
