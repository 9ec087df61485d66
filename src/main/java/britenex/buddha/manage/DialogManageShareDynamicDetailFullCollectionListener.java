/*
 * On click, dismisses gcDialog, then runs the share listener's onMoreAction, and clears gcDialog
 * only afterwards.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManageShareDynamicDetailFullCollectionListener implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew shareDialog;


    DialogManageShareDynamicDetailFullCollectionListener(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before onAlternateAction runs. gcDialog must be non-null when clicked.
        this.manage.gcDialog.dismissCancel();
        this.shareDialog.onMoreAction();
        // The field is still set while onMoreAction runs, so code reached from that callback sees
        // the dismissed dialog in gcDialog.
        this.manage.gcDialog = null;
    }
}
