/*
 * A GCDialog callback whose onClick is empty: the activity passed in is ignored and nothing on the
 * manager is notified.
 */
package britenex.buddha.manage;

import android.app.Activity;

import britenex.buddha.gc.GCDialog;

class DialogManageGxFinishBackKeyListener implements GCDialog.OnclickListener {
    final DialogManage dialogManage;

    DialogManageGxFinishBackKeyListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(Activity activity) {
    }
}
