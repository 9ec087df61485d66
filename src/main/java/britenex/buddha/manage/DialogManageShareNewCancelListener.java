/*
 * Click handler for a share dialog's cancel control: it tells the share listener first, then
 * closes the manager's dialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManageShareNewCancelListener implements View.OnClickListener {
	final DialogManage manage;
	final ShareDialogInterNew shareListener;

	DialogManageShareNewCancelListener(DialogManage dialogManage, ShareDialogInterNew shareDialog) {
		this.manage = dialogManage;
		this.shareListener = shareDialog;
	}

	public void onClick(View view) {
		this.shareListener.onCancel();
		// manage.dialog must still be non-null here, or this call throws.
		this.manage.dialog.dismissCancel();
		this.manage.dialog = null;
	}
}
