/*
 * On click, dismisses gcDialog, then calls the share listener's onShareToDynamic, and clears
 * gcDialog last.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManageShareDynamicDetailFullOperationListener implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew shareDialog;


    DialogManageShareDynamicDetailFullOperationListener(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before onShareToDynamic runs. gcDialog must be non-null when clicked.
        this.manage.gcDialog.dismissCancel();
        this.shareDialog.onShareToDynamic();
        // Cleared after the callback, so gcDialog still holds the dismissed dialog while
        // onShareToDynamic runs.
        this.manage.gcDialog = null;
    }
}
