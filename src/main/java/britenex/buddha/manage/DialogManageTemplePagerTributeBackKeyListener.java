/*
 * A GCDialog callback that keeps the DialogManage it was built with. Its onClick ignores the
 * activity passed in and does nothing.
 */
package britenex.buddha.manage;

import android.app.Activity;

import britenex.buddha.gc.GCDialog;

class DialogManageTemplePagerTributeBackKeyListener implements GCDialog.OnclickListener {
    final DialogManage dialogManage;

    DialogManageTemplePagerTributeBackKeyListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(Activity activity) {
    }
}
