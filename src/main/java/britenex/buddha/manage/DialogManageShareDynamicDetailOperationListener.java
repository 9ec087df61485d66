/*
 * On click, calls the share listener's onShareToDynamic before dismissing gcDialog and clearing
 * the field.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManageShareDynamicDetailOperationListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final ShareDialogInterNew shareListener;

    DialogManageShareDynamicDetailOperationListener(DialogManage dialogManage, ShareDialogInterNew shareListener) {
        this.dialogManage = dialogManage;
        this.shareListener = shareListener;
    }

    @Override
    public void onClick(View view) {
        this.shareListener.onShareToDynamic();
        // gcDialog must still be set when clicked, since it is dereferenced here without a check.
        this.dialogManage.gcDialog.dismissCancel();
        this.dialogManage.gcDialog = null;
    }
}
