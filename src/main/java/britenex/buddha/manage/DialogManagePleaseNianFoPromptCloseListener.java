/*
 * Closes the prompt dialog captured at construction, then stores false under the
 * "prompt_please_nian_fo" preference key for the given activity.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

import britenex.buddha.gc.GCDialog;
import britenex.buddha.utils.SpUtil;

class DialogManagePleaseNianFoPromptCloseListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final GCDialog dialog;
    final Activity activity;

    DialogManagePleaseNianFoPromptCloseListener(DialogManage dialogManage, GCDialog dialog, Activity activity) {
        this.dialogManage = dialogManage;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismissCancel();
        // Written unconditionally after the dismissal, so every click stores false again.
        SpUtil.putBoolean(this.activity, "prompt_please_nian_fo", false);
    }
}
