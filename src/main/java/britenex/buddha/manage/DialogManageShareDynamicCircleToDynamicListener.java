/*
 * Click handler for a direct share-to-dynamic button: it calls onShareToDynamic on the callback,
 * then dismisses manage.gcDialog and clears it.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManageShareDynamicCircleToDynamicListener implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew shareDialog;


    DialogManageShareDynamicCircleToDynamicListener(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View view) {
        this.shareDialog.onShareToDynamic();
        // This runs after the callback with no null check, so gcDialog must still be set.
        this.manage.gcDialog.dismissCancel();
        this.manage.gcDialog = null;
    }
}
