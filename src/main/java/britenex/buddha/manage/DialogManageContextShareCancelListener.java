/*
 * Click handler for a share dialog's cancel control: it notifies the supplied ShareDialogInterf,
 * then closes the dialog stored in manage.shareDialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManageContextShareCancelListener implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterf shareDialog;


    DialogManageContextShareCancelListener(DialogManage manage, ShareDialogInterf shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View view) {
        this.shareDialog.onCancel();
        // The null check lets a repeat click skip dismissal once the field has been cleared.
        if (this.manage.shareDialog != null) {
            this.manage.shareDialog.dismiss();
            this.manage.shareDialog = null;
        }

    }
}
