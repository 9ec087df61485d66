/*
 * On click, runs the share listener's onMoreAction, then cancels the shared dialog field, not
 * gcDialog, and sets it to null.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManageShareDynamicDetailCollectionListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final ShareDialogInterNew shareDialogInterNew;

    DialogManageShareDynamicDetailCollectionListener(DialogManage dialogManage, ShareDialogInterNew shareDialogInterNew) {
        this.dialogManage = dialogManage;
        this.shareDialogInterNew = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        // Calls onMoreAction before cancelling. The dialog field must be non-null, and it is
        // cleared afterwards.
        this.shareDialogInterNew.onMoreAction();
        this.dialogManage.dialog.dismissCancel();
        // Once this is cleared, the listeners in this package that null-check dialog skip their
        // dismissal.
        this.dialogManage.dialog = null;
    }
}
